/*
 * Maps string names to fixed integer IDs held as public static constants. Values are distinct and
 * rise in declaration order, with wide gaps after the abc_ entries.
 */
package app.res;

/**
 * String resources.
 */
public final class StringRes {
	/**
	 * Initialized fields are compile-time constants whose values are inlined into reading classes,
	 * so editing one means rebuilding those classes too.
	 */
	public static final int abc_action_bar_home_description = 0x7f0c0000;
	public static final int abc_action_bar_home_description_format = 0x7f0c0001;
	public static final int abc_action_bar_home_subtitle_description_format = 0x7f0c0002;
	public static final int abc_action_bar_up_description = 0x7f0c0003;
	public static final int abc_action_menu_overflow_description = 0x7f0c0004;
	public static final int abc_action_mode_done = 0x7f0c0005;
	public static final int abc_activity_chooser_view_see_all = 0x7f0c0006;
	public static final int abc_activitychooserview_choose_application = 0x7f0c0007;
	public static final int abc_capital_off = 0x7f0c0008;
	public static final int abc_capital_on = 0x7f0c0009;
	public static final int abc_font_family_body_1_material = 0x7f0c000a;
	public static final int abc_font_family_body_2_material = 0x7f0c000b;
	public static final int abc_font_family_button_material = 0x7f0c000c;
	public static final int abc_font_family_caption_material = 0x7f0c000d;
	public static final int abc_font_family_display_1_material = 0x7f0c000e;
	public static final int abc_font_family_display_2_material = 0x7f0c000f;
	public static final int abc_font_family_display_3_material = 0x7f0c0010;
	public static final int abc_font_family_display_4_material = 0x7f0c0011;
	public static final int abc_font_family_headline_material = 0x7f0c0012;
	public static final int abc_font_family_menu_material = 0x7f0c0013;
	public static final int abc_font_family_subhead_material = 0x7f0c0014;
	public static final int abc_font_family_title_material = 0x7f0c0015;
	public static final int abc_search_hint = 0x7f0c0016;
	public static final int abc_searchview_description_clear = 0x7f0c0017;
	public static final int abc_searchview_description_query = 0x7f0c0018;
	public static final int abc_searchview_description_search = 0x7f0c0019;
	public static final int abc_searchview_description_submit = 0x7f0c001a;
	public static final int abc_searchview_description_voice = 0x7f0c001b;
	public static final int abc_shareactionprovider_share_with = 0x7f0c001c;
	public static final int abc_shareactionprovider_share_with_application = 0x7f0c001d;
	public static final int abc_toolbar_collapse_description = 0x7f0c001e;
	/**
	 * app_crash alone is a blank final set in the static block. It is read at run time and cannot
	 * appear as a switch case label.
	 */
	public static final int app_crash;
	/**
	 * No constant here uses the values between 0x7f0c001e and 0x7f0c002d, or those between
	 * app_crash and cancel.
	 */
	public static final int cancel = 0x7f0c0033;
	public static final int close = 0x7f0c0041;
	public static final int confirm = 0x7f0c0043;
	public static final int search_menu_title = 0x7f0c00bd;
	public static final int status_bar_notification_info_overflow = 0x7f0c00c1;
	public static final int web_url_empty = 0x7f0c0107;
	public static final int web_url_error = 0x7f0c0108;
	public static final int whether_close_alert = 0x7f0c010a;

	static {
		// Runs once during class initialization, before any outside read of app_crash, and leaving
		// out this assignment would not compile.
		app_crash = 0x7f0c002d;
	}
}
