/*
 * Sends one SNTP client request over UDP and computes how far the server clock is ahead of the
 * device clock, in milliseconds. A successful requestOffset stores that offset for getOffset.
 * Timestamps are converted between NTP format, which is seconds plus a 32-bit binary fraction, and
 * Java milliseconds.
 */
package com.zenratra.auth.support;

import android.os.SystemClock;

import com.zenratra.utils.http.HttpUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URL;

public class NtpClient {

    private static final int PACKET_SIZE = 48;
    private static final int NTP_PORT = 123;
    private static final int NTP_VERSION = 3;
    private static final int NTP_MODE_CLIENT = 3;
    /**
     * Seconds between the NTP and Unix epochs; subtracted when reading timestamps and added when
     * writing them.
     */
    private static final long NTP_EPOCH_OFFSET = 2208988800L;
    private static final int ORIGINATE_OFFSET = 24;
    private static final int RECEIVE_OFFSET = 32;
    private static final int TRANSMIT_OFFSET = 40;
    private long offsetMillis;

    /**
     * Reads four bytes big-endian as an unsigned 32-bit value; a negative byte such as -1 (0xFF)
     * becomes 0x7F + 0x80 = 255, so sign extension cannot corrupt the result.
     */
    private long readUint32(byte[] buffer, int offset) {
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];
        b0 = ((b0 & 0x80) == 0x80) ? (b0 & 0x7F) + 0x80 : b0;
        b1 = ((b1 & 0x80) == 0x80) ? (b1 & 0x7F) + 0x80 : b1;
        b2 = ((b2 & 0x80) == 0x80) ? (b2 & 0x7F) + 0x80 : b2;
        b3 = ((b3 & 0x80) == 0x80) ? (b3 & 0x7F) + 0x80 : b3;
        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + (long) b3;
    }

    private long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUint32(buffer, offset);
        long fraction = readUint32(buffer, offset + 4);
        // The fraction is scaled by 1000 / 2^32, e.g. 0x80000000 gives 500 ms.
        return ((seconds - NTP_EPOCH_OFFSET) * 1000) + ((fraction * 1000) / 0x100000000L);
    }

    private void writeTimestamp(byte[] buffer, int offset, long timeMillis) {
        long seconds = timeMillis / 1000;
        // E.g. 1500 ms gives 1 second and a fraction of 500 * 2^32 / 1000 = 2^31.
        long fraction = ((timeMillis - seconds * 1000) * 0x100000000L) / 1000;
        long value = seconds + NTP_EPOCH_OFFSET;
        buffer[offset] = (byte) (value >> 24);
        buffer[offset + 1] = (byte) (value >> 16);
        buffer[offset + 2] = (byte) (value >> 8);
        buffer[offset + 3] = (byte) (value);
        value = fraction;
        buffer[offset + 4] = (byte) (value >> 24);
        buffer[offset + 5] = (byte) (value >> 16);
        buffer[offset + 6] = (byte) (value >> 8);
        // The lowest fraction byte gets a random value instead of the computed one.
        buffer[offset + 7] = (byte) (Math.random() * 255.0);
    }

    public long getOffset() {
        return offsetMillis;
    }

    public boolean requestOffset(String host, int timeoutMillis) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeoutMillis);
            // The ZENRATRA_SERVER setting, if set, takes the place of the host and port.
            String server = HttpUtils.server();
            URL serverUrl = server == null ? null : new URL(server);
            InetAddress address = InetAddress.getByName(serverUrl == null ? host : serverUrl.getHost());
            byte[] buffer = new byte[PACKET_SIZE];
            // A URL without an explicit port reports -1, so the standard NTP port is used then.
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, serverUrl == null || serverUrl.getPort() == -1 ? NTP_PORT : serverUrl.getPort());
            // Sets the first byte to 0x1B: leap indicator 0, version 3 in bits 3 to 5, and client
            // mode 3 in the low bits.
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);
            long requestTimeMillis = System.currentTimeMillis();
            long requestTimeElapsedRealtime = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, TRANSMIT_OFFSET, requestTimeMillis);
            socket.send(request);
            // The reply overwrites the request buffer; the server echoes the sent transmit time
            // into the originate field read below.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTimeElapsedRealtime = SystemClock.elapsedRealtime();
            // The arrival time is the send wall time plus the monotonic elapsed time, so a wall
            // clock change during the exchange cannot skew it.
            long responseTimeMillis = requestTimeMillis + (responseTimeElapsedRealtime - requestTimeElapsedRealtime);
            long originateTimestamp = readTimestamp(buffer, ORIGINATE_OFFSET);
            long receiveTimestamp = readTimestamp(buffer, RECEIVE_OFFSET);
            long transmitTimestamp = readTimestamp(buffer, TRANSMIT_OFFSET);
            // E.g. originate 1000, receive 1600, transmit 1610 and arrival 1210 give ((600) +
            // (400)) / 2 = 500 ms, so the server is 500 ms ahead.
            long clockOffset = ((receiveTimestamp - originateTimestamp) + (transmitTimestamp - responseTimeMillis)) / 2;
            offsetMillis = clockOffset;
        } catch (Exception e) {
            if (socket != null) {
                socket.close();
            }
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return true;
    }
}
