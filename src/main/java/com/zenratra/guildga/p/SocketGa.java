package com.zenratra.guildga.p;

public final class SocketGa {
  private SocketGa() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }


  /**
   * Protobuf type {@code MessageListInfoResponse}
   */
  public  static final class MessageListInfoResponse extends
      com.google.protobuf.GeneratedMessageLite<
          MessageListInfoResponse, MessageListInfoResponse.Builder> implements
      MessageListInfoResponseOrBuilder {
    private MessageListInfoResponse() {
      list_ = emptyProtobufList();
    }
    public static final int LIST_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<MessageInfo> list_;
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    @java.lang.Override
    public java.util.List<MessageInfo> getListList() {
      return list_;
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    public java.util.List<? extends MessageInfoOrBuilder>
        getListOrBuilderList() {
      return list_;
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    @java.lang.Override
    public int getListCount() {
      return list_.size();
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    @java.lang.Override
    public MessageInfo getList(int index) {
      return list_.get(index);
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    public MessageInfoOrBuilder getListOrBuilder(
        int index) {
      return list_.get(index);
    }
    private void ensureListIsMutable() {
      com.google.protobuf.Internal.ProtobufList<MessageInfo> tmp = list_;
      if (!tmp.isModifiable()) {
        list_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    private void setList(
        int index, MessageInfo value) {
      value.getClass();
  ensureListIsMutable();
      list_.set(index, value);
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    private void setList(
        int index, MessageInfo.Builder builderForValue) {
      ensureListIsMutable();
      list_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    private void addList(MessageInfo value) {
      value.getClass();
  ensureListIsMutable();
      list_.add(value);
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    private void addList(
        int index, MessageInfo value) {
      value.getClass();
  ensureListIsMutable();
      list_.add(index, value);
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    private void addList(
        MessageInfo.Builder builderForValue) {
      ensureListIsMutable();
      list_.add(builderForValue.build());
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    private void addList(
        int index, MessageInfo.Builder builderForValue) {
      ensureListIsMutable();
      list_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    private void addAllList(
        Iterable<? extends MessageInfo> values) {
      ensureListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, list_);
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    private void clearList() {
      list_ = emptyProtobufList();
    }
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    private void removeList(int index) {
      ensureListIsMutable();
      list_.remove(index);
    }

    public static MessageListInfoResponse parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageListInfoResponse parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageListInfoResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageListInfoResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageListInfoResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageListInfoResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageListInfoResponse parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageListInfoResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageListInfoResponse parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageListInfoResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageListInfoResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageListInfoResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MessageListInfoResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code MessageListInfoResponse}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          MessageListInfoResponse, Builder> implements
        MessageListInfoResponseOrBuilder {
      // Construct using SocketGa.MessageListInfoResponse.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated MessageInfo list = 1;</code>
       */
      @java.lang.Override
      public java.util.List<MessageInfo> getListList() {
        return java.util.Collections.unmodifiableList(
            instance.getListList());
      }
      /**
       * <code>repeated MessageInfo list = 1;</code>
       */
      @java.lang.Override
      public int getListCount() {
        return instance.getListCount();
      }/**
       * <code>repeated MessageInfo list = 1;</code>
       */
      @java.lang.Override
      public MessageInfo getList(int index) {
        return instance.getList(index);
      }
      /**
       * <code>repeated MessageInfo list = 1;</code>
       */
      public Builder setList(
          int index, MessageInfo value) {
        copyOnWrite();
        instance.setList(index, value);
        return this;
      }
      /**
       * <code>repeated MessageInfo list = 1;</code>
       */
      public Builder setList(
          int index, MessageInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated MessageInfo list = 1;</code>
       */
      public Builder addList(MessageInfo value) {
        copyOnWrite();
        instance.addList(value);
        return this;
      }
      /**
       * <code>repeated MessageInfo list = 1;</code>
       */
      public Builder addList(
          int index, MessageInfo value) {
        copyOnWrite();
        instance.addList(index, value);
        return this;
      }
      /**
       * <code>repeated MessageInfo list = 1;</code>
       */
      public Builder addList(
          MessageInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addList(builderForValue);
        return this;
      }
      /**
       * <code>repeated MessageInfo list = 1;</code>
       */
      public Builder addList(
          int index, MessageInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated MessageInfo list = 1;</code>
       */
      public Builder addAllList(
          Iterable<? extends MessageInfo> values) {
        copyOnWrite();
        instance.addAllList(values);
        return this;
      }
      /**
       * <code>repeated MessageInfo list = 1;</code>
       */
      public Builder clearList() {
        copyOnWrite();
        instance.clearList();
        return this;
      }
      /**
       * <code>repeated MessageInfo list = 1;</code>
       */
      public Builder removeList(int index) {
        copyOnWrite();
        instance.removeList(index);
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MessageListInfoResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "list_",
              MessageInfo.class,
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<MessageListInfoResponse> parser = PARSER;
          if (parser == null) {
            synchronized (MessageListInfoResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MessageListInfoResponse>(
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


    private static final MessageListInfoResponse DEFAULT_INSTANCE;
    static {
      MessageListInfoResponse defaultInstance = new MessageListInfoResponse();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MessageListInfoResponse.class, defaultInstance);
    }

    public static MessageListInfoResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MessageListInfoResponse> PARSER;

    public static com.google.protobuf.Parser<MessageListInfoResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MessageListInfoResponseOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    java.util.List<MessageInfo> 
        getListList();
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    MessageInfo getList(int index);
    /**
     * <code>repeated MessageInfo list = 1;</code>
     */
    int getListCount();
  }
  /**
   * Protobuf type {@code MessageInfo}
   */
  public  static final class MessageInfo extends
      com.google.protobuf.GeneratedMessageLite<
          MessageInfo, MessageInfo.Builder> implements
      MessageInfoOrBuilder {
    private MessageInfo() {
      appKey_ = "";
      mid_ = "";
      fid_ = "";
      tid_ = "";
      content_ = "";
      guildId_ = "";
    }
    public static final int APP_KEY_FIELD_NUMBER = 1;
    private java.lang.String appKey_;
    /**
     * <code>string app_key = 1;</code>
     * @return The appKey.
     */
    @java.lang.Override
    public java.lang.String getAppKey() {
      return appKey_;
    }
    /**
     * <code>string app_key = 1;</code>
     * @return The bytes for appKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAppKeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appKey_);
    }
    /**
     * <code>string app_key = 1;</code>
     * @param value The appKey to set.
     */
    private void setAppKey(
        java.lang.String value) {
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
     * @param value The bytes for appKey to set.
     */
    private void setAppKeyBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      appKey_ = value.toStringUtf8();
      
    }

    public static final int PLATFORM_FIELD_NUMBER = 2;
    private int platform_;
    /**
     * <code>uint32 platform = 2;</code>
     * @return The platform.
     */
    @java.lang.Override
    public int getPlatform() {
      return platform_;
    }
    /**
     * <code>uint32 platform = 2;</code>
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

    public static final int MID_FIELD_NUMBER = 3;
    private java.lang.String mid_;
    /**
     * <code>string mid = 3;</code>
     * @return The mid.
     */
    @java.lang.Override
    public java.lang.String getMid() {
      return mid_;
    }
    /**
     * <code>string mid = 3;</code>
     * @return The bytes for mid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(mid_);
    }
    /**
     * <code>string mid = 3;</code>
     * @param value The mid to set.
     */
    private void setMid(
        java.lang.String value) {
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
     * @param value The bytes for mid to set.
     */
    private void setMidBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      mid_ = value.toStringUtf8();
      
    }

    public static final int FID_FIELD_NUMBER = 4;
    private java.lang.String fid_;
    /**
     * <code>string fid = 4;</code>
     * @return The fid.
     */
    @java.lang.Override
    public java.lang.String getFid() {
      return fid_;
    }
    /**
     * <code>string fid = 4;</code>
     * @return The bytes for fid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(fid_);
    }
    /**
     * <code>string fid = 4;</code>
     * @param value The fid to set.
     */
    private void setFid(
        java.lang.String value) {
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
     * @param value The bytes for fid to set.
     */
    private void setFidBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      fid_ = value.toStringUtf8();
      
    }

    public static final int TID_FIELD_NUMBER = 5;
    private java.lang.String tid_;
    /**
     * <code>string tid = 5;</code>
     * @return The tid.
     */
    @java.lang.Override
    public java.lang.String getTid() {
      return tid_;
    }
    /**
     * <code>string tid = 5;</code>
     * @return The bytes for tid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(tid_);
    }
    /**
     * <code>string tid = 5;</code>
     * @param value The tid to set.
     */
    private void setTid(
        java.lang.String value) {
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
     * @param value The bytes for tid to set.
     */
    private void setTidBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      tid_ = value.toStringUtf8();
      
    }

    public static final int TYPE_FIELD_NUMBER = 6;
    private int type_;
    /**
     * <code>uint32 type = 6;</code>
     * @return The type.
     */
    @java.lang.Override
    public int getType() {
      return type_;
    }
    /**
     * <code>uint32 type = 6;</code>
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

    public static final int CONTENT_FIELD_NUMBER = 7;
    private java.lang.String content_;
    /**
     * <code>string content = 7;</code>
     * @return The content.
     */
    @java.lang.Override
    public java.lang.String getContent() {
      return content_;
    }
    /**
     * <code>string content = 7;</code>
     * @return The bytes for content.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getContentBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(content_);
    }
    /**
     * <code>string content = 7;</code>
     * @param value The content to set.
     */
    private void setContent(
        java.lang.String value) {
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
     * @param value The bytes for content to set.
     */
    private void setContentBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      content_ = value.toStringUtf8();
      
    }

    public static final int CTIME_FIELD_NUMBER = 8;
    private long ctime_;
    /**
     * <code>uint64 ctime = 8;</code>
     * @return The ctime.
     */
    @java.lang.Override
    public long getCtime() {
      return ctime_;
    }
    /**
     * <code>uint64 ctime = 8;</code>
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

    public static final int STATUS_FIELD_NUMBER = 9;
    private int status_;
    /**
     * <code>uint32 status = 9;</code>
     * @return The status.
     */
    @java.lang.Override
    public int getStatus() {
      return status_;
    }
    /**
     * <code>uint32 status = 9;</code>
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

    public static final int GUILD_ID_FIELD_NUMBER = 10;
    private java.lang.String guildId_;
    /**
     * <code>string guild_id = 10;</code>
     * @return The guildId.
     */
    @java.lang.Override
    public java.lang.String getGuildId() {
      return guildId_;
    }
    /**
     * <code>string guild_id = 10;</code>
     * @return The bytes for guildId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGuildIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(guildId_);
    }
    /**
     * <code>string guild_id = 10;</code>
     * @param value The guildId to set.
     */
    private void setGuildId(
        java.lang.String value) {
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
     * @param value The bytes for guildId to set.
     */
    private void setGuildIdBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      guildId_ = value.toStringUtf8();
      
    }

    public static MessageInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageInfo parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageInfo parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MessageInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code MessageInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          MessageInfo, Builder> implements
        MessageInfoOrBuilder {
      // Construct using SocketGa.MessageInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string app_key = 1;</code>
       * @return The appKey.
       */
      @java.lang.Override
      public java.lang.String getAppKey() {
        return instance.getAppKey();
      }
      /**
       * <code>string app_key = 1;</code>
       * @return The bytes for appKey.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getAppKeyBytes() {
        return instance.getAppKeyBytes();
      }
      /**
       * <code>string app_key = 1;</code>
       * @param value The appKey to set.
       * @return This builder for chaining.
       */
      public Builder setAppKey(
          java.lang.String value) {
        copyOnWrite();
        instance.setAppKey(value);
        return this;
      }
      /**
       * <code>string app_key = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearAppKey() {
        copyOnWrite();
        instance.clearAppKey();
        return this;
      }
      /**
       * <code>string app_key = 1;</code>
       * @param value The bytes for appKey to set.
       * @return This builder for chaining.
       */
      public Builder setAppKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppKeyBytes(value);
        return this;
      }

      /**
       * <code>uint32 platform = 2;</code>
       * @return The platform.
       */
      @java.lang.Override
      public int getPlatform() {
        return instance.getPlatform();
      }
      /**
       * <code>uint32 platform = 2;</code>
       * @param value The platform to set.
       * @return This builder for chaining.
       */
      public Builder setPlatform(int value) {
        copyOnWrite();
        instance.setPlatform(value);
        return this;
      }
      /**
       * <code>uint32 platform = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPlatform() {
        copyOnWrite();
        instance.clearPlatform();
        return this;
      }

      /**
       * <code>string mid = 3;</code>
       * @return The mid.
       */
      @java.lang.Override
      public java.lang.String getMid() {
        return instance.getMid();
      }
      /**
       * <code>string mid = 3;</code>
       * @return The bytes for mid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMidBytes() {
        return instance.getMidBytes();
      }
      /**
       * <code>string mid = 3;</code>
       * @param value The mid to set.
       * @return This builder for chaining.
       */
      public Builder setMid(
          java.lang.String value) {
        copyOnWrite();
        instance.setMid(value);
        return this;
      }
      /**
       * <code>string mid = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearMid() {
        copyOnWrite();
        instance.clearMid();
        return this;
      }
      /**
       * <code>string mid = 3;</code>
       * @param value The bytes for mid to set.
       * @return This builder for chaining.
       */
      public Builder setMidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMidBytes(value);
        return this;
      }

      /**
       * <code>string fid = 4;</code>
       * @return The fid.
       */
      @java.lang.Override
      public java.lang.String getFid() {
        return instance.getFid();
      }
      /**
       * <code>string fid = 4;</code>
       * @return The bytes for fid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getFidBytes() {
        return instance.getFidBytes();
      }
      /**
       * <code>string fid = 4;</code>
       * @param value The fid to set.
       * @return This builder for chaining.
       */
      public Builder setFid(
          java.lang.String value) {
        copyOnWrite();
        instance.setFid(value);
        return this;
      }
      /**
       * <code>string fid = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearFid() {
        copyOnWrite();
        instance.clearFid();
        return this;
      }
      /**
       * <code>string fid = 4;</code>
       * @param value The bytes for fid to set.
       * @return This builder for chaining.
       */
      public Builder setFidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFidBytes(value);
        return this;
      }

      /**
       * <code>string tid = 5;</code>
       * @return The tid.
       */
      @java.lang.Override
      public java.lang.String getTid() {
        return instance.getTid();
      }
      /**
       * <code>string tid = 5;</code>
       * @return The bytes for tid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTidBytes() {
        return instance.getTidBytes();
      }
      /**
       * <code>string tid = 5;</code>
       * @param value The tid to set.
       * @return This builder for chaining.
       */
      public Builder setTid(
          java.lang.String value) {
        copyOnWrite();
        instance.setTid(value);
        return this;
      }
      /**
       * <code>string tid = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearTid() {
        copyOnWrite();
        instance.clearTid();
        return this;
      }
      /**
       * <code>string tid = 5;</code>
       * @param value The bytes for tid to set.
       * @return This builder for chaining.
       */
      public Builder setTidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTidBytes(value);
        return this;
      }

      /**
       * <code>uint32 type = 6;</code>
       * @return The type.
       */
      @java.lang.Override
      public int getType() {
        return instance.getType();
      }
      /**
       * <code>uint32 type = 6;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>uint32 type = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>string content = 7;</code>
       * @return The content.
       */
      @java.lang.Override
      public java.lang.String getContent() {
        return instance.getContent();
      }
      /**
       * <code>string content = 7;</code>
       * @return The bytes for content.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getContentBytes() {
        return instance.getContentBytes();
      }
      /**
       * <code>string content = 7;</code>
       * @param value The content to set.
       * @return This builder for chaining.
       */
      public Builder setContent(
          java.lang.String value) {
        copyOnWrite();
        instance.setContent(value);
        return this;
      }
      /**
       * <code>string content = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearContent() {
        copyOnWrite();
        instance.clearContent();
        return this;
      }
      /**
       * <code>string content = 7;</code>
       * @param value The bytes for content to set.
       * @return This builder for chaining.
       */
      public Builder setContentBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setContentBytes(value);
        return this;
      }

      /**
       * <code>uint64 ctime = 8;</code>
       * @return The ctime.
       */
      @java.lang.Override
      public long getCtime() {
        return instance.getCtime();
      }
      /**
       * <code>uint64 ctime = 8;</code>
       * @param value The ctime to set.
       * @return This builder for chaining.
       */
      public Builder setCtime(long value) {
        copyOnWrite();
        instance.setCtime(value);
        return this;
      }
      /**
       * <code>uint64 ctime = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearCtime() {
        copyOnWrite();
        instance.clearCtime();
        return this;
      }

      /**
       * <code>uint32 status = 9;</code>
       * @return The status.
       */
      @java.lang.Override
      public int getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>uint32 status = 9;</code>
       * @param value The status to set.
       * @return This builder for chaining.
       */
      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>uint32 status = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <code>string guild_id = 10;</code>
       * @return The guildId.
       */
      @java.lang.Override
      public java.lang.String getGuildId() {
        return instance.getGuildId();
      }
      /**
       * <code>string guild_id = 10;</code>
       * @return The bytes for guildId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getGuildIdBytes() {
        return instance.getGuildIdBytes();
      }
      /**
       * <code>string guild_id = 10;</code>
       * @param value The guildId to set.
       * @return This builder for chaining.
       */
      public Builder setGuildId(
          java.lang.String value) {
        copyOnWrite();
        instance.setGuildId(value);
        return this;
      }
      /**
       * <code>string guild_id = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearGuildId() {
        copyOnWrite();
        instance.clearGuildId();
        return this;
      }
      /**
       * <code>string guild_id = 10;</code>
       * @param value The bytes for guildId to set.
       * @return This builder for chaining.
       */
      public Builder setGuildIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGuildIdBytes(value);
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MessageInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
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
            java.lang.String info =
                "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\u000b\u0003\u0208" +
"\u0004\u0208\u0005\u0208\u0006\u000b\u0007\u0208\u0008\u0003\t\u000b\n\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<MessageInfo> parser = PARSER;
          if (parser == null) {
            synchronized (MessageInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MessageInfo>(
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


    private static final MessageInfo DEFAULT_INSTANCE;
    static {
      MessageInfo defaultInstance = new MessageInfo();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MessageInfo.class, defaultInstance);
    }

    public static MessageInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MessageInfo> PARSER;

    public static com.google.protobuf.Parser<MessageInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MessageInfoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string app_key = 1;</code>
     * @return The appKey.
     */
    java.lang.String getAppKey();
    /**
     * <code>string app_key = 1;</code>
     * @return The bytes for appKey.
     */
    com.google.protobuf.ByteString
        getAppKeyBytes();

    /**
     * <code>uint32 platform = 2;</code>
     * @return The platform.
     */
    int getPlatform();

    /**
     * <code>string mid = 3;</code>
     * @return The mid.
     */
    java.lang.String getMid();
    /**
     * <code>string mid = 3;</code>
     * @return The bytes for mid.
     */
    com.google.protobuf.ByteString
        getMidBytes();

    /**
     * <code>string fid = 4;</code>
     * @return The fid.
     */
    java.lang.String getFid();
    /**
     * <code>string fid = 4;</code>
     * @return The bytes for fid.
     */
    com.google.protobuf.ByteString
        getFidBytes();

    /**
     * <code>string tid = 5;</code>
     * @return The tid.
     */
    java.lang.String getTid();
    /**
     * <code>string tid = 5;</code>
     * @return The bytes for tid.
     */
    com.google.protobuf.ByteString
        getTidBytes();

    /**
     * <code>uint32 type = 6;</code>
     * @return The type.
     */
    int getType();

    /**
     * <code>string content = 7;</code>
     * @return The content.
     */
    java.lang.String getContent();
    /**
     * <code>string content = 7;</code>
     * @return The bytes for content.
     */
    com.google.protobuf.ByteString
        getContentBytes();

    /**
     * <code>uint64 ctime = 8;</code>
     * @return The ctime.
     */
    long getCtime();

    /**
     * <code>uint32 status = 9;</code>
     * @return The status.
     */
    int getStatus();

    /**
     * <code>string guild_id = 10;</code>
     * @return The guildId.
     */
    java.lang.String getGuildId();
    /**
     * <code>string guild_id = 10;</code>
     * @return The bytes for guildId.
     */
    com.google.protobuf.ByteString
        getGuildIdBytes();
  }
  /**
   * Protobuf type {@code MessageReply}
   */
  public  static final class MessageReply extends
      com.google.protobuf.GeneratedMessageLite<
          MessageReply, MessageReply.Builder> implements
      MessageReplyOrBuilder {
    private MessageReply() {
      mid_ = "";
    }
    public static final int MID_FIELD_NUMBER = 1;
    private java.lang.String mid_;
    /**
     * <code>string mid = 1;</code>
     * @return The mid.
     */
    @java.lang.Override
    public java.lang.String getMid() {
      return mid_;
    }
    /**
     * <code>string mid = 1;</code>
     * @return The bytes for mid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(mid_);
    }
    /**
     * <code>string mid = 1;</code>
     * @param value The mid to set.
     */
    private void setMid(
        java.lang.String value) {
      value.getClass();
  
      mid_ = value;
    }
    /**
     * <code>string mid = 1;</code>
     */
    private void clearMid() {
      
      mid_ = getDefaultInstance().getMid();
    }
    /**
     * <code>string mid = 1;</code>
     * @param value The bytes for mid to set.
     */
    private void setMidBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      mid_ = value.toStringUtf8();
      
    }

    public static final int CTIME_FIELD_NUMBER = 2;
    private long ctime_;
    /**
     * <code>uint64 ctime = 2;</code>
     * @return The ctime.
     */
    @java.lang.Override
    public long getCtime() {
      return ctime_;
    }
    /**
     * <code>uint64 ctime = 2;</code>
     * @param value The ctime to set.
     */
    private void setCtime(long value) {
      
      ctime_ = value;
    }
    /**
     * <code>uint64 ctime = 2;</code>
     */
    private void clearCtime() {
      
      ctime_ = 0L;
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    /**
     * <code>uint32 type = 3;</code>
     * @return The type.
     */
    @java.lang.Override
    public int getType() {
      return type_;
    }
    /**
     * <code>uint32 type = 3;</code>
     * @param value The type to set.
     */
    private void setType(int value) {
      
      type_ = value;
    }
    /**
     * <code>uint32 type = 3;</code>
     */
    private void clearType() {
      
      type_ = 0;
    }

    public static MessageReply parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageReply parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageReply parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageReply parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageReply parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageReply parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageReply parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageReply parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageReply parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageReply parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageReply parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageReply parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MessageReply prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code MessageReply}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          MessageReply, Builder> implements
        MessageReplyOrBuilder {
      // Construct using SocketGa.MessageReply.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string mid = 1;</code>
       * @return The mid.
       */
      @java.lang.Override
      public java.lang.String getMid() {
        return instance.getMid();
      }
      /**
       * <code>string mid = 1;</code>
       * @return The bytes for mid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMidBytes() {
        return instance.getMidBytes();
      }
      /**
       * <code>string mid = 1;</code>
       * @param value The mid to set.
       * @return This builder for chaining.
       */
      public Builder setMid(
          java.lang.String value) {
        copyOnWrite();
        instance.setMid(value);
        return this;
      }
      /**
       * <code>string mid = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearMid() {
        copyOnWrite();
        instance.clearMid();
        return this;
      }
      /**
       * <code>string mid = 1;</code>
       * @param value The bytes for mid to set.
       * @return This builder for chaining.
       */
      public Builder setMidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMidBytes(value);
        return this;
      }

      /**
       * <code>uint64 ctime = 2;</code>
       * @return The ctime.
       */
      @java.lang.Override
      public long getCtime() {
        return instance.getCtime();
      }
      /**
       * <code>uint64 ctime = 2;</code>
       * @param value The ctime to set.
       * @return This builder for chaining.
       */
      public Builder setCtime(long value) {
        copyOnWrite();
        instance.setCtime(value);
        return this;
      }
      /**
       * <code>uint64 ctime = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearCtime() {
        copyOnWrite();
        instance.clearCtime();
        return this;
      }

      /**
       * <code>uint32 type = 3;</code>
       * @return The type.
       */
      @java.lang.Override
      public int getType() {
        return instance.getType();
      }
      /**
       * <code>uint32 type = 3;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>uint32 type = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MessageReply();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "mid_",
              "ctime_",
              "type_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0003" +
"\u0003\u000b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<MessageReply> parser = PARSER;
          if (parser == null) {
            synchronized (MessageReply.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MessageReply>(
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


    private static final MessageReply DEFAULT_INSTANCE;
    static {
      MessageReply defaultInstance = new MessageReply();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MessageReply.class, defaultInstance);
    }

    public static MessageReply getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MessageReply> PARSER;

    public static com.google.protobuf.Parser<MessageReply> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MessageReplyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string mid = 1;</code>
     * @return The mid.
     */
    java.lang.String getMid();
    /**
     * <code>string mid = 1;</code>
     * @return The bytes for mid.
     */
    com.google.protobuf.ByteString
        getMidBytes();

    /**
     * <code>uint64 ctime = 2;</code>
     * @return The ctime.
     */
    long getCtime();

    /**
     * <code>uint32 type = 3;</code>
     * @return The type.
     */
    int getType();
  }
  /**
   * Protobuf type {@code SignIn}
   */
  public  static final class SignIn extends
      com.google.protobuf.GeneratedMessageLite<
          SignIn, SignIn.Builder> implements
      SignInOrBuilder {
    private SignIn() {
      appKey_ = "";
      groupId_ = "";
      userId_ = "";
    }
    public static final int APP_KEY_FIELD_NUMBER = 1;
    private java.lang.String appKey_;
    /**
     * <code>string app_key = 1;</code>
     * @return The appKey.
     */
    @java.lang.Override
    public java.lang.String getAppKey() {
      return appKey_;
    }
    /**
     * <code>string app_key = 1;</code>
     * @return The bytes for appKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAppKeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appKey_);
    }
    /**
     * <code>string app_key = 1;</code>
     * @param value The appKey to set.
     */
    private void setAppKey(
        java.lang.String value) {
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
     * @param value The bytes for appKey to set.
     */
    private void setAppKeyBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      appKey_ = value.toStringUtf8();
      
    }

    public static final int PLATFORM_FIELD_NUMBER = 2;
    private int platform_;
    /**
     * <code>uint32 platform = 2;</code>
     * @return The platform.
     */
    @java.lang.Override
    public int getPlatform() {
      return platform_;
    }
    /**
     * <code>uint32 platform = 2;</code>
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

    public static final int GROUP_ID_FIELD_NUMBER = 3;
    private java.lang.String groupId_;
    /**
     * <code>string group_id = 3;</code>
     * @return The groupId.
     */
    @java.lang.Override
    public java.lang.String getGroupId() {
      return groupId_;
    }
    /**
     * <code>string group_id = 3;</code>
     * @return The bytes for groupId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGroupIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(groupId_);
    }
    /**
     * <code>string group_id = 3;</code>
     * @param value The groupId to set.
     */
    private void setGroupId(
        java.lang.String value) {
      value.getClass();
  
      groupId_ = value;
    }
    /**
     * <code>string group_id = 3;</code>
     */
    private void clearGroupId() {
      
      groupId_ = getDefaultInstance().getGroupId();
    }
    /**
     * <code>string group_id = 3;</code>
     * @param value The bytes for groupId to set.
     */
    private void setGroupIdBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      groupId_ = value.toStringUtf8();
      
    }

    public static final int USER_ID_FIELD_NUMBER = 4;
    private java.lang.String userId_;
    /**
     * <code>string user_id = 4;</code>
     * @return The userId.
     */
    @java.lang.Override
    public java.lang.String getUserId() {
      return userId_;
    }
    /**
     * <code>string user_id = 4;</code>
     * @return The bytes for userId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>string user_id = 4;</code>
     * @param value The userId to set.
     */
    private void setUserId(
        java.lang.String value) {
      value.getClass();
  
      userId_ = value;
    }
    /**
     * <code>string user_id = 4;</code>
     */
    private void clearUserId() {
      
      userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>string user_id = 4;</code>
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      userId_ = value.toStringUtf8();
      
    }

    public static SignIn parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SignIn parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SignIn parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SignIn parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SignIn parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SignIn parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SignIn parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SignIn parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SignIn parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SignIn parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SignIn parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SignIn parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SignIn prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code SignIn}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SignIn, Builder> implements
        SignInOrBuilder {
      // Construct using SocketGa.SignIn.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string app_key = 1;</code>
       * @return The appKey.
       */
      @java.lang.Override
      public java.lang.String getAppKey() {
        return instance.getAppKey();
      }
      /**
       * <code>string app_key = 1;</code>
       * @return The bytes for appKey.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getAppKeyBytes() {
        return instance.getAppKeyBytes();
      }
      /**
       * <code>string app_key = 1;</code>
       * @param value The appKey to set.
       * @return This builder for chaining.
       */
      public Builder setAppKey(
          java.lang.String value) {
        copyOnWrite();
        instance.setAppKey(value);
        return this;
      }
      /**
       * <code>string app_key = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearAppKey() {
        copyOnWrite();
        instance.clearAppKey();
        return this;
      }
      /**
       * <code>string app_key = 1;</code>
       * @param value The bytes for appKey to set.
       * @return This builder for chaining.
       */
      public Builder setAppKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppKeyBytes(value);
        return this;
      }

      /**
       * <code>uint32 platform = 2;</code>
       * @return The platform.
       */
      @java.lang.Override
      public int getPlatform() {
        return instance.getPlatform();
      }
      /**
       * <code>uint32 platform = 2;</code>
       * @param value The platform to set.
       * @return This builder for chaining.
       */
      public Builder setPlatform(int value) {
        copyOnWrite();
        instance.setPlatform(value);
        return this;
      }
      /**
       * <code>uint32 platform = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPlatform() {
        copyOnWrite();
        instance.clearPlatform();
        return this;
      }

      /**
       * <code>string group_id = 3;</code>
       * @return The groupId.
       */
      @java.lang.Override
      public java.lang.String getGroupId() {
        return instance.getGroupId();
      }
      /**
       * <code>string group_id = 3;</code>
       * @return The bytes for groupId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getGroupIdBytes() {
        return instance.getGroupIdBytes();
      }
      /**
       * <code>string group_id = 3;</code>
       * @param value The groupId to set.
       * @return This builder for chaining.
       */
      public Builder setGroupId(
          java.lang.String value) {
        copyOnWrite();
        instance.setGroupId(value);
        return this;
      }
      /**
       * <code>string group_id = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearGroupId() {
        copyOnWrite();
        instance.clearGroupId();
        return this;
      }
      /**
       * <code>string group_id = 3;</code>
       * @param value The bytes for groupId to set.
       * @return This builder for chaining.
       */
      public Builder setGroupIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGroupIdBytes(value);
        return this;
      }

      /**
       * <code>string user_id = 4;</code>
       * @return The userId.
       */
      @java.lang.Override
      public java.lang.String getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>string user_id = 4;</code>
       * @return The bytes for userId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      /**
       * <code>string user_id = 4;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>string user_id = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      /**
       * <code>string user_id = 4;</code>
       * @param value The bytes for userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SignIn();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "appKey_",
              "platform_",
              "groupId_",
              "userId_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u000b" +
"\u0003\u0208\u0004\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SignIn> parser = PARSER;
          if (parser == null) {
            synchronized (SignIn.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SignIn>(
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


    private static final SignIn DEFAULT_INSTANCE;
    static {
      SignIn defaultInstance = new SignIn();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SignIn.class, defaultInstance);
    }

    public static SignIn getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SignIn> PARSER;

    public static com.google.protobuf.Parser<SignIn> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SignInOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string app_key = 1;</code>
     * @return The appKey.
     */
    java.lang.String getAppKey();
    /**
     * <code>string app_key = 1;</code>
     * @return The bytes for appKey.
     */
    com.google.protobuf.ByteString
        getAppKeyBytes();

    /**
     * <code>uint32 platform = 2;</code>
     * @return The platform.
     */
    int getPlatform();

    /**
     * <code>string group_id = 3;</code>
     * @return The groupId.
     */
    java.lang.String getGroupId();
    /**
     * <code>string group_id = 3;</code>
     * @return The bytes for groupId.
     */
    com.google.protobuf.ByteString
        getGroupIdBytes();

    /**
     * <code>string user_id = 4;</code>
     * @return The userId.
     */
    java.lang.String getUserId();
    /**
     * <code>string user_id = 4;</code>
     * @return The bytes for userId.
     */
    com.google.protobuf.ByteString
        getUserIdBytes();
  }
  /**
   * Protobuf type {@code Package}
   */
  public  static final class Package extends
      com.google.protobuf.GeneratedMessageLite<
          Package, Package.Builder> implements
      PackageOrBuilder {
    private Package() {
      data_ = com.google.protobuf.ByteString.EMPTY;
    }
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <code>uint32 type = 1;</code>
     * @return The type.
     */
    @java.lang.Override
    public int getType() {
      return type_;
    }
    /**
     * <code>uint32 type = 1;</code>
     * @param value The type to set.
     */
    private void setType(int value) {
      
      type_ = value;
    }
    /**
     * <code>uint32 type = 1;</code>
     */
    private void clearType() {
      
      type_ = 0;
    }

    public static final int DATA_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString data_;
    /**
     * <code>bytes data = 2;</code>
     * @return The data.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getData() {
      return data_;
    }
    /**
     * <code>bytes data = 2;</code>
     * @param value The data to set.
     */
    private void setData(com.google.protobuf.ByteString value) {
      value.getClass();
  
      data_ = value;
    }
    /**
     * <code>bytes data = 2;</code>
     */
    private void clearData() {
      
      data_ = getDefaultInstance().getData();
    }

    public static Package parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Package parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Package parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Package parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Package parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Package parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Package parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Package parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Package parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Package parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Package parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Package parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Package prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code Package}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Package, Builder> implements
        PackageOrBuilder {
      // Construct using SocketGa.Package.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint32 type = 1;</code>
       * @return The type.
       */
      @java.lang.Override
      public int getType() {
        return instance.getType();
      }
      /**
       * <code>uint32 type = 1;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>uint32 type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>bytes data = 2;</code>
       * @return The data.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getData() {
        return instance.getData();
      }
      /**
       * <code>bytes data = 2;</code>
       * @param value The data to set.
       * @return This builder for chaining.
       */
      public Builder setData(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setData(value);
        return this;
      }
      /**
       * <code>bytes data = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Package();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "type_",
              "data_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Package> parser = PARSER;
          if (parser == null) {
            synchronized (Package.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Package>(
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


    private static final Package DEFAULT_INSTANCE;
    static {
      Package defaultInstance = new Package();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Package.class, defaultInstance);
    }

    public static Package getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Package> PARSER;

    public static com.google.protobuf.Parser<Package> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PackageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint32 type = 1;</code>
     * @return The type.
     */
    int getType();

    /**
     * <code>bytes data = 2;</code>
     * @return The data.
     */
    com.google.protobuf.ByteString getData();
  }
}
