/*
 * Checks that every listed layout inflates through data binding into a binding whose root maps
 * back to it and whose view and nested-binding fields are all filled. It also checks that the
 * personal-info binding hands its click listener to both rows. The first test builds one
 * CitySelectActivity and uses its inflater for every layout. The exception is
 * activity_city_select, whose binding is recovered from the activity's live view tree by climbing
 * parents from a known child. Field checks walk the generated binding class and its superclasses,
 * stopping before ViewDataBinding itself.
 */
package com.zalmevio.sparta.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.common.activity.CitySelectActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /** The 61 binding layouts. */
    private static final int[] LAYOUTS = {
        R.layout.activity_about, R.layout.activity_activation_check_info, R.layout.activity_app_list,
        R.layout.activity_change_psw_email, R.layout.activity_home, R.layout.activity_personal_info,
        R.layout.activity_sort_app, R.layout.calendar_manage_list_item, R.layout.dialog_approval_folw,
        R.layout.dialog_ctrip, R.layout.dialog_image, R.layout.dialog_scan_guide,
        R.layout.dialog_select_date_time, R.layout.fragment_city_search, R.layout.item_approver,
        R.layout.item_approver_hint, R.layout.item_choose_company, R.layout.item_city_list,
        R.layout.item_form_type, R.layout.item_home_app_grid, R.layout.item_home_list,
        R.layout.item_info_approver, R.layout.item_me_pop_list, R.layout.item_photo_album,
        R.layout.item_photo_grid, R.layout.item_sort_app_list, R.layout.item_upgrade,
        R.layout.location_trim_list_item, R.layout.schedule_item, R.layout.select_date_hour,
        R.layout.select_number_picker_view, R.layout.select_roller_time,
        R.layout.show_photo_gridview_item, R.layout.view_activation_head, R.layout.view_calculator,
        R.layout.view_calendar_pop_window, R.layout.view_choose_company,
        R.layout.view_content_dialog, R.layout.view_date_dialog, R.layout.view_home_entry,
        R.layout.view_photo,
        // with the shared widgets (LoadingView, ClearEditText) and the MapView stand-in
        R.layout.activity_add_approver, R.layout.activity_email_check, R.layout.activity_login,
        R.layout.activity_photo_grid, R.layout.fragment_approver, R.layout.location_trim_activity,
        R.layout.poi_search_activity, R.layout.view_map,
        // with the calendar, QCScrollView, PinnedSectionListView, ListIndexBar, HackyViewPager, QCFlowLayout
        R.layout.activity_city_select, R.layout.activity_photo_browse, R.layout.calendar_list_layout,
        R.layout.calendar_manage_activity, R.layout.fragment_city_list, R.layout.my_schedule_activity,
        R.layout.view_calendar_dialog,
        // the rest of the 61
        R.layout.activity_me, R.layout.activity_user_activation, R.layout.activity_verify_email_code,
        R.layout.add_checkin_activity, R.layout.checkin_detail_activity,
    };

    @Test
    public void everyLayoutBindsAllItsViews() throws Exception {
        // An activity's inflater (QCPhotoView needs a BaseActivity); activity_city_select's <fragment>
        // can be in its host once: that layout is checked as CitySelectActivity bound it.
        CitySelectActivity activity = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int layout : LAYOUTS) {
            // The entry name, e.g. activity_about, prefixes every assertion message so a failure
            // points at the layout and field.
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout);
            // activity_city_select is not inflated a second time; its binding is taken from the
            // activity built above, found by climbing from et_search_input.
            ViewDataBinding binding = layout == R.layout.activity_city_select
                    ? bindingAbove(activity.findViewById(R.id.et_search_input))
                    : DataBindingUtil.inflate(inflater, layout, null, false);
            assertNotNull(name, binding);
            // getBinding on the root must return this very instance, which proves the binding is
            // tagged on its root view and not only returned from inflate.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // The loop ends at ViewDataBinding, so only the generated class and any intermediate
            // binding classes are scanned. Static fields are skipped, and only View or
            // nested-binding fields must be non-null.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())
                            && (View.class.isAssignableFrom(field.getType())
                                || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                        // Generated fields need not be public, so access is forced before reading
                        // them.
                        field.setAccessible(true);
                        assertNotNull(name + "." + field.getName(), field.get(binding));
                    }
                }
            }
        }
    }

    @Test
    public void personalInfoRowsTakeTheClickListener() {
        UserInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.activity_personal_info, null, false);
        final List<View> clicked = new ArrayList<>();
        // The listener records each clicked view in order, and the binding applies a newly set
        // variable only on its next binding pass.
        binding.setClickListener(clicked::add);
        // This runs that pass synchronously; without it the rows would have no listener yet and
        // the list would stay empty.
        binding.executePendingBindings();
        binding.rowOne.performClick();
        binding.rowTwo.performClick();
        // Two clicks in order must give exactly [rowOne, rowTwo], so a missing, extra or reordered
        // click fails the comparison.
        assertEquals(Arrays.asList(binding.rowOne, binding.rowTwo), clicked);
    }

    /**
     * Starts with the given view itself, then climbs through parents until one carries a binding,
     * and returns that binding.
     */
    private static ViewDataBinding bindingAbove(View view) {
        while (DataBindingUtil.getBinding(view) == null) view = (View) view.getParent();
        return DataBindingUtil.getBinding(view);
    }
}
