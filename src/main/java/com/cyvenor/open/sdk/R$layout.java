/*
 * Holds int resource IDs for layouts in the same R-class form as R$id: one static final int per
 * layout name, listed in name order with rising values. activity_mgtv_web_auth alone is assigned
 * in the static initializer. Unlike the others, it is therefore not a compile-time constant, and
 * other classes read its value from this class at run time.
 */
package com.cyvenor.open.sdk;

public final class R$layout {
  public static final int abc_action_bar_title_item = 2131427345;
  
  public static final int abc_action_bar_up_container = 2131427346;
  
  public static final int abc_action_menu_item_layout = 2131427347;
  
  public static final int abc_action_menu_layout = 2131427348;
  
  public static final int abc_action_mode_bar = 2131427349;
  
  public static final int abc_action_mode_close_item_material = 2131427350;
  
  public static final int abc_activity_chooser_view = 2131427351;
  
  public static final int abc_activity_chooser_view_list_item = 2131427352;
  
  public static final int abc_alert_dialog_button_bar_material = 2131427353;
  
  public static final int abc_alert_dialog_material = 2131427354;
  
  public static final int abc_alert_dialog_title_material = 2131427355;
  
  public static final int abc_cascading_menu_item_layout = 2131427356;
  
  public static final int abc_dialog_title_material = 2131427357;
  
  public static final int abc_expanded_menu_layout = 2131427358;
  
  public static final int abc_list_menu_item_checkbox = 2131427359;
  
  public static final int abc_list_menu_item_icon = 2131427360;
  
  public static final int abc_list_menu_item_layout = 2131427361;
  
  public static final int abc_list_menu_item_radio = 2131427362;
  
  public static final int abc_popup_menu_header_item_layout = 2131427363;
  
  public static final int abc_popup_menu_item_layout = 2131427364;
  
  public static final int abc_screen_content_include = 2131427365;
  
  public static final int abc_screen_simple = 2131427366;
  
  public static final int abc_screen_simple_overlay_action_mode = 2131427367;
  
  public static final int abc_screen_toolbar = 2131427368;
  
  public static final int abc_search_dropdown_item_icons_2line = 2131427369;
  
  public static final int abc_search_view = 2131427370;
  
  public static final int abc_select_dialog_material = 2131427371;
  
  public static final int abc_tooltip = 2131427372;
  
  /**
   * Blank final, set only in the static block; its value falls between abc_tooltip and
   * notification_action, matching its place in the name order.
   */
  public static final int activity_mgtv_web_auth;
  
  public static final int notification_action = 2131427633;
  
  public static final int notification_action_tombstone = 2131427634;
  
  public static final int notification_template_custom_big = 2131427635;
  
  public static final int notification_template_icon_group = 2131427636;
  
  public static final int notification_template_part_chronometer = 2131427637;
  
  public static final int notification_template_part_time = 2131427638;
  
  public static final int select_dialog_item_material = 2131427652;
  
  public static final int select_dialog_multichoice_material = 2131427653;
  
  public static final int select_dialog_singlechoice_material = 2131427654;
  
  public static final int support_simple_spinner_dropdown_item = 2131427657;
  
  static {
    // Runs once at class initialisation and gives the blank final field the single assignment Java
    // requires.
    activity_mgtv_web_auth = 2131427374;
  }
}
