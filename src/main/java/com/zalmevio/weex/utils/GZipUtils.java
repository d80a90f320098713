/*
 * Inflates a whole gzip byte array in memory by reading a GZIPInputStream to its end through
 * RequestWorker.read. Data that is not valid gzip fails with an IOException.
 */
package com.zalmevio.weex.utils;

import app.net.async.RequestWorker;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * gzip helpers for js bundle downloads.
 */
public class GZipUtils {

    public static byte[] decompress(byte[] data) throws IOException {
        return RequestWorker.read(new GZIPInputStream(new ByteArrayInputStream(data)), -1, null);
    }
}
