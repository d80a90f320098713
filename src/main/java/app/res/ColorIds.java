/*
 * Maps names to fixed integer color identifiers through public static final int fields that other
 * code reads by name. The class has no methods and no state beyond these constants. Every field
 * but white has a literal initializer, which makes it a compile-time constant that is copied into
 * each class that reads it. White is a blank final filled in by the static block and is read from
 * this class at run time. Taken in declaration order, the values rise strictly from 2131099648 to
 * 2131099817, so no two names share an identifier.
 */
package app.res;

/**
 * Only static constants are declared, so the class serves purely as a namespace of names.
 */
public final class ColorIds {
  /**
   * As a constant expression, this value is inlined into callers at compile time. Editing it
   * therefore only takes effect in classes that are recompiled, and the name may be used as a
   * switch case label.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099648;

  public static final int abc_background_cache_hint_selector_material_light = 2131099649;

  public static final int abc_btn_colored_borderless_text_material = 2131099650;

  /**
   * The run jumps from 2131099650 to 2131099652 here, and later from 2131099678 to 2131099690.
   * Identifiers are not contiguous, so one must not be derived from a neighbour by adding an
   * offset.
   */
  public static final int abc_color_highlight_material = 2131099652;

  public static final int abc_input_method_navigation_guard = 2131099655;

  public static final int abc_primary_text_disable_only_material_dark = 2131099656;

  public static final int abc_primary_text_disable_only_material_light = 2131099657;

  public static final int abc_primary_text_material_dark = 2131099658;

  public static final int abc_primary_text_material_light = 2131099659;

  public static final int abc_search_url_text = 2131099660;

  public static final int abc_search_url_text_normal = 2131099661;

  public static final int abc_search_url_text_pressed = 2131099662;

  public static final int abc_search_url_text_selected = 2131099663;

  public static final int abc_secondary_text_material_dark = 2131099664;

  public static final int abc_secondary_text_material_light = 2131099665;

  public static final int abc_tint_btn_checkable = 2131099666;

  public static final int abc_tint_default = 2131099667;

  public static final int abc_tint_edittext = 2131099668;

  public static final int abc_tint_seek_thumb = 2131099669;

  public static final int abc_tint_spinner = 2131099670;

  public static final int abc_tint_switch_thumb = 2131099671;

  public static final int abc_tint_switch_track = 2131099672;

  /**
   * Dark and light variants sit next to each other, and in each pair listed here the light value
   * is the dark value plus one, for example 2131099673 and 2131099674.
   */
  public static final int accent_material_dark = 2131099673;

  public static final int accent_material_light = 2131099674;

  public static final int background_floating_material_dark = 2131099675;

  public static final int background_floating_material_light = 2131099676;

  public static final int background_material_dark = 2131099677;

  public static final int background_material_light = 2131099678;

  public static final int bright_foreground_disabled_material_dark = 2131099690;

  public static final int bright_foreground_disabled_material_light = 2131099691;

  public static final int bright_foreground_inverse_material_dark = 2131099692;

  public static final int bright_foreground_inverse_material_light = 2131099693;

  public static final int bright_foreground_material_dark = 2131099694;

  public static final int bright_foreground_material_light = 2131099695;

  public static final int button_material_dark = 2131099696;

  public static final int button_material_light = 2131099697;

  public static final int dim_foreground_disabled_material_dark = 2131099714;

  public static final int dim_foreground_disabled_material_light = 2131099715;

  public static final int dim_foreground_material_dark = 2131099716;

  public static final int dim_foreground_material_light = 2131099717;

  public static final int foreground_material_dark = 2131099719;

  public static final int foreground_material_light = 2131099720;

  public static final int highlighted_text_material_dark = 2131099726;

  public static final int highlighted_text_material_light = 2131099727;

  public static final int material_blue_grey_800 = 2131099741;

  public static final int material_blue_grey_900 = 2131099742;

  public static final int material_blue_grey_950 = 2131099743;

  public static final int material_deep_teal_200 = 2131099744;

  public static final int material_deep_teal_500 = 2131099745;

  public static final int material_grey_100 = 2131099746;

  public static final int material_grey_300 = 2131099747;

  public static final int material_grey_50 = 2131099748;

  public static final int material_grey_600 = 2131099749;

  public static final int material_grey_800 = 2131099750;

  public static final int material_grey_850 = 2131099751;

  public static final int material_grey_900 = 2131099752;

  public static final int primary_dark_material_dark = 2131099768;

  public static final int primary_dark_material_light = 2131099769;

  public static final int primary_material_dark = 2131099770;

  public static final int primary_material_light = 2131099771;

  public static final int primary_text_default_material_dark = 2131099772;

  public static final int primary_text_default_material_light = 2131099773;

  public static final int primary_text_disabled_material_dark = 2131099774;

  public static final int primary_text_disabled_material_light = 2131099775;

  public static final int ripple_material_dark = 2131099785;

  public static final int ripple_material_light = 2131099786;

  public static final int secondary_text_default_material_dark = 2131099790;

  public static final int secondary_text_default_material_light = 2131099791;

  public static final int secondary_text_disabled_material_dark = 2131099792;

  public static final int secondary_text_disabled_material_light = 2131099793;

  public static final int switch_thumb_disabled_material_dark = 2131099798;

  public static final int switch_thumb_disabled_material_light = 2131099799;

  public static final int switch_thumb_material_dark = 2131099800;

  public static final int switch_thumb_material_light = 2131099801;

  public static final int switch_thumb_normal_material_dark = 2131099802;

  public static final int switch_thumb_normal_material_light = 2131099803;

  public static final int theme_color = 2131099807;

  /**
   * With no initializer, white is a blank final that the static block must assign exactly once.
   * Its value is therefore not a constant expression, so callers fetch it at run time and it
   * cannot be a switch case label.
   */
  public static final int white;

  static {
    // This runs once during class initialization, which reading white triggers. Reading the
    // literal-valued fields does not trigger it, because their values are already compiled into
    // the caller.
    white = 2131099817;
  }
}
