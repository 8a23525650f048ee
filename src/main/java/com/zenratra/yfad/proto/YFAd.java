package com.zenratra.yfad.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class YFAd {
    private YFAd() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static final class ListYFAdReq extends
            GeneratedMessageLite<
                    ListYFAdReq, ListYFAdReq.ListYFAdReqBuilder> implements
            ListYFAdReqOrBuilder {
        public static final int BID_FIELD_NUMBER = 1;
        public static final int GOE_PLACEMENT_ID_FIELD_NUMBER = 2;
        private static final ListYFAdReq DEFAULT_INSTANCE;
        private static volatile Parser<ListYFAdReq> PARSER;

        static {
            DEFAULT_INSTANCE = new ListYFAdReq();
            GeneratedMessageLite.registerDefaultInstance(
                    ListYFAdReq.class, DEFAULT_INSTANCE);
        }

        private String bid_ = "";
        private String goePlacementId_ = "";

        private ListYFAdReq() {
        }

        public String getBid() {
            return bid_;
        }

        public ByteString getBidBytes() {
            return ByteString.copyFromUtf8(bid_);
        }

        private void setBid(
                String value) {
            value.getClass();

            bid_ = value;
        }

        private void clearBid() {

            bid_ = getDefaultInstance().getBid();
        }

        private void setBidBytes(
                ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            bid_ = value.toStringUtf8();

        }

        public String getGoePlacementId() {
            return goePlacementId_;
        }

        public ByteString getGoePlacementIdBytes() {
            return ByteString.copyFromUtf8(goePlacementId_);
        }

        private void setGoePlacementId(
                String value) {
            value.getClass();

            goePlacementId_ = value;
        }

        private void clearGoePlacementId() {

            goePlacementId_ = getDefaultInstance().getGoePlacementId();
        }

        private void setGoePlacementIdBytes(
                ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            goePlacementId_ = value.toStringUtf8();

        }

        public static ListYFAdReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ListYFAdReqBuilder newBuilder() {
            return (ListYFAdReqBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ListYFAdReqBuilder newBuilder(ListYFAdReq prototype) {
            return (ListYFAdReqBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ListYFAdReq parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ListYFAdReq parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ListYFAdReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ListYFAdReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ListYFAdReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ListYFAdReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ListYFAdReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ListYFAdReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ListYFAdReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ListYFAdReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ListYFAdReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ListYFAdReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<ListYFAdReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ListYFAdReq();
                }
                case NEW_BUILDER: {
                    return new ListYFAdReqBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bid_",
                            "goePlacementId_",
                    };
                    // field layout read by the lite runtime
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                                    "\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ListYFAdReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (ListYFAdReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ListYFAdReq>(
                                                DEFAULT_INSTANCE);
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


        public static final class ListYFAdReqBuilder extends
                GeneratedMessageLite.Builder<
                        ListYFAdReq, ListYFAdReqBuilder> implements
                ListYFAdReqOrBuilder {
            private ListYFAdReqBuilder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getBid() {
                return instance.getBid();
            }

            @Override
            public ByteString getBidBytes() {
                return instance.getBidBytes();
            }

            public ListYFAdReqBuilder setBid(
                    String value) {
                copyOnWrite();
                instance.setBid(value);
                return this;
            }

            public ListYFAdReqBuilder clearBid() {
                copyOnWrite();
                instance.clearBid();
                return this;
            }

            public ListYFAdReqBuilder setBidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBidBytes(value);
                return this;
            }

            @Override
            public String getGoePlacementId() {
                return instance.getGoePlacementId();
            }

            @Override
            public ByteString getGoePlacementIdBytes() {
                return instance.getGoePlacementIdBytes();
            }

            public ListYFAdReqBuilder setGoePlacementId(
                    String value) {
                copyOnWrite();
                instance.setGoePlacementId(value);
                return this;
            }

            public ListYFAdReqBuilder clearGoePlacementId() {
                copyOnWrite();
                instance.clearGoePlacementId();
                return this;
            }

            public ListYFAdReqBuilder setGoePlacementIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setGoePlacementIdBytes(value);
                return this;
            }

        }
    }

    public interface ListYFAdReqOrBuilder extends
            MessageLiteOrBuilder {

        String getBid();

        ByteString
        getBidBytes();

        String getGoePlacementId();

        ByteString
        getGoePlacementIdBytes();
    }

    public static final class AdsSourceIdParams extends
            GeneratedMessageLite<
                    AdsSourceIdParams, AdsSourceIdParams.AdsSourceIdParamsBuilder> implements
            AdsSourceIdParamsOrBuilder {
        public static final int AD_PLATFORM_FIELD_NUMBER = 1;
        public static final int PLACEMENT_TYPE_FIELD_NUMBER = 2;
        public static final int PLACEMENT_ID_FIELD_NUMBER = 3;
        private static final AdsSourceIdParams DEFAULT_INSTANCE;
        private static volatile Parser<AdsSourceIdParams> PARSER;

        static {
            DEFAULT_INSTANCE = new AdsSourceIdParams();
            GeneratedMessageLite.registerDefaultInstance(
                    AdsSourceIdParams.class, DEFAULT_INSTANCE);
        }

        private int adPlatform_;
        private int placementType_;
        private String placementId_ = "";

        private AdsSourceIdParams() {
        }

        public int getAdPlatform() {
            return adPlatform_;
        }

        private void setAdPlatform(int value) {

            adPlatform_ = value;
        }

        private void clearAdPlatform() {

            adPlatform_ = 0;
        }

        public int getPlacementType() {
            return placementType_;
        }

        private void setPlacementType(int value) {

            placementType_ = value;
        }

        private void clearPlacementType() {

            placementType_ = 0;
        }

        public String getPlacementId() {
            return placementId_;
        }

        public ByteString getPlacementIdBytes() {
            return ByteString.copyFromUtf8(placementId_);
        }

        private void setPlacementId(
                String value) {
            value.getClass();

            placementId_ = value;
        }

        private void clearPlacementId() {

            placementId_ = getDefaultInstance().getPlacementId();
        }

        private void setPlacementIdBytes(
                ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            placementId_ = value.toStringUtf8();

        }

        public static AdsSourceIdParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdsSourceIdParamsBuilder newBuilder() {
            return (AdsSourceIdParamsBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AdsSourceIdParamsBuilder newBuilder(AdsSourceIdParams prototype) {
            return (AdsSourceIdParamsBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AdsSourceIdParams parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdsSourceIdParams parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdsSourceIdParams parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdsSourceIdParams parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdsSourceIdParams parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdsSourceIdParams parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdsSourceIdParams parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static AdsSourceIdParams parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdsSourceIdParams parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AdsSourceIdParams parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdsSourceIdParams parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdsSourceIdParams parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<AdsSourceIdParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AdsSourceIdParams();
                }
                case NEW_BUILDER: {
                    return new AdsSourceIdParamsBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "adPlatform_",
                            "placementType_",
                            "placementId_",
                    };
                    // field layout read by the lite runtime
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002" +
                                    "\u0004\u0003\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<AdsSourceIdParams> parser = PARSER;
                    if (parser == null) {
                        synchronized (AdsSourceIdParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AdsSourceIdParams>(
                                                DEFAULT_INSTANCE);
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


        public static final class AdsSourceIdParamsBuilder extends
                GeneratedMessageLite.Builder<
                        AdsSourceIdParams, AdsSourceIdParamsBuilder> implements
                AdsSourceIdParamsOrBuilder {
            private AdsSourceIdParamsBuilder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getAdPlatform() {
                return instance.getAdPlatform();
            }

            public AdsSourceIdParamsBuilder setAdPlatform(int value) {
                copyOnWrite();
                instance.setAdPlatform(value);
                return this;
            }

            public AdsSourceIdParamsBuilder clearAdPlatform() {
                copyOnWrite();
                instance.clearAdPlatform();
                return this;
            }

            @Override
            public int getPlacementType() {
                return instance.getPlacementType();
            }

            public AdsSourceIdParamsBuilder setPlacementType(int value) {
                copyOnWrite();
                instance.setPlacementType(value);
                return this;
            }

            public AdsSourceIdParamsBuilder clearPlacementType() {
                copyOnWrite();
                instance.clearPlacementType();
                return this;
            }

            @Override
            public String getPlacementId() {
                return instance.getPlacementId();
            }

            @Override
            public ByteString getPlacementIdBytes() {
                return instance.getPlacementIdBytes();
            }

            public AdsSourceIdParamsBuilder setPlacementId(
                    String value) {
                copyOnWrite();
                instance.setPlacementId(value);
                return this;
            }

            public AdsSourceIdParamsBuilder clearPlacementId() {
                copyOnWrite();
                instance.clearPlacementId();
                return this;
            }

            public AdsSourceIdParamsBuilder setPlacementIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPlacementIdBytes(value);
                return this;
            }

        }
    }

    public interface AdsSourceIdParamsOrBuilder extends
            MessageLiteOrBuilder {

        int getAdPlatform();

        int getPlacementType();

        String getPlacementId();

        ByteString
        getPlacementIdBytes();
    }

    public static final class AdsPosIdParams extends
            GeneratedMessageLite<
                    AdsPosIdParams, AdsPosIdParams.AdsPosIdParamsBuilder> implements
            AdsPosIdParamsOrBuilder {
        public static final int GOE_PLACEMENT_ID_FIELD_NUMBER = 1;
        public static final int GOE_PLACEMENT_TYPE_FIELD_NUMBER = 2;
        public static final int PLACEMENT_PARAMS_FIELD_NUMBER = 3;
        private static final AdsPosIdParams DEFAULT_INSTANCE;
        private static volatile Parser<AdsPosIdParams> PARSER;

        static {
            DEFAULT_INSTANCE = new AdsPosIdParams();
            GeneratedMessageLite.registerDefaultInstance(
                    AdsPosIdParams.class, DEFAULT_INSTANCE);
        }

        private String goePlacementId_ = "";
        private int goePlacementType_;
        private Internal.ProtobufList<AdsSourceIdParams> placementParams_ =
                emptyProtobufList();

        private AdsPosIdParams() {
        }

        public String getGoePlacementId() {
            return goePlacementId_;
        }

        public ByteString getGoePlacementIdBytes() {
            return ByteString.copyFromUtf8(goePlacementId_);
        }

        private void setGoePlacementId(
                String value) {
            value.getClass();

            goePlacementId_ = value;
        }

        private void clearGoePlacementId() {

            goePlacementId_ = getDefaultInstance().getGoePlacementId();
        }

        private void setGoePlacementIdBytes(
                ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            goePlacementId_ = value.toStringUtf8();

        }

        public int getGoePlacementType() {
            return goePlacementType_;
        }

        private void setGoePlacementType(int value) {

            goePlacementType_ = value;
        }

        private void clearGoePlacementType() {

            goePlacementType_ = 0;
        }

        public List<AdsSourceIdParams> getPlacementParamsList() {
            return placementParams_;
        }

        public List<? extends AdsSourceIdParamsOrBuilder>
        getPlacementParamsOrBuilderList() {
            return placementParams_;
        }

        public int getPlacementParamsCount() {
            return placementParams_.size();
        }

        public AdsSourceIdParams getPlacementParams(int index) {
            return placementParams_.get(index);
        }

        public AdsSourceIdParamsOrBuilder getPlacementParamsOrBuilder(
                int index) {
            return placementParams_.get(index);
        }

        private void ensurePlacementParamsIsMutable() {
            Internal.ProtobufList<AdsSourceIdParams> tmp = placementParams_;
            if (!tmp.isModifiable()) {
                placementParams_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setPlacementParams(
                int index, AdsSourceIdParams value) {
            value.getClass();
            ensurePlacementParamsIsMutable();
            placementParams_.set(index, value);
        }

        private void setPlacementParams(
                int index, AdsSourceIdParams.AdsSourceIdParamsBuilder builderForValue) {
            ensurePlacementParamsIsMutable();
            placementParams_.set(index, builderForValue.build());
        }

        private void addPlacementParams(AdsSourceIdParams value) {
            value.getClass();
            ensurePlacementParamsIsMutable();
            placementParams_.add(value);
        }

        private void addPlacementParams(
                int index, AdsSourceIdParams value) {
            value.getClass();
            ensurePlacementParamsIsMutable();
            placementParams_.add(index, value);
        }

        private void addPlacementParams(
                AdsSourceIdParams.AdsSourceIdParamsBuilder builderForValue) {
            ensurePlacementParamsIsMutable();
            placementParams_.add(builderForValue.build());
        }

        private void addPlacementParams(
                int index, AdsSourceIdParams.AdsSourceIdParamsBuilder builderForValue) {
            ensurePlacementParamsIsMutable();
            placementParams_.add(index, builderForValue.build());
        }

        private void addAllPlacementParams(
                Iterable<? extends AdsSourceIdParams> values) {
            ensurePlacementParamsIsMutable();
            AbstractMessageLite.addAll(
                    values, placementParams_);
        }

        private void clearPlacementParams() {
            placementParams_ = emptyProtobufList();
        }

        private void removePlacementParams(int index) {
            ensurePlacementParamsIsMutable();
            placementParams_.remove(index);
        }

        public static AdsPosIdParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdsPosIdParamsBuilder newBuilder() {
            return (AdsPosIdParamsBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AdsPosIdParamsBuilder newBuilder(AdsPosIdParams prototype) {
            return (AdsPosIdParamsBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AdsPosIdParams parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdsPosIdParams parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdsPosIdParams parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdsPosIdParams parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdsPosIdParams parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdsPosIdParams parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdsPosIdParams parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static AdsPosIdParams parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdsPosIdParams parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AdsPosIdParams parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdsPosIdParams parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdsPosIdParams parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<AdsPosIdParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AdsPosIdParams();
                }
                case NEW_BUILDER: {
                    return new AdsPosIdParamsBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "goePlacementId_",
                            "goePlacementType_",
                            "placementParams_",
                            AdsSourceIdParams.class,
                    };
                    // field layout read by the lite runtime
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002" +
                                    "\u0004\u0003\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<AdsPosIdParams> parser = PARSER;
                    if (parser == null) {
                        synchronized (AdsPosIdParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AdsPosIdParams>(
                                                DEFAULT_INSTANCE);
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


        public static final class AdsPosIdParamsBuilder extends
                GeneratedMessageLite.Builder<
                        AdsPosIdParams, AdsPosIdParamsBuilder> implements
                AdsPosIdParamsOrBuilder {
            private AdsPosIdParamsBuilder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getGoePlacementId() {
                return instance.getGoePlacementId();
            }

            @Override
            public ByteString getGoePlacementIdBytes() {
                return instance.getGoePlacementIdBytes();
            }

            public AdsPosIdParamsBuilder setGoePlacementId(
                    String value) {
                copyOnWrite();
                instance.setGoePlacementId(value);
                return this;
            }

            public AdsPosIdParamsBuilder clearGoePlacementId() {
                copyOnWrite();
                instance.clearGoePlacementId();
                return this;
            }

            public AdsPosIdParamsBuilder setGoePlacementIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setGoePlacementIdBytes(value);
                return this;
            }

            @Override
            public int getGoePlacementType() {
                return instance.getGoePlacementType();
            }

            public AdsPosIdParamsBuilder setGoePlacementType(int value) {
                copyOnWrite();
                instance.setGoePlacementType(value);
                return this;
            }

            public AdsPosIdParamsBuilder clearGoePlacementType() {
                copyOnWrite();
                instance.clearGoePlacementType();
                return this;
            }

            @Override
            public List<AdsSourceIdParams> getPlacementParamsList() {
                return Collections.unmodifiableList(
                        instance.getPlacementParamsList());
            }

            @Override
            public int getPlacementParamsCount() {
                return instance.getPlacementParamsCount();
            }

            @Override
            public AdsSourceIdParams getPlacementParams(int index) {
                return instance.getPlacementParams(index);
            }

            public AdsPosIdParamsBuilder setPlacementParams(
                    int index, AdsSourceIdParams value) {
                copyOnWrite();
                instance.setPlacementParams(index, value);
                return this;
            }

            public AdsPosIdParamsBuilder setPlacementParams(
                    int index, AdsSourceIdParams.AdsSourceIdParamsBuilder builderForValue) {
                copyOnWrite();
                instance.setPlacementParams(index, builderForValue);
                return this;
            }

            public AdsPosIdParamsBuilder addPlacementParams(AdsSourceIdParams value) {
                copyOnWrite();
                instance.addPlacementParams(value);
                return this;
            }

            public AdsPosIdParamsBuilder addPlacementParams(
                    int index, AdsSourceIdParams value) {
                copyOnWrite();
                instance.addPlacementParams(index, value);
                return this;
            }

            public AdsPosIdParamsBuilder addPlacementParams(
                    AdsSourceIdParams.AdsSourceIdParamsBuilder builderForValue) {
                copyOnWrite();
                instance.addPlacementParams(builderForValue);
                return this;
            }

            public AdsPosIdParamsBuilder addPlacementParams(
                    int index, AdsSourceIdParams.AdsSourceIdParamsBuilder builderForValue) {
                copyOnWrite();
                instance.addPlacementParams(index, builderForValue);
                return this;
            }

            public AdsPosIdParamsBuilder addAllPlacementParams(
                    Iterable<? extends AdsSourceIdParams> values) {
                copyOnWrite();
                instance.addAllPlacementParams(values);
                return this;
            }

            public AdsPosIdParamsBuilder clearPlacementParams() {
                copyOnWrite();
                instance.clearPlacementParams();
                return this;
            }

            public AdsPosIdParamsBuilder removePlacementParams(int index) {
                copyOnWrite();
                instance.removePlacementParams(index);
                return this;
            }

        }
    }

    public interface AdsPosIdParamsOrBuilder extends
            MessageLiteOrBuilder {

        String getGoePlacementId();

        ByteString
        getGoePlacementIdBytes();

        int getGoePlacementType();

        List<AdsSourceIdParams>
        getPlacementParamsList();

        AdsSourceIdParams getPlacementParams(int index);

        int getPlacementParamsCount();
    }

    public static final class AdsAppIdParams extends
            GeneratedMessageLite<
                    AdsAppIdParams, AdsAppIdParams.AdsAppIdParamsBuilder> implements
            AdsAppIdParamsOrBuilder {
        public static final int AD_PLATFORM_FIELD_NUMBER = 1;
        public static final int AD_APP_ID_FIELD_NUMBER = 2;
        public static final int AD_APP_KEY_FIELD_NUMBER = 3;
        private static final AdsAppIdParams DEFAULT_INSTANCE;
        private static volatile Parser<AdsAppIdParams> PARSER;

        static {
            DEFAULT_INSTANCE = new AdsAppIdParams();
            GeneratedMessageLite.registerDefaultInstance(
                    AdsAppIdParams.class, DEFAULT_INSTANCE);
        }

        private int adPlatform_;
        private String adAppId_ = "";
        private String adAppKey_ = "";

        private AdsAppIdParams() {
        }

        public int getAdPlatform() {
            return adPlatform_;
        }

        private void setAdPlatform(int value) {

            adPlatform_ = value;
        }

        private void clearAdPlatform() {

            adPlatform_ = 0;
        }

        public String getAdAppId() {
            return adAppId_;
        }

        public ByteString getAdAppIdBytes() {
            return ByteString.copyFromUtf8(adAppId_);
        }

        private void setAdAppId(
                String value) {
            value.getClass();

            adAppId_ = value;
        }

        private void clearAdAppId() {

            adAppId_ = getDefaultInstance().getAdAppId();
        }

        private void setAdAppIdBytes(
                ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            adAppId_ = value.toStringUtf8();

        }

        public String getAdAppKey() {
            return adAppKey_;
        }

        public ByteString getAdAppKeyBytes() {
            return ByteString.copyFromUtf8(adAppKey_);
        }

        private void setAdAppKey(
                String value) {
            value.getClass();

            adAppKey_ = value;
        }

        private void clearAdAppKey() {

            adAppKey_ = getDefaultInstance().getAdAppKey();
        }

        private void setAdAppKeyBytes(
                ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            adAppKey_ = value.toStringUtf8();

        }

        public static AdsAppIdParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdsAppIdParamsBuilder newBuilder() {
            return (AdsAppIdParamsBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AdsAppIdParamsBuilder newBuilder(AdsAppIdParams prototype) {
            return (AdsAppIdParamsBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AdsAppIdParams parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdsAppIdParams parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdsAppIdParams parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdsAppIdParams parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdsAppIdParams parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdsAppIdParams parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdsAppIdParams parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static AdsAppIdParams parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdsAppIdParams parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AdsAppIdParams parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdsAppIdParams parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdsAppIdParams parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<AdsAppIdParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AdsAppIdParams();
                }
                case NEW_BUILDER: {
                    return new AdsAppIdParamsBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "adPlatform_",
                            "adAppId_",
                            "adAppKey_",
                    };
                    // field layout read by the lite runtime
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002" +
                                    "\u0208\u0003\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<AdsAppIdParams> parser = PARSER;
                    if (parser == null) {
                        synchronized (AdsAppIdParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AdsAppIdParams>(
                                                DEFAULT_INSTANCE);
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


        public static final class AdsAppIdParamsBuilder extends
                GeneratedMessageLite.Builder<
                        AdsAppIdParams, AdsAppIdParamsBuilder> implements
                AdsAppIdParamsOrBuilder {
            private AdsAppIdParamsBuilder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getAdPlatform() {
                return instance.getAdPlatform();
            }

            public AdsAppIdParamsBuilder setAdPlatform(int value) {
                copyOnWrite();
                instance.setAdPlatform(value);
                return this;
            }

            public AdsAppIdParamsBuilder clearAdPlatform() {
                copyOnWrite();
                instance.clearAdPlatform();
                return this;
            }

            @Override
            public String getAdAppId() {
                return instance.getAdAppId();
            }

            @Override
            public ByteString getAdAppIdBytes() {
                return instance.getAdAppIdBytes();
            }

            public AdsAppIdParamsBuilder setAdAppId(
                    String value) {
                copyOnWrite();
                instance.setAdAppId(value);
                return this;
            }

            public AdsAppIdParamsBuilder clearAdAppId() {
                copyOnWrite();
                instance.clearAdAppId();
                return this;
            }

            public AdsAppIdParamsBuilder setAdAppIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAdAppIdBytes(value);
                return this;
            }

            @Override
            public String getAdAppKey() {
                return instance.getAdAppKey();
            }

            @Override
            public ByteString getAdAppKeyBytes() {
                return instance.getAdAppKeyBytes();
            }

            public AdsAppIdParamsBuilder setAdAppKey(
                    String value) {
                copyOnWrite();
                instance.setAdAppKey(value);
                return this;
            }

            public AdsAppIdParamsBuilder clearAdAppKey() {
                copyOnWrite();
                instance.clearAdAppKey();
                return this;
            }

            public AdsAppIdParamsBuilder setAdAppKeyBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAdAppKeyBytes(value);
                return this;
            }

        }
    }

    public interface AdsAppIdParamsOrBuilder extends
            MessageLiteOrBuilder {

        int getAdPlatform();

        String getAdAppId();

        ByteString
        getAdAppIdBytes();

        String getAdAppKey();

        ByteString
        getAdAppKeyBytes();
    }

    public static final class ListYFAdResp extends
            GeneratedMessageLite<
                    ListYFAdResp, ListYFAdResp.ListYFAdRespBuilder> implements
            ListYFAdRespOrBuilder {
        public static final int APPID_PARAMS_FIELD_NUMBER = 1;
        public static final int ADS_POS_ID_PARAMS_FIELD_NUMBER = 2;
        private static final ListYFAdResp DEFAULT_INSTANCE;
        private static volatile Parser<ListYFAdResp> PARSER;

        static {
            DEFAULT_INSTANCE = new ListYFAdResp();
            GeneratedMessageLite.registerDefaultInstance(
                    ListYFAdResp.class, DEFAULT_INSTANCE);
        }

        private Internal.ProtobufList<AdsAppIdParams> appidParams_ =
                emptyProtobufList();
        private Internal.ProtobufList<AdsPosIdParams> adsPosIdParams_ =
                emptyProtobufList();

        private ListYFAdResp() {
        }

        @Override
        public List<AdsAppIdParams> getAppidParamsList() {
            return appidParams_;
        }

        public List<? extends AdsAppIdParamsOrBuilder>
        getAppidParamsOrBuilderList() {
            return appidParams_;
        }

        public int getAppidParamsCount() {
            return appidParams_.size();
        }

        @Override
        public AdsAppIdParams getAppidParams(int index) {
            return appidParams_.get(index);
        }

        public AdsAppIdParamsOrBuilder getAppidParamsOrBuilder(
                int index) {
            return appidParams_.get(index);
        }

        private void ensureAppidParamsIsMutable() {
            Internal.ProtobufList<AdsAppIdParams> tmp = appidParams_;
            if (!tmp.isModifiable()) {
                appidParams_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setAppidParams(
                int index, AdsAppIdParams value) {
            value.getClass();
            ensureAppidParamsIsMutable();
            appidParams_.set(index, value);
        }

        private void setAppidParams(
                int index, AdsAppIdParams.AdsAppIdParamsBuilder builderForValue) {
            ensureAppidParamsIsMutable();
            appidParams_.set(index, builderForValue.build());
        }

        private void addAppidParams(AdsAppIdParams value) {
            value.getClass();
            ensureAppidParamsIsMutable();
            appidParams_.add(value);
        }

        private void addAppidParams(
                int index, AdsAppIdParams value) {
            value.getClass();
            ensureAppidParamsIsMutable();
            appidParams_.add(index, value);
        }

        private void addAppidParams(
                AdsAppIdParams.AdsAppIdParamsBuilder builderForValue) {
            ensureAppidParamsIsMutable();
            appidParams_.add(builderForValue.build());
        }

        private void addAppidParams(
                int index, AdsAppIdParams.AdsAppIdParamsBuilder builderForValue) {
            ensureAppidParamsIsMutable();
            appidParams_.add(index, builderForValue.build());
        }

        private void addAllAppidParams(
                Iterable<? extends AdsAppIdParams> values) {
            ensureAppidParamsIsMutable();
            AbstractMessageLite.addAll(
                    values, appidParams_);
        }

        private void clearAppidParams() {
            appidParams_ = emptyProtobufList();
        }

        private void removeAppidParams(int index) {
            ensureAppidParamsIsMutable();
            appidParams_.remove(index);
        }

        @Override
        public List<AdsPosIdParams> getAdsPosIdParamsList() {
            return adsPosIdParams_;
        }

        public List<? extends AdsPosIdParamsOrBuilder>
        getAdsPosIdParamsOrBuilderList() {
            return adsPosIdParams_;
        }

        public int getAdsPosIdParamsCount() {
            return adsPosIdParams_.size();
        }

        @Override
        public AdsPosIdParams getAdsPosIdParams(int index) {
            return adsPosIdParams_.get(index);
        }

        public AdsPosIdParamsOrBuilder getAdsPosIdParamsOrBuilder(
                int index) {
            return adsPosIdParams_.get(index);
        }

        private void ensureAdsPosIdParamsIsMutable() {
            Internal.ProtobufList<AdsPosIdParams> tmp = adsPosIdParams_;
            if (!tmp.isModifiable()) {
                adsPosIdParams_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setAdsPosIdParams(
                int index, AdsPosIdParams value) {
            value.getClass();
            ensureAdsPosIdParamsIsMutable();
            adsPosIdParams_.set(index, value);
        }

        private void setAdsPosIdParams(
                int index, AdsPosIdParams.AdsPosIdParamsBuilder builderForValue) {
            ensureAdsPosIdParamsIsMutable();
            adsPosIdParams_.set(index, builderForValue.build());
        }

        private void addAdsPosIdParams(AdsPosIdParams value) {
            value.getClass();
            ensureAdsPosIdParamsIsMutable();
            adsPosIdParams_.add(value);
        }

        private void addAdsPosIdParams(
                int index, AdsPosIdParams value) {
            value.getClass();
            ensureAdsPosIdParamsIsMutable();
            adsPosIdParams_.add(index, value);
        }

        private void addAdsPosIdParams(
                AdsPosIdParams.AdsPosIdParamsBuilder builderForValue) {
            ensureAdsPosIdParamsIsMutable();
            adsPosIdParams_.add(builderForValue.build());
        }

        private void addAdsPosIdParams(
                int index, AdsPosIdParams.AdsPosIdParamsBuilder builderForValue) {
            ensureAdsPosIdParamsIsMutable();
            adsPosIdParams_.add(index, builderForValue.build());
        }

        private void addAllAdsPosIdParams(
                Iterable<? extends AdsPosIdParams> values) {
            ensureAdsPosIdParamsIsMutable();
            AbstractMessageLite.addAll(
                    values, adsPosIdParams_);
        }

        private void clearAdsPosIdParams() {
            adsPosIdParams_ = emptyProtobufList();
        }

        private void removeAdsPosIdParams(int index) {
            ensureAdsPosIdParamsIsMutable();
            adsPosIdParams_.remove(index);
        }

        public static ListYFAdResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ListYFAdRespBuilder newBuilder() {
            return (ListYFAdRespBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ListYFAdRespBuilder newBuilder(ListYFAdResp prototype) {
            return (ListYFAdRespBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ListYFAdResp parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ListYFAdResp parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ListYFAdResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ListYFAdResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ListYFAdResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ListYFAdResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ListYFAdResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ListYFAdResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ListYFAdResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ListYFAdResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ListYFAdResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ListYFAdResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<ListYFAdResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ListYFAdResp();
                }
                case NEW_BUILDER: {
                    return new ListYFAdRespBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "appidParams_",
                            AdsAppIdParams.class,
                            "adsPosIdParams_",
                            AdsPosIdParams.class,
                    };
                    // field layout read by the lite runtime
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002" +
                                    "\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ListYFAdResp> parser = PARSER;
                    if (parser == null) {
                        synchronized (ListYFAdResp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ListYFAdResp>(
                                                DEFAULT_INSTANCE);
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


        public static final class ListYFAdRespBuilder extends
                GeneratedMessageLite.Builder<
                        ListYFAdResp, ListYFAdRespBuilder> implements
                ListYFAdRespOrBuilder {
            private ListYFAdRespBuilder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public List<AdsAppIdParams> getAppidParamsList() {
                return Collections.unmodifiableList(
                        instance.getAppidParamsList());
            }

            @Override
            public int getAppidParamsCount() {
                return instance.getAppidParamsCount();
            }

            @Override
            public AdsAppIdParams getAppidParams(int index) {
                return instance.getAppidParams(index);
            }

            public ListYFAdRespBuilder setAppidParams(
                    int index, AdsAppIdParams value) {
                copyOnWrite();
                instance.setAppidParams(index, value);
                return this;
            }

            public ListYFAdRespBuilder setAppidParams(
                    int index, AdsAppIdParams.AdsAppIdParamsBuilder builderForValue) {
                copyOnWrite();
                instance.setAppidParams(index, builderForValue);
                return this;
            }

            public ListYFAdRespBuilder addAppidParams(AdsAppIdParams value) {
                copyOnWrite();
                instance.addAppidParams(value);
                return this;
            }

            public ListYFAdRespBuilder addAppidParams(
                    int index, AdsAppIdParams value) {
                copyOnWrite();
                instance.addAppidParams(index, value);
                return this;
            }

            public ListYFAdRespBuilder addAppidParams(
                    AdsAppIdParams.AdsAppIdParamsBuilder builderForValue) {
                copyOnWrite();
                instance.addAppidParams(builderForValue);
                return this;
            }

            public ListYFAdRespBuilder addAppidParams(
                    int index, AdsAppIdParams.AdsAppIdParamsBuilder builderForValue) {
                copyOnWrite();
                instance.addAppidParams(index, builderForValue);
                return this;
            }

            public ListYFAdRespBuilder addAllAppidParams(
                    Iterable<? extends AdsAppIdParams> values) {
                copyOnWrite();
                instance.addAllAppidParams(values);
                return this;
            }

            public ListYFAdRespBuilder clearAppidParams() {
                copyOnWrite();
                instance.clearAppidParams();
                return this;
            }

            public ListYFAdRespBuilder removeAppidParams(int index) {
                copyOnWrite();
                instance.removeAppidParams(index);
                return this;
            }

            @Override
            public List<AdsPosIdParams> getAdsPosIdParamsList() {
                return Collections.unmodifiableList(
                        instance.getAdsPosIdParamsList());
            }

            @Override
            public int getAdsPosIdParamsCount() {
                return instance.getAdsPosIdParamsCount();
            }

            @Override
            public AdsPosIdParams getAdsPosIdParams(int index) {
                return instance.getAdsPosIdParams(index);
            }

            public ListYFAdRespBuilder setAdsPosIdParams(
                    int index, AdsPosIdParams value) {
                copyOnWrite();
                instance.setAdsPosIdParams(index, value);
                return this;
            }

            public ListYFAdRespBuilder setAdsPosIdParams(
                    int index, AdsPosIdParams.AdsPosIdParamsBuilder builderForValue) {
                copyOnWrite();
                instance.setAdsPosIdParams(index, builderForValue);
                return this;
            }

            public ListYFAdRespBuilder addAdsPosIdParams(AdsPosIdParams value) {
                copyOnWrite();
                instance.addAdsPosIdParams(value);
                return this;
            }

            public ListYFAdRespBuilder addAdsPosIdParams(
                    int index, AdsPosIdParams value) {
                copyOnWrite();
                instance.addAdsPosIdParams(index, value);
                return this;
            }

            public ListYFAdRespBuilder addAdsPosIdParams(
                    AdsPosIdParams.AdsPosIdParamsBuilder builderForValue) {
                copyOnWrite();
                instance.addAdsPosIdParams(builderForValue);
                return this;
            }

            public ListYFAdRespBuilder addAdsPosIdParams(
                    int index, AdsPosIdParams.AdsPosIdParamsBuilder builderForValue) {
                copyOnWrite();
                instance.addAdsPosIdParams(index, builderForValue);
                return this;
            }

            public ListYFAdRespBuilder addAllAdsPosIdParams(
                    Iterable<? extends AdsPosIdParams> values) {
                copyOnWrite();
                instance.addAllAdsPosIdParams(values);
                return this;
            }

            public ListYFAdRespBuilder clearAdsPosIdParams() {
                copyOnWrite();
                instance.clearAdsPosIdParams();
                return this;
            }

            public ListYFAdRespBuilder removeAdsPosIdParams(int index) {
                copyOnWrite();
                instance.removeAdsPosIdParams(index);
                return this;
            }

        }
    }

    public interface ListYFAdRespOrBuilder extends
            MessageLiteOrBuilder {

        List<AdsAppIdParams>
        getAppidParamsList();

        AdsAppIdParams getAppidParams(int index);

        int getAppidParamsCount();

        List<AdsPosIdParams>
        getAdsPosIdParamsList();

        AdsPosIdParams getAdsPosIdParams(int index);

        int getAdsPosIdParamsCount();
    }
}
