/*
 * Guild event kinds, each paired with a fixed integer code from 101 to 107 that getType returns.
 */
package com.zenratra.auth.guildchat;

public enum GuildEventType
{
    GUILD_NEW_MEMBERJIONG(101),
    GUILD_REMOVE_MEMBER(102),
    GUILD_QUIT(103),
    GUILD_DEL(104),
    GUILD_TRANSFER(105),
    GUILD_INFO_CHANGED(106),
    GUILD_SET_MANAGER(107);

    private final int type;

    GuildEventType(int type) {
        this.type = type;
    }

    /**
     * Builds a new array on each call, in declaration order, so changing the returned array
     * affects no other caller.
     */
    public static GuildEventType[] allValues()
    {
        return new GuildEventType[] { GUILD_NEW_MEMBERJIONG, GUILD_REMOVE_MEMBER,
            GUILD_QUIT, GUILD_DEL, GUILD_TRANSFER,  GUILD_INFO_CHANGED, GUILD_SET_MANAGER};
    }

    public int getType() {
        return type;
    }
}
