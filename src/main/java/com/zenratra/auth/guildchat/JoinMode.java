/*
 * Guild join modes, each carrying a fixed integer code from 1 to 4; allValues returns a new array
 * in declaration order.
 */
package com.zenratra.auth.guildchat;

public enum JoinMode {
    OPEN(1), VERIFY(2), INVITE(3), OPEN_VERIFY(4);

    private final int type;

    JoinMode(int type) {
        this.type = type;
    }

    public static JoinMode[] allValues() {
        return new JoinMode[] { OPEN, VERIFY, INVITE, OPEN_VERIFY };
    }

    public int getType() {
        return type;
    }
}
