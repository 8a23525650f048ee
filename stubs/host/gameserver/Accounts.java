/*
 * Game-server stand-in: the account endpoints (device registration, legacy move, login, social
 * registration, ban and its cancel, the account deletion's verify code, its check and the deletion)
 * and the moderation's sensitive-word check. It keeps its users per bundle id: one a device, social
 * ids bound to them. A destroyed user is unknown from then on (404; its device registers anew); a
 * banned user is answered as banned until the ban is cancelled; the deletion check passes only for
 * the user and archive that a verify code was issued to.
 */
package gameserver;

import com.zenratra.auth.proto.Auth;
import com.zenratra.gameutils.p.GameUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Accounts {
    /** The words the sensitive-word check finds. */
    static final Set<String> SENSITIVE_WORDS = Set.of("admin", "gm", "official");

    private static final class User {
        String id;
        int archiveId = 1;
        int token;
        boolean destroyed;
        boolean banned;
        long banTime;
        int banReason;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, User> bySocial = new HashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private int nextId = 100001;

    void addRoutes(Map<String, GameServer.Route> routes) {
        routes.put("/v2/user/reg", request -> {
            Auth.DeviceRegReq req = Auth.DeviceRegReq.parseFrom(request);
            User user;
            synchronized (this) {
                user = byDevice.get(req.getBundleId() + "/" + req.getDeviceId());
                if (user == null || user.destroyed) {
                    user = newUser(req.getBundleId(), null);
                    byDevice.put(req.getBundleId() + "/" + req.getDeviceId(), user);
                }
            }
            return Auth.DeviceRegResp.newBuilder().setUserId(user.id).setUserToken(user.token)
                    .setArchiveId(user.archiveId).build().toByteArray();
        });
        routes.put("/v2/user/move", request -> {
            Auth.UserMoveReq req = Auth.UserMoveReq.parseFrom(request);
            User user;
            synchronized (this) {
                user = live(req.getBundleId(), req.getUserId());
                if (user == null) {
                    user = newUser(req.getBundleId(), req.getUserId());
                }
                byDevice.put(req.getBundleId() + "/" + req.getDeviceId(), user);
                if (!req.getSocialId().isEmpty()) {
                    bySocial.put(req.getBundleId() + "/" + req.getSocialId(), user);
                }
            }
            return Auth.UserMoveResp.newBuilder().setUserId(user.id).setArchiveId(user.archiveId).build().toByteArray();
        });
        routes.put("/v2/user/login", request -> {
            Auth.UserLoginReq req = Auth.UserLoginReq.parseFrom(request);
            synchronized (this) {
                User user = live(req.getBundleId(), req.getUserId());
                boolean socialOk = req.getSocialId().isEmpty() || bySocial.get(req.getBundleId() + "/" + req.getSocialId()) == user;
                return user != null && socialOk ? new byte[0] : null;
            }
        });
        routes.put("/v2/user/social_reg", request -> {
            Auth.SocialRegReq req = Auth.SocialRegReq.parseFrom(request);
            String key = req.getBundleId() + "/" + req.getNewSocialId();
            User user;
            boolean isNew;
            synchronized (this) {
                user = bySocial.get(key);
                isNew = user == null || user.destroyed;
                if (isNew) { // a social account with no user yet gets a new one
                    user = req.getUserId().isEmpty() ? newUser(req.getBundleId(), null) : live(req.getBundleId(), req.getUserId());
                    if (user == null) {
                        return null;
                    }
                    bySocial.put(key, user);
                }
            }
            return Auth.SocialRegResp.newBuilder().setUserId(user.id).setArchiveId(user.archiveId).setIsNew(isNew)
                    .build().toByteArray();
        });
        routes.put("/v2/user/abnormal", request -> {
            Auth.AbnormalUserReq req = Auth.AbnormalUserReq.parseFrom(request);
            synchronized (this) {
                User user = live(req.getBundleId(), req.getUserId());
                if (user == null) {
                    return null;
                }
                if (req.getActionType() == 1 && !user.banned) {
                    user.banned = true;
                    user.banTime = System.currentTimeMillis() / 1000;
                    user.banReason = req.getAbnormalReason();
                }
                Auth.AbnormalUserResp.Builder resp = Auth.AbnormalUserResp.newBuilder().setAbnormalUser(user.banned ? 1 : 0);
                if (user.banned) {
                    resp.setAbnormalTime(user.banTime).setAbnormalReason(user.banReason);
                }
                return resp.build().toByteArray();
            }
        });
        routes.put("/v2/user/cancel_action", request -> {
            Auth.CancelActionReq req = Auth.CancelActionReq.parseFrom(request);
            synchronized (this) {
                User user = live(req.getBundleId(), req.getUserId());
                if (user == null) {
                    return null;
                }
                user.banned = false;
                return new byte[0];
            }
        });
        routes.put("/v2/user/verify_code", request -> {
            Auth.FetchDestroyVerifyCodeReq req = Auth.FetchDestroyVerifyCodeReq.parseFrom(request);
            synchronized (this) {
                if (live(req.getBundleId(), req.getUserId()) == null) {
                    return null;
                }
                String code = String.format("%06d", random.nextInt(1000000));
                verifyCodes.put(req.getBundleId() + "/" + req.getUserId(), req.getArchiveId() + "/" + code);
                return Auth.FetchDestroyVerifyCodeResp.newBuilder().setVerifyCode(code).build().toByteArray();
            }
        });
        routes.put("/v2/user/check_code", request -> {
            Auth.CheckVerifyCodeReq req = Auth.CheckVerifyCodeReq.parseFrom(request);
            synchronized (this) {
                if (live(req.getBundleId(), req.getUserId()) == null) {
                    return null;
                }
                String issued = verifyCodes.get(req.getBundleId() + "/" + req.getUserId());
                boolean valid = issued != null && issued.startsWith(req.getArchiveId() + "/");
                return Auth.CheckVerifyCodeResp.newBuilder().setStatus(valid ? 1 : 0).build().toByteArray();
            }
        });
        routes.put("/v2/user/destroy", request -> {
            Auth.DestroyUserReq req = Auth.DestroyUserReq.parseFrom(request);
            synchronized (this) {
                User user = live(req.getBundleId(), req.getUserId());
                if (user == null) {
                    return null;
                }
                user.destroyed = true;
                verifyCodes.remove(req.getBundleId() + "/" + req.getUserId());
                return new byte[0];
            }
        });
        routes.put("/utils/sensitive/check", request -> {
            GameUtils.SensitiveMonitorReq req = GameUtils.SensitiveMonitorReq.parseFrom(request);
            List<String> found = new ArrayList<>();
            for (String word : SENSITIVE_WORDS) {
                if (req.getText().toLowerCase().contains(word)) {
                    found.add(word);
                }
            }
            return GameUtils.SensitiveMonitorResp.newBuilder().addAllWords(found).setStatus(found.isEmpty() ? 1 : 0)
                    .build().toByteArray();
        });
    }

    private User newUser(String bundleId, String id) {
        User user = new User();
        user.id = id != null ? id : String.valueOf(nextId++);
        user.token = random.nextInt(Integer.MAX_VALUE);
        users.put(bundleId + "/" + user.id, user);
        return user;
    }

    /** The user of that id, unless it is unknown or destroyed. */
    private User live(String bundleId, String userId) {
        User user = users.get(bundleId + "/" + userId);
        return user == null || user.destroyed ? null : user;
    }
}
