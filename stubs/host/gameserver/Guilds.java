/*
 * Game-server stand-in: the guild endpoints (/v2/guild/*, /v2/r/guild/*). It keeps guilds, their
 * members and roles, offline messages (applications, invitations, help gifts) and the members'
 * guild scores, and applies the server's rules: only the owner dissolves, transfers or sets roles,
 * the owner or a manager kicks out, a full guild or a player already in a guild is refused a join.
 */
package gameserver;

import com.zenratra.guild.p.RankingGuild;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.guildga.p.OfflineMessageGa;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Guilds {
    private static final int NO_GUILD = 1, PRESIDENT = 2, MANAGER = 3, MEMBER = 4;
    private static final int APPLY_JOIN = 108, AGREE = 1, DELETE = 4;
    private static final int MAX_COUNT = 30;

    private final Map<String, GuildGa.GuildInfo> guilds = new LinkedHashMap<>();
    private final Map<String, GuildGa.Player> players = new LinkedHashMap<>();
    private final Map<String, OfflineMessageGa.Message> messages = new LinkedHashMap<>();
    /** Per board (ranking id and geo): each member's last committed score, by user id. */
    private final Map<String, Map<String, Long>> scores = new LinkedHashMap<>();

    void addRoutes(Map<String, GameServer.Route> routes) {
        routes.put("/v2/guild/user/sync", request -> {
            GuildGa.GuildSyncUserInfoRequest req = GuildGa.GuildSyncUserInfoRequest.parseFrom(request);
            put(player(req.getUserId()).toBuilder().setLevel(req.getLevel()).setUserName(req.getName())
                    .setUserIcon(req.getIcon()).setCountryCode(req.getGeo()).setExtendedInfo(req.getExtendedInfo()).build());
            return new byte[0];
        });
        routes.put("/v2/guild/user/info", request ->
                player(GuildGa.GuildGetUserInfoRequest.parseFrom(request).getUserId()).toByteArray());
        routes.put("/v2/guild/user/update", request -> {
            GuildGa.GuildModifyUserRequest req = GuildGa.GuildModifyUserRequest.parseFrom(request);
            put(player(req.getUserId()).toBuilder().setLevel(req.getLevel()).setUserName(req.getName())
                    .setUserIcon(req.getIcon()).setExtendedInfo(req.getExtendedInfo()).setScore(req.getScore())
                    .setActiveIndex(req.getActiveIndex()).build());
            return new byte[0];
        });
        routes.put("/v2/guild/user/byIds", request -> {
            GuildGa.ListUserByIdResp.Builder resp = GuildGa.ListUserByIdResp.newBuilder();
            for (String uid : GuildGa.ListUserByIdReq.parseFrom(request).getUidListList()) {
                GuildGa.Player p = player(uid);
                resp.addList(GuildGa.GPlayer.newBuilder().setUserId(uid).setUserName(p.getUserName())
                        .setUserIcon(p.getUserIcon()).setCountryCode(p.getCountryCode()).setRole(p.getRole())
                        .setGuildId(p.getGuildId()).setGuildTime(p.getGuildTime()).setLevel(p.getLevel())
                        .setExtendedInfo(p.getExtendedInfo()).setScore(p.getScore()).build());
            }
            return resp.build().toByteArray();
        });
        routes.put("/v2/guild/create", request -> {
            GuildGa.GuildCreateRequest req = GuildGa.GuildCreateRequest.parseFrom(request);
            if (!player(req.getUserId()).getGuildId().isEmpty()) {
                throw new GameServer.Refused(409);
            }
            String id = UUID.randomUUID().toString();
            long now = System.currentTimeMillis();
            put(GuildGa.GuildInfo.newBuilder().setId(id).setName(req.getName()).setBadge(req.getBadge())
                    .setDescription(req.getDescription()).setLevel(req.getLevel()).setGeo(req.getGeo())
                    .setType(req.getType()).setExtendedInfo(req.getExtendedInfo()).setOwnerId(req.getUserId())
                    .setCtime(now).setMaxCount(MAX_COUNT).build());
            join(req.getUserId(), id, PRESIDENT);
            return GuildGa.GuildCreateResponse.newBuilder().setGuildId(id).setCtime(now).build().toByteArray();
        });
        routes.put("/v2/guild/info", request -> guild(GuildGa.GuildGetInfoRequest.parseFrom(request).getGuildId()).toByteArray());
        routes.put("/v2/guild/update", request -> {
            GuildGa.GuildModifyRequest req = GuildGa.GuildModifyRequest.parseFrom(request);
            GuildGa.GuildInfo guild = guild(req.getGuildId());
            checkRole(req.getUserId(), guild, MANAGER);
            put(guild.toBuilder().setName(req.getName()).setBadge(req.getBadge()).setDescription(req.getDescription())
                    .setLevel(req.getLevel()).setGeo(req.getGeo()).setExtendedInfo(req.getExtendedInfo())
                    .setRecommendIndex(req.getRecommendIndex()).setType(req.getType()).build());
            return new byte[0];
        });
        routes.put("/v2/guild/ordinary/update", request -> {
            GuildGa.GuildOrdinaryModifyRequest req = GuildGa.GuildOrdinaryModifyRequest.parseFrom(request);
            GuildGa.GuildInfo guild = guild(req.getGuildId());
            checkRole(req.getUserId(), guild, MEMBER);
            put(guild.toBuilder().setExtendedInfo(req.getExtendedInfo()).setRecommendIndex(req.getRecommendIndex()).build());
            return new byte[0];
        });
        routes.put("/v2/guild/join", request -> {
            GuildGa.GuildJoinRequest req = GuildGa.GuildJoinRequest.parseFrom(request);
            join(req.getUserId(), req.getGuildId(), MEMBER);
            return new byte[0];
        });
        routes.put("/v2/guild/quit", request -> {
            GuildGa.GuildQuitRequest req = GuildGa.GuildQuitRequest.parseFrom(request);
            GuildGa.GuildInfo guild = guild(req.getGuildId());
            checkRole(req.getUserId(), guild, MEMBER);
            if (guild.getOwnerId().equals(req.getUserId()) && guild.getCount() > 1) {
                throw new GameServer.Refused(403);
            }
            leave(req.getUserId(), guild);
            return new byte[0];
        });
        routes.put("/v2/guild/dismiss", request -> {
            GuildGa.GuildDismissRequest req = GuildGa.GuildDismissRequest.parseFrom(request);
            GuildGa.GuildInfo guild = guild(req.getGuildId());
            checkRole(req.getUserId(), guild, PRESIDENT);
            for (GuildGa.Player p : members(guild.getId())) {
                leave(p.getUserId(), guild);
            }
            synchronized (this) {
                guilds.remove(guild.getId());
            }
            return new byte[0];
        });
        routes.put("/v2/guild/members", request -> GuildGa.GuildGetMembersResponse.newBuilder()
                .addAllMember(members(guild(GuildGa.GuildGetMembersRequest.parseFrom(request).getGuildId()).getId()))
                .build().toByteArray());
        routes.put("/v2/guild/transfer", request -> {
            GuildGa.GuildTransferRequest req = GuildGa.GuildTransferRequest.parseFrom(request);
            GuildGa.GuildInfo guild = guild(req.getGuildId());
            checkRole(req.getFrom(), guild, PRESIDENT);
            checkRole(req.getTo(), guild, MEMBER);
            put(player(req.getFrom()).toBuilder().setRole(MEMBER).build());
            put(player(req.getTo()).toBuilder().setRole(PRESIDENT).build());
            put(guild.toBuilder().setOwnerId(req.getTo()).build());
            return new byte[0];
        });
        routes.put("/v2/guild/user/role", request -> {
            GuildGa.GuildModifyUserRoleRequest req = GuildGa.GuildModifyUserRoleRequest.parseFrom(request);
            GuildGa.GuildInfo guild = guild(req.getGuildId());
            checkRole(req.getFromId(), guild, PRESIDENT);
            checkRole(req.getToId(), guild, MEMBER);
            if (req.getRole() != MANAGER && req.getRole() != MEMBER || req.getToId().equals(guild.getOwnerId())) {
                throw new GameServer.Refused(400);
            }
            put(player(req.getToId()).toBuilder().setRole(req.getRole()).build());
            return new byte[0];
        });
        routes.put("/v2/guild/kickout", request -> {
            GuildGa.GuildKickoutRequest req = GuildGa.GuildKickoutRequest.parseFrom(request);
            GuildGa.GuildInfo guild = guild(req.getGuildId());
            checkRole(req.getFromId(), guild, MANAGER);
            checkRole(req.getToId(), guild, MEMBER);
            if (player(req.getToId()).getRole() <= player(req.getFromId()).getRole()) {
                throw new GameServer.Refused(403);
            }
            leave(req.getToId(), guild);
            return new byte[0];
        });
        routes.put("/v2/guild/search", request -> {
            GuildGa.GuildSearchGuildRequest req = GuildGa.GuildSearchGuildRequest.parseFrom(request);
            List<GuildGa.GuildInfo> found = new ArrayList<>();
            for (GuildGa.GuildInfo guild : guilds()) {
                if (guild.getId().equals(req.getKeyword()) || guild.getName().contains(req.getKeyword())) {
                    found.add(guild);
                }
            }
            return GuildGa.GuildSearchGuildResponse.newBuilder().addAllGuild(page(found, req.getIndex(), req.getNumber()))
                    .build().toByteArray();
        });
        routes.put("/v2/guild/list", request -> {
            GuildGa.GuildGetRecommondedGuildsRequest req = GuildGa.GuildGetRecommondedGuildsRequest.parseFrom(request);
            List<GuildGa.GuildInfo> open = new ArrayList<>();
            for (GuildGa.GuildInfo guild : guilds()) {
                if (guild.getCount() < guild.getMaxCount() && guild.getLevel() <= req.getLevel()) {
                    open.add(guild);
                }
            }
            return GuildGa.GuildGetRecommondedGuildsResponse.newBuilder()
                    .addAllGuildInfo(page(open, req.getIndex(), req.getNumber())).build().toByteArray();
        });
        routes.put("/v2/guild/expand", request -> {
            GuildGa.GuildExpandRequest req = GuildGa.GuildExpandRequest.parseFrom(request);
            put(guild(req.getGuildId()).toBuilder().setMaxCount(req.getMaxNumber()).build());
            return new byte[0];
        });
        GameServer.Route keep = request -> keepMessage(OfflineMessageGa.Message.parseFrom(request));
        routes.put("/v2/guild/message/send", keep);
        routes.put("/v2/guild/message/system", keep);
        routes.put("/v2/guild/message/list", request -> {
            OfflineMessageGa.MessageGetRequest req = OfflineMessageGa.MessageGetRequest.parseFrom(request);
            OfflineMessageGa.MessageListResponse.Builder resp = OfflineMessageGa.MessageListResponse.newBuilder();
            synchronized (this) {
                for (OfflineMessageGa.Message m : messages.values()) {
                    if (m.getTid().equals(req.getTid()) && m.getCtime() > req.getCtime()
                            && (req.getTypeCount() == 0 || req.getTypeList().contains(m.getType()))) {
                        resp.addList(m);
                    }
                }
            }
            return resp.build().toByteArray();
        });
        routes.put("/v2/guild/message/validList", request -> {
            OfflineMessageGa.MessageGetValidRequest req = OfflineMessageGa.MessageGetValidRequest.parseFrom(request);
            List<OfflineMessageGa.Message> found = newest(req.getGid(), req.getValidTypeList(), Long.MAX_VALUE);
            return OfflineMessageGa.MessageListResponse.newBuilder()
                    .addAllList(found.subList(0, Math.min(req.getCount(), found.size()))).build().toByteArray();
        });
        routes.put("/v2/guild/message/slide", request -> {
            OfflineMessageGa.MessageSlideRequest req = OfflineMessageGa.MessageSlideRequest.parseFrom(request);
            List<OfflineMessageGa.Message> found = newest(req.getGid(), req.getTypeList(), req.getCtime() > 0 ? req.getCtime() : Long.MAX_VALUE);
            return OfflineMessageGa.MessageListResponse.newBuilder()
                    .addAllList(found.subList(0, Math.min(req.getLimit(), found.size()))).build().toByteArray();
        });
        routes.put("/v2/guild/message/subMsg", request -> {
            OfflineMessageGa.MessageSubMsgRequest req = OfflineMessageGa.MessageSubMsgRequest.parseFrom(request);
            OfflineMessageGa.MessageListResponse.Builder resp = OfflineMessageGa.MessageListResponse.newBuilder();
            for (OfflineMessageGa.Message m : newest(req.getGid(), req.getSubTypeList(), Long.MAX_VALUE)) {
                String mainId;
                try {
                    mainId = new org.json.JSONObject(m.getContent()).optString("messageId");
                } catch (org.json.JSONException e) {
                    continue;
                }
                OfflineMessageGa.Message main;
                synchronized (this) {
                    main = messages.get(mainId);
                }
                if (req.getMainMessageIdsList().contains(mainId) && main != null && main.getType() == req.getMainType()) {
                    resp.addList(m);
                }
            }
            return resp.build().toByteArray();
        });
        routes.put("/v2/guild/message/handle", request -> {
            OfflineMessageGa.MessageHandleRequest req = OfflineMessageGa.MessageHandleRequest.parseFrom(request);
            OfflineMessageGa.Message m;
            synchronized (this) {
                m = messages.get(req.getMessageId());
            }
            if (m == null) {
                throw new GameServer.Refused(404);
            }
            if (m.getType() == APPLY_JOIN) {
                checkRole(req.getUserId(), guild(m.getGuildId()), MANAGER);
            } else if (!req.getUserId().equals(m.getTid())) {
                throw new GameServer.Refused(403);
            }
            if (req.getAction() == AGREE && m.getStatus() == 0) {
                join(m.getType() == APPLY_JOIN ? m.getFid() : req.getUserId(), m.getGuildId(), MEMBER);
            }
            synchronized (this) {
                if (req.getAction() == DELETE) {
                    messages.remove(m.getMid());
                } else {
                    messages.put(m.getMid(), m.toBuilder().setStatus(req.getAction()).build());
                }
            }
            return new byte[0];
        });
        routes.put("/v2/r/guild/commit", request -> {
            RankingGuild.GuildRankingCommitReq req = RankingGuild.GuildRankingCommitReq.parseFrom(request);
            if (player(req.getUserId()).getGuildId().isEmpty()) {
                throw new GameServer.Refused(403);
            }
            board(req.getRankingId(), req.getGeo()).put(req.getUserId(), req.getScore());
            return new byte[0];
        });
        routes.put("/v2/r/guild/fetch", request -> {
            RankingGuild.GuildRankingFetchReq req = RankingGuild.GuildRankingFetchReq.parseFrom(request);
            List<GuildGa.GuildInfo> ranked = ranked(req.getRankingId(), req.getGeo());
            int end = Math.min(req.getEndIndex() + 1, ranked.size());
            return RankingGuild.GuildRankingFetchResp.newBuilder()
                    .addAllList(req.getStartIndex() < end ? ranked.subList(req.getStartIndex(), end) : new ArrayList<>())
                    .build().toByteArray();
        });
        routes.put("/v2/r/guild/rank", request -> {
            RankingGuild.GuildRankReq req = RankingGuild.GuildRankReq.parseFrom(request);
            List<GuildGa.GuildInfo> ranked = ranked(req.getRankingId(), req.getGeo());
            for (int i = 0; i < ranked.size(); i++) {
                GuildGa.GuildInfo g = ranked.get(i);
                if (g.getId().equals(req.getGuildId())) {
                    return RankingGuild.GuildRankResp.newBuilder().setRank(i + 1).setInfo(RankingGuild.GuildRankInfo.newBuilder()
                            .setId(g.getId()).setName(g.getName()).setBadge(g.getBadge()).setScore(g.getScore())).build().toByteArray();
                }
            }
            throw new GameServer.Refused(404);
        });
    }

    synchronized byte[] keepMessage(OfflineMessageGa.Message m) {
        messages.put(m.getMid(), m.getCtime() > 0 ? m : m.toBuilder().setCtime(System.currentTimeMillis()).build());
        return new byte[0];
    }

    /** A guild's messages of these types (all if none) sent before a time, newest first. */
    private synchronized List<OfflineMessageGa.Message> newest(String guildId, List<Integer> types, long before) {
        List<OfflineMessageGa.Message> found = new ArrayList<>();
        for (OfflineMessageGa.Message m : messages.values()) {
            if (m.getGuildId().equals(guildId) && m.getCtime() < before && (types.isEmpty() || types.contains(m.getType()))) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(b.getCtime(), a.getCtime()));
        return found;
    }

    synchronized GuildGa.Player player(String userId) {
        GuildGa.Player p = players.get(userId);
        return p != null ? p : GuildGa.Player.newBuilder().setUserId(userId).setRole(NO_GUILD).build();
    }

    private synchronized void put(GuildGa.Player player) {
        players.put(player.getUserId(), player);
    }

    private synchronized void put(GuildGa.GuildInfo guild) {
        guilds.put(guild.getId(), guild);
    }

    private synchronized GuildGa.GuildInfo guild(String id) throws IOException {
        GuildGa.GuildInfo guild = guilds.get(id);
        if (guild == null) {
            throw new GameServer.Refused(404);
        }
        return guild;
    }

    private synchronized List<GuildGa.GuildInfo> guilds() {
        return new ArrayList<>(guilds.values());
    }

    private synchronized List<GuildGa.Player> members(String guildId) {
        List<GuildGa.Player> list = new ArrayList<>();
        for (GuildGa.Player p : players.values()) {
            if (p.getGuildId().equals(guildId)) {
                list.add(p);
            }
        }
        return list;
    }

    /** The user must be in the guild, with this role or a higher one (lower code). */
    private void checkRole(String userId, GuildGa.GuildInfo guild, int role) throws IOException {
        GuildGa.Player p = player(userId);
        if (!p.getGuildId().equals(guild.getId()) || p.getRole() > role) {
            throw new GameServer.Refused(403);
        }
    }

    private synchronized void join(String userId, String guildId, int role) throws IOException {
        GuildGa.GuildInfo guild = guild(guildId);
        if (!player(userId).getGuildId().isEmpty() || role != PRESIDENT && guild.getCount() >= guild.getMaxCount()) {
            throw new GameServer.Refused(403);
        }
        put(player(userId).toBuilder().setGuildId(guildId).setGuildName(guild.getName()).setGuildBadge(guild.getBadge())
                .setRole(role).setGuildTime(System.currentTimeMillis()).build());
        put(guild.toBuilder().setCount(guild.getCount() + 1).build());
    }

    private synchronized void leave(String userId, GuildGa.GuildInfo guild) {
        put(player(userId).toBuilder().setGuildId("").setGuildName("").setGuildBadge("").setRole(NO_GUILD).build());
        GuildGa.GuildInfo now = guilds.get(guild.getId());
        if (now != null) {
            put(now.toBuilder().setCount(now.getCount() - 1).build());
        }
    }

    private synchronized Map<String, Long> board(String rankingId, String geo) {
        return scores.computeIfAbsent(rankingId + "/" + geo, k -> new LinkedHashMap<>());
    }

    /** The guilds on a board, each scored by the sum of its current members' scores, highest first. */
    private synchronized List<GuildGa.GuildInfo> ranked(String rankingId, String geo) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (Map.Entry<String, Long> e : board(rankingId, geo).entrySet()) {
            String guildId = player(e.getKey()).getGuildId();
            if (guilds.containsKey(guildId)) {
                sums.merge(guildId, e.getValue(), Long::sum);
            }
        }
        List<GuildGa.GuildInfo> ranked = new ArrayList<>();
        for (Map.Entry<String, Long> e : sums.entrySet()) {
            ranked.add(guilds.get(e.getKey()).toBuilder().setScore(e.getValue()).build());
        }
        ranked.sort((a, b) -> Long.compare(b.getScore(), a.getScore()));
        return ranked;
    }

    private static <T> List<T> page(List<T> list, int index, int number) {
        int from = Math.min(Math.max(index, 0) * Math.max(number, 0), list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + Math.max(number, 0), list.size())));
    }
}
