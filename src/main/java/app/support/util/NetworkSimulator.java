/*
 * Lets a debug setting make requests slow or fail. setMode stores a percentage, and holdBack, run
 * on the worker thread before each send, picks that share of requests at random. It either sleeps
 * for a picked request or, at 100 or more, drops it.
 */
package app.support.util;

import android.content.Context;

import app.core.AppContext;
import app.util.ParamUtils;

import java.util.Random;

/**
 * The debug screen's network simulator. The mode is the share of requests (in percent, stored as
 * "percentage") that RequestWorker holds back: in NET_SLOWER half of the requests wait
 * SLOW_DELAY_MS before they are sent, in NET_LOSS every request fails without being sent.
 */
public class NetworkSimulator {
    public static final int NET_SMOOTH = 0;
    public static final int NET_SLOWER = 50;
    public static final int NET_LOSS = 100;

    static final long SLOW_DELAY_MS = 3000;

    private static final Random random = new Random();

    public static void setMode(int mode) {
        // Stored through ParamUtils under the same key that holdBack reads.
        ParamUtils.putParam(AppContext.getInstance(), "percentage", mode);
    }

    /**
     * Called on the request's worker thread before it is sent: sleeps for a slowed request and
     * returns true for a dropped one.
     */
    public static boolean holdBack(Context context) {
        int percentage = ParamUtils.getParam(context, "percentage", NET_SMOOTH);
        // nextInt(100) gives 0 to 99, and a draw below the percentage picks the request; other
        // values work too, e.g. at 30 draws 0 to 29 pick about 30 percent.
        if (percentage <= 0 || random.nextInt(100) >= percentage) {
            return false;
        }
        // Any percentage from 100 up drops every request, since every draw is below it.
        if (percentage >= NET_LOSS) {
            return true;
        }
        try {
            Thread.sleep(SLOW_DELAY_MS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the request is then sent
            // without the full delay.
            Thread.currentThread().interrupt();
        }
        return false;
    }
}
