package com.zenratra.gameops.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class BundleUserListRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final BundleUserListRequest defaultInstance;
    public static volatile Parser parser;
    public String bundleId_ = "";
    public String userId_ = "";
    public Internal.ProtobufList list_ = GeneratedMessageLite.emptyProtobufList();

    public BundleUserListRequest() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        Object newMessageInfo;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BundleUserListRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"bundleId_", "userId_", "list_", ListEntry.class};
                newMessageInfo = GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u001b", objArr);
                break;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                Parser parser2 = parser;
                if (parser2 == null) {
                    synchronized (BundleUserListRequest.class) {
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
        return newMessageInfo;
    }

    public static void setBundleId(BundleUserListRequest bundleUserListRequest, String str) {
        bundleUserListRequest.setBundleId(str);
    }

    public static void setUserId(BundleUserListRequest bundleUserListRequest, String str) {
        bundleUserListRequest.setUserId(str);
    }

    public static void addAllList(BundleUserListRequest bundleUserListRequest, Iterable iterable) {
        bundleUserListRequest.addAllList(iterable);
    }

    public static BundleUserListRequest getDefaultInstance() {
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

    static {
        BundleUserListRequest bundleUserListRequest = new BundleUserListRequest();
        defaultInstance = bundleUserListRequest;
        GeneratedMessageLite.registerDefaultInstance(BundleUserListRequest.class, bundleUserListRequest);
    }

    public final void ensureListIsMutable() {
        Internal.ProtobufList protobufList = this.list_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.list_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public final void addAllList(Iterable iterable) {
        ensureListIsMutable();
        AbstractMessageLite.addAll(iterable, this.list_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder() {
            super(BundleUserListRequest.getDefaultInstance());
        }

        public Builder setBundleId(String str) {
            copyOnWrite();
            BundleUserListRequest.setBundleId((BundleUserListRequest) this.instance, str);
            return this;
        }

        public Builder setUserId(String str) {
            copyOnWrite();
            BundleUserListRequest.setUserId((BundleUserListRequest) this.instance, str);
            return this;
        }

        public Builder addAllList(Iterable iterable) {
            copyOnWrite();
            BundleUserListRequest.addAllList((BundleUserListRequest) this.instance, iterable);
            return this;
        }
    }
}
