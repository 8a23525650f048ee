package com.zenratra.auth.info;

import com.zenratra.auth.util.CryptoUtils;

/**
 * 解码器类2
 * 
 * 本类提供了字符串的解码功能。
 * 作为编解码工具的封装，提供了简洁的API接口，便于在项目中使用。
 * 
 * 使用示例：
 * ```
 * Decoder2 decoder = new Decoder2();
 * String decoded = decoder.decode(encodedString);
 * ```
 */
public class Decoder2 {
    /**
     * 解码字符串
     * 
     * @param input 待解码的字符串
     * @return 解码后的原始字符串
     */
    public String decode(String input) {
        // Same as Codec.decode; both delegate to CryptoUtils.decode.
        return CryptoUtils.decode(input);
    }
}
