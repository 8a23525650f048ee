package com.zenratra.auth.util;

import android.util.Base64;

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
     * Text as it is sent in a text field (a social id, a gift-code JSON body): the Base64 of its
     * UTF-8 bytes.
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Reverses encode. */
    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * The x-ass-sn signature: the hex MD5 digest of the sent bytes followed by the nonce.
     */
    public static String sign(byte[] data, String nonce) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime provides MD5.
            throw new IllegalStateException(e);
        }
        md5.update(data);
        md5.update(nonce.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
