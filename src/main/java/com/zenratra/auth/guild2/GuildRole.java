/*
 * Enumerates four guild roles, each tied to a fixed int code returned by getRole.
 */
package com.zenratra.auth.guild2;

/**
 * @Description: 枚举角色
 */
public enum GuildRole {
    /**
     * Codes differ from ordinals, e.g. GUILD_MEMBER has ordinal 1 but code 4.
     */
    NO_GUILD(1), GUILD_MEMBER(4), GUILD_MANAGER(3), GUILD_PRESIDENT(2);
    private final int role;
    GuildRole(int role) {
        this.role = role;
    }
    public static GuildRole[] getAllRoles() {
        // A new array is built per call, so changing it never affects other callers.
        GuildRole[] ret = new GuildRole[]{ NO_GUILD, GUILD_MEMBER, GUILD_MANAGER, GUILD_PRESIDENT };
        return ret;
    }
    public int getRole() {
        return role;
    }
}
