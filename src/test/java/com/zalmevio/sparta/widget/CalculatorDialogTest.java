/*
 * Drives the calculator and date dialogs end to end under Robolectric by clicking their views by
 * id and reading back what their listeners receive. Each test builds its own activity, shows a
 * dialog, idles the main looper so the show is processed, then fetches it through ShadowDialog.
 */
package com.zalmevio.sparta.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.widget.picker.DateDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalculatorDialogTest {

    @Test
    public void keysOnePlusTwoThreeEqualsGiveFifteen() {
        // 1 then 2 enters 12, so 12 + 3 must display "15".
        assertEquals("15", press(R.id.tv_number_1, R.id.tv_number_2, R.id.ll_plus, R.id.tv_number_3, R.id.ll_finish));
    }

    /**
     * Under the "de" qualifier, 1.5 + 1 gives 2.5, which must carry into a second + 1; the
     * expected "3.5" keeps a dot.
     */
    @Test
    @Config(qualifiers = "de")
    public void aFractionalResultChainsWhereTheLocaleWritesDecimalCommas() {
        assertEquals("3.5", press(R.id.tv_number_1, R.id.tv_dot, R.id.tv_number_5, R.id.ll_plus, R.id.tv_number_1,
                R.id.ll_finish, R.id.ll_plus, R.id.tv_number_1, R.id.ll_finish));
    }

    /** Opens the calculator on a screen, presses the keys and gives what it last showed. */
    private static String press(int... keys) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalculatorDialog calculator = new CalculatorDialog(activity);
        // A one-slot array because the lambda can only capture effectively final locals; it keeps
        // the latest value and stays null if nothing was shown.
        String[] shown = new String[1];
        calculator.setDisplayListener(value -> shown[0] = value);
        calculator.showDialog();
        // Without idling, the dialog may not be showing yet and getLatestDialog could miss it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : keys) {
            dialog.findViewById(id).performClick();
        }
        return shown[0];
    }

    @Test
    public void dateDialogConfirmReachesItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateDialog dateDialog = new DateDialog(activity);
        String[] picked = new String[1];
        dateDialog.initDate(new GregorianCalendar(2024, Calendar.MARCH, 5), date -> picked[0] = date);
        dateDialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The expected string uses a one-based month without zero padding, so Calendar.MARCH (2)
        // comes back as 3.
        assertEquals("2024-3-5", picked[0]);
        assertFalse(dialog.isShowing());
    }
}
