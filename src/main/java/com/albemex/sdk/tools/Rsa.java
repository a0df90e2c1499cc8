package com.albemex.sdk.tools;

import java.nio.charset.StandardCharsets;

public class Rsa {
    /**
     * The hex MD5 of the text's UTF-8 bytes.
     */
    public static String getMD5(String text) {
        return UtilTools.encodeMD5MessageDigest(text.getBytes(StandardCharsets.UTF_8));
    }
}
