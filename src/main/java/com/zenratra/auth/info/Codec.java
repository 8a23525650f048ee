package com.zenratra.auth.info;

import android.util.Base64;

import com.zenratra.auth.util.CryptoUtils;

/**
 * 编解码器类
 *
 * 本类提供了字符串和字节数组的编解码功能。
 * 作为编解码工具的封装，提供了简洁的API接口，便于在项目中使用。
 *
 * 使用示例：
 * ```
 * // 字符串编码
 * String encoded = new Codec().encode(originalString);
 *
 * // 字节数组编码
 * String encodedBytes = new Codec().encodeBytes(byteArray);
 *
 * // 解码
 * String decoded = new Codec().decode(encodedString);
 * ```
 */
public class Codec {
    /**
     * 编码字符串
     *
     * @param input 待编码的原始字符串
     * @return 编码后的字符串
     */
    public String encode(String input) {
        // Delegates to CryptoUtils.encode. Output of encodeBytes decodes back to the Base64 string,
        // not to the original bytes.
        return CryptoUtils.encode(input);
    }

    /**
     * 编码字节数组
     *
     * @param bytes 待编码的原始字节数组
     * @return 编码后的字符串
     */
    public String encodeBytes(byte[] bytes) {
        // 先将字节数组转换为字符串，再进行编码
        return CryptoUtils.encode(Base64.encodeToString(bytes, 2));
    }

    /**
     * 解码字符串
     *
     * @param input 待解码的字符串
     * @return 解码后的原始字符串
     */
    public String decode(String input) {
        // Input goes straight to CryptoUtils.decode without any check here.
        return CryptoUtils.decode(input);
    }
}
