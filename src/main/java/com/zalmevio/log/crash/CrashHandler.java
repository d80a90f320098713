/*
 * Installs itself as the default uncaught exception handler and chains to the handler that was
 * there at install time. On a crash it writes a text report (time, app message, thread name and
 * stack trace) to a file named by the current millisecond, then passes the exception on.
 * getCrashList reads every file back for the debug screen.
 */
package com.zalmevio.log.crash;

import android.content.Context;

import app.core.AppContext;
import app.log.Logger;
import app.net.async.RequestWorker;
import app.res.StringRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Saves each uncaught exception as a file under files/crash, then hands it to the handler that was
 * there before. The debug screen's crash list reads the saved files back, newest first.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Used to find the files directory and to look up the crash message string.
     */
    private final Context context;
    /**
     * Null when no handler was installed before. In that case nothing runs after the report is
     * saved.
     */
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    public static void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Unwrapping stops repeated init() calls from chaining one CrashHandler to another, which
        // would save each crash more than once.
        if (current instanceof CrashHandler) {
            current = ((CrashHandler) current).previous; // a new application replaces the old one's handler
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(AppContext.getInstance(), current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Saving runs before the previous handler, so the report is on disk even if that handler
        // never returns.
        save(context, thread, ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    private static File crashDir(Context context) {
        return new File(context.getFilesDir(), "crash");
    }

    static void save(Context context, Thread thread, Throwable ex) {
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        // Locale.US keeps the digits ASCII whatever language the device uses.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        writer.println(time + " " + context.getString(StringRes.app_crash) + " (" + thread.getName() + ")");
        ex.printStackTrace(writer);
        writer.flush();
        File dir = crashDir(context);
        // The result of mkdirs() is ignored. If the directory is still missing, the
        // FileOutputStream below throws and the error is only logged.
        dir.mkdirs();
        // The name carries the millisecond time, which getCrashList sorts on.
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".log");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // UTF-8 matches the charset getCrashList decodes with.
            out.write(text.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            Logger.error("crash log not saved", e);
        }
    }

    /**
     * The saved crash reports, newest first.
     */
    public static List<String> getCrashList(Context context) {
        List<String> crashes = new ArrayList<>();
        File[] files = crashDir(context).listFiles();
        // listFiles() gives null when the directory does not exist, which is the case before any
        // crash has been saved; the list is then empty.
        if (files == null) {
            return crashes;
        }
        // Files compare by path text, so reversing gives newest first as long as the millisecond
        // times have the same number of digits.
        Arrays.sort(files, Collections.reverseOrder());
        for (File file : files) {
            try {
                // The bytes are decoded as UTF-8, matching save(). A file that cannot be read is
                // logged and skipped, so the list can be shorter than the directory.
                crashes.add(new String(RequestWorker.read(new FileInputStream(file), -1, null), "UTF-8"));
            } catch (IOException e) {
                Logger.error("crash log not read", e);
            }
        }
        return crashes;
    }
}
