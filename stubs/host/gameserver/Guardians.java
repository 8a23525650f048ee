/*
 * Game-server stand-in: the anti-addiction endpoints (/v2/*), which take and give plain protobuf.
 * A registered ID card decides the player's age (the birth date inside the number) and the age the
 * limits: none for adults; for minors 90 minutes of play a day and, by age, a single-payment and a
 * monthly spending limit (in fen: none under 8, 50/200 yuan from 8, 100/400 yuan from 16). Play time
 * is kept per user and day, payments per user and month. The limits are always on.
 */
package gameserver;

import com.zenratra.antiaddiction.d.RequestHelper;
import com.zenratra.antiaddiction.p.AntiAddiction;

import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Guardians {
    /** A minor's play time a day, in seconds. */
    public volatile int dailySeconds = 90 * 60;
    /** The pi of each heartbeat that came. */
    public final List<String> heartbeats = new CopyOnWriteArrayList<>();
    private static final int UNKNOWN_USER = 101;

    private static final class User {
        final String ai;
        final String pi;
        final int age;
        final Map<LocalDate, Integer> played = new HashMap<>();
        final Map<YearMonth, Integer> paid = new HashMap<>();

        User(String ai, String pi, int age) {
            this.ai = ai;
            this.pi = pi;
            this.age = age;
        }
    }

    private final Map<String, User> byIdCard = new HashMap<>();
    private final Map<String, User> byAi = new HashMap<>();
    private final Map<String, User> byPi = new HashMap<>();

    void addRoutes(Map<String, GameServer.Route> routes) {
        routes.put("/v2/switch", this::limitsOn);
        routes.put("/v2/age", this::age);
        routes.put("/v2/register", this::register);
        routes.put("/v2/login", this::login);
        routes.put("/v2/heart", this::heart);
        routes.put("/v2/active", this::active);
        routes.put("/v2/pay", this::pay);
    }

    private byte[] limitsOn(byte[] request) throws IOException {
        AntiAddiction.SwitchRequest.parseFrom(request);
        return AntiAddiction.SwitchResponse.newBuilder().setCode(0).build().toByteArray();
    }

    private byte[] age(byte[] request) throws IOException {
        AntiAddiction.AgeRequest req = AntiAddiction.AgeRequest.parseFrom(request);
        String idCard = req.getIdCard().toUpperCase();
        int code = !valid(idCard) ? 103 : RequestHelper.countAge(idCard) >= req.getPlayAge() ? 1 : 0;
        return AntiAddiction.AgeResponse.newBuilder().setCode(code).build().toByteArray();
    }

    /** A wrong name or ID number answers status 2; the same ID number registers the same user again. */
    private synchronized byte[] register(byte[] request) throws IOException {
        AntiAddiction.UserRegisterRequest req = AntiAddiction.UserRegisterRequest.parseFrom(request);
        String idCard = req.getIdCard().toUpperCase();
        if (req.getName().trim().isEmpty() || !valid(idCard)) {
            return AntiAddiction.UserRegisterResponse.newBuilder().setStatus(2).build().toByteArray();
        }
        User user = byIdCard.computeIfAbsent(req.getBizId() + "/" + idCard, key -> {
            int n = byAi.size() + 1;
            User added = new User("ai" + n, "pi" + n, RequestHelper.countAge(idCard));
            byAi.put(added.ai, added);
            byPi.put(added.pi, added);
            return added;
        });
        return limits(user);
    }

    private synchronized byte[] login(byte[] request) throws IOException {
        User user = byAi.get(AntiAddiction.UserLoginRequest.parseFrom(request).getAi());
        return user == null
                ? AntiAddiction.UserRegisterResponse.newBuilder().setCode(UNKNOWN_USER).setMessage("unknown user").build().toByteArray()
                : limits(user);
    }

    private synchronized byte[] heart(byte[] request) throws IOException {
        AntiAddiction.UserHeartRequest req = AntiAddiction.UserHeartRequest.parseFrom(request);
        boolean known = !req.getIdType().equals("0") || byPi.containsKey(req.getPi());
        heartbeats.add(req.getPi());
        return AntiAddiction.UserHeartResponse.newBuilder().setCode(known ? 0 : UNKNOWN_USER).build().toByteArray();
    }

    /** The reported seconds count toward today's play time of the user. */
    private synchronized byte[] active(byte[] request) throws IOException {
        AntiAddiction.UserActiveRequest req = AntiAddiction.UserActiveRequest.parseFrom(request);
        User user = byAi.get(req.getAi());
        if (user != null) {
            user.played.merge(LocalDate.now(), req.getDuration(), Integer::sum);
        }
        return AntiAddiction.UserActiveResponse.newBuilder().setCode(user == null ? UNKNOWN_USER : 0).build().toByteArray();
    }

    /** The reported amount (fen) counts toward this month's spending of the user. */
    private synchronized byte[] pay(byte[] request) throws IOException {
        AntiAddiction.UserPayRequest req = AntiAddiction.UserPayRequest.parseFrom(request);
        User user = byAi.get(req.getAi());
        if (user != null) {
            user.paid.merge(YearMonth.now(), req.getAmount(), Integer::sum);
        }
        return AntiAddiction.UserPayResponse.newBuilder().setCode(user == null ? UNKNOWN_USER : 0).build().toByteArray();
    }

    private byte[] limits(User user) {
        AntiAddiction.UserRegisterResponse.Builder answer = AntiAddiction.UserRegisterResponse.newBuilder()
                .setStatus(0).setAi(user.ai).setPi(user.pi);
        if (user.age >= 18) {
            return answer.setUserType(0).build().toByteArray();
        }
        int monthly = user.age < 8 ? 0 : user.age < 16 ? 20000 : 40000;
        int single = user.age < 8 ? 0 : user.age < 16 ? 5000 : 10000;
        return answer.setUserType(1)
                .setMaxTime(dailySeconds).setLeftTime(Math.max(0, dailySeconds - user.played.getOrDefault(LocalDate.now(), 0)))
                .setMaxAmount(monthly).setSignleAmount(single).setLeftAmount(Math.max(0, monthly - user.paid.getOrDefault(YearMonth.now(), 0)))
                .build().toByteArray();
    }

    /** A 15-digit ID number, or an 18-character one with a right check digit; either with a past birth date. */
    private static boolean valid(String id) {
        if (!id.matches("\\d{15}|\\d{17}[\\dX]")) {
            return false;
        }
        try {
            String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
            if (LocalDate.parse(birth, DateTimeFormatter.BASIC_ISO_DATE).isAfter(LocalDate.now())) {
                return false;
            }
        } catch (DateTimeParseException e) {
            return false;
        }
        if (id.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }
}
