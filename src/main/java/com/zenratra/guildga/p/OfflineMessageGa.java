package com.zenratra.guildga.p;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class OfflineMessageGa {
    private OfflineMessageGa() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static final class MessageGetRequest extends
            GeneratedMessageLite<MessageGetRequest, MessageGetRequest.Builder> implements MessageGetRequestOrBuilder {
        private static final MessageGetRequest DEFAULT_INSTANCE;
        public static final int APP_KEY_FIELD_NUMBER = 1;
        public static final int PLATFORM_FIELD_NUMBER = 2;
        public static final int TID_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 4;
        public static final int CTIME_FIELD_NUMBER = 5;
        public static final int FID_FIELD_NUMBER = 6;
        private static volatile Parser<MessageGetRequest> PARSER;

        static {
            MessageGetRequest defaultInstance = new MessageGetRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    MessageGetRequest.class, defaultInstance);
        }

        private String appKey_ = "";
        private int platform_;
        private String tid_ = "";
        private Internal.IntList type_ =
                emptyIntList();
        private int typeMemoizedSerializedSize = -1;
        private long ctime_;
        private String fid_ = "";

        private MessageGetRequest() {
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @param value The type to add.
         */
        private void addType(int value) {
            ensureTypeIsMutable();
            type_.addInt(value);
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @param values The type to add.
         */
        private void addAllType(
                Iterable<? extends Integer> values) {
            ensureTypeIsMutable();
            AbstractMessageLite.addAll(
                    values, type_);
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         */
        private void clearType() {
            type_ = emptyIntList();
        }

        public static MessageGetRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageGetRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageGetRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageGetRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageGetRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageGetRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageGetRequest parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageGetRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageGetRequest parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageGetRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageGetRequest parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageGetRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MessageGetRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MessageGetRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageGetRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The appKey.
         */
        @Override
        public String getAppKey() {
            return appKey_;
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The bytes for appKey.
         */
        @Override
        public ByteString getAppKeyBytes() {
            return ByteString.copyFromUtf8(appKey_);
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @param value The appKey to set.
         */
        private void setAppKey(
                String value) {
            value.getClass();
            appKey_ = value;
        }

        /**
         * <code>string app_key = 1;</code>
         */
        private void clearAppKey() {
            appKey_ = getDefaultInstance().getAppKey();
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @param value The bytes for appKey to set.
         */
        private void setAppKeyBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appKey_ = value.toStringUtf8();
        }

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @return The platform.
         */
        @Override
        public int getPlatform() {
            return platform_;
        }

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @param value The platform to set.
         */
        private void setPlatform(int value) {
            platform_ = value;
        }

        /**
         * <code>uint32 platform = 2;</code>
         */
        private void clearPlatform() {
            platform_ = 0;
        }

        /**
         * <code>string tid = 3;</code>
         *
         * @return The tid.
         */
        @Override
        public String getTid() {
            return tid_;
        }

        /**
         * <code>string tid = 3;</code>
         *
         * @return The bytes for tid.
         */
        @Override
        public ByteString getTidBytes() {
            return ByteString.copyFromUtf8(tid_);
        }

        /**
         * <code>string tid = 3;</code>
         *
         * @param value The tid to set.
         */
        private void setTid(
                String value) {
            value.getClass();
            tid_ = value;
        }

        /**
         * <code>string tid = 3;</code>
         */
        private void clearTid() {
            tid_ = getDefaultInstance().getTid();
        }

        /**
         * <code>string tid = 3;</code>
         *
         * @param value The bytes for tid to set.
         */
        private void setTidBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            tid_ = value.toStringUtf8();
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @return A list containing the type.
         */
        @Override
        public List<Integer> getTypeList() {
            return type_;
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @return The count of type.
         */
        @Override
        public int getTypeCount() {
            return type_.size();
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @param index The index of the element to return.
         * @return The type at the given index.
         */
        @Override
        public int getType(int index) {
            return type_.getInt(index);
        }

        private void ensureTypeIsMutable() {
            Internal.IntList tmp = type_;
            if (!tmp.isModifiable()) {
                type_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @param index The index to set the value at.
         * @param value The type to set.
         */
        private void setType(
                int index, int value) {
            ensureTypeIsMutable();
            type_.setInt(index, value);
        }

        /**
         * <code>uint64 ctime = 5;</code>
         *
         * @return The ctime.
         */
        @Override
        public long getCtime() {
            return ctime_;
        }

        /**
         * <code>uint64 ctime = 5;</code>
         *
         * @param value The ctime to set.
         */
        private void setCtime(long value) {
            ctime_ = value;
        }

        /**
         * <code>uint64 ctime = 5;</code>
         */
        private void clearCtime() {
            ctime_ = 0L;
        }

        /**
         * <code>string fid = 6;</code>
         *
         * @return The fid.
         */
        @Override
        public String getFid() {
            return fid_;
        }

        /**
         * <code>string fid = 6;</code>
         *
         * @return The bytes for fid.
         */
        @Override
        public ByteString getFidBytes() {
            return ByteString.copyFromUtf8(fid_);
        }

        /**
         * <code>string fid = 6;</code>
         *
         * @param value The fid to set.
         */
        private void setFid(
                String value) {
            value.getClass();
            fid_ = value;
        }

        /**
         * <code>string fid = 6;</code>
         */
        private void clearFid() {
            fid_ = getDefaultInstance().getFid();
        }

        /**
         * <code>string fid = 6;</code>
         *
         * @param value The bytes for fid to set.
         */
        private void setFidBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            fid_ = value.toStringUtf8();
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageGetRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "appKey_",
                            "platform_",
                            "tid_",
                            "type_",
                            "ctime_",
                            "fid_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0208\u0002\u000b"
                                    + "\u0003\u0208\u0004+\u0005\u0003\u0006\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<MessageGetRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (MessageGetRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MessageGetRequest, Builder> implements
                MessageGetRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @param value The type to add.
             * @return This builder for chaining.
             */
            public Builder addType(int value) {
                copyOnWrite();
                ((MessageGetRequest) instance).addType(value);
                return this;
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @param values The type to add.
             * @return This builder for chaining.
             */
            public Builder addAllType(
                    Iterable<? extends Integer> values) {
                copyOnWrite();
                ((MessageGetRequest) instance).addAllType(values);
                return this;
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                ((MessageGetRequest) instance).clearType();
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return The appKey.
             */
            @Override
            public String getAppKey() {
                return instance.getAppKey();
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return The bytes for appKey.
             */
            @Override
            public ByteString getAppKeyBytes() {
                return instance.getAppKeyBytes();
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @param value The appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKey(
                    String value) {
                copyOnWrite();
                ((MessageGetRequest) instance).setAppKey(value);
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAppKey() {
                copyOnWrite();
                ((MessageGetRequest) instance).clearAppKey();
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @param value The bytes for appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKeyBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageGetRequest) instance).setAppKeyBytes(value);
                return this;
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @return The platform.
             */
            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @param value The platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatform(int value) {
                copyOnWrite();
                ((MessageGetRequest) instance).setPlatform(value);
                return this;
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPlatform() {
                copyOnWrite();
                ((MessageGetRequest) instance).clearPlatform();
                return this;
            }

            /**
             * <code>string tid = 3;</code>
             *
             * @return The tid.
             */
            @Override
            public String getTid() {
                return instance.getTid();
            }

            /**
             * <code>string tid = 3;</code>
             *
             * @return The bytes for tid.
             */
            @Override
            public ByteString getTidBytes() {
                return instance.getTidBytes();
            }

            /**
             * <code>string tid = 3;</code>
             *
             * @param value The tid to set.
             * @return This builder for chaining.
             */
            public Builder setTid(
                    String value) {
                copyOnWrite();
                ((MessageGetRequest) instance).setTid(value);
                return this;
            }

            /**
             * <code>string tid = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTid() {
                copyOnWrite();
                ((MessageGetRequest) instance).clearTid();
                return this;
            }

            /**
             * <code>string tid = 3;</code>
             *
             * @param value The bytes for tid to set.
             * @return This builder for chaining.
             */
            public Builder setTidBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageGetRequest) instance).setTidBytes(value);
                return this;
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @return A list containing the type.
             */
            @Override
            public List<Integer> getTypeList() {
                return Collections.unmodifiableList(
                        instance.getTypeList());
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @return The count of type.
             */
            @Override
            public int getTypeCount() {
                return instance.getTypeCount();
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @param index The index of the element to return.
             * @return The type at the given index.
             */
            @Override
            public int getType(int index) {
                return instance.getType(index);
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @param index The index to set the value at.
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(
                    int index, int value) {
                copyOnWrite();
                ((MessageGetRequest) instance).setType(index, value);
                return this;
            }

            /**
             * <code>uint64 ctime = 5;</code>
             *
             * @return The ctime.
             */
            @Override
            public long getCtime() {
                return instance.getCtime();
            }

            /**
             * <code>uint64 ctime = 5;</code>
             *
             * @param value The ctime to set.
             * @return This builder for chaining.
             */
            public Builder setCtime(long value) {
                copyOnWrite();
                ((MessageGetRequest) instance).setCtime(value);
                return this;
            }

            /**
             * <code>uint64 ctime = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCtime() {
                copyOnWrite();
                ((MessageGetRequest) instance).clearCtime();
                return this;
            }

            /**
             * <code>string fid = 6;</code>
             *
             * @return The fid.
             */
            @Override
            public String getFid() {
                return instance.getFid();
            }

            /**
             * <code>string fid = 6;</code>
             *
             * @return The bytes for fid.
             */
            @Override
            public ByteString getFidBytes() {
                return instance.getFidBytes();
            }

            /**
             * <code>string fid = 6;</code>
             *
             * @param value The fid to set.
             * @return This builder for chaining.
             */
            public Builder setFid(
                    String value) {
                copyOnWrite();
                ((MessageGetRequest) instance).setFid(value);
                return this;
            }

            /**
             * <code>string fid = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFid() {
                copyOnWrite();
                ((MessageGetRequest) instance).clearFid();
                return this;
            }

            /**
             * <code>string fid = 6;</code>
             *
             * @param value The bytes for fid to set.
             * @return This builder for chaining.
             */
            public Builder setFidBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageGetRequest) instance).setFidBytes(value);
                return this;
            }
        }

    }

    public interface MessageGetRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The appKey.
         */
        String getAppKey();

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The bytes for appKey.
         */
        ByteString
        getAppKeyBytes();

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @return The platform.
         */
        int getPlatform();

        /**
         * <code>string tid = 3;</code>
         *
         * @return The tid.
         */
        String getTid();

        /**
         * <code>string tid = 3;</code>
         *
         * @return The bytes for tid.
         */
        ByteString
        getTidBytes();

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @return A list containing the type.
         */
        List<Integer> getTypeList();

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @return The count of type.
         */
        int getTypeCount();

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @param index The index of the element to return.
         * @return The type at the given index.
         */
        int getType(int index);

        /**
         * <code>uint64 ctime = 5;</code>
         *
         * @return The ctime.
         */
        long getCtime();

        /**
         * <code>string fid = 6;</code>
         *
         * @return The fid.
         */
        String getFid();

        /**
         * <code>string fid = 6;</code>
         *
         * @return The bytes for fid.
         */
        ByteString
        getFidBytes();
    }

    public static final class MessageListResponse extends
            GeneratedMessageLite<MessageListResponse, MessageListResponse.Builder> implements MessageListResponseOrBuilder {
        public static final int LIST_FIELD_NUMBER = 1;
        private static final MessageListResponse DEFAULT_INSTANCE;
        private static volatile Parser<MessageListResponse> PARSER;

        static {
            MessageListResponse defaultInstance = new MessageListResponse();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    MessageListResponse.class, defaultInstance);
        }

        private Internal.ProtobufList<Message> list_ =
                emptyProtobufList();

        private MessageListResponse() {
        }

        /**
         * <code>repeated Message list = 1;</code>
         */
        private void addList(
                Message value) {
            value.getClass();
            ensureListIsMutable();
            list_.add(value);
        }

        /**
         * <code>repeated Message list = 1;</code>
         */
        private void addList(
                Message.Builder builderForValue
        ) {
            ensureListIsMutable();
            list_.add(builderForValue.build());
        }

        /**
         * <code>repeated Message list = 1;</code>
         */
        private void removeList(int index) {
            ensureListIsMutable();
            list_.remove(index);
        }

        public static MessageListResponse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageListResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageListResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageListResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageListResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageListResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageListResponse parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageListResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageListResponse parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageListResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageListResponse parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageListResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MessageListResponse prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MessageListResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageListResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>repeated Message list = 1;</code>
         */
        @Override
        public List<Message> getListList() {
            return list_;
        }

        public List<? extends MessageOrBuilder>
        getListOrBuilderList() {
            return list_;
        }

        /**
         * <code>repeated Message list = 1;</code>
         */
        @Override
        public int getListCount() {
            return list_.size();
        }

        /**
         * <code>repeated Message list = 1;</code>
         */
        @Override
        public Message getList(int index) {
            return list_.get(index);
        }

        public MessageOrBuilder getListOrBuilder(
                int index) {
            return list_.get(index);
        }

        /**
         * <code>repeated Message list = 1;</code>
         */
        private void setList(
                int index, Message value) {
            value.getClass();
            ensureListIsMutable();
            list_.set(index, value);
        }

        /**
         * <code>repeated Message list = 1;</code>
         */
        private void setList(
                int index, Message.Builder builderForValue
        ) {
            ensureListIsMutable();
            list_.set(index, builderForValue.build());
        }

        private void ensureListIsMutable() {
            Internal.ProtobufList<Message> tmp = list_;
            if (!tmp.isModifiable()) {
                list_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated Message list = 1;</code>
         */
        private void addList(int index, Message value) {
            value.getClass();
            ensureListIsMutable();
            list_.add(index, value);
        }

        /**
         * <code>repeated Message list = 1;</code>
         */
        private void addList(
                int index, Message.Builder builderForValue) {
            ensureListIsMutable();
            list_.add(index, builderForValue.build());
        }

        /**
         * <code>repeated Message list = 1;</code>
         */
        private void addAllList(
                Iterable<? extends Message> values) {
            ensureListIsMutable();
            AbstractMessageLite.addAll(
                    values, list_);
        }

        /**
         * <code>repeated Message list = 1;</code>
         */
        private void clearList() {
            list_ = emptyProtobufList();
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageListResponse();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "list_",
                            Message.class,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<MessageListResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (MessageListResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MessageListResponse, Builder> implements
                MessageListResponseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>repeated Message list = 1;</code>
             */
            @Override
            public List<Message> getListList() {
                return Collections.unmodifiableList(
                        instance.getListList());
            }

            /**
             * <code>repeated Message list = 1;</code>
             */
            @Override
            public int getListCount() {
                return instance.getListCount();
            }

            /**
             * <code>repeated Message list = 1;</code>
             */
            @Override
            public Message getList(int index) {
                return instance.getList(index);
            }

            /**
             * <code>repeated Message list = 1;</code>
             */
            public Builder setList(
                    int index, Message value) {
                copyOnWrite();
                ((MessageListResponse) instance).setList(index, value);
                return this;
            }

            /**
             * <code>repeated Message list = 1;</code>
             */
            public Builder setList(
                    int index, Message.Builder builderForValue) {
                copyOnWrite();
                ((MessageListResponse) instance).setList(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated Message list = 1;</code>
             */
            public Builder addList(Message value) {
                copyOnWrite();
                ((MessageListResponse) instance).addList(value);
                return this;
            }

            /**
             * <code>repeated Message list = 1;</code>
             */
            public Builder addList(
                    int index, Message value) {
                copyOnWrite();
                ((MessageListResponse) instance).addList(index, value);
                return this;
            }

            /**
             * <code>repeated Message list = 1;</code>
             */
            public Builder addList(
                    Message.Builder builderForValue) {
                copyOnWrite();
                ((MessageListResponse) instance).addList(builderForValue);
                return this;
            }

            /**
             * <code>repeated Message list = 1;</code>
             */
            public Builder addList(
                    int index, Message.Builder builderForValue) {
                copyOnWrite();
                ((MessageListResponse) instance).addList(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated Message list = 1;</code>
             */
            public Builder addAllList(
                    Iterable<? extends Message> values) {
                copyOnWrite();
                ((MessageListResponse) instance).addAllList(values);
                return this;
            }

            /**
             * <code>repeated Message list = 1;</code>
             */
            public Builder clearList() {
                copyOnWrite();
                ((MessageListResponse) instance).clearList();
                return this;
            }

            /**
             * <code>repeated Message list = 1;</code>
             */
            public Builder removeList(int index) {
                copyOnWrite();
                ((MessageListResponse) instance).removeList(index);
                return this;
            }
        }

    }

    public interface MessageListResponseOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>repeated Message list = 1;</code>
         */
        List<Message> getListList();

        /**
         * <code>repeated Message list = 1;</code>
         */
        Message getList(int index);

        /**
         * <code>repeated Message list = 1;</code>
         */
        int getListCount();
    }

    public static final class Message extends
            GeneratedMessageLite<Message, Message.Builder> implements MessageOrBuilder {
        public static final int APP_KEY_FIELD_NUMBER = 1;
        public static final int PLATFORM_FIELD_NUMBER = 2;
        public static final int MID_FIELD_NUMBER = 3;
        public static final int FID_FIELD_NUMBER = 4;
        public static final int TID_FIELD_NUMBER = 5;
        public static final int TYPE_FIELD_NUMBER = 6;
        public static final int CONTENT_FIELD_NUMBER = 7;
        public static final int CTIME_FIELD_NUMBER = 8;
        public static final int STATUS_FIELD_NUMBER = 9;
        public static final int GUILD_ID_FIELD_NUMBER = 10;
        private static final Message DEFAULT_INSTANCE;
        private static volatile Parser<Message> PARSER;

        static {
            Message defaultInstance = new Message();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Message.class, defaultInstance);
        }

        private String appKey_ = "";
        private int platform_;
        private String mid_ = "";
        private String fid_ = "";
        private String tid_ = "";
        private int type_;
        private String content_ = "";
        private long ctime_;
        private int status_;
        private String guildId_ = "";

        private Message() {
        }

        public static Message parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Message parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Message parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Message parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Message parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Message parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Message parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Message parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Message parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Message parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Message parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Message prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The appKey.
         */
        @Override
        public String getAppKey() {
            return appKey_;
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The bytes for appKey.
         */
        @Override
        public ByteString getAppKeyBytes() {
            return ByteString.copyFromUtf8(appKey_);
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @param value The appKey to set.
         */
        private void setAppKey(
                String value) {
            value.getClass();
            appKey_ = value;
        }

        /**
         * <code>string app_key = 1;</code>
         */
        private void clearAppKey() {
            appKey_ = getDefaultInstance().getAppKey();
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @param value The bytes for appKey to set.
         */
        private void setAppKeyBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appKey_ = value.toStringUtf8();
        }

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @return The platform.
         */
        @Override
        public int getPlatform() {
            return platform_;
        }

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @param value The platform to set.
         */
        private void setPlatform(int value) {
            platform_ = value;
        }

        /**
         * <code>uint32 platform = 2;</code>
         */
        private void clearPlatform() {
            platform_ = 0;
        }

        /**
         * <code>string mid = 3;</code>
         *
         * @return The mid.
         */
        @Override
        public String getMid() {
            return mid_;
        }

        /**
         * <code>string mid = 3;</code>
         *
         * @return The bytes for mid.
         */
        @Override
        public ByteString getMidBytes() {
            return ByteString.copyFromUtf8(mid_);
        }

        /**
         * <code>string mid = 3;</code>
         *
         * @param value The mid to set.
         */
        private void setMid(
                String value) {
            value.getClass();
            mid_ = value;
        }

        /**
         * <code>string mid = 3;</code>
         */
        private void clearMid() {
            mid_ = getDefaultInstance().getMid();
        }

        /**
         * <code>string mid = 3;</code>
         *
         * @param value The bytes for mid to set.
         */
        private void setMidBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            mid_ = value.toStringUtf8();
        }

        /**
         * <code>string fid = 4;</code>
         *
         * @return The fid.
         */
        @Override
        public String getFid() {
            return fid_;
        }

        /**
         * <code>string fid = 4;</code>
         *
         * @return The bytes for fid.
         */
        @Override
        public ByteString getFidBytes() {
            return ByteString.copyFromUtf8(fid_);
        }

        /**
         * <code>string fid = 4;</code>
         *
         * @param value The fid to set.
         */
        private void setFid(
                String value) {
            value.getClass();
            fid_ = value;
        }

        /**
         * <code>string fid = 4;</code>
         */
        private void clearFid() {
            fid_ = getDefaultInstance().getFid();
        }

        /**
         * <code>string fid = 4;</code>
         *
         * @param value The bytes for fid to set.
         */
        private void setFidBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            fid_ = value.toStringUtf8();
        }

        /**
         * <code>string tid = 5;</code>
         *
         * @return The tid.
         */
        @Override
        public String getTid() {
            return tid_;
        }

        /**
         * <code>string tid = 5;</code>
         *
         * @return The bytes for tid.
         */
        @Override
        public ByteString getTidBytes() {
            return ByteString.copyFromUtf8(tid_);
        }

        /**
         * <code>string tid = 5;</code>
         *
         * @param value The tid to set.
         */
        private void setTid(
                String value) {
            value.getClass();
            tid_ = value;
        }

        /**
         * <code>string tid = 5;</code>
         */
        private void clearTid() {
            tid_ = getDefaultInstance().getTid();
        }

        /**
         * <code>string tid = 5;</code>
         *
         * @param value The bytes for tid to set.
         */
        private void setTidBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            tid_ = value.toStringUtf8();
        }

        /**
         * <code>uint32 type = 6;</code>
         *
         * @return The type.
         */
        @Override
        public int getType() {
            return type_;
        }

        /**
         * <code>uint32 type = 6;</code>
         *
         * @param value The type to set.
         */
        private void setType(int value) {
            type_ = value;
        }

        /**
         * <code>uint32 type = 6;</code>
         */
        private void clearType() {
            type_ = 0;
        }

        /**
         * <code>string content = 7;</code>
         *
         * @return The content.
         */
        @Override
        public String getContent() {
            return content_;
        }

        /**
         * <code>string content = 7;</code>
         *
         * @return The bytes for content.
         */
        @Override
        public ByteString getContentBytes() {
            return ByteString.copyFromUtf8(content_);
        }

        /**
         * <code>string content = 7;</code>
         *
         * @param value The content to set.
         */
        private void setContent(
                String value) {
            value.getClass();
            content_ = value;
        }

        /**
         * <code>string content = 7;</code>
         */
        private void clearContent() {
            content_ = getDefaultInstance().getContent();
        }

        /**
         * <code>string content = 7;</code>
         *
         * @param value The bytes for content to set.
         */
        private void setContentBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            content_ = value.toStringUtf8();
        }

        /**
         * <code>uint64 ctime = 8;</code>
         *
         * @return The ctime.
         */
        @Override
        public long getCtime() {
            return ctime_;
        }

        /**
         * <code>uint64 ctime = 8;</code>
         *
         * @param value The ctime to set.
         */
        private void setCtime(long value) {
            ctime_ = value;
        }

        /**
         * <code>uint64 ctime = 8;</code>
         */
        private void clearCtime() {
            ctime_ = 0L;
        }

        /**
         * <code>uint32 status = 9;</code>
         *
         * @return The status.
         */
        @Override
        public int getStatus() {
            return status_;
        }

        /**
         * <code>uint32 status = 9;</code>
         *
         * @param value The status to set.
         */
        private void setStatus(int value) {
            status_ = value;
        }

        /**
         * <code>uint32 status = 9;</code>
         */
        private void clearStatus() {
            status_ = 0;
        }

        /**
         * <code>string guild_id = 10;</code>
         *
         * @return The guildId.
         */
        @Override
        public String getGuildId() {
            return guildId_;
        }

        /**
         * <code>string guild_id = 10;</code>
         *
         * @return The bytes for guildId.
         */
        @Override
        public ByteString getGuildIdBytes() {
            return ByteString.copyFromUtf8(guildId_);
        }

        /**
         * <code>string guild_id = 10;</code>
         *
         * @param value The guildId to set.
         */
        private void setGuildId(
                String value) {
            value.getClass();
            guildId_ = value;
        }

        /**
         * <code>string guild_id = 10;</code>
         */
        private void clearGuildId() {
            guildId_ = getDefaultInstance().getGuildId();
        }

        /**
         * <code>string guild_id = 10;</code>
         *
         * @param value The bytes for guildId to set.
         */
        private void setGuildIdBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            guildId_ = value.toStringUtf8();
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Message();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "appKey_",
                            "platform_",
                            "mid_",
                            "fid_",
                            "tid_",
                            "type_",
                            "content_",
                            "ctime_",
                            "status_",
                            "guildId_",
                    };
                    String info =
                            "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\u000b\u0003\u0208"
                                    + "\u0004\u0208\u0005\u0208\u0006\u000b\u0007\u0208\u0008\u0003\u0009\u000b"
                                    + "\n\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Message> parser = PARSER;
                    if (parser == null) {
                        synchronized (Message.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Message, Builder> implements
                MessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return The appKey.
             */
            @Override
            public String getAppKey() {
                return instance.getAppKey();
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return The bytes for appKey.
             */
            @Override
            public ByteString getAppKeyBytes() {
                return instance.getAppKeyBytes();
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @param value The appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKey(
                    String value) {
                copyOnWrite();
                ((Message) instance).setAppKey(value);
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAppKey() {
                copyOnWrite();
                ((Message) instance).clearAppKey();
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @param value The bytes for appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKeyBytes(
                    ByteString value) {
                copyOnWrite();
                ((Message) instance).setAppKeyBytes(value);
                return this;
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @return The platform.
             */
            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @param value The platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatform(int value) {
                copyOnWrite();
                ((Message) instance).setPlatform(value);
                return this;
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPlatform() {
                copyOnWrite();
                ((Message) instance).clearPlatform();
                return this;
            }

            /**
             * <code>string mid = 3;</code>
             *
             * @return The mid.
             */
            @Override
            public String getMid() {
                return instance.getMid();
            }

            /**
             * <code>string mid = 3;</code>
             *
             * @return The bytes for mid.
             */
            @Override
            public ByteString getMidBytes() {
                return instance.getMidBytes();
            }

            /**
             * <code>string mid = 3;</code>
             *
             * @param value The mid to set.
             * @return This builder for chaining.
             */
            public Builder setMid(
                    String value) {
                copyOnWrite();
                ((Message) instance).setMid(value);
                return this;
            }

            /**
             * <code>string mid = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMid() {
                copyOnWrite();
                ((Message) instance).clearMid();
                return this;
            }

            /**
             * <code>string mid = 3;</code>
             *
             * @param value The bytes for mid to set.
             * @return This builder for chaining.
             */
            public Builder setMidBytes(
                    ByteString value) {
                copyOnWrite();
                ((Message) instance).setMidBytes(value);
                return this;
            }

            /**
             * <code>string fid = 4;</code>
             *
             * @return The fid.
             */
            @Override
            public String getFid() {
                return instance.getFid();
            }

            /**
             * <code>string fid = 4;</code>
             *
             * @return The bytes for fid.
             */
            @Override
            public ByteString getFidBytes() {
                return instance.getFidBytes();
            }

            /**
             * <code>string fid = 4;</code>
             *
             * @param value The fid to set.
             * @return This builder for chaining.
             */
            public Builder setFid(
                    String value) {
                copyOnWrite();
                ((Message) instance).setFid(value);
                return this;
            }

            /**
             * <code>string fid = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFid() {
                copyOnWrite();
                ((Message) instance).clearFid();
                return this;
            }

            /**
             * <code>string fid = 4;</code>
             *
             * @param value The bytes for fid to set.
             * @return This builder for chaining.
             */
            public Builder setFidBytes(
                    ByteString value) {
                copyOnWrite();
                ((Message) instance).setFidBytes(value);
                return this;
            }

            /**
             * <code>string tid = 5;</code>
             *
             * @return The tid.
             */
            @Override
            public String getTid() {
                return instance.getTid();
            }

            /**
             * <code>string tid = 5;</code>
             *
             * @return The bytes for tid.
             */
            @Override
            public ByteString getTidBytes() {
                return instance.getTidBytes();
            }

            /**
             * <code>string tid = 5;</code>
             *
             * @param value The tid to set.
             * @return This builder for chaining.
             */
            public Builder setTid(
                    String value) {
                copyOnWrite();
                ((Message) instance).setTid(value);
                return this;
            }

            /**
             * <code>string tid = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTid() {
                copyOnWrite();
                ((Message) instance).clearTid();
                return this;
            }

            /**
             * <code>string tid = 5;</code>
             *
             * @param value The bytes for tid to set.
             * @return This builder for chaining.
             */
            public Builder setTidBytes(
                    ByteString value) {
                copyOnWrite();
                ((Message) instance).setTidBytes(value);
                return this;
            }

            /**
             * <code>uint32 type = 6;</code>
             *
             * @return The type.
             */
            @Override
            public int getType() {
                return instance.getType();
            }

            /**
             * <code>uint32 type = 6;</code>
             *
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(int value) {
                copyOnWrite();
                ((Message) instance).setType(value);
                return this;
            }

            /**
             * <code>uint32 type = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                ((Message) instance).clearType();
                return this;
            }

            /**
             * <code>string content = 7;</code>
             *
             * @return The content.
             */
            @Override
            public String getContent() {
                return instance.getContent();
            }

            /**
             * <code>string content = 7;</code>
             *
             * @return The bytes for content.
             */
            @Override
            public ByteString getContentBytes() {
                return instance.getContentBytes();
            }

            /**
             * <code>string content = 7;</code>
             *
             * @param value The content to set.
             * @return This builder for chaining.
             */
            public Builder setContent(
                    String value) {
                copyOnWrite();
                ((Message) instance).setContent(value);
                return this;
            }

            /**
             * <code>string content = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearContent() {
                copyOnWrite();
                ((Message) instance).clearContent();
                return this;
            }

            /**
             * <code>string content = 7;</code>
             *
             * @param value The bytes for content to set.
             * @return This builder for chaining.
             */
            public Builder setContentBytes(
                    ByteString value) {
                copyOnWrite();
                ((Message) instance).setContentBytes(value);
                return this;
            }

            /**
             * <code>uint64 ctime = 8;</code>
             *
             * @return The ctime.
             */
            @Override
            public long getCtime() {
                return instance.getCtime();
            }

            /**
             * <code>uint64 ctime = 8;</code>
             *
             * @param value The ctime to set.
             * @return This builder for chaining.
             */
            public Builder setCtime(long value) {
                copyOnWrite();
                ((Message) instance).setCtime(value);
                return this;
            }

            /**
             * <code>uint64 ctime = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCtime() {
                copyOnWrite();
                ((Message) instance).clearCtime();
                return this;
            }

            /**
             * <code>uint32 status = 9;</code>
             *
             * @return The status.
             */
            @Override
            public int getStatus() {
                return instance.getStatus();
            }

            /**
             * <code>uint32 status = 9;</code>
             *
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public Builder setStatus(int value) {
                copyOnWrite();
                ((Message) instance).setStatus(value);
                return this;
            }

            /**
             * <code>uint32 status = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearStatus() {
                copyOnWrite();
                ((Message) instance).clearStatus();
                return this;
            }

            /**
             * <code>string guild_id = 10;</code>
             *
             * @return The guildId.
             */
            @Override
            public String getGuildId() {
                return instance.getGuildId();
            }

            /**
             * <code>string guild_id = 10;</code>
             *
             * @return The bytes for guildId.
             */
            @Override
            public ByteString getGuildIdBytes() {
                return instance.getGuildIdBytes();
            }

            /**
             * <code>string guild_id = 10;</code>
             *
             * @param value The guildId to set.
             * @return This builder for chaining.
             */
            public Builder setGuildId(
                    String value) {
                copyOnWrite();
                ((Message) instance).setGuildId(value);
                return this;
            }

            /**
             * <code>string guild_id = 10;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGuildId() {
                copyOnWrite();
                ((Message) instance).clearGuildId();
                return this;
            }

            /**
             * <code>string guild_id = 10;</code>
             *
             * @param value The bytes for guildId to set.
             * @return This builder for chaining.
             */
            public Builder setGuildIdBytes(
                    ByteString value) {
                copyOnWrite();
                ((Message) instance).setGuildIdBytes(value);
                return this;
            }
        }

    }

    public interface MessageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The appKey.
         */
        String getAppKey();

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The bytes for appKey.
         */
        ByteString
        getAppKeyBytes();

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @return The platform.
         */
        int getPlatform();

        /**
         * <code>string mid = 3;</code>
         *
         * @return The mid.
         */
        String getMid();

        /**
         * <code>string mid = 3;</code>
         *
         * @return The bytes for mid.
         */
        ByteString
        getMidBytes();

        /**
         * <code>string fid = 4;</code>
         *
         * @return The fid.
         */
        String getFid();

        /**
         * <code>string fid = 4;</code>
         *
         * @return The bytes for fid.
         */
        ByteString
        getFidBytes();

        /**
         * <code>string tid = 5;</code>
         *
         * @return The tid.
         */
        String getTid();

        /**
         * <code>string tid = 5;</code>
         *
         * @return The bytes for tid.
         */
        ByteString
        getTidBytes();

        /**
         * <code>uint32 type = 6;</code>
         *
         * @return The type.
         */
        int getType();

        /**
         * <code>string content = 7;</code>
         *
         * @return The content.
         */
        String getContent();

        /**
         * <code>string content = 7;</code>
         *
         * @return The bytes for content.
         */
        ByteString
        getContentBytes();

        /**
         * <code>uint64 ctime = 8;</code>
         *
         * @return The ctime.
         */
        long getCtime();

        /**
         * <code>uint32 status = 9;</code>
         *
         * @return The status.
         */
        int getStatus();

        /**
         * <code>string guild_id = 10;</code>
         *
         * @return The guildId.
         */
        String getGuildId();

        /**
         * <code>string guild_id = 10;</code>
         *
         * @return The bytes for guildId.
         */
        ByteString
        getGuildIdBytes();
    }

    public static final class MessageGetValidRequest extends
            GeneratedMessageLite<MessageGetValidRequest, MessageGetValidRequest.Builder> implements MessageGetValidRequestOrBuilder {
        public static final int APP_KEY_FIELD_NUMBER = 1;
        public static final int PLATFORM_FIELD_NUMBER = 2;
        public static final int GID_FIELD_NUMBER = 3;
        public static final int VALIDTYPE_FIELD_NUMBER = 4;
        public static final int COUNT_FIELD_NUMBER = 5;
        private static final MessageGetValidRequest DEFAULT_INSTANCE;
        private static volatile Parser<MessageGetValidRequest> PARSER;

        static {
            MessageGetValidRequest defaultInstance = new MessageGetValidRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    MessageGetValidRequest.class, defaultInstance);
        }

        private String appKey_ = "";
        private int platform_;
        private String gid_ = "";
        private Internal.IntList validType_ =
                emptyIntList();
        private int validTypeMemoizedSerializedSize = -1;
        private int count_;

        private MessageGetValidRequest() {
        }

        /**
         * <code>repeated uint32 validType = 4;</code>
         *
         * @param value The validType to add.
         */
        private void addValidType(int value) {
            ensureValidTypeIsMutable();
            validType_.addInt(value);
        }

        /**
         * <code>repeated uint32 validType = 4;</code>
         *
         * @param values The validType to add.
         */
        private void addAllValidType(
                Iterable<? extends Integer> values) {
            ensureValidTypeIsMutable();
            AbstractMessageLite.addAll(
                    values, validType_);
        }

        /**
         * <code>repeated uint32 validType = 4;</code>
         */
        private void clearValidType() {
            validType_ = emptyIntList();
        }

        public static MessageGetValidRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageGetValidRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageGetValidRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageGetValidRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageGetValidRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageGetValidRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageGetValidRequest parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageGetValidRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageGetValidRequest parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageGetValidRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageGetValidRequest parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageGetValidRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MessageGetValidRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MessageGetValidRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageGetValidRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The appKey.
         */
        @Override
        public String getAppKey() {
            return appKey_;
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The bytes for appKey.
         */
        @Override
        public ByteString getAppKeyBytes() {
            return ByteString.copyFromUtf8(appKey_);
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @param value The appKey to set.
         */
        private void setAppKey(
                String value) {
            value.getClass();
            appKey_ = value;
        }

        /**
         * <code>string app_key = 1;</code>
         */
        private void clearAppKey() {
            appKey_ = getDefaultInstance().getAppKey();
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @param value The bytes for appKey to set.
         */
        private void setAppKeyBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appKey_ = value.toStringUtf8();
        }

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @return The platform.
         */
        @Override
        public int getPlatform() {
            return platform_;
        }

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @param value The platform to set.
         */
        private void setPlatform(int value) {
            platform_ = value;
        }

        /**
         * <code>uint32 platform = 2;</code>
         */
        private void clearPlatform() {
            platform_ = 0;
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @return The gid.
         */
        @Override
        public String getGid() {
            return gid_;
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @return The bytes for gid.
         */
        @Override
        public ByteString getGidBytes() {
            return ByteString.copyFromUtf8(gid_);
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @param value The gid to set.
         */
        private void setGid(
                String value) {
            value.getClass();
            gid_ = value;
        }

        /**
         * <code>string gid = 3;</code>
         */
        private void clearGid() {
            gid_ = getDefaultInstance().getGid();
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @param value The bytes for gid to set.
         */
        private void setGidBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            gid_ = value.toStringUtf8();
        }

        /**
         * <code>repeated uint32 validType = 4;</code>
         *
         * @return A list containing the validType.
         */
        @Override
        public List<Integer> getValidTypeList() {
            return validType_;
        }

        /**
         * <code>repeated uint32 validType = 4;</code>
         *
         * @return The count of validType.
         */
        @Override
        public int getValidTypeCount() {
            return validType_.size();
        }

        /**
         * <code>repeated uint32 validType = 4;</code>
         *
         * @param index The index of the element to return.
         * @return The validType at the given index.
         */
        @Override
        public int getValidType(int index) {
            return validType_.getInt(index);
        }

        private void ensureValidTypeIsMutable() {
            Internal.IntList tmp = validType_;
            if (!tmp.isModifiable()) {
                validType_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated uint32 validType = 4;</code>
         *
         * @param index The index to set the value at.
         * @param value The validType to set.
         */
        private void setValidType(
                int index, int value) {
            ensureValidTypeIsMutable();
            validType_.setInt(index, value);
        }

        /**
         * <code>uint32 count = 5;</code>
         *
         * @return The count.
         */
        @Override
        public int getCount() {
            return count_;
        }

        /**
         * <code>uint32 count = 5;</code>
         *
         * @param value The count to set.
         */
        private void setCount(int value) {
            count_ = value;
        }

        /**
         * <code>uint32 count = 5;</code>
         */
        private void clearCount() {
            count_ = 0;
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageGetValidRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "appKey_",
                            "platform_",
                            "gid_",
                            "validType_",
                            "count_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0208\u0002\u000b"
                                    + "\u0003\u0208\u0004+\u0005\u000b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<MessageGetValidRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (MessageGetValidRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MessageGetValidRequest, Builder> implements
                MessageGetValidRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>repeated uint32 validType = 4;</code>
             *
             * @param value The validType to add.
             * @return This builder for chaining.
             */
            public Builder addValidType(int value) {
                copyOnWrite();
                ((MessageGetValidRequest) instance).addValidType(value);
                return this;
            }

            /**
             * <code>repeated uint32 validType = 4;</code>
             *
             * @param values The validType to add.
             * @return This builder for chaining.
             */
            public Builder addAllValidType(
                    Iterable<? extends Integer> values) {
                copyOnWrite();
                ((MessageGetValidRequest) instance).addAllValidType(values);
                return this;
            }

            /**
             * <code>repeated uint32 validType = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearValidType() {
                copyOnWrite();
                ((MessageGetValidRequest) instance).clearValidType();
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return The appKey.
             */
            @Override
            public String getAppKey() {
                return instance.getAppKey();
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return The bytes for appKey.
             */
            @Override
            public ByteString getAppKeyBytes() {
                return instance.getAppKeyBytes();
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @param value The appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKey(
                    String value) {
                copyOnWrite();
                ((MessageGetValidRequest) instance).setAppKey(value);
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAppKey() {
                copyOnWrite();
                ((MessageGetValidRequest) instance).clearAppKey();
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @param value The bytes for appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKeyBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageGetValidRequest) instance).setAppKeyBytes(value);
                return this;
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @return The platform.
             */
            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @param value The platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatform(int value) {
                copyOnWrite();
                ((MessageGetValidRequest) instance).setPlatform(value);
                return this;
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPlatform() {
                copyOnWrite();
                ((MessageGetValidRequest) instance).clearPlatform();
                return this;
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @return The gid.
             */
            @Override
            public String getGid() {
                return instance.getGid();
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @return The bytes for gid.
             */
            @Override
            public ByteString getGidBytes() {
                return instance.getGidBytes();
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @param value The gid to set.
             * @return This builder for chaining.
             */
            public Builder setGid(
                    String value) {
                copyOnWrite();
                ((MessageGetValidRequest) instance).setGid(value);
                return this;
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGid() {
                copyOnWrite();
                ((MessageGetValidRequest) instance).clearGid();
                return this;
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @param value The bytes for gid to set.
             * @return This builder for chaining.
             */
            public Builder setGidBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageGetValidRequest) instance).setGidBytes(value);
                return this;
            }

            /**
             * <code>repeated uint32 validType = 4;</code>
             *
             * @return A list containing the validType.
             */
            @Override
            public List<Integer> getValidTypeList() {
                return Collections.unmodifiableList(
                        instance.getValidTypeList());
            }

            /**
             * <code>repeated uint32 validType = 4;</code>
             *
             * @return The count of validType.
             */
            @Override
            public int getValidTypeCount() {
                return instance.getValidTypeCount();
            }

            /**
             * <code>repeated uint32 validType = 4;</code>
             *
             * @param index The index of the element to return.
             * @return The validType at the given index.
             */
            @Override
            public int getValidType(int index) {
                return instance.getValidType(index);
            }

            /**
             * <code>repeated uint32 validType = 4;</code>
             *
             * @param index The index to set the value at.
             * @param value The validType to set.
             * @return This builder for chaining.
             */
            public Builder setValidType(
                    int index, int value) {
                copyOnWrite();
                ((MessageGetValidRequest) instance).setValidType(index, value);
                return this;
            }

            /**
             * <code>uint32 count = 5;</code>
             *
             * @return The count.
             */
            @Override
            public int getCount() {
                return instance.getCount();
            }

            /**
             * <code>uint32 count = 5;</code>
             *
             * @param value The count to set.
             * @return This builder for chaining.
             */
            public Builder setCount(int value) {
                copyOnWrite();
                ((MessageGetValidRequest) instance).setCount(value);
                return this;
            }

            /**
             * <code>uint32 count = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCount() {
                copyOnWrite();
                ((MessageGetValidRequest) instance).clearCount();
                return this;
            }
        }

    }

    public interface MessageGetValidRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The appKey.
         */
        String getAppKey();

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The bytes for appKey.
         */
        ByteString
        getAppKeyBytes();

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @return The platform.
         */
        int getPlatform();

        /**
         * <code>string gid = 3;</code>
         *
         * @return The gid.
         */
        String getGid();

        /**
         * <code>string gid = 3;</code>
         *
         * @return The bytes for gid.
         */
        ByteString
        getGidBytes();

        /**
         * <code>repeated uint32 validType = 4;</code>
         *
         * @return A list containing the validType.
         */
        List<Integer> getValidTypeList();

        /**
         * <code>repeated uint32 validType = 4;</code>
         *
         * @return The count of validType.
         */
        int getValidTypeCount();

        /**
         * <code>repeated uint32 validType = 4;</code>
         *
         * @param index The index of the element to return.
         * @return The validType at the given index.
         */
        int getValidType(int index);

        /**
         * <code>uint32 count = 5;</code>
         *
         * @return The count.
         */
        int getCount();
    }

    public static final class MessageHandleListRequest extends
            GeneratedMessageLite<MessageHandleListRequest, MessageHandleListRequest.Builder> implements MessageHandleListRequestOrBuilder {
        public static final int LIST_FIELD_NUMBER = 1;
        private static final MessageHandleListRequest DEFAULT_INSTANCE;
        private static volatile Parser<MessageHandleListRequest> PARSER;

        static {
            MessageHandleListRequest defaultInstance = new MessageHandleListRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    MessageHandleListRequest.class, defaultInstance);
        }

        private Internal.ProtobufList<MessageHandleRequest> list_ =
                emptyProtobufList();

        private MessageHandleListRequest() {
        }

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        private void addList(
                MessageHandleRequest value) {
            value.getClass();
            ensureListIsMutable();
            list_.add(value);
        }

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        private void addList(
                MessageHandleRequest.Builder builderForValue
        ) {
            ensureListIsMutable();
            list_.add(builderForValue.build());
        }

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        private void removeList(int index) {
            ensureListIsMutable();
            list_.remove(index);
        }

        public static MessageHandleListRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageHandleListRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageHandleListRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageHandleListRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageHandleListRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageHandleListRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageHandleListRequest parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageHandleListRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageHandleListRequest parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageHandleListRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageHandleListRequest parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageHandleListRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MessageHandleListRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MessageHandleListRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageHandleListRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        @Override
        public List<MessageHandleRequest> getListList() {
            return list_;
        }

        public List<? extends MessageHandleRequestOrBuilder>
        getListOrBuilderList() {
            return list_;
        }

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        @Override
        public int getListCount() {
            return list_.size();
        }

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        @Override
        public MessageHandleRequest getList(int index) {
            return list_.get(index);
        }

        public MessageHandleRequestOrBuilder getListOrBuilder(
                int index) {
            return list_.get(index);
        }

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        private void setList(
                int index, MessageHandleRequest value) {
            value.getClass();
            ensureListIsMutable();
            list_.set(index, value);
        }

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        private void setList(
                int index, MessageHandleRequest.Builder builderForValue
        ) {
            ensureListIsMutable();
            list_.set(index, builderForValue.build());
        }

        private void ensureListIsMutable() {
            Internal.ProtobufList<MessageHandleRequest> tmp = list_;
            if (!tmp.isModifiable()) {
                list_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        private void addList(int index, MessageHandleRequest value) {
            value.getClass();
            ensureListIsMutable();
            list_.add(index, value);
        }

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        private void addList(
                int index, MessageHandleRequest.Builder builderForValue) {
            ensureListIsMutable();
            list_.add(index, builderForValue.build());
        }

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        private void addAllList(
                Iterable<? extends MessageHandleRequest> values) {
            ensureListIsMutable();
            AbstractMessageLite.addAll(
                    values, list_);
        }

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        private void clearList() {
            list_ = emptyProtobufList();
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageHandleListRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "list_",
                            MessageHandleRequest.class,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<MessageHandleListRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (MessageHandleListRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MessageHandleListRequest, Builder> implements
                MessageHandleListRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>repeated MessageHandleRequest list = 1;</code>
             */
            @Override
            public List<MessageHandleRequest> getListList() {
                return Collections.unmodifiableList(
                        instance.getListList());
            }

            /**
             * <code>repeated MessageHandleRequest list = 1;</code>
             */
            @Override
            public int getListCount() {
                return instance.getListCount();
            }

            /**
             * <code>repeated MessageHandleRequest list = 1;</code>
             */
            @Override
            public MessageHandleRequest getList(int index) {
                return instance.getList(index);
            }

            /**
             * <code>repeated MessageHandleRequest list = 1;</code>
             */
            public Builder setList(
                    int index, MessageHandleRequest value) {
                copyOnWrite();
                ((MessageHandleListRequest) instance).setList(index, value);
                return this;
            }

            /**
             * <code>repeated MessageHandleRequest list = 1;</code>
             */
            public Builder setList(
                    int index, MessageHandleRequest.Builder builderForValue) {
                copyOnWrite();
                ((MessageHandleListRequest) instance).setList(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated MessageHandleRequest list = 1;</code>
             */
            public Builder addList(MessageHandleRequest value) {
                copyOnWrite();
                ((MessageHandleListRequest) instance).addList(value);
                return this;
            }

            /**
             * <code>repeated MessageHandleRequest list = 1;</code>
             */
            public Builder addList(
                    int index, MessageHandleRequest value) {
                copyOnWrite();
                ((MessageHandleListRequest) instance).addList(index, value);
                return this;
            }

            /**
             * <code>repeated MessageHandleRequest list = 1;</code>
             */
            public Builder addList(
                    MessageHandleRequest.Builder builderForValue) {
                copyOnWrite();
                ((MessageHandleListRequest) instance).addList(builderForValue);
                return this;
            }

            /**
             * <code>repeated MessageHandleRequest list = 1;</code>
             */
            public Builder addList(
                    int index, MessageHandleRequest.Builder builderForValue) {
                copyOnWrite();
                ((MessageHandleListRequest) instance).addList(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated MessageHandleRequest list = 1;</code>
             */
            public Builder addAllList(
                    Iterable<? extends MessageHandleRequest> values) {
                copyOnWrite();
                ((MessageHandleListRequest) instance).addAllList(values);
                return this;
            }

            /**
             * <code>repeated MessageHandleRequest list = 1;</code>
             */
            public Builder clearList() {
                copyOnWrite();
                ((MessageHandleListRequest) instance).clearList();
                return this;
            }

            /**
             * <code>repeated MessageHandleRequest list = 1;</code>
             */
            public Builder removeList(int index) {
                copyOnWrite();
                ((MessageHandleListRequest) instance).removeList(index);
                return this;
            }
        }

    }

    public interface MessageHandleListRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        List<MessageHandleRequest> getListList();

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        MessageHandleRequest getList(int index);

        /**
         * <code>repeated MessageHandleRequest list = 1;</code>
         */
        int getListCount();
    }

    public static final class MessageHandleRequest extends
            GeneratedMessageLite<MessageHandleRequest, MessageHandleRequest.Builder> implements MessageHandleRequestOrBuilder {
        public static final int APP_KEY_FIELD_NUMBER = 1;
        public static final int PLATFORM_FIELD_NUMBER = 2;
        public static final int MESSAGE_ID_FIELD_NUMBER = 3;
        public static final int ACTION_FIELD_NUMBER = 4;
        public static final int USER_ID_FIELD_NUMBER = 5;
        private static final MessageHandleRequest DEFAULT_INSTANCE;
        private static volatile Parser<MessageHandleRequest> PARSER;

        static {
            MessageHandleRequest defaultInstance = new MessageHandleRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    MessageHandleRequest.class, defaultInstance);
        }

        private String appKey_ = "";
        private int platform_;
        private String messageId_ = "";
        private int action_;
        private String userId_ = "";

        private MessageHandleRequest() {
        }

        public static MessageHandleRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageHandleRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageHandleRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageHandleRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageHandleRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageHandleRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageHandleRequest parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageHandleRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageHandleRequest parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageHandleRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageHandleRequest parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageHandleRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MessageHandleRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MessageHandleRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageHandleRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The appKey.
         */
        @Override
        public String getAppKey() {
            return appKey_;
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The bytes for appKey.
         */
        @Override
        public ByteString getAppKeyBytes() {
            return ByteString.copyFromUtf8(appKey_);
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @param value The appKey to set.
         */
        private void setAppKey(
                String value) {
            value.getClass();
            appKey_ = value;
        }

        /**
         * <code>string app_key = 1;</code>
         */
        private void clearAppKey() {
            appKey_ = getDefaultInstance().getAppKey();
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @param value The bytes for appKey to set.
         */
        private void setAppKeyBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appKey_ = value.toStringUtf8();
        }

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @return The platform.
         */
        @Override
        public int getPlatform() {
            return platform_;
        }

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @param value The platform to set.
         */
        private void setPlatform(int value) {
            platform_ = value;
        }

        /**
         * <code>uint32 platform = 2;</code>
         */
        private void clearPlatform() {
            platform_ = 0;
        }

        /**
         * <code>string message_id = 3;</code>
         *
         * @return The messageId.
         */
        @Override
        public String getMessageId() {
            return messageId_;
        }

        /**
         * <code>string message_id = 3;</code>
         *
         * @return The bytes for messageId.
         */
        @Override
        public ByteString getMessageIdBytes() {
            return ByteString.copyFromUtf8(messageId_);
        }

        /**
         * <code>string message_id = 3;</code>
         *
         * @param value The messageId to set.
         */
        private void setMessageId(
                String value) {
            value.getClass();
            messageId_ = value;
        }

        /**
         * <code>string message_id = 3;</code>
         */
        private void clearMessageId() {
            messageId_ = getDefaultInstance().getMessageId();
        }

        /**
         * <code>string message_id = 3;</code>
         *
         * @param value The bytes for messageId to set.
         */
        private void setMessageIdBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            messageId_ = value.toStringUtf8();
        }

        /**
         * <code>uint32 action = 4;</code>
         *
         * @return The action.
         */
        @Override
        public int getAction() {
            return action_;
        }

        /**
         * <code>uint32 action = 4;</code>
         *
         * @param value The action to set.
         */
        private void setAction(int value) {
            action_ = value;
        }

        /**
         * <code>uint32 action = 4;</code>
         */
        private void clearAction() {
            action_ = 0;
        }

        /**
         * <code>string user_id = 5;</code>
         *
         * @return The userId.
         */
        @Override
        public String getUserId() {
            return userId_;
        }

        /**
         * <code>string user_id = 5;</code>
         *
         * @return The bytes for userId.
         */
        @Override
        public ByteString getUserIdBytes() {
            return ByteString.copyFromUtf8(userId_);
        }

        /**
         * <code>string user_id = 5;</code>
         *
         * @param value The userId to set.
         */
        private void setUserId(
                String value) {
            value.getClass();
            userId_ = value;
        }

        /**
         * <code>string user_id = 5;</code>
         */
        private void clearUserId() {
            userId_ = getDefaultInstance().getUserId();
        }

        /**
         * <code>string user_id = 5;</code>
         *
         * @param value The bytes for userId to set.
         */
        private void setUserIdBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            userId_ = value.toStringUtf8();
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageHandleRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "appKey_",
                            "platform_",
                            "messageId_",
                            "action_",
                            "userId_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u000b"
                                    + "\u0003\u0208\u0004\u000b\u0005\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<MessageHandleRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (MessageHandleRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MessageHandleRequest, Builder> implements
                MessageHandleRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return The appKey.
             */
            @Override
            public String getAppKey() {
                return instance.getAppKey();
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return The bytes for appKey.
             */
            @Override
            public ByteString getAppKeyBytes() {
                return instance.getAppKeyBytes();
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @param value The appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKey(
                    String value) {
                copyOnWrite();
                ((MessageHandleRequest) instance).setAppKey(value);
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAppKey() {
                copyOnWrite();
                ((MessageHandleRequest) instance).clearAppKey();
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @param value The bytes for appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKeyBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageHandleRequest) instance).setAppKeyBytes(value);
                return this;
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @return The platform.
             */
            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @param value The platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatform(int value) {
                copyOnWrite();
                ((MessageHandleRequest) instance).setPlatform(value);
                return this;
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPlatform() {
                copyOnWrite();
                ((MessageHandleRequest) instance).clearPlatform();
                return this;
            }

            /**
             * <code>string message_id = 3;</code>
             *
             * @return The messageId.
             */
            @Override
            public String getMessageId() {
                return instance.getMessageId();
            }

            /**
             * <code>string message_id = 3;</code>
             *
             * @return The bytes for messageId.
             */
            @Override
            public ByteString getMessageIdBytes() {
                return instance.getMessageIdBytes();
            }

            /**
             * <code>string message_id = 3;</code>
             *
             * @param value The messageId to set.
             * @return This builder for chaining.
             */
            public Builder setMessageId(
                    String value) {
                copyOnWrite();
                ((MessageHandleRequest) instance).setMessageId(value);
                return this;
            }

            /**
             * <code>string message_id = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMessageId() {
                copyOnWrite();
                ((MessageHandleRequest) instance).clearMessageId();
                return this;
            }

            /**
             * <code>string message_id = 3;</code>
             *
             * @param value The bytes for messageId to set.
             * @return This builder for chaining.
             */
            public Builder setMessageIdBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageHandleRequest) instance).setMessageIdBytes(value);
                return this;
            }

            /**
             * <code>uint32 action = 4;</code>
             *
             * @return The action.
             */
            @Override
            public int getAction() {
                return instance.getAction();
            }

            /**
             * <code>uint32 action = 4;</code>
             *
             * @param value The action to set.
             * @return This builder for chaining.
             */
            public Builder setAction(int value) {
                copyOnWrite();
                ((MessageHandleRequest) instance).setAction(value);
                return this;
            }

            /**
             * <code>uint32 action = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAction() {
                copyOnWrite();
                ((MessageHandleRequest) instance).clearAction();
                return this;
            }

            /**
             * <code>string user_id = 5;</code>
             *
             * @return The userId.
             */
            @Override
            public String getUserId() {
                return instance.getUserId();
            }

            /**
             * <code>string user_id = 5;</code>
             *
             * @return The bytes for userId.
             */
            @Override
            public ByteString getUserIdBytes() {
                return instance.getUserIdBytes();
            }

            /**
             * <code>string user_id = 5;</code>
             *
             * @param value The userId to set.
             * @return This builder for chaining.
             */
            public Builder setUserId(
                    String value) {
                copyOnWrite();
                ((MessageHandleRequest) instance).setUserId(value);
                return this;
            }

            /**
             * <code>string user_id = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUserId() {
                copyOnWrite();
                ((MessageHandleRequest) instance).clearUserId();
                return this;
            }

            /**
             * <code>string user_id = 5;</code>
             *
             * @param value The bytes for userId to set.
             * @return This builder for chaining.
             */
            public Builder setUserIdBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageHandleRequest) instance).setUserIdBytes(value);
                return this;
            }
        }

    }

    public interface MessageHandleRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The appKey.
         */
        String getAppKey();

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The bytes for appKey.
         */
        ByteString
        getAppKeyBytes();

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @return The platform.
         */
        int getPlatform();

        /**
         * <code>string message_id = 3;</code>
         *
         * @return The messageId.
         */
        String getMessageId();

        /**
         * <code>string message_id = 3;</code>
         *
         * @return The bytes for messageId.
         */
        ByteString
        getMessageIdBytes();

        /**
         * <code>uint32 action = 4;</code>
         *
         * @return The action.
         */
        int getAction();

        /**
         * <code>string user_id = 5;</code>
         *
         * @return The userId.
         */
        String getUserId();

        /**
         * <code>string user_id = 5;</code>
         *
         * @return The bytes for userId.
         */
        ByteString
        getUserIdBytes();
    }

    public static final class MessageSubMsgRequest extends
            GeneratedMessageLite<MessageSubMsgRequest, MessageSubMsgRequest.Builder> implements MessageSubMsgRequestOrBuilder {
        public static final int APP_KEY_FIELD_NUMBER = 1;
        public static final int PLATFORM_FIELD_NUMBER = 2;
        public static final int GID_FIELD_NUMBER = 3;
        public static final int MAIN_TYPE_FIELD_NUMBER = 4;
        public static final int SUB_TYPE_FIELD_NUMBER = 5;
        public static final int MAIN_MESSAGE_IDS_FIELD_NUMBER = 6;
        private static final MessageSubMsgRequest DEFAULT_INSTANCE;
        private static volatile Parser<MessageSubMsgRequest> PARSER;

        static {
            MessageSubMsgRequest defaultInstance = new MessageSubMsgRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    MessageSubMsgRequest.class, defaultInstance);
        }

        private String appKey_ = "";
        private int platform_;
        private String gid_ = "";
        private int mainType_;
        private Internal.IntList subType_ =
                emptyIntList();
        private int subTypeMemoizedSerializedSize = -1;
        private Internal.ProtobufList<String> mainMessageIds_ =
                emptyProtobufList();

        private MessageSubMsgRequest() {
        }

        /**
         * <code>repeated uint32 sub_type = 5;</code>
         *
         * @param value The subType to add.
         */
        private void addSubType(int value) {
            ensureSubTypeIsMutable();
            subType_.addInt(value);
        }

        /**
         * <code>repeated uint32 sub_type = 5;</code>
         *
         * @param values The subType to add.
         */
        private void addAllSubType(
                Iterable<? extends Integer> values) {
            ensureSubTypeIsMutable();
            AbstractMessageLite.addAll(
                    values, subType_);
        }

        /**
         * <code>repeated uint32 sub_type = 5;</code>
         */
        private void clearSubType() {
            subType_ = emptyIntList();
        }

        public static MessageSubMsgRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageSubMsgRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageSubMsgRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageSubMsgRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageSubMsgRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageSubMsgRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageSubMsgRequest parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageSubMsgRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageSubMsgRequest parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageSubMsgRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageSubMsgRequest parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageSubMsgRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MessageSubMsgRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MessageSubMsgRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageSubMsgRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The appKey.
         */
        @Override
        public String getAppKey() {
            return appKey_;
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The bytes for appKey.
         */
        @Override
        public ByteString getAppKeyBytes() {
            return ByteString.copyFromUtf8(appKey_);
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @param value The appKey to set.
         */
        private void setAppKey(
                String value) {
            value.getClass();
            appKey_ = value;
        }

        /**
         * <code>string app_key = 1;</code>
         */
        private void clearAppKey() {
            appKey_ = getDefaultInstance().getAppKey();
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @param value The bytes for appKey to set.
         */
        private void setAppKeyBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appKey_ = value.toStringUtf8();
        }

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @return The platform.
         */
        @Override
        public int getPlatform() {
            return platform_;
        }

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @param value The platform to set.
         */
        private void setPlatform(int value) {
            platform_ = value;
        }

        /**
         * <code>uint32 platform = 2;</code>
         */
        private void clearPlatform() {
            platform_ = 0;
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @return The gid.
         */
        @Override
        public String getGid() {
            return gid_;
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @return The bytes for gid.
         */
        @Override
        public ByteString getGidBytes() {
            return ByteString.copyFromUtf8(gid_);
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @param value The gid to set.
         */
        private void setGid(
                String value) {
            value.getClass();
            gid_ = value;
        }

        /**
         * <code>string gid = 3;</code>
         */
        private void clearGid() {
            gid_ = getDefaultInstance().getGid();
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @param value The bytes for gid to set.
         */
        private void setGidBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            gid_ = value.toStringUtf8();
        }

        /**
         * <code>uint32 main_type = 4;</code>
         *
         * @return The mainType.
         */
        @Override
        public int getMainType() {
            return mainType_;
        }

        /**
         * <code>uint32 main_type = 4;</code>
         *
         * @param value The mainType to set.
         */
        private void setMainType(int value) {
            mainType_ = value;
        }

        /**
         * <code>uint32 main_type = 4;</code>
         */
        private void clearMainType() {
            mainType_ = 0;
        }

        /**
         * <code>repeated uint32 sub_type = 5;</code>
         *
         * @return A list containing the subType.
         */
        @Override
        public List<Integer> getSubTypeList() {
            return subType_;
        }

        /**
         * <code>repeated uint32 sub_type = 5;</code>
         *
         * @return The count of subType.
         */
        @Override
        public int getSubTypeCount() {
            return subType_.size();
        }

        /**
         * <code>repeated uint32 sub_type = 5;</code>
         *
         * @param index The index of the element to return.
         * @return The subType at the given index.
         */
        @Override
        public int getSubType(int index) {
            return subType_.getInt(index);
        }

        private void ensureSubTypeIsMutable() {
            Internal.IntList tmp = subType_;
            if (!tmp.isModifiable()) {
                subType_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated uint32 sub_type = 5;</code>
         *
         * @param index The index to set the value at.
         * @param value The subType to set.
         */
        private void setSubType(
                int index, int value) {
            ensureSubTypeIsMutable();
            subType_.setInt(index, value);
        }

        /**
         * <code>repeated string main_message_ids = 6;</code>
         *
         * @return A list containing the mainMessageIds.
         */
        @Override
        public List<String> getMainMessageIdsList() {
            return mainMessageIds_;
        }

        /**
         * <code>repeated string main_message_ids = 6;</code>
         *
         * @return The count of mainMessageIds.
         */
        @Override
        public int getMainMessageIdsCount() {
            return mainMessageIds_.size();
        }

        /**
         * <code>repeated string main_message_ids = 6;</code>
         *
         * @param index The index of the element to return.
         * @return The mainMessageIds at the given index.
         */
        @Override
        public String getMainMessageIds(int index) {
            return mainMessageIds_.get(index);
        }

        /**
         * <code>repeated string main_message_ids = 6;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the mainMessageIds at the given index.
         */
        @Override
        public ByteString
        getMainMessageIdsBytes(int index) {
            return ByteString.copyFromUtf8(
                    mainMessageIds_.get(index));
        }

        /**
         * <code>repeated string main_message_ids = 6;</code>
         *
         * @param index The index to set the value at.
         * @param value The mainMessageIds to set.
         */
        private void setMainMessageIds(
                int index,
                String value) {
            value.getClass();
            ensureMainMessageIdsIsMutable();
            mainMessageIds_.set(index, value);
        }

        /**
         * <code>repeated string main_message_ids = 6;</code>
         *
         * @param value The mainMessageIds to add.
         */
        private void addMainMessageIds(
                String value) {
            value.getClass();
            ensureMainMessageIdsIsMutable();
            mainMessageIds_.add(value);
        }

        /**
         * <code>repeated string main_message_ids = 6;</code>
         *
         * @param values The mainMessageIds to add.
         */
        private void addAllMainMessageIds(
                Iterable<String> values) {
            ensureMainMessageIdsIsMutable();
            AbstractMessageLite.addAll(
                    values, mainMessageIds_);
        }

        /**
         * <code>repeated string main_message_ids = 6;</code>
         */
        private void clearMainMessageIds() {
            mainMessageIds_ = emptyProtobufList();
        }

        /**
         * <code>repeated string main_message_ids = 6;</code>
         *
         * @param value The bytes of the mainMessageIds to add.
         */
        private void addMainMessageIdsBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureMainMessageIdsIsMutable();
            mainMessageIds_.add(value.toStringUtf8());
        }

        private void ensureMainMessageIdsIsMutable() {
            Internal.ProtobufList<String> tmp = mainMessageIds_;
            if (!tmp.isModifiable()) {
                mainMessageIds_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageSubMsgRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "appKey_",
                            "platform_",
                            "gid_",
                            "mainType_",
                            "subType_",
                            "mainMessageIds_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0002\u0000\u0001\u0208\u0002\u000b"
                                    + "\u0003\u0208\u0004\u000b\u0005+\u0006\u021a";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<MessageSubMsgRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (MessageSubMsgRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MessageSubMsgRequest, Builder> implements
                MessageSubMsgRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>repeated uint32 sub_type = 5;</code>
             *
             * @param value The subType to add.
             * @return This builder for chaining.
             */
            public Builder addSubType(int value) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).addSubType(value);
                return this;
            }

            /**
             * <code>repeated uint32 sub_type = 5;</code>
             *
             * @param values The subType to add.
             * @return This builder for chaining.
             */
            public Builder addAllSubType(
                    Iterable<? extends Integer> values) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).addAllSubType(values);
                return this;
            }

            /**
             * <code>repeated uint32 sub_type = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSubType() {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).clearSubType();
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return The appKey.
             */
            @Override
            public String getAppKey() {
                return instance.getAppKey();
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return The bytes for appKey.
             */
            @Override
            public ByteString getAppKeyBytes() {
                return instance.getAppKeyBytes();
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @param value The appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKey(
                    String value) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).setAppKey(value);
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAppKey() {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).clearAppKey();
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @param value The bytes for appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKeyBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).setAppKeyBytes(value);
                return this;
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @return The platform.
             */
            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @param value The platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatform(int value) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).setPlatform(value);
                return this;
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPlatform() {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).clearPlatform();
                return this;
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @return The gid.
             */
            @Override
            public String getGid() {
                return instance.getGid();
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @return The bytes for gid.
             */
            @Override
            public ByteString getGidBytes() {
                return instance.getGidBytes();
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @param value The gid to set.
             * @return This builder for chaining.
             */
            public Builder setGid(
                    String value) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).setGid(value);
                return this;
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGid() {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).clearGid();
                return this;
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @param value The bytes for gid to set.
             * @return This builder for chaining.
             */
            public Builder setGidBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).setGidBytes(value);
                return this;
            }

            /**
             * <code>uint32 main_type = 4;</code>
             *
             * @return The mainType.
             */
            @Override
            public int getMainType() {
                return instance.getMainType();
            }

            /**
             * <code>uint32 main_type = 4;</code>
             *
             * @param value The mainType to set.
             * @return This builder for chaining.
             */
            public Builder setMainType(int value) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).setMainType(value);
                return this;
            }

            /**
             * <code>uint32 main_type = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMainType() {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).clearMainType();
                return this;
            }

            /**
             * <code>repeated uint32 sub_type = 5;</code>
             *
             * @return A list containing the subType.
             */
            @Override
            public List<Integer> getSubTypeList() {
                return Collections.unmodifiableList(
                        instance.getSubTypeList());
            }

            /**
             * <code>repeated uint32 sub_type = 5;</code>
             *
             * @return The count of subType.
             */
            @Override
            public int getSubTypeCount() {
                return instance.getSubTypeCount();
            }

            /**
             * <code>repeated uint32 sub_type = 5;</code>
             *
             * @param index The index of the element to return.
             * @return The subType at the given index.
             */
            @Override
            public int getSubType(int index) {
                return instance.getSubType(index);
            }

            /**
             * <code>repeated uint32 sub_type = 5;</code>
             *
             * @param index The index to set the value at.
             * @param value The subType to set.
             * @return This builder for chaining.
             */
            public Builder setSubType(
                    int index, int value) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).setSubType(index, value);
                return this;
            }

            /**
             * <code>repeated string main_message_ids = 6;</code>
             *
             * @return A list containing the mainMessageIds.
             */
            @Override
            public List<String> getMainMessageIdsList() {
                return Collections.unmodifiableList(
                        instance.getMainMessageIdsList());
            }

            /**
             * <code>repeated string main_message_ids = 6;</code>
             *
             * @return The count of mainMessageIds.
             */
            @Override
            public int getMainMessageIdsCount() {
                return instance.getMainMessageIdsCount();
            }

            /**
             * <code>repeated string main_message_ids = 6;</code>
             *
             * @param index The index of the element to return.
             * @return The mainMessageIds at the given index.
             */
            @Override
            public String getMainMessageIds(int index) {
                return instance.getMainMessageIds(index);
            }

            /**
             * <code>repeated string main_message_ids = 6;</code>
             *
             * @param index The index of the value to return.
             * @return The bytes of the mainMessageIds at the given index.
             */
            @Override
            public ByteString
            getMainMessageIdsBytes(int index) {
                return instance.getMainMessageIdsBytes(index);
            }

            /**
             * <code>repeated string main_message_ids = 6;</code>
             *
             * @param index The index to set the value at.
             * @param value The mainMessageIds to set.
             * @return This builder for chaining.
             */
            public Builder setMainMessageIds(
                    int index,
                    String value) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).setMainMessageIds(index, value);
                return this;
            }

            /**
             * <code>repeated string main_message_ids = 6;</code>
             *
             * @param value The mainMessageIds to add.
             * @return This builder for chaining.
             */
            public Builder addMainMessageIds(
                    String value) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).addMainMessageIds(value);
                return this;
            }

            /**
             * <code>repeated string main_message_ids = 6;</code>
             *
             * @param values The mainMessageIds to add.
             * @return This builder for chaining.
             */
            public Builder addAllMainMessageIds(
                    Iterable<String> values) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).addAllMainMessageIds(values);
                return this;
            }

            /**
             * <code>repeated string main_message_ids = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMainMessageIds() {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).clearMainMessageIds();
                return this;
            }

            /**
             * <code>repeated string main_message_ids = 6;</code>
             *
             * @param value The bytes of the mainMessageIds to add.
             * @return This builder for chaining.
             */
            public Builder addMainMessageIdsBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageSubMsgRequest) instance).addMainMessageIdsBytes(value);
                return this;
            }
        }

    }

    public interface MessageSubMsgRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The appKey.
         */
        String getAppKey();

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The bytes for appKey.
         */
        ByteString
        getAppKeyBytes();

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @return The platform.
         */
        int getPlatform();

        /**
         * <code>string gid = 3;</code>
         *
         * @return The gid.
         */
        String getGid();

        /**
         * <code>string gid = 3;</code>
         *
         * @return The bytes for gid.
         */
        ByteString
        getGidBytes();

        /**
         * <code>uint32 main_type = 4;</code>
         *
         * @return The mainType.
         */
        int getMainType();

        /**
         * <code>repeated uint32 sub_type = 5;</code>
         *
         * @return A list containing the subType.
         */
        List<Integer> getSubTypeList();

        /**
         * <code>repeated uint32 sub_type = 5;</code>
         *
         * @return The count of subType.
         */
        int getSubTypeCount();

        /**
         * <code>repeated uint32 sub_type = 5;</code>
         *
         * @param index The index of the element to return.
         * @return The subType at the given index.
         */
        int getSubType(int index);

        /**
         * <code>repeated string main_message_ids = 6;</code>
         *
         * @return A list containing the mainMessageIds.
         */
        List<String> getMainMessageIdsList();

        /**
         * <code>repeated string main_message_ids = 6;</code>
         *
         * @return The count of mainMessageIds.
         */
        int getMainMessageIdsCount();

        /**
         * <code>repeated string main_message_ids = 6;</code>
         *
         * @param index The index of the element to return.
         * @return The mainMessageIds at the given index.
         */
        String getMainMessageIds(int index);

        /**
         * <code>repeated string main_message_ids = 6;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the mainMessageIds at the given index.
         */
        ByteString
        getMainMessageIdsBytes(int index);
    }

    public static final class MessageSlideRequest extends
            GeneratedMessageLite<MessageSlideRequest, MessageSlideRequest.Builder> implements MessageSlideRequestOrBuilder {
        public static final int APP_KEY_FIELD_NUMBER = 1;
        public static final int PLATFORM_FIELD_NUMBER = 2;
        public static final int GID_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 4;
        public static final int CTIME_FIELD_NUMBER = 5;
        public static final int LIMIT_FIELD_NUMBER = 6;
        private static final MessageSlideRequest DEFAULT_INSTANCE;
        private static volatile Parser<MessageSlideRequest> PARSER;

        static {
            MessageSlideRequest defaultInstance = new MessageSlideRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    MessageSlideRequest.class, defaultInstance);
        }

        private String appKey_ = "";
        private int platform_;
        private String gid_ = "";
        private Internal.IntList type_ =
                emptyIntList();
        private int typeMemoizedSerializedSize = -1;
        private long ctime_;
        private int limit_;

        private MessageSlideRequest() {
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @param value The type to add.
         */
        private void addType(int value) {
            ensureTypeIsMutable();
            type_.addInt(value);
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @param values The type to add.
         */
        private void addAllType(
                Iterable<? extends Integer> values) {
            ensureTypeIsMutable();
            AbstractMessageLite.addAll(
                    values, type_);
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         */
        private void clearType() {
            type_ = emptyIntList();
        }

        public static MessageSlideRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageSlideRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageSlideRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageSlideRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageSlideRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageSlideRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageSlideRequest parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageSlideRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageSlideRequest parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageSlideRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageSlideRequest parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageSlideRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MessageSlideRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MessageSlideRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageSlideRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The appKey.
         */
        @Override
        public String getAppKey() {
            return appKey_;
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The bytes for appKey.
         */
        @Override
        public ByteString getAppKeyBytes() {
            return ByteString.copyFromUtf8(appKey_);
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @param value The appKey to set.
         */
        private void setAppKey(
                String value) {
            value.getClass();
            appKey_ = value;
        }

        /**
         * <code>string app_key = 1;</code>
         */
        private void clearAppKey() {
            appKey_ = getDefaultInstance().getAppKey();
        }

        /**
         * <code>string app_key = 1;</code>
         *
         * @param value The bytes for appKey to set.
         */
        private void setAppKeyBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appKey_ = value.toStringUtf8();
        }

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @return The platform.
         */
        @Override
        public int getPlatform() {
            return platform_;
        }

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @param value The platform to set.
         */
        private void setPlatform(int value) {
            platform_ = value;
        }

        /**
         * <code>uint32 platform = 2;</code>
         */
        private void clearPlatform() {
            platform_ = 0;
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @return The gid.
         */
        @Override
        public String getGid() {
            return gid_;
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @return The bytes for gid.
         */
        @Override
        public ByteString getGidBytes() {
            return ByteString.copyFromUtf8(gid_);
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @param value The gid to set.
         */
        private void setGid(
                String value) {
            value.getClass();
            gid_ = value;
        }

        /**
         * <code>string gid = 3;</code>
         */
        private void clearGid() {
            gid_ = getDefaultInstance().getGid();
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @param value The bytes for gid to set.
         */
        private void setGidBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            gid_ = value.toStringUtf8();
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @return A list containing the type.
         */
        @Override
        public List<Integer> getTypeList() {
            return type_;
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @return The count of type.
         */
        @Override
        public int getTypeCount() {
            return type_.size();
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @param index The index of the element to return.
         * @return The type at the given index.
         */
        @Override
        public int getType(int index) {
            return type_.getInt(index);
        }

        private void ensureTypeIsMutable() {
            Internal.IntList tmp = type_;
            if (!tmp.isModifiable()) {
                type_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @param index The index to set the value at.
         * @param value The type to set.
         */
        private void setType(
                int index, int value) {
            ensureTypeIsMutable();
            type_.setInt(index, value);
        }

        /**
         * <code>uint64 ctime = 5;</code>
         *
         * @return The ctime.
         */
        @Override
        public long getCtime() {
            return ctime_;
        }

        /**
         * <code>uint64 ctime = 5;</code>
         *
         * @param value The ctime to set.
         */
        private void setCtime(long value) {
            ctime_ = value;
        }

        /**
         * <code>uint64 ctime = 5;</code>
         */
        private void clearCtime() {
            ctime_ = 0L;
        }

        /**
         * <code>uint32 limit = 6;</code>
         *
         * @return The limit.
         */
        @Override
        public int getLimit() {
            return limit_;
        }

        /**
         * <code>uint32 limit = 6;</code>
         *
         * @param value The limit to set.
         */
        private void setLimit(int value) {
            limit_ = value;
        }

        /**
         * <code>uint32 limit = 6;</code>
         */
        private void clearLimit() {
            limit_ = 0;
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageSlideRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "appKey_",
                            "platform_",
                            "gid_",
                            "type_",
                            "ctime_",
                            "limit_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0208\u0002\u000b"
                                    + "\u0003\u0208\u0004+\u0005\u0003\u0006\u000b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<MessageSlideRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (MessageSlideRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MessageSlideRequest, Builder> implements
                MessageSlideRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @param value The type to add.
             * @return This builder for chaining.
             */
            public Builder addType(int value) {
                copyOnWrite();
                ((MessageSlideRequest) instance).addType(value);
                return this;
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @param values The type to add.
             * @return This builder for chaining.
             */
            public Builder addAllType(
                    Iterable<? extends Integer> values) {
                copyOnWrite();
                ((MessageSlideRequest) instance).addAllType(values);
                return this;
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                ((MessageSlideRequest) instance).clearType();
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return The appKey.
             */
            @Override
            public String getAppKey() {
                return instance.getAppKey();
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return The bytes for appKey.
             */
            @Override
            public ByteString getAppKeyBytes() {
                return instance.getAppKeyBytes();
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @param value The appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKey(
                    String value) {
                copyOnWrite();
                ((MessageSlideRequest) instance).setAppKey(value);
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAppKey() {
                copyOnWrite();
                ((MessageSlideRequest) instance).clearAppKey();
                return this;
            }

            /**
             * <code>string app_key = 1;</code>
             *
             * @param value The bytes for appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKeyBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageSlideRequest) instance).setAppKeyBytes(value);
                return this;
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @return The platform.
             */
            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @param value The platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatform(int value) {
                copyOnWrite();
                ((MessageSlideRequest) instance).setPlatform(value);
                return this;
            }

            /**
             * <code>uint32 platform = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPlatform() {
                copyOnWrite();
                ((MessageSlideRequest) instance).clearPlatform();
                return this;
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @return The gid.
             */
            @Override
            public String getGid() {
                return instance.getGid();
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @return The bytes for gid.
             */
            @Override
            public ByteString getGidBytes() {
                return instance.getGidBytes();
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @param value The gid to set.
             * @return This builder for chaining.
             */
            public Builder setGid(
                    String value) {
                copyOnWrite();
                ((MessageSlideRequest) instance).setGid(value);
                return this;
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGid() {
                copyOnWrite();
                ((MessageSlideRequest) instance).clearGid();
                return this;
            }

            /**
             * <code>string gid = 3;</code>
             *
             * @param value The bytes for gid to set.
             * @return This builder for chaining.
             */
            public Builder setGidBytes(
                    ByteString value) {
                copyOnWrite();
                ((MessageSlideRequest) instance).setGidBytes(value);
                return this;
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @return A list containing the type.
             */
            @Override
            public List<Integer> getTypeList() {
                return Collections.unmodifiableList(
                        instance.getTypeList());
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @return The count of type.
             */
            @Override
            public int getTypeCount() {
                return instance.getTypeCount();
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @param index The index of the element to return.
             * @return The type at the given index.
             */
            @Override
            public int getType(int index) {
                return instance.getType(index);
            }

            /**
             * <code>repeated uint32 type = 4;</code>
             *
             * @param index The index to set the value at.
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(
                    int index, int value) {
                copyOnWrite();
                ((MessageSlideRequest) instance).setType(index, value);
                return this;
            }

            /**
             * <code>uint64 ctime = 5;</code>
             *
             * @return The ctime.
             */
            @Override
            public long getCtime() {
                return instance.getCtime();
            }

            /**
             * <code>uint64 ctime = 5;</code>
             *
             * @param value The ctime to set.
             * @return This builder for chaining.
             */
            public Builder setCtime(long value) {
                copyOnWrite();
                ((MessageSlideRequest) instance).setCtime(value);
                return this;
            }

            /**
             * <code>uint64 ctime = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCtime() {
                copyOnWrite();
                ((MessageSlideRequest) instance).clearCtime();
                return this;
            }

            /**
             * <code>uint32 limit = 6;</code>
             *
             * @return The limit.
             */
            @Override
            public int getLimit() {
                return instance.getLimit();
            }

            /**
             * <code>uint32 limit = 6;</code>
             *
             * @param value The limit to set.
             * @return This builder for chaining.
             */
            public Builder setLimit(int value) {
                copyOnWrite();
                ((MessageSlideRequest) instance).setLimit(value);
                return this;
            }

            /**
             * <code>uint32 limit = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLimit() {
                copyOnWrite();
                ((MessageSlideRequest) instance).clearLimit();
                return this;
            }
        }

    }

    public interface MessageSlideRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The appKey.
         */
        String getAppKey();

        /**
         * <code>string app_key = 1;</code>
         *
         * @return The bytes for appKey.
         */
        ByteString
        getAppKeyBytes();

        /**
         * <code>uint32 platform = 2;</code>
         *
         * @return The platform.
         */
        int getPlatform();

        /**
         * <code>string gid = 3;</code>
         *
         * @return The gid.
         */
        String getGid();

        /**
         * <code>string gid = 3;</code>
         *
         * @return The bytes for gid.
         */
        ByteString
        getGidBytes();

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @return A list containing the type.
         */
        List<Integer> getTypeList();

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @return The count of type.
         */
        int getTypeCount();

        /**
         * <code>repeated uint32 type = 4;</code>
         *
         * @param index The index of the element to return.
         * @return The type at the given index.
         */
        int getType(int index);

        /**
         * <code>uint64 ctime = 5;</code>
         *
         * @return The ctime.
         */
        long getCtime();

        /**
         * <code>uint32 limit = 6;</code>
         *
         * @return The limit.
         */
        int getLimit();
    }
}
