/*
 * Holds two public static string constants, WEB_MD5 and WEB_MD5_2.
 */
package com.albemex.sdk;

public class Const {
    public static final String WEB_MD5 = "WEB_MD5_PLACEHOLDER";
    public static final String WEB_MD5_2 = "WEB_MD5_2_PLACEHOLDER";

}
