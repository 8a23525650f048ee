package com.zenratra.gameops.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UserCodeRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final UserCodeRequest defaultInstance;
    public static volatile Parser parser;
    public String bundleId_ = "";
    public String userId_ = "";
    public String code_ = "";

    public UserCodeRequest() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserCodeRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"bundleId_", "userId_", "code_"};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                Parser parser2 = parser;
                if (parser2 == null) {
                    synchronized (UserCodeRequest.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void setUserId(UserCodeRequest userCodeRequest, String str) {
        userCodeRequest.setUserId(str);
    }

    public static void setCode(UserCodeRequest userCodeRequest, String str) {
        userCodeRequest.setCode(str);
    }

    public static void setBundleId(UserCodeRequest userCodeRequest, String str) {
        userCodeRequest.setBundleId(str);
    }

    public static UserCodeRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.createBuilder();
    }

    public final void setBundleId(String str) {
        str.getClass();
        this.bundleId_ = str;
    }

    public final void setUserId(String str) {
        str.getClass();
        this.userId_ = str;
    }

    public final void setCode(String str) {
        str.getClass();
        this.code_ = str;
    }

    static {
        UserCodeRequest userCodeRequest = new UserCodeRequest();
        defaultInstance = userCodeRequest;
        GeneratedMessageLite.registerDefaultInstance(UserCodeRequest.class, userCodeRequest);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder() {
            super(UserCodeRequest.getDefaultInstance());
        }

        public Builder setBundleId(String str) {
            copyOnWrite();
            UserCodeRequest.setBundleId((UserCodeRequest) this.instance, str);
            return this;
        }

        public Builder setUserId(String str) {
            copyOnWrite();
            UserCodeRequest.setUserId((UserCodeRequest) this.instance, str);
            return this;
        }

        public Builder setCode(String str) {
            copyOnWrite();
            UserCodeRequest.setCode((UserCodeRequest) this.instance, str);
            return this;
        }
    }
}
