package com.zenratra.auth.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * The request codec: bodies are XORed with the bundle id and signed with a nonce.
 */
public final class CryptoUtils {

    /** A fresh nonce for the x-ass-nid header. */
    public static String createNid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * XORs data with the key's UTF-8 bytes, repeated; applying it twice gives data back.
     */
    public static byte[] xor(byte[] data, String key) {
        if (data == null || key == null || key.isEmpty()) {
            return data;
        }
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
        }
        return out;
    }

    /**
     * The x-ass-sn signature: the hex MD5 digest of the sent bytes followed by the nonce.
     */
    public static String sign(byte[] data, String nonce) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(data);
        md5.update(nonce.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
