package com.zenratra.auth.types;

/**
 * What a user does with an offline message (MessageHandleRequest.action).
 */
public final class MsgAction {
    public static final int AGREE = 1;
    public static final int REFUSE = 2;
    public static final int COLLECT = 3;
    public static final int DELETE = 4;

    private MsgAction() {
    }
}
