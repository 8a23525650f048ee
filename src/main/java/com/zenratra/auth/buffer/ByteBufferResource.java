package com.zenratra.auth.buffer;

import androidx.annotation.NonNull;

import com.zenratra.auth.resource.DataResource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferResource implements DataResource<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferResource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Rewinds to position 0 so every caller reads from the start; the limit is left as is. The
     * Buffer cast avoids ByteBuffer's covariant position(int) from Java 9, which older runtimes
     * lack.
     */
    @NonNull
    @Override
    public ByteBuffer getData() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    public static class ByteBufferResourceFactory implements DataResource.Factory<ByteBuffer> {

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataResource<ByteBuffer> create(ByteBuffer data) {
            return new ByteBufferResource(data);
        }
    }
}
