/*
 * Drives the schedule screens end to end under Robolectric. A test logs in, lets the splash screen
 * hand over to the home screen, scrolls the home list to its app grid and taps an app by its
 * title. It then reads the rows that the opened activity's list adapter draws, and taps days in
 * its month view. The helpers run in that order: openHome, then openApp, which finds the grid cell
 * through appIndex; rows and pickDay then read and drive the opened page. The paged test edits
 * TestApp.backend() data before the app opens, so the added rows are there when the list first
 * loads.
 */
package com.zalmevio.sparta.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.account.activity.SplashActivity;
import com.zalmevio.sparta.home.activity.HomeActivity;
import com.zalmevio.sparta.home.model.HomeAppModel;
import com.zalmevio.sparta.schedule.activity.AddCheckinActivity;
import com.zalmevio.sparta.schedule.activity.CalendarManageActivity;
import com.zalmevio.sparta.schedule.activity.MyScheduleActivity;
import com.zalmevio.sparta.schedule.model.ScheduleModel;
import com.zalmevio.sparta.weex.WXPageActivity;
import com.zalmevio.widget.calendar.CalendarDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The user's own schedule and the subordinates' schedules, opened from the home
 * screen's app grid (their costpro://schedule URLs), logged in as 13800000001 (张伟, supervisor of
 * 王强 and 赵敏 in the first company).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /** Logs in and starts the app: the home screen. */
    static HomeActivity openHome() {
        // The session is set before the splash is built, so the splash starts logged in.
        // TestApp.idleFor(2000) runs whatever the splash schedules within that time, and follow
        // then builds the HomeActivity it started.
        TestApp.logIn("13800000001", "123456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idleFor(2000);
        return TestApp.follow(splash, HomeActivity.class);
    }

    /** Logs in, starts the app and taps the home grid's app of that title. */
    static <T extends Activity> T openApp(String title, Class<T> expected) {
        HomeActivity home = openHome();
        // The grid is the home list's last row: scrolled to, as the user does.
        ListView homeList = TestApp.find(home.getWindow().getDecorView(), ListView.class);
        // The grid exists only once the list has built its last row, so the selection is set again
        // on every poll. The condition holds only when a GridView is found and its adapter already
        // lists the app; while appIndex still gives -1, waitFor keeps trying.
        TestApp.waitFor(() -> {
            homeList.setSelection(homeList.getAdapter().getCount() - 1);
            GridView shown = TestApp.find(home.getWindow().getDecorView(), GridView.class);
            return shown != null && appIndex(shown, title) >= 0;
        });
        // The grid is looked up again because the lambda's local cannot leave it. The cell is
        // built from the adapter with no convert view, and its click starts the app's activity,
        // which follow builds as the expected class.
        GridView grid = TestApp.find(home.getWindow().getDecorView(), GridView.class);
        grid.getAdapter().getView(appIndex(grid, title), null, grid).performClick();
        return TestApp.follow(home, expected);
    }

    /**
     * Linear search that casts every grid item to HomeAppModel and compares titles exactly. It
     * returns the first matching position, or -1 when there is none, which openApp's wait reads as
     * not there yet; a null title throws.
     */
    private static int appIndex(GridView grid, String title) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.equals(((HomeAppModel) adapter.getItem(i)).title)) return i;
        }
        return -1;
    }

    /** The row views of the list, as the list would draw them. */
    static String rows(ListView list) {
        // Builds every row as a fresh view with no convert view and ends each one with "--\n", so
        // a day with one row gives one block. Callers test with contains, so the row order is
        // never checked here.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(TestApp.texts(list.getAdapter().getView(i, null, list))).append("--\n");
        }
        return sb.toString();
    }

    /** Taps the day's cell in the month view. */
    static void pickDay(Activity page, CalendarDate day) {
        // Month cells are tagged with their CalendarDate, so findViewWithTag matches by the date's
        // equals. A day with no cell in the shown month fails the assertion, with the date in the
        // message.
        View cell = page.findViewById(R.id.monthly_calendar).findViewWithTag(day);
        assertNotNull("no cell for " + day, cell);
        cell.performClick();
    }

    @Test
    public void myScheduleShowsEachDaysRowsAndOpensThem() {
        MyScheduleActivity schedule = openApp("我的日程", MyScheduleActivity.class);
        assertTrue(TestApp.texts(schedule.getWindow().getDecorView()).contains(schedule.getString(R.string.my_schedule_title)));
        ListView list = schedule.findViewById(R.id.schedule_list_view);
        // The list fills only after the page's request answers, so the test polls until the
        // adapter holds exactly one row: today's.
        TestApp.waitFor(() -> list.getAdapter().getCount() == 1);
        String today = rows(list);
        assertTrue(today, today.contains(schedule.getString(R.string.morning)) && today.contains("上海虹桥站")
                && today.contains("出差：上海-北京"));

        // Tomorrow: the afternoon visit.
        Calendar tomorrow = Calendar.getInstance();
        // add rolls over the end of a month: when today is the last day of a 30-day month,
        // tomorrow becomes the 1st of the next month.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDay(schedule, CalendarDate.fromCalendar(tomorrow));
        // Both the count and the text are waited on, because until the new day's data arrives the
        // adapter still holds today's single row.
        TestApp.waitFor(() -> list.getAdapter().getCount() == 1 && rows(list).contains("客户拜访"));
        assertTrue(rows(list).contains(schedule.getString(R.string.afternoon)));

        // A row opens its page (the trip's Weex page), through its URL.
        list.getAdapter().getView(0, null, list).findViewById(R.id.schedule_layout).performClick();
        Intent page = shadowOf(schedule).getNextStartedActivity();
        assertEquals("costpro://weex?url=tripDetail.weex.js", page.getDataString());
        assertEquals(WXPageActivity.class.getName(),
                schedule.getPackageManager().resolveActivity(page, 0).activityInfo.name);

        // A day without anything shows the empty page.
        Calendar later = Calendar.getInstance();
        // Moves ten days from today in the direction that stays inside the month, chosen by
        // tomorrow's day of month. When tomorrow is the 20th, today is the 19th and the later day
        // is the 9th; when tomorrow is the 5th, the later day is the 14th.
        later.add(Calendar.DAY_OF_MONTH, tomorrow.get(Calendar.DAY_OF_MONTH) > 14 ? -10 : 10);
        pickDay(schedule, CalendarDate.fromCalendar(later));
        // The empty page's string is searched for anywhere in the window, because it is not a row
        // of the list.
        TestApp.waitFor(() -> TestApp.texts(schedule.getWindow().getDecorView())
                .contains(schedule.getString(R.string.home_fragment_no_affairs)));

        // The check-in button starts an explicit intent, so its component class name is compared
        // directly.
        schedule.findViewById(R.id.check_in_btn).performClick();
        assertEquals(AddCheckinActivity.class.getName(),
                shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subordinatesSchedulesAreGroupedByPersonAndPaged() {
        // Six subordinates with something today: five people a page.
        JsonObject db = TestApp.backend().data();
        for (int i = 6; i <= 9; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("accountId", "u" + i);
            user.addProperty("fullName", "下属" + i);
            db.getAsJsonArray("users").add(user);
            JsonObject profile = new JsonObject();
            profile.addProperty("accountId", "u" + i);
            profile.addProperty("companyId", "c1");
            profile.addProperty("supervisorId", "u1");
            db.getAsJsonArray("profiles").add(profile);
            // deepCopy keeps every other field of the first schedule row, so each new person gets
            // an item like that one. Only the owner and the address change, and the address lets
            // the sixth person's row be recognized on the second page.
            JsonObject row = db.getAsJsonArray("schedules").get(0).getAsJsonObject().deepCopy();
            row.addProperty("accountId", "u" + i);
            row.addProperty("address", "地点" + i);
            db.getAsJsonArray("schedules").add(row);
        }

        CalendarManageActivity manage = openApp("下属日程", CalendarManageActivity.class);
        ListView list = manage.findViewById(R.id.schedule_list_view);
        // Items are of two kinds: a person's name as a String heading, followed by that person's
        // ScheduleModel rows. The footer item comes last while more pages remain.
        ListAdapter adapter = list.getAdapter();
        TestApp.waitFor(() -> adapter.getCount() > 0);
        // 王强: his trip and his check-in; 赵敏: her trip; then three more people; then the footer.
        assertEquals("王强", adapter.getItem(0));
        assertEquals("SCHEDULE", ((ScheduleModel) adapter.getItem(1)).type);
        assertEquals("CHECKIN", ((ScheduleModel) adapter.getItem(2)).type);
        assertEquals("赵敏", adapter.getItem(3));
        // The first person has two rows and the other four have one each. That makes 5 headings +
        // 6 rows + 1 footer = 12 items.
        assertEquals(5 + 6 + 1, adapter.getCount());
        // Position 2 is the first person's check-in row. Its drawn texts must hold the place, the
        // time and the sign-in label.
        String rows = TestApp.texts(adapter.getView(2, null, list));
        assertTrue(rows, rows.contains("在人民广场") && rows.contains("10:30") && rows.contains(manage.getString(R.string.schedule_sign_text)));

        // Drawing the footer loads the next page: the sixth person.
        adapter.getView(adapter.getCount() - 1, null, list);
        // The footer's view is built only for its side effect of starting the next page, and its
        // return value is ignored. The wait ends once the item before the last is the sixth
        // person's heading; with no footer left, the count is 6 headings + 7 rows = 13, and the
        // last item is that person's row.
        TestApp.waitFor(() -> "下属9".equals(adapter.getItem(adapter.getCount() - 2)));
        assertEquals(6 + 7, adapter.getCount());
        assertTrue(TestApp.texts(adapter.getView(adapter.getCount() - 1, null, list)).contains("地点9"));
    }
}
