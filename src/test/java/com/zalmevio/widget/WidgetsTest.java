package com.zalmevio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.widget.calendar.CalendarDate;
import com.zalmevio.widget.calendar.DayCellView;
import com.zalmevio.widget.calendar.DayState;

import java.util.ArrayList;
import java.util.List;

import app.core.ui.TitleBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    private final TitleBarActivity activity = Robolectric.buildActivity(TitleBarActivity.class).setup().get();

    @Test
    public void dialogsShowAndDismiss() {
        List<String> dismissed = new ArrayList<>();
        PopupDialog popup = new PopupDialog(activity, new TextView(activity), 300, 200);
        popup.setOnDismissListener(() -> dismissed.add("popup"));
        popup.show();
        assertTrue(popup.isShowing());
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        popup.dismiss();
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);

        for (ContentDialog dialog : new ContentDialog[]{new ContentDialog(activity), new CommonDialog(activity)}) {
            dialog.setContent(new TextView(activity));
            dialog.setOnDismissListener(d -> dismissed.add(d.getClass().getSimpleName()));
            dialog.show();
            assertTrue(dialog.isShowing());
            dialog.dismiss();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("popup", "ContentDialog", "CommonDialog"), dismissed);
    }

    @Test
    public void loadingViewSwitchesStatesAndReportsRetry() {
        LoadingView view = new LoadingView(activity);
        List<String> clicks = new ArrayList<>();
        view.setLoadingViewClickListener(new LoadingView.OnLoadingClickListener() {
            @Override
            public void OnLoadingFailedClick(View v) {
                clicks.add("retry");
            }

            @Override
            public void OnLoadingEmptyClick(View v) {
                clicks.add("empty");
            }
        });
        assertEquals(View.GONE, view.getVisibility());

        view.showLoading();
        assertShown(view, R.id.loading_progress);
        view.showEmpty(-1, "No data", "");
        assertShown(view, R.id.loading_empty);
        assertEquals("No data", ((TextView) view.findViewById(R.id.loading_empty_title)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.loading_empty_subtitle).getVisibility());
        view.findViewById(R.id.loading_empty).performClick();

        view.showError(500, null);
        assertShown(view, R.id.loading_failed);
        view.findViewById(R.id.loading_failed_btn).performClick();
        assertEquals(List.of("empty", "retry"), clicks);

        view.dismiss();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void aDayCellDrawsItsSelectionCircleAtTheRadiusSet() {
        DayCellView cell = new DayCellView(activity);
        cell.setDate(CalendarDate.of(2024, 0, 10));
        cell.setState(DayState.SELECTED, "", "");
        cell.setBackgroundRadius(40);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        cell.draw(canvas);
        assertEquals(40f, shadowOf(canvas).getDrawnCircle(0).radius, 0f);
    }

    private static void assertShown(LoadingView view, int state) {
        assertEquals(View.VISIBLE, view.getVisibility());
        for (int id : new int[]{R.id.loading_progress, R.id.loading_empty, R.id.loading_failed}) {
            assertEquals(id == state ? View.VISIBLE : View.GONE, view.findViewById(id).getVisibility());
        }
    }
}
