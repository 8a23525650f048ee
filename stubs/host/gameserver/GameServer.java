/*
 * Stand-in for the game's server (not rebuilt here): a local HTTP server on 127.0.0.1 that reads
 * the SDK's request bodies with the client's own codec and schemas (XOR with the bundle id, gzip,
 * the x-ass, x-fb or x-guild signature, protobuf-lite; plain bodies on the plain routes, which the
 * anti-addiction, consent, gift-code and TapTap update clients call), keeps what it is sent in
 * memory and answers from it; beside it, the guild chat socket and the SNTP time server. The
 * start command and the tests point the SDK at it through the ZENRATRA_SERVER meta-data setting.
 */
package gameserver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.utils.http.HttpUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class GameServer {

    /** One endpoint: the decoded request body in, the plain response body out (null: 404). */
    interface Route {
        byte[] answer(byte[] request) throws IOException;
    }

    /** A route's refusal: answered with this HTTP status. */
    static final class Refused extends IOException {
        final int status;

        Refused(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /** Routes whose bodies come plain (no codec); a key ending in "/" takes the paths below it. */
    private final Map<String, Route> plainRoutes = new HashMap<>();
    /** What the consent, remote config and analytics routes answer and were sent. */
    public final Config config = new Config();
    private final TimeServer timeServer;
    /** The pay orders, for a test's own calls. */
    public final Payments payments = new Payments();
    /** The anti-addiction users, with the minors' daily play limit a test may shorten. */
    public final Guardians guardians = new Guardians();
    /** The guild chat socket, for a test's own calls. */
    public final ChatServer chat;

    private GameServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        new Rankings().addRoutes(routes);
        new Archives().addRoutes(routes);
        guardians.addRoutes(plainRoutes);
        new Accounts().addRoutes(routes);
        config.addRoutes(plainRoutes);
        payments.addRoutes(routes);
        GiftCodes.addRoutes(plainRoutes);
        TapUpdates.addRoutes(plainRoutes);
        new AdUnits().addRoutes(routes);
        Guilds guilds = new Guilds();
        guilds.addRoutes(routes);
        chat = new ChatServer(guilds);
        chat.addRoutes(routes);
        server.createContext("/", this::handle);
        server.start();
        timeServer = new TimeServer(server.getAddress().getPort());
    }

    /** Starts a server and points the app's SDK traffic at it. */
    public static GameServer startFor(Context context) throws Exception {
        GameServer gameServer = new GameServer();
        Bundle metaData = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData;
        metaData.putString(HttpUtils.SERVER_META_KEY, gameServer.baseUrl());
        gameServer.config.appKey = metaData.getString("APP_KEY");
        return gameServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        timeServer.stop();
        chat.stop();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (HttpExchange ex = exchange) {
            byte[] body = readAll(ex.getRequestBody());
            Route plain = plainRoute(ex.getRequestURI().getRawPath());
            if (plain != null) {
                String query = ex.getRequestURI().getRawQuery();
                byte[] answer = plain.answer(body.length == 0 && query != null ? query.getBytes() : body);
                reply(ex, answer == null ? 404 : 200, answer == null || ex.getRequestMethod().equals("HEAD") ? new byte[0] : answer);
                return;
            }
            String bid = header(ex, "bid");
            String nid = header(ex, "nid");
            String sn = header(ex, "sn");
            Route route = routes.get(ex.getRequestURI().getPath());
            if (bid == null || nid == null || sn == null || !sn.equals(CryptoUtils.sign(body, nid))) {
                reply(ex, 403, new byte[0]);
                return;
            }
            byte[] request = CryptoUtils.xor(body, bid);
            if ("gzip".equals(ex.getRequestHeaders().getFirst("content-encoding"))) {
                request = readAll(new GZIPInputStream(new ByteArrayInputStream(request)));
            }
            byte[] answer;
            try {
                answer = route == null ? null : route.answer(request);
            } catch (Refused refused) {
                reply(ex, refused.status, new byte[0]);
                return;
            }
            if (answer == null) {
                reply(ex, 404, new byte[0]);
            } else {
                reply(ex, 200, CryptoUtils.xor(answer, bid));
            }
        } catch (Exception e) {
            System.err.println("game server: " + e);
        }
    }

    /** The SDK's x-ass-* header, the x-fb-* one of the moderation and pay clients, or the guild client's x-guild-*. */
    private static String header(HttpExchange ex, String name) {
        String value = ex.getRequestHeaders().getFirst("x-ass-" + name);
        value = value != null ? value : ex.getRequestHeaders().getFirst("x-fb-" + name);
        return value != null ? value : ex.getRequestHeaders().getFirst("x-guild-" + name);
    }

    private Route plainRoute(String path) {
        String best = plainRoutes.containsKey(path) ? path : null;
        for (String key : plainRoutes.keySet()) {
            if (best == null && key.length() > 1 && key.endsWith("/") && path.startsWith(key)) {
                best = key;
            }
        }
        return best == null ? null : plainRoutes.get(best);
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
