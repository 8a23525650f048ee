/*
 * Converts between bytes and Base64 text in the standard alphabet with '=' padding. decode ignores
 * every character outside the 64-symbol alphabet, padding included, and packs the remaining 6-bit
 * values into bytes through a bit accumulator. encode turns each group of three bytes into four
 * characters and pads a short final group.
 */
package com.zenratra.auth.usage;

/**
 * Base64 编解码，字母表为 A-Z a-z 0-9 + /，以 = 填充
 */
public class Base642 {
    private static char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    /**
     * Maps each char code 0–255 to its 6-bit value, with -1 for any char that is not a Base64
     * symbol; '=' stays -1, so padding is skipped like any other stray char.
     */
    private static byte[] decodeTable = new byte[256];

    static {
        for (int i = 0; i < 256; i++) {
            decodeTable[i] = (byte) -1;
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'a'; i <= 'z'; i++) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '0'; i <= '9'; i++) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    public static byte[] decode(char[] chars) {
        int numBytes = chars.length;
        for (int i = 0; i < chars.length; i++) {
            // Chars above 255 would index past the table, so they are checked first and counted as
            // invalid.
            if (chars[i] > 255 || decodeTable[chars[i]] < 0) {
                numBytes--;
            }
        }
        // Sizes output from the valid-symbol count n: each 4 symbols give 3 bytes, and a remainder
        // of 2 or 3 adds 1 or 2 bytes; "TWE=" has 3 valid symbols, giving 0 + 2 = 2 bytes.
        int capacity = (numBytes / 4) * 3;
        switch (numBytes % 4) {
            case 2:
                capacity += 1;
                break;
            case 3:
                capacity += 2;
                break;
        }
        byte[] data = new byte[capacity];
        int word = 0;
        int length = 0;
        int index = 0;
        for (char aChar : chars) {
            byte b = aChar > 255 ? (byte) -1 : decodeTable[aChar];
            if (b < 0) {
                continue;
            }
            // Each symbol appends 6 bits; once 8 or more bits are pending, the top 8 of them are
            // emitted. Higher bits left in word are masked off by & 255.
            word <<= 6;
            length += 6;
            word |= b;
            if (length >= 8) {
                length -= 8;
                data[index] = (byte) ((word >> length) & 255);
                index += 1;
            }
        }
        if (index != data.length) {
            throw new Error("Miscalculated data length (wrote " + index
                    + " instead of " + data.length + ")");
        }
        return data;
    }


    public static char[] encode(byte[] bytes) {

        // Output length is ceil(n / 3) × 4, so 4 input bytes give 8 chars.
        char[] out = new char[((bytes.length + 2) / 3) * 4];


        for (int destIndex = 0, i = 0; i < bytes.length; destIndex += 4, i += 3) {

            int word = (bytes[i] & 0xff) << 8;


            boolean truncateTwo = true;

            if (i + 1 < bytes.length) {

                word |= bytes[i + 1] & 0xff;

                truncateTwo = false;

            }
            word <<= 8;

            boolean truncateOne = true;

            if (i + 2 < bytes.length) {

                word |= bytes[i + 2] & 0xff;

                truncateOne = false;

            }

            // ALPHABET[64] is '='; a final group of one byte gets two '=' and a group of two bytes
            // gets one.
            out[destIndex + 3] = ALPHABET[truncateOne ? 64 : word & 0x3f];

            word >>= 6;

            out[destIndex + 2] = ALPHABET[truncateTwo ? 64 : word & 0x3f];

            word >>= 6;

            out[destIndex + 1] = ALPHABET[word & 0x3f];

            word >>= 6;

            out[destIndex] = ALPHABET[word & 0x3f];

        }

        return out;

    }

}
