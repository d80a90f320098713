/*
 * Turns an Android layout resource id plus an inflated root view into the generated data binding
 * object for that layout. A static table first maps each of 61 layout resource ids to a dense
 * local number from 1 to 61. The single-view lookup switches on that number, checks that the root
 * view's tag is the string expected for that layout, and constructs the matching binding class.
 * Layouts missing from the table give null. The view-array overload only validates tags and
 * returns null, and the dependency list supplies one extra mapper from the base adapters library.
 */
package com.zalmevio.sparta;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; all lookup data sits in the static table, so any number of instances
 * behave identically and can be shared. Both getDataBinder overloads read the table but never
 * write it after class initialisation.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are the local numbers 1 to 61 used as switch labels
   * below. The initial capacity equals the number of entries put in the static block.
   * SparseIntArray.get(int) returns 0 for an absent key, so 0 is reserved to mean "not one of this
   * mapper's layouts" and no entry may use it.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(61);

  static {
    // Filled once when the class is initialised, before any lookup can run. Numbers are assigned
    // in the alphabetical order of the layout names. Each number must equal the case label that
    // builds that layout's binding. Adding a layout means adding a put here and a case in
    // getDataBinder with the same unused number; reusing a number would send two layouts to one
    // binding.
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_about, 1);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_activation_check_info, 2);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_add_approver, 3);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_app_list, 4);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_change_psw_email, 5);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_city_select, 6);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_email_check, 7);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_home, 8);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_login, 9);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_me, 10);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_personal_info, 11);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_photo_browse, 12);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_photo_grid, 13);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_sort_app, 14);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_user_activation, 15);
    layoutIds.put(com.zalmevio.sparta.R.layout.activity_verify_email_code, 16);
    // The numbering does not group layouts by kind. Activities, dialogs, fragments, list items and
    // views are interleaved purely by name order, so a layout's number says nothing about how it
    // is used.
    layoutIds.put(com.zalmevio.sparta.R.layout.add_checkin_activity, 17);
    layoutIds.put(com.zalmevio.sparta.R.layout.calendar_list_layout, 18);
    layoutIds.put(com.zalmevio.sparta.R.layout.calendar_manage_activity, 19);
    layoutIds.put(com.zalmevio.sparta.R.layout.calendar_manage_list_item, 20);
    layoutIds.put(com.zalmevio.sparta.R.layout.checkin_detail_activity, 21);
    layoutIds.put(com.zalmevio.sparta.R.layout.dialog_approval_folw, 22);
    layoutIds.put(com.zalmevio.sparta.R.layout.dialog_ctrip, 23);
    layoutIds.put(com.zalmevio.sparta.R.layout.dialog_image, 24);
    layoutIds.put(com.zalmevio.sparta.R.layout.dialog_scan_guide, 25);
    layoutIds.put(com.zalmevio.sparta.R.layout.dialog_select_date_time, 26);
    layoutIds.put(com.zalmevio.sparta.R.layout.fragment_approver, 27);
    layoutIds.put(com.zalmevio.sparta.R.layout.fragment_city_list, 28);
    layoutIds.put(com.zalmevio.sparta.R.layout.fragment_city_search, 29);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_approver, 30);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_approver_hint, 31);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_choose_company, 32);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_city_list, 33);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_form_type, 34);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_home_app_grid, 35);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_home_list, 36);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_info_approver, 37);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_me_pop_list, 38);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_photo_album, 39);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_photo_grid, 40);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_sort_app_list, 41);
    layoutIds.put(com.zalmevio.sparta.R.layout.item_upgrade, 42);
    layoutIds.put(com.zalmevio.sparta.R.layout.location_trim_activity, 43);
    layoutIds.put(com.zalmevio.sparta.R.layout.location_trim_list_item, 44);
    layoutIds.put(com.zalmevio.sparta.R.layout.my_schedule_activity, 45);
    layoutIds.put(com.zalmevio.sparta.R.layout.poi_search_activity, 46);
    layoutIds.put(com.zalmevio.sparta.R.layout.schedule_item, 47);
    layoutIds.put(com.zalmevio.sparta.R.layout.select_date_hour, 48);
    layoutIds.put(com.zalmevio.sparta.R.layout.select_number_picker_view, 49);
    layoutIds.put(com.zalmevio.sparta.R.layout.select_roller_time, 50);
    layoutIds.put(com.zalmevio.sparta.R.layout.show_photo_gridview_item, 51);
    layoutIds.put(com.zalmevio.sparta.R.layout.view_activation_head, 52);
    layoutIds.put(com.zalmevio.sparta.R.layout.view_calculator, 53);
    layoutIds.put(com.zalmevio.sparta.R.layout.view_calendar_dialog, 54);
    layoutIds.put(com.zalmevio.sparta.R.layout.view_calendar_pop_window, 55);
    layoutIds.put(com.zalmevio.sparta.R.layout.view_choose_company, 56);
    layoutIds.put(com.zalmevio.sparta.R.layout.view_content_dialog, 57);
    layoutIds.put(com.zalmevio.sparta.R.layout.view_date_dialog, 58);
    layoutIds.put(com.zalmevio.sparta.R.layout.view_home_entry, 59);
    layoutIds.put(com.zalmevio.sparta.R.layout.view_map, 60);
    // Last entry, bringing the count to 61, the table's initial capacity. A further put would
    // still work, since SparseIntArray grows as needed, but the new number would also need its own
    // case.
    layoutIds.put(com.zalmevio.sparta.R.layout.view_photo, 61);
  }

  /**
   * Resolves a binding in three steps: translate layoutId through layoutIds, require a non-null
   * tag on the root view, then match the tag against the one string accepted for that local
   * number. For example, the id of R.layout.activity_login maps to 9. Case 9 accepts only the tag
   * "layout/activity_login_0" and then returns a new LoginFormBindingImpl built from
   * bindingComponent and view. Any other tag throws for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id that was never put in the table yields 0 here, which fails the positive test below and
    // leads straight to the null return. It never reaches a case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts. An unregistered layout whose view has no tag
      // therefore returns null instead of throwing.
      Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view carries no tag cannot be matched to any case, so
        // this fails immediately instead of returning null. A caller would otherwise read the null
        // as "layout unknown".
        throw new RuntimeException("view must have a tag");
      }
      // Every label from 1 to 61 has a case, and each case either returns a new binding or throws.
      // For a registered id, control never leaves the switch normally. The tag is an Object
      // compared with String.equals on a literal, so a non-String tag never matches and ends in
      // that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        // The accepted tag is always "layout/" followed by the layout name and "_0". Only an
        // exact, case-sensitive string match passes.
        case 1: {
          if ("layout/activity_about_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.AboutBindingImpl(bindingComponent, view);
          }
          // Reached when the tag is non-null but differs from the expected string, meaning the
          // view's tag disagrees with the layoutId passed in. Throwing here keeps a binding class
          // from being built against a view hierarchy it does not describe. The message includes
          // the received tag to show the mismatch.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_activation_check_info_0".equals(tag)) {
            // Binding class names here do not follow the layout names, and some end in Impl while
            // others do not. This switch is the only place in the file that links each layout to
            // its class, so renaming a class means editing the matching case.
            return new com.zalmevio.sparta.databinding.ActivateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_activation_check_info is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_add_approver_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_approver is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_app_list_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.AppListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_list is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_change_psw_email_0".equals(tag)) {
            // activity_change_psw_email is built as SimpleFrameBinding, a name unrelated to the
            // layout. The class is chosen only by the case number, never derived from the tag
            // text.
            return new com.zalmevio.sparta.databinding.SimpleFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_psw_email is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_city_select_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.SearchCityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_select is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_email_check_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.ActivationFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_check is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_home_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_login_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.LoginFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_me_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.ProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_me is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_personal_info_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.UserInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/activity_photo_browse_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.PhotoPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_browse is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_photo_grid_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.GridPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_grid is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/activity_sort_app_0".equals(tag)) {
            // activity_sort_app maps to RecyclerBinding, while item_sort_app_list, number 41, maps
            // to the separate RowItemBindingImpl. Each layout file has its own case and its own
            // binding class, even where the names are related.
            return new com.zalmevio.sparta.databinding.RecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sort_app is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/activity_user_activation_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.ActivationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_activation is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/activity_verify_email_code_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.VerifyCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_email_code is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/add_checkin_activity_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.AddCheckinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_checkin_activity is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/calendar_list_layout_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.CalendarScheduleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_list_layout is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/calendar_manage_activity_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.CalendarListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_manage_activity is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/calendar_manage_list_item_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.ScheduleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_manage_list_item is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/checkin_detail_activity_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.PhotoCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for checkin_detail_activity is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/dialog_approval_folw_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.ApproverDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_approval_folw is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/dialog_ctrip_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.DialogActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ctrip is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/dialog_image_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.DialogImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/dialog_scan_guide_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.AttemptBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scan_guide is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/dialog_select_date_time_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.PeriodPickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_date_time is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/fragment_approver_0".equals(tag)) {
            // From case 27 on, fragment layouts follow the same pattern as activities: a tag
            // check, then a constructor taking the component and the root view. The returned
            // object is passed back to the caller only as a ViewDataBinding.
            return new com.zalmevio.sparta.databinding.ListLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_approver is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/fragment_city_list_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.CityIndexBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_list is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/fragment_city_search_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.CityListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_search is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/item_approver_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.PeopleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_approver is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/item_approver_hint_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.ItemHintBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_approver_hint is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/item_choose_company_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.CompanyNameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_company is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/item_city_list_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.CityItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_city_list is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/item_form_type_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.TitleContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_form_type is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/item_home_app_grid_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.HomeGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_app_grid is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/item_home_list_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.HomeListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_list is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/item_info_approver_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.MemberItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_approver is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/item_me_pop_list_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.AllPeopleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_me_pop_list is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/item_photo_album_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.AlbumItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_album is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/item_photo_grid_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.SelectItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_grid is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/item_sort_app_list_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.RowItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sort_app_list is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/item_upgrade_0".equals(tag)) {
            // Layout names and binding names can point to different things, as with item_upgrade
            // building ConfirmDialogBindingImpl. When tracing a screen, go by the case number from
            // layoutIds, not by the class name.
            return new com.zalmevio.sparta.databinding.ConfirmDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_upgrade is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/location_trim_activity_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.MapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for location_trim_activity is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/location_trim_list_item_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.AddressItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for location_trim_list_item is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/my_schedule_activity_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.CheckInBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_schedule_activity is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/poi_search_activity_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.PoiSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for poi_search_activity is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/schedule_item_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.ScheduleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for schedule_item is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/select_date_hour_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.DateHourPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_date_hour is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/select_number_picker_view_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.NumberPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_number_picker_view is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/select_roller_time_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.SelectRollerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_roller_time is invalid. Received: " + tag);
        }
        case 51: {
          if ("layout/show_photo_gridview_item_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.PhotoItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for show_photo_gridview_item is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/view_activation_head_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.ActivationHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_activation_head is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/view_calculator_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.ChangeCountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_calculator is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/view_calendar_dialog_0".equals(tag)) {
            // view_calendar_dialog, number 54, builds ActivityCalendarBinding, while
            // view_calendar_pop_window, number 55, builds CalendarContainerBinding. Neighbouring
            // numbers only reflect name order.
            return new com.zalmevio.sparta.databinding.ActivityCalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_dialog is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/view_calendar_pop_window_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.CalendarContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_pop_window is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/view_choose_company_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.ChooseCompanyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_choose_company is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/view_content_dialog_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.DialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_content_dialog is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/view_date_dialog_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.DateDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_date_dialog is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/view_home_entry_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.GridMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_home_entry is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/view_map_0".equals(tag)) {
            return new com.zalmevio.sparta.databinding.MapLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_map is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/view_photo_0".equals(tag)) {
            // Case 61, the highest local number, matches the last put in the static block. A
            // layout added after it needs both a put and a case with a new number.
            return new com.zalmevio.sparta.databinding.PhotoTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_photo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the table, because every registered number returns or
    // throws inside the switch. Null here tells the caller this mapper does not handle the layout.
    return null;
  }
  /**
   * Handles layouts inflated with several root views. A null or empty array gives null before the
   * table is read. For a registered layout, only the tag of the first view is checked, and a
   * missing tag throws. Every path that does not throw returns null, so none of the 61 layouts
   * gets a binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-absent rule as the single-view overload, so an
    // unregistered id skips the tag check entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are not read. A null first element
      // would fail here when getTag is called.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unregistered layouts and for registered ones whose first view has a tag,
    // since this overload has no cases that construct a binding.
    return null;
  }
  /**
   * Builds a new list on every call, sized for its single element. It holds a fresh instance of
   * the base adapters library's DataBinderMapperImpl, the one other mapper this class declares as
   * a dependency. Callers may modify the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
