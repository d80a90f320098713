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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalculatorDialog calculator = new CalculatorDialog(activity);
        String[] shown = new String[1];
        calculator.setDisplayListener(value -> shown[0] = value);
        calculator.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.tv_number_1, R.id.tv_number_2, R.id.ll_plus, R.id.tv_number_3, R.id.ll_finish}) {
            dialog.findViewById(id).performClick();
        }
        assertEquals("15", shown[0]);
    }

    @Test
    @Config(qualifiers = "de")
    public void aFractionalResultChainsWhereTheLocaleWritesDecimalCommas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalculatorDialog calculator = new CalculatorDialog(activity);
        String[] shown = new String[1];
        calculator.setDisplayListener(value -> shown[0] = value);
        calculator.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.tv_number_1, R.id.tv_dot, R.id.tv_number_5, R.id.ll_plus, R.id.tv_number_1,
                R.id.ll_finish, R.id.ll_plus, R.id.tv_number_1, R.id.ll_finish}) {
            dialog.findViewById(id).performClick();
        }
        assertEquals("3.5", shown[0]);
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
        assertEquals("2024-3-5", picked[0]);
        assertFalse(dialog.isShowing());
    }
}
