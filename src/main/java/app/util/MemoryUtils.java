/*
 * Reports how much Java heap this process uses, in kilobytes.
 */
package app.util;

import android.content.Context;

/**
 * Memory use of this process.
 */
public class MemoryUtils {
    /**
     * The Java heap in use, in KB.
     */
    public static long getUsedMemory(Context context) {
        Runtime runtime = Runtime.getRuntime();
        // Allocated heap minus its free part, cut down by integer division: 1536000 bytes gives
        // 1500.
        return (runtime.totalMemory() - runtime.freeMemory()) / 1024;
    }
}
