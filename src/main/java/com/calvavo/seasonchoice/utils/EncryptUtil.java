/*
 * A single static helper that turns a string into its MD5 hex text; AccountRoundTripTest runs a
 * password through it before logging in.
 */
package com.calvavo.seasonchoice.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits: "123456" gives
     * "e10adc3949ba59abbe56e057f20f883e".
     */
    public static String md5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask widens the signed byte to 0..255, so the byte 0x0a comes out as 0a,
                // with %02x adding the leading zero.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
