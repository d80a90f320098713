/*
 * Maps names to fixed integer dimension identifiers held in public static final int fields, with
 * no methods and no state beyond them. Most fields have literal initializers and are compile-time
 * constants copied into the classes that read them. Four fields are blank finals assigned in the
 * static block and read from this class at run time: debug_agent_params_10, debug_agent_params_x,
 * debug_agent_params_y and titlebar_right_margin. Counting each field at its declared position,
 * including those four, the values rise strictly from 2131165184 to 2131165344, so every name has
 * its own identifier.
 */
package app.res;

public final class DimenIds {
  /**
   * From this field through abc_dialog_fixed_width_minor, the values run without a gap from
   * 2131165184 to 2131165214, one per field in declaration order, 31 in all.
   */
  public static final int abc_action_bar_content_inset_material = 2131165184;

  public static final int abc_action_bar_content_inset_with_nav = 2131165185;

  public static final int abc_action_bar_default_height_material = 2131165186;

  public static final int abc_action_bar_default_padding_end_material = 2131165187;

  public static final int abc_action_bar_default_padding_start_material = 2131165188;

  public static final int abc_action_bar_elevation_material = 2131165189;

  public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;

  public static final int abc_action_bar_overflow_padding_end_material = 2131165191;

  public static final int abc_action_bar_overflow_padding_start_material = 2131165192;

  public static final int abc_action_bar_progress_bar_size = 2131165193;

  public static final int abc_action_bar_stacked_max_height = 2131165194;

  public static final int abc_action_bar_stacked_tab_max_width = 2131165195;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;

  public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;

  public static final int abc_action_button_min_height_material = 2131165198;

  public static final int abc_action_button_min_width_material = 2131165199;

  public static final int abc_action_button_min_width_overflow_material = 2131165200;

  public static final int abc_alert_dialog_button_bar_height = 2131165201;

  public static final int abc_button_inset_horizontal_material = 2131165202;

  public static final int abc_button_inset_vertical_material = 2131165203;

  public static final int abc_button_padding_horizontal_material = 2131165204;

  public static final int abc_button_padding_vertical_material = 2131165205;

  public static final int abc_cascading_menus_min_smallest_width = 2131165206;

  public static final int abc_config_prefDialogWidth = 2131165207;

  public static final int abc_control_corner_material = 2131165208;

  public static final int abc_control_inset_material = 2131165209;

  public static final int abc_control_padding_material = 2131165210;

  public static final int abc_dialog_fixed_height_major = 2131165211;

  public static final int abc_dialog_fixed_height_minor = 2131165212;

  public static final int abc_dialog_fixed_width_major = 2131165213;

  public static final int abc_dialog_fixed_width_minor = 2131165214;

  /**
   * After 2131165214 the values resume at 2131165217, and further gaps follow, such as 2131165220
   * to 2131165222, so no identifier should be computed from another by an offset.
   */
  public static final int abc_dialog_min_width_major = 2131165217;

  public static final int abc_dialog_min_width_minor = 2131165218;

  public static final int abc_dialog_padding_material = 2131165219;

  public static final int abc_dialog_padding_top_material = 2131165220;

  public static final int abc_disabled_alpha_material_dark = 2131165222;

  public static final int abc_disabled_alpha_material_light = 2131165223;

  public static final int abc_dropdownitem_icon_width = 2131165224;

  public static final int abc_dropdownitem_text_padding_left = 2131165225;

  public static final int abc_dropdownitem_text_padding_right = 2131165226;

  public static final int abc_edit_text_inset_bottom_material = 2131165227;

  public static final int abc_edit_text_inset_horizontal_material = 2131165228;

  public static final int abc_edit_text_inset_top_material = 2131165229;

  public static final int abc_floating_window_z = 2131165230;

  public static final int abc_list_item_padding_horizontal_material = 2131165231;

  public static final int abc_panel_menu_list_width = 2131165232;

  public static final int abc_progress_bar_height_material = 2131165233;

  public static final int abc_search_view_preferred_height = 2131165234;

  public static final int abc_search_view_preferred_width = 2131165235;

  public static final int abc_seekbar_track_background_height_material = 2131165236;

  public static final int abc_seekbar_track_progress_height_material = 2131165237;

  public static final int abc_select_dialog_padding_start_material = 2131165238;

  public static final int abc_switch_padding = 2131165239;

  public static final int abc_text_size_body_1_material = 2131165240;

  public static final int abc_text_size_body_2_material = 2131165241;

  public static final int abc_text_size_button_material = 2131165242;

  public static final int abc_text_size_caption_material = 2131165243;

  public static final int abc_text_size_display_1_material = 2131165244;

  public static final int abc_text_size_display_2_material = 2131165245;

  public static final int abc_text_size_display_3_material = 2131165246;

  public static final int abc_text_size_display_4_material = 2131165247;

  public static final int abc_text_size_headline_material = 2131165248;

  public static final int abc_text_size_large_material = 2131165249;

  public static final int abc_text_size_medium_material = 2131165250;

  public static final int abc_text_size_menu_header_material = 2131165251;

  public static final int abc_text_size_menu_material = 2131165252;

  public static final int abc_text_size_small_material = 2131165253;

  public static final int abc_text_size_subhead_material = 2131165254;

  public static final int abc_text_size_subtitle_material_toolbar = 2131165255;

  public static final int abc_text_size_title_material = 2131165256;

  public static final int abc_text_size_title_material_toolbar = 2131165257;

  /**
   * These three names continue the sequence right after 2131165257 with 2131165258, 2131165259 and
   * 2131165260. Their values come from the static block, so they are not constant expressions and
   * callers load them at run time.
   */
  public static final int debug_agent_params_10;

  public static final int debug_agent_params_x;

  public static final int debug_agent_params_y;

  /**
   * Here the sequence jumps from 2131165260 to 2131165299.
   */
  public static final int disabled_alpha_material_dark = 2131165299;

  public static final int disabled_alpha_material_light = 2131165300;

  public static final int highlight_alpha_material_colored = 2131165303;

  public static final int highlight_alpha_material_dark = 2131165304;

  public static final int highlight_alpha_material_light = 2131165305;

  public static final int notification_large_icon_height = 2131165328;

  public static final int notification_large_icon_width = 2131165329;

  public static final int notification_subtext_size = 2131165336;

  /**
   * Titlebar_height and titlebar_right_margin are consecutive, 2131165343 and 2131165344, but only
   * the first is a compile-time constant.
   */
  public static final int titlebar_height = 2131165343;

  /**
   * As a blank final, this field must be assigned exactly once in the static block or the class
   * does not compile. It cannot serve as a switch case label.
   */
  public static final int titlebar_right_margin;

  static {
    // Because the blank finals are assigned here, any access to one of them first runs class
    // initialization, so callers outside the class see the assigned value. Reading the
    // literal-valued fields does not trigger this step.
    debug_agent_params_10 = 2131165258;
    debug_agent_params_x = 2131165259;
    debug_agent_params_y = 2131165260;
    // Each of the four blank finals is assigned exactly once in this block. Adding a second
    // assignment, or dropping one, is a compile error.
    titlebar_right_margin = 2131165344;
  }
}
