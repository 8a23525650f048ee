/*
 * Returns the MD5 digest of the UTF-8 bytes of a string as lowercase hex, or an empty string for
 * null or empty input or when the digest cannot be computed.
 */
package com.zenratra.auth.usage;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                //java.lang.Integer.toHexString方法刚好就是将哈希后的字节数组先转换为int类型,最后再转换为16进制位的字符串
                int i = b & 0xff;
                String s = Integer.toHexString(i);
                // Pads single-digit values such as 0x0a to "0a", so the 16 digest bytes always
                // give 32 chars.
                if (s.length() == 1) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
