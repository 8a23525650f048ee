/*
 * Each message type has its own static method, which copies fields one by one into the SDK type's
 * builder. No state is shared between the methods. Fields a method does not set keep their builder
 * defaults.
 */
package com.zenratra.auth.convert;

import com.zenratra.guild.p.Guild;
import com.zenratra.guild.p.OfflineMessage;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.guildga.p.OfflineMessageGa;

/**
 * Copies the guild service's wire messages (GuildGa, OfflineMessageGa) into the SDK's own
 * (Guild, OfflineMessage).
 */
public final class GuildConverter {

    /**
     * The constructor is private because the class has only static converters and is never
     * instantiated.
     */
    private GuildConverter() {
    }

    /**
     * Copies seventeen guild fields one to one by name, from id and name through maxCount and
     * recommendIndex.
     */
    public static Guild.GuildInfo toGuildInfo(GuildGa.GuildInfo info) {
        return Guild.GuildInfo.newBuilder().setId(info.getId()).setName(info.getName()).setBadge(info.getBadge())
                .setOwnerId(info.getOwnerId()).setDescription(info.getDescription()).setGeo(info.getGeo())
                .setExtendedInfo(info.getExtendedInfo()).setCtime(info.getCtime()).setActivityTime(info.getActivityTime())
                .setType(info.getType()).setActivityType(info.getActivityType()).setCount(info.getCount())
                .setLevel(info.getLevel()).setHelp(info.getHelp()).setScore(info.getScore())
                .setMaxCount(info.getMaxCount()).setRecommendIndex(info.getRecommendIndex()).build();
    }

    /**
     * Copies nineteen player fields, including loginTime, id, activeIndex and likes, which the
     * GPlayer overload leaves out.
     */
    public static Guild.Player toPlayer(GuildGa.Player player) {
        return Guild.Player.newBuilder().setUserId(player.getUserId()).setUserName(player.getUserName())
                .setUserIcon(player.getUserIcon()).setCountryCode(player.getCountryCode()).setRole(player.getRole())
                .setGuildId(player.getGuildId()).setGuildTime(player.getGuildTime()).setLevel(player.getLevel())
                .setHelp(player.getHelp()).setLoginTime(player.getLoginTime()).setExtendedInfo(player.getExtendedInfo())
                .setScore(player.getScore()).setHelpsMade(player.getHelpsMade()).setHelpsReceived(player.getHelpsReceived())
                .setId(player.getId()).setGuildName(player.getGuildName()).setGuildBadge(player.getGuildBadge())
                .setActiveIndex(player.getActiveIndex()).setLikes(player.getLikes()).build();
    }

    /**
     * GPlayer carries a shorter set of fields. Fifteen are copied, and loginTime, id, activeIndex
     * and likes keep their builder defaults in the result.
     */
    public static Guild.Player toPlayer(GuildGa.GPlayer player) {
        return Guild.Player.newBuilder().setUserId(player.getUserId()).setUserName(player.getUserName())
                .setUserIcon(player.getUserIcon()).setCountryCode(player.getCountryCode()).setRole(player.getRole())
                .setGuildId(player.getGuildId()).setGuildTime(player.getGuildTime()).setLevel(player.getLevel())
                .setHelp(player.getHelp()).setExtendedInfo(player.getExtendedInfo()).setScore(player.getScore())
                .setHelpsMade(player.getHelpsMade()).setHelpsReceived(player.getHelpsReceived())
                .setGuildName(player.getGuildName()).setGuildBadge(player.getGuildBadge()).build();
    }

    /**
     * The source's app key goes into the target's bundleId. The other nine fields (platform, mid,
     * fid, tid, type, content, ctime, status, guildId) are copied under the same names.
     */
    public static OfflineMessage.Message toMessage(OfflineMessageGa.Message message) {
        return OfflineMessage.Message.newBuilder().setBundleId(message.getAppKey()).setPlatform(message.getPlatform())
                .setMid(message.getMid()).setFid(message.getFid()).setTid(message.getTid()).setType(message.getType())
                .setContent(message.getContent()).setCtime(message.getCtime()).setStatus(message.getStatus())
                .setGuildId(message.getGuildId()).build();
    }
}
