/*
 * Turns the shared publicKey into the Base64 header value for the streams server. NO_WRAP keeps
 * the encoded text on one line with no trailing newline, so it fits in a single header.
 */
package com.zaltenor.sportstv.API_Helper;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class ApiUrl {
    // The streams server's key for this app
    public static String publicKey = "YOUR_PUBLIC_KEY";

    /**
     * The PUBLIC-KEY header value the streams server checks: the key's UTF-8 bytes in Base64.
     */
    public static String generateKey() throws UnsupportedEncodingException {
        return Base64.encodeToString(publicKey.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
