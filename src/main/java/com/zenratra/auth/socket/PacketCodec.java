package com.zenratra.auth.socket;

import android.net.Uri;

import com.zenratra.utils.http.HttpUtils;

/**
 * The chat socket's frames: a 2-byte big-endian length, then that many bytes of SocketGa.Package.
 */
public final class PacketCodec {
    /** The host when neither the server nor the config names one: the SDK server setting's host. */
    public static String defaultSocketIp = Uri.parse(String.valueOf(HttpUtils.server())).getHost();

    private PacketCodec() {
    }

    public static byte[] encode(byte[] payload) {
        byte[] frame = new byte[2 + payload.length];
        frame[0] = (byte) (payload.length >> 8);
        frame[1] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        return frame;
    }

    /** How many of the bytes, from the start, make whole frames; the rest waits for more bytes. */
    public static int wholeFramesLength(byte[] buf) {
        int complete = 0;
        while (buf.length - complete >= 2) {
            int frame = 2 + (((buf[complete] & 0xff) << 8) | (buf[complete + 1] & 0xff));
            if (buf.length - complete < frame) {
                break;
            }
            complete += frame;
        }
        return complete;
    }

    /** The first frame's payload; throws if the bytes hold no whole frame. */
    public static byte[] decode(byte[] buf) {
        int length = ((buf[0] & 0xff) << 8) | (buf[1] & 0xff);
        if (buf.length < 2 + length) {
            throw new IllegalArgumentException("incomplete frame: " + buf.length + " bytes of " + (2 + length));
        }
        byte[] payload = new byte[length];
        System.arraycopy(buf, 2, payload, 0, length);
        return payload;
    }
}
