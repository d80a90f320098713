/*
 * Hashes bytes with MD5 and Base64-encodes the 16-byte digest into a 24-character string for
 * comparison with a Content-MD5 value.
 */
package com.zalmevio.weex.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 helpers for the Content-MD5 check of js bundles.
 */
public class MD5Utils {

    /**
     * Base64 of the raw MD5 digest, as the Content-MD5 header carries it.
     */
    public static String MD5AndBase64(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected. It is rethrown
            // unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
