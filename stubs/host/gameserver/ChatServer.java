/*
 * Game-server stand-in: the guild chat socket (TCP on 127.0.0.1, frames of a 2-byte length and a
 * SocketGa.Package). It answers sign-in and heartbeats, acknowledges each message, passes it on to
 * the guild's other connected members and keeps it with the guild's offline messages, from which
 * members who were away fetch it.
 */
package gameserver;

import com.google.protobuf.ByteString;
import com.zenratra.auth.socket.PacketCodec;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.guildga.p.OfflineMessageGa;
import com.zenratra.guildga.p.SocketGa;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatServer {
    private static final int SIGN_IN = 1, HEARTBEAT = 3, MESSAGE = 4, REPLY = 5;

    private final Guilds guilds;
    private final ServerSocket server;
    private final List<Member> members = new CopyOnWriteArrayList<>();
    private volatile boolean acking = true;

    /** One signed-in (or not yet signed-in) connection. */
    private final class Member {
        final Socket socket;
        final DataOutputStream out;
        volatile String userId;
        volatile String guildId;

        Member(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(int type, byte[] data) {
            byte[] pkg = SocketGa.Package.newBuilder().setType(type).setData(ByteString.copyFrom(data)).build().toByteArray();
            try {
                out.write(PacketCodec.encode(pkg));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            members.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    ChatServer(Guilds guilds) throws IOException {
        this.guilds = guilds;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "chat-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** The socket-info route: this server's host and port. */
    void addRoutes(Map<String, GameServer.Route> routes) {
        routes.put("/v2/guild/system/socket/info", request -> GuildGa.GuildSocketInfoResp.newBuilder()
                .setHost(server.getInetAddress().getHostAddress()).setSocketPort(server.getLocalPort()).build().toByteArray());
    }

    /** The port, for a test's own peer (another member's device). */
    public int port() {
        return server.getLocalPort();
    }

    /** A test's own call: whether messages are acknowledged (they still reach the other members). */
    public void setAcking(boolean acking) {
        this.acking = acking;
    }

    /** A test's own call: every connection drops, with no word to the clients. */
    public void dropAll() {
        for (Member member : new ArrayList<>(members)) {
            member.close();
        }
    }

    void stop() {
        dropAll();
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Member member = new Member(server.accept());
                members.add(member);
                Thread reader = new Thread(() -> read(member), "chat-member");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Member member) {
        try (DataInputStream in = new DataInputStream(member.socket.getInputStream())) {
            while (true) {
                byte[] frame = new byte[in.readUnsignedShort()];
                in.readFully(frame);
                handle(member, SocketGa.Package.parseFrom(frame));
            }
        } catch (IOException e) {
            member.close();
        }
    }

    private void handle(Member member, SocketGa.Package pkg) throws IOException {
        if (pkg.getType() == SIGN_IN) {
            SocketGa.SignIn signIn = SocketGa.SignIn.parseFrom(pkg.getData());
            if (!guilds.player(signIn.getUserId()).getGuildId().equals(signIn.getGroupId())) {
                member.close();
                return;
            }
            member.userId = signIn.getUserId();
            member.guildId = signIn.getGroupId();
        } else if (pkg.getType() == HEARTBEAT) {
            member.send(HEARTBEAT, new byte[0]);
        } else if (pkg.getType() == MESSAGE && member.guildId != null) {
            OfflineMessageGa.Message message = OfflineMessageGa.Message.parseFrom(pkg.getData()).toBuilder()
                    .setFid(member.userId).setGuildId(member.guildId).setCtime(System.currentTimeMillis()).build();
            guilds.keepMessage(message);
            if (acking) {
                member.send(REPLY, SocketGa.MessageReply.newBuilder().setMid(message.getMid()).setCtime(message.getCtime())
                        .setType(message.getType()).build().toByteArray());
            }
            for (Member other : members) {
                if (other != member && member.guildId.equals(other.guildId)) {
                    other.send(MESSAGE, message.toByteArray());
                }
            }
        }
    }
}
