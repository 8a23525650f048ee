/*
 * Hashes strings to lowercase hex MD5 digests and makes random UUIDs without dashes. Null or empty
 * input, or a missing MD5 provider, gives an empty string.
 */
package com.zenratra.auth.support;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class HashUtils {


    /**
     * MD5计算
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes the byte unsigned, and a one-digit result gets a leading
                // zero so each byte yields exactly two hex characters, e.g. 0x0A becomes "0a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
