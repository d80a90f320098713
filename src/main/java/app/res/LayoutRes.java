/*
 * Maps layout names to fixed integer IDs held as public static constants. All values are distinct
 * and rise in declaration order, with gaps between some of them.
 */
package app.res;

/**
 * Layout resources.
 */
public final class LayoutRes {
	/**
	 * Fields with an initializer are compile-time constants, so javac copies their values into
	 * every class that reads them; changing one means recompiling those readers.
	 */
	public static final int abc_action_bar_title_item = 0x7f0b0000;
	public static final int abc_action_bar_up_container = 0x7f0b0001;
	public static final int abc_action_bar_view_list_nav_layout = 0x7f0b0002;
	public static final int abc_action_menu_item_layout = 0x7f0b0003;
	public static final int abc_action_menu_layout = 0x7f0b0004;
	public static final int abc_action_mode_bar = 0x7f0b0005;
	public static final int abc_action_mode_close_item_material = 0x7f0b0006;
	public static final int abc_activity_chooser_view = 0x7f0b0007;
	public static final int abc_activity_chooser_view_list_item = 0x7f0b0008;
	public static final int abc_alert_dialog_button_bar_material = 0x7f0b0009;
	public static final int abc_alert_dialog_material = 0x7f0b000a;
	/**
	 * The value just after abc_alert_dialog_material is skipped, so IDs here need not be
	 * contiguous.
	 */
	public static final int abc_dialog_title_material = 0x7f0b000c;
	public static final int abc_expanded_menu_layout = 0x7f0b000d;
	public static final int abc_list_menu_item_checkbox = 0x7f0b000e;
	public static final int abc_list_menu_item_icon = 0x7f0b000f;
	public static final int abc_list_menu_item_layout = 0x7f0b0010;
	public static final int abc_list_menu_item_radio = 0x7f0b0011;
	public static final int abc_popup_menu_header_item_layout = 0x7f0b0012;
	public static final int abc_popup_menu_item_layout = 0x7f0b0013;
	public static final int abc_screen_content_include = 0x7f0b0014;
	public static final int abc_screen_simple = 0x7f0b0015;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0016;
	public static final int abc_screen_toolbar = 0x7f0b0017;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0018;
	public static final int abc_search_view = 0x7f0b0019;
	public static final int abc_select_dialog_material = 0x7f0b001a;
	/**
	 * These blank finals get their values in the static block below, so they are not compile-time
	 * constants. Readers fetch them at run time, and they cannot serve as switch case labels or
	 * annotation values.
	 */
	public static final int crash_info_detail_activity;
	public static final int crash_info_item;
	public static final int crash_info_list_activity;
	public static final int debug_agent;
	public static final int debug_console;
	public static final int default_tab_indicator = 0x7f0b0040;
	public static final int default_title_bar;
	public static final int fragment_tabs = 0x7f0b0059;
	public static final int fragment_tabs_bottom = 0x7f0b005a;
	public static final int notification_media_action = 0x7f0b007b;
	public static final int notification_media_cancel_action = 0x7f0b007c;
	public static final int notification_template_big_media = 0x7f0b007d;
	public static final int notification_template_big_media_narrow = 0x7f0b007f;
	public static final int notification_template_media = 0x7f0b0084;
	public static final int notification_template_part_chronometer = 0x7f0b0086;
	public static final int notification_template_part_time = 0x7f0b0087;
	public static final int select_dialog_item_material = 0x7f0b008f;
	public static final int select_dialog_multichoice_material = 0x7f0b0090;
	public static final int select_dialog_singlechoice_material = 0x7f0b0091;
	public static final int support_simple_spinner_dropdown_item = 0x7f0b0098;
	public static final int webview_layout = 0x7f0b00ae;

	static {
		// Each blank final must be assigned exactly once here, since a missing or second
		// assignment fails to compile.
		crash_info_detail_activity = 0x7f0b003a;
		crash_info_item = 0x7f0b003b;
		crash_info_list_activity = 0x7f0b003c;
		// Static initializers run once during class initialization, so these values are set before
		// any other class can read them.
		debug_agent = 0x7f0b003d;
		debug_console = 0x7f0b003e;
		default_title_bar = 0x7f0b0041;
	}
}
