/*
 * Holds int constants that DayCellView.initPaints passes to Resources.getColor, so each value is
 * used as a color resource ID, not as a color itself. Resources.getColor throws
 * Resources.NotFoundException when the app's resources hold no color with that ID, so these values
 * must agree with the resources the app is built with. Changing a value changes which resource is
 * looked up, not a color directly. To give a cell another look at runtime, use DayCellView's color
 * setters, which take resolved color ints instead.
 */
package com.zalmevio.widget.calendar;

public final class Colors {
    public static final int abc_background_cache_hint_selector_material_dark=0x7f060000;
    public static final int abc_background_cache_hint_selector_material_light=0x7f060001;
    public static final int abc_input_method_navigation_guard=0x7f060007;
    public static final int abc_primary_text_disable_only_material_dark=0x7f060008;
    public static final int abc_primary_text_disable_only_material_light=0x7f060009;
    public static final int abc_primary_text_material_dark=0x7f06000a;
    public static final int abc_primary_text_material_light=0x7f06000b;
    public static final int abc_search_url_text=0x7f06000c;
    public static final int abc_search_url_text_normal=0x7f06000d;
    public static final int abc_search_url_text_pressed=0x7f06000e;
    public static final int abc_search_url_text_selected=0x7f06000f;
    public static final int abc_secondary_text_material_dark=0x7f060010;
    public static final int abc_secondary_text_material_light=0x7f060011;
    public static final int accent_material_dark=0x7f060019;
    public static final int accent_material_light=0x7f06001a;
    public static final int background_floating_material_dark=0x7f06001b;
    public static final int background_floating_material_light=0x7f06001c;
    public static final int background_material_dark=0x7f06001d;
    public static final int background_material_light=0x7f06001e;
    /**
     * Looked up for defaultTextColor, the text color of NORMAL cells.
     */
    public static final int black_1=0x7f06001f;
    /**
     * Looked up for weekendTextColor, the text color of WEEKEND cells.
     */
    public static final int black_2=0x7f060020;
    public static final int black_3=0x7f060021;
    public static final int black_4=0x7f060022;
    /**
     * Looked up for disabledTextColor, the text color of DISABLE cells outside the view's date
     * range.
     */
    public static final int black_5=0x7f060023;
    public static final int black_6=0x7f060024;
    /**
     * Looked up for todayTextColor, the day number color of the TODAY cell.
     */
    public static final int blue_1=0x7f060025;
    /**
     * Looked up for rangeColor, the band drawn behind RANGE_FIRST_TO, RANGE_MIDDLE and RANGE_LAST
     * cells.
     */
    public static final int blue_2=0x7f060026;
    public static final int blue_3=0x7f060027;
    public static final int blue_4=0x7f060028;
    /**
     * Looked up for selectedColor: the filled circle of SELECTED and range-end cells and the
     * outline ring of the TODAY cell.
     */
    public static final int blue_5=0x7f060029;
    public static final int bright_foreground_disabled_material_dark=0x7f06002a;
    public static final int bright_foreground_disabled_material_light=0x7f06002b;
    public static final int bright_foreground_inverse_material_dark=0x7f06002c;
    public static final int bright_foreground_inverse_material_light=0x7f06002d;
    public static final int bright_foreground_material_dark=0x7f06002e;
    public static final int bright_foreground_material_light=0x7f06002f;
    public static final int button_material_dark=0x7f060030;
    public static final int button_material_light=0x7f060031;
    public static final int dim_foreground_disabled_material_dark=0x7f060042;
    public static final int dim_foreground_disabled_material_light=0x7f060043;
    public static final int dim_foreground_material_dark=0x7f060044;
    public static final int dim_foreground_material_light=0x7f060045;
    public static final int divider=0x7f060046;
    public static final int green_1=0x7f06004a;
    public static final int green_2=0x7f06004b;
    public static final int green_3=0x7f06004c;
    public static final int green_4=0x7f06004d;
    public static final int highlighted_text_material_dark=0x7f06004e;
    public static final int highlighted_text_material_light=0x7f06004f;
    public static final int material_blue_grey_800=0x7f06005d;
    public static final int material_blue_grey_900=0x7f06005e;
    public static final int material_blue_grey_950=0x7f06005f;
    public static final int material_deep_teal_200=0x7f060060;
    public static final int material_deep_teal_500=0x7f060061;
    public static final int onion_green_1=0x7f06006c;
    public static final int onion_green_2=0x7f06006d;
    public static final int onion_green_3=0x7f06006e;
    public static final int onion_green_4=0x7f06006f;
    public static final int orange_1=0x7f060070;
    public static final int orange_2=0x7f060072;
    public static final int orange_3=0x7f060073;
    public static final int orange_4=0x7f060074;
    public static final int primary_dark_material_dark=0x7f060078;
    public static final int primary_dark_material_light=0x7f060079;
    public static final int primary_material_dark=0x7f06007a;
    public static final int primary_material_light=0x7f06007b;
    public static final int primary_text_default_material_dark=0x7f06007c;
    public static final int primary_text_default_material_light=0x7f06007d;
    public static final int primary_text_disabled_material_dark=0x7f06007e;
    public static final int primary_text_disabled_material_light=0x7f06007f;
    public static final int purple_1=0x7f060081;
    public static final int purple_2=0x7f060082;
    public static final int purple_3=0x7f060083;
    public static final int purple_4=0x7f060084;
    public static final int red_1=0x7f060085;
    public static final int red_2=0x7f060086;
    public static final int red_3=0x7f060087;
    public static final int red_4=0x7f060088;
    public static final int ripple_material_dark=0x7f060089;
    public static final int ripple_material_light=0x7f06008a;
    public static final int secondary_text_default_material_dark=0x7f06008e;
    public static final int secondary_text_default_material_light=0x7f06008f;
    public static final int secondary_text_disabled_material_dark=0x7f060090;
    public static final int secondary_text_disabled_material_light=0x7f060091;
    public static final int switch_thumb_normal_material_dark=0x7f06009a;
    public static final int switch_thumb_normal_material_light=0x7f06009b;
    /**
     * Looked up for the text color of SELECTED cells and all three range states, drawn over the
     * selectedColor circle or the rangeColor band.
     */
    public static final int white=0x7f0600a9;
}
