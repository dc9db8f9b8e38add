/*
 * Holds integer color resource ids as public static final constants, one per named color, with no
 * methods or logic. Each field is a compile-time constant set by a literal, so Java inlines its
 * value into every class that reads it. Changing a number here therefore affects compiled callers
 * only after they are recompiled. Code should look colors up by field name and treat the values as
 * opaque handles for resource APIs.
 */
package com.cyvenor.newbeeimpls;

public final class R$color {
    /**
     * Names run in alphabetical order down the whole table and each id is larger than the one
     * above it. For example, the abc_ entries climb one step at a time from 0x7f050007 to
     * 0x7f05001f.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050007;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050008;
    public static final int abc_btn_colored_borderless_text_material = 0x7f050009;
    public static final int abc_btn_colored_text_material = 0x7f05000a;
    public static final int abc_color_highlight_material = 0x7f05000b;
    public static final int abc_decor_view_status_guard = 0x7f05000c;
    public static final int abc_decor_view_status_guard_light = 0x7f05000d;
    public static final int abc_hint_foreground_material_dark = 0x7f05000e;
    public static final int abc_hint_foreground_material_light = 0x7f05000f;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f050010;
    public static final int abc_primary_text_disable_only_material_light = 0x7f050011;
    public static final int abc_primary_text_material_dark = 0x7f050012;
    public static final int abc_primary_text_material_light = 0x7f050013;
    public static final int abc_search_url_text = 0x7f050014;
    public static final int abc_search_url_text_normal = 0x7f050015;
    public static final int abc_search_url_text_pressed = 0x7f050016;
    public static final int abc_search_url_text_selected = 0x7f050017;
    public static final int abc_secondary_text_material_dark = 0x7f050018;
    public static final int abc_secondary_text_material_light = 0x7f050019;
    public static final int abc_tint_btn_checkable = 0x7f05001a;
    public static final int abc_tint_default = 0x7f05001b;
    public static final int abc_tint_edittext = 0x7f05001c;
    public static final int abc_tint_seek_thumb = 0x7f05001d;
    public static final int abc_tint_spinner = 0x7f05001e;
    public static final int abc_tint_switch_track = 0x7f05001f;
    /**
     * Most colors come as _dark and _light pairs with distinct ids. Each theme variant must be
     * referenced by its own name, not derived from its partner's value.
     */
    public static final int accent_material_dark = 0x7f050020;
    public static final int accent_material_light = 0x7f050021;
    public static final int androidx_core_ripple_material_light = 0x7f050022;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f050023;
    public static final int background_floating_material_dark = 0x7f050024;
    public static final int background_floating_material_light = 0x7f050025;
    public static final int background_material_dark = 0x7f050026;
    public static final int background_material_light = 0x7f050027;
    public static final int bright_foreground_disabled_material_dark = 0x7f050028;
    public static final int bright_foreground_disabled_material_light = 0x7f050029;
    public static final int bright_foreground_inverse_material_dark = 0x7f05002a;
    public static final int bright_foreground_inverse_material_light = 0x7f05002b;
    public static final int bright_foreground_material_dark = 0x7f05002c;
    public static final int bright_foreground_material_light = 0x7f05002d;
    public static final int button_material_dark = 0x7f05002e;
    public static final int button_material_light = 0x7f05002f;
    public static final int cardview_dark_background = 0x7f050030;
    public static final int cardview_light_background = 0x7f050031;
    public static final int cardview_shadow_end_color = 0x7f050032;
    public static final int cardview_shadow_start_color = 0x7f050033;
    /**
     * The ids are not contiguous. cardview_shadow_start_color is 0x7f050033 while color_primary is
     * 0x7f050035, and the next entry jumps to 0x7f05005d, so one id must never be computed by
     * adding an offset to another.
     */
    public static final int color_primary = 0x7f050035;
    public static final int color_primary_dark = 0x7f050036;
    public static final int dim_foreground_disabled_material_dark = 0x7f05005d;
    public static final int dim_foreground_disabled_material_light = 0x7f05005e;
    public static final int dim_foreground_material_dark = 0x7f05005f;
    public static final int dim_foreground_material_light = 0x7f050060;
    /**
     * The suffixes sort as text, so _1, _10 and _7 take ascending ids in that order. The upsdk_
     * trio below repeats the same suffixes with different ids, and the two sets are separate
     * constants, not aliases.
     */
    public static final int emui_color_gray_1 = 0x7f050061;
    public static final int emui_color_gray_10 = 0x7f050062;
    public static final int emui_color_gray_7 = 0x7f050063;
    public static final int error_color_material_dark = 0x7f050064;
    public static final int error_color_material_light = 0x7f050065;
    public static final int foreground_material_dark = 0x7f050066;
    public static final int foreground_material_light = 0x7f050067;
    public static final int highlighted_text_material_dark = 0x7f050068;
    public static final int highlighted_text_material_light = 0x7f050069;
    /**
     * Shade numbers also sort as text. That is why material_grey_50 (0x7f050072) sits after
     * material_grey_300 (0x7f050071), and 0x7f05006d is skipped before material_deep_teal_200.
     */
    public static final int material_blue_grey_800 = 0x7f05006a;
    public static final int material_blue_grey_900 = 0x7f05006b;
    public static final int material_blue_grey_950 = 0x7f05006c;
    public static final int material_deep_teal_200 = 0x7f05006e;
    public static final int material_deep_teal_500 = 0x7f05006f;
    public static final int material_grey_100 = 0x7f050070;
    public static final int material_grey_300 = 0x7f050071;
    public static final int material_grey_50 = 0x7f050072;
    public static final int material_grey_600 = 0x7f050073;
    public static final int material_grey_800 = 0x7f050074;
    public static final int material_grey_850 = 0x7f050075;
    public static final int material_grey_900 = 0x7f050076;
    /**
     * Another wide gap: material_grey_900 ends at 0x7f050076 and this entry starts at 0x7f05016e.
     */
    public static final int notification_action_color_filter = 0x7f05016e;
    public static final int notification_icon_bg_color = 0x7f05016f;
    public static final int primary_dark_material_dark = 0x7f050170;
    public static final int primary_dark_material_light = 0x7f050171;
    public static final int primary_material_dark = 0x7f050172;
    public static final int primary_material_light = 0x7f050173;
    public static final int primary_text_default_material_dark = 0x7f050174;
    public static final int primary_text_default_material_light = 0x7f050175;
    public static final int primary_text_disabled_material_dark = 0x7f050176;
    public static final int primary_text_disabled_material_light = 0x7f050177;
    /**
     * 0x7f050178 is skipped between primary_text_disabled_material_light and this entry.
     */
    public static final int ripple_material_dark = 0x7f050179;
    public static final int ripple_material_light = 0x7f05017a;
    public static final int secondary_text_default_material_dark = 0x7f05017b;
    public static final int secondary_text_default_material_light = 0x7f05017c;
    public static final int secondary_text_disabled_material_dark = 0x7f05017d;
    public static final int secondary_text_disabled_material_light = 0x7f05017e;
    public static final int switch_thumb_disabled_material_dark = 0x7f05017f;
    public static final int switch_thumb_disabled_material_light = 0x7f050180;
    public static final int switch_thumb_material_dark = 0x7f050181;
    public static final int switch_thumb_material_light = 0x7f050182;
    public static final int switch_thumb_normal_material_dark = 0x7f050183;
    public static final int switch_thumb_normal_material_light = 0x7f050184;
    /**
     * Two more ids, 0x7f050185 and 0x7f050186, are skipped before this entry. An added color needs
     * an id that no other field already uses, or two names would share one resource.
     */
    public static final int tooltip_background_dark = 0x7f050187;
    public static final int tooltip_background_light = 0x7f050188;
    public static final int transparent = 0x7f050189;
    public static final int upsdk_color_gray_1 = 0x7f05018a;
    public static final int upsdk_color_gray_10 = 0x7f05018b;
    public static final int upsdk_color_gray_7 = 0x7f05018c;
}
