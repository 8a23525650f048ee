/*
 * Stand-in for the SDK's time servers: answers SNTP requests over UDP on 127.0.0.1 with this
 * machine's clock, on the game server's port (the SDK's NtpClient follows the server setting).
 */
package gameserver;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class TimeServer {
    private static final long NTP_EPOCH_OFFSET = 2208988800L;
    private final DatagramSocket socket;

    TimeServer(int port) throws Exception {
        socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "sntp");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        byte[] buffer = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                long now = System.currentTimeMillis();
                byte[] reply = new byte[48];
                reply[0] = (byte) ((buffer[0] & 0x38) | 4); // the client's version, mode 4 (server)
                reply[1] = 1; // stratum 1
                System.arraycopy(buffer, 40, reply, 24, 8); // originate = the client's transmit time
                writeTimestamp(reply, 32, now);
                writeTimestamp(reply, 40, now);
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (Exception e) {
                if (!socket.isClosed()) {
                    System.err.println("time server: " + e);
                }
            }
        }
    }

    private static void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + NTP_EPOCH_OFFSET;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    void stop() {
        socket.close();
    }
}
