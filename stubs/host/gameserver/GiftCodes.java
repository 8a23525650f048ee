/*
 * Game-server stand-in: the gift-code endpoints. It holds the codes and the reissue rewards that the
 * start run or a test puts in; a query hands out a token that the use or reissue after it must send.
 * A code can be used once; reissued rewards leave the user's list. Bodies are JSON {"data": ...}
 * with the client's own text codec, answers {"code", "message", "data"}.
 */
package gameserver;

import com.zenratra.auth.util.CryptoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class GiftCodes {
    private static final int UNKNOWN_CODE = 404;
    private static final int USED_CODE = 409;
    private static final int BAD_TOKEN = 403;

    private static final Map<String, String> contents = new HashMap<>();
    private static final Set<String> used = new HashSet<>();
    private static final Map<String, String> codeTokens = new HashMap<>();
    private static final Map<String, List<JSONObject>> rewards = new HashMap<>();
    private static final Map<String, String> rewardTokens = new HashMap<>();

    /** A code that can be used once, and the content the query shows for it. */
    public static synchronized void addCode(String code, String content) {
        contents.put(code, content);
    }

    /** A reward waiting for reissue: a JSON object with the fields of the list answer. */
    public static synchronized void addReward(String bid, String userId, String rewardJson) throws JSONException {
        rewards.computeIfAbsent(bid + "\n" + userId, k -> new ArrayList<>()).add(new JSONObject(rewardJson));
    }

    /** Each server starts with no codes and no rewards. */
    static synchronized void addRoutes(Map<String, GameServer.Route> routes) {
        contents.clear();
        used.clear();
        codeTokens.clear();
        rewards.clear();
        rewardTokens.clear();
        routes.put("/api/client/query", body -> answer(body, req -> {
            String code = req.getString("code");
            if (!contents.containsKey(code)) {
                return refuse(UNKNOWN_CODE, "unknown code");
            }
            String token = UUID.randomUUID().toString();
            codeTokens.put(token, code);
            return ok(new JSONObject().put("gameCode", code).put("content", contents.get(code)).put("token", token));
        }));
        routes.put("/api/client/use", body -> answer(body, req -> {
            String code = req.getString("code");
            if (!contents.containsKey(code)) {
                return refuse(UNKNOWN_CODE, "unknown code");
            }
            if (!code.equals(codeTokens.get(req.optString("token")))) {
                return refuse(BAD_TOKEN, "token does not match the code");
            }
            if (!used.add(code)) {
                return refuse(USED_CODE, "code already used");
            }
            return ok(null);
        }));
        routes.put("/api/reissueReward/query", body -> answer(body, req -> {
            String user = req.getString("bid") + "\n" + req.getString("userid");
            String token = UUID.randomUUID().toString();
            rewardTokens.put(token, user);
            return ok(new JSONObject().put("list", new JSONArray(rewards.getOrDefault(user, new ArrayList<>()))).put("token", token));
        }));
        routes.put("/api/reissueReward/use", body -> answer(body, req -> {
            String user = rewardTokens.get(req.optString("token"));
            if (user == null || !user.endsWith("\n" + req.getString("userId"))) {
                return refuse(BAD_TOKEN, "token does not match the user");
            }
            List<JSONObject> list = rewards.getOrDefault(user, new ArrayList<>());
            JSONArray ids = req.getJSONArray("reissueRewardIds");
            List<JSONObject> claimed = new ArrayList<>();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject reward = null;
                for (JSONObject candidate : list) {
                    if (candidate.optInt("reissueRewardId") == ids.getInt(i)) {
                        reward = candidate;
                    }
                }
                if (reward == null) {
                    return refuse(UNKNOWN_CODE, "no reward " + ids.getInt(i));
                }
                claimed.add(reward);
            }
            list.removeAll(claimed);
            return ok(null);
        }));
    }

    private interface Handler {
        String answer(JSONObject request) throws JSONException;
    }

    private static byte[] answer(byte[] body, Handler handler) throws IOException {
        try {
            JSONObject request = new JSONObject(CryptoUtils.decode(new JSONObject(new String(body, StandardCharsets.UTF_8)).getString("data")));
            synchronized (GiftCodes.class) {
                return handler.answer(request).getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static String ok(JSONObject data) throws JSONException {
        JSONObject answer = new JSONObject().put("code", 200).put("message", "ok");
        return (data == null ? answer : answer.put("data", CryptoUtils.encode(data.toString()))).toString();
    }

    private static String refuse(int code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("message", message).toString();
    }
}
