/*
 * Game-server stand-in: the leaderboard endpoints. Scores are kept per board (bundle id, ranking
 * id and geo), one entry a user; fetch answers them ordered by score, highest first.
 */
package gameserver;

import com.zenratra.rankinglist.r.Rankinglist;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Rankings {
    private final Map<String, Map<String, Rankinglist.RankInfo>> boards = new LinkedHashMap<>();

    void addRoutes(Map<String, GameServer.Route> routes) {
        routes.put("/v1/r/commit", request -> {
            Rankinglist.RankingScoreCommitReq req = Rankinglist.RankingScoreCommitReq.parseFrom(request);
            Map<String, Rankinglist.RankInfo> board = board(req.getBundleId(), req.getRankingId(), req.getUserGeo());
            Rankinglist.RankInfo old = board.get(req.getUserId());
            if (req.getIsOverwrite() || old == null || compare(req.getScoreList(), old.getScoresList()) > 0) {
                board.put(req.getUserId(), Rankinglist.RankInfo.newBuilder().setUserId(req.getUserId())
                        .addAllScores(req.getScoreList()).setExtendsInfo(req.getExtendsInfo()).build());
            }
            return new byte[0];
        });
        routes.put("/v1/r/fetch", request -> {
            Rankinglist.FetchRankingReq req = Rankinglist.FetchRankingReq.parseFrom(request);
            List<Rankinglist.RankInfo> ranked = new ArrayList<>(board(req.getBundleId(), req.getRankingId(), req.getUserGeo()).values());
            ranked.sort((a, b) -> compare(b.getScoresList(), a.getScoresList()));
            int end = Math.min(req.getEnd() + 1, ranked.size());
            return Rankinglist.FetchRankingResp.newBuilder()
                    .addAllUserInfos(req.getStart() < end ? ranked.subList(req.getStart(), end) : new ArrayList<>())
                    .build().toByteArray();
        });
        routes.put("/v1/r/remove", request -> {
            Rankinglist.RankingRemoveReq req = Rankinglist.RankingRemoveReq.parseFrom(request);
            board(req.getBundleId(), req.getRankingId(), req.getUserGeo()).remove(req.getUserId());
            return new byte[0];
        });
    }

    private synchronized Map<String, Rankinglist.RankInfo> board(String bundleId, String rankingId, String geo) {
        return boards.computeIfAbsent(bundleId + "/" + rankingId + "/" + geo, k -> new LinkedHashMap<>());
    }

    /** Scores compare element by element, the first deciding. */
    private static int compare(List<Integer> a, List<Integer> b) {
        for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
            if (!a.get(i).equals(b.get(i))) {
                return Integer.compare(a.get(i), b.get(i));
            }
        }
        return Integer.compare(a.size(), b.size());
    }
}
