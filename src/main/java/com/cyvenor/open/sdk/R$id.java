/*
 * Holds int resource IDs for views, one public static final field per name, in the form of an
 * Android R.id class. The fields are listed in name order and their values rise in the same order,
 * with gaps between some neighbours. Only wb_mgtv_auth is set in a static initializer rather than
 * in its declaration; every other field is a constant expression.
 */
package com.cyvenor.open.sdk;

/**
 * Final and made of static fields only; callers read the values as R$id fields and need no
 * instance.
 */
public final class R$id {
  public static final int action_bar = 2131230783;
  
  public static final int action_bar_activity_content = 2131230784;
  
  public static final int action_bar_container = 2131230785;
  
  public static final int action_bar_root = 2131230786;
  
  public static final int action_bar_spinner = 2131230787;
  
  public static final int action_bar_subtitle = 2131230788;
  
  public static final int action_bar_title = 2131230789;
  
  public static final int action_container = 2131230790;
  
  public static final int action_context_bar = 2131230791;
  
  public static final int action_divider = 2131230792;
  
  /**
   * action_image skips one value after action_divider, and action_text skips one after
   * action_mode_close_button, so neighbouring names need not have consecutive IDs.
   */
  public static final int action_image = 2131230794;
  
  public static final int action_menu_divider = 2131230795;
  
  public static final int action_menu_presenter = 2131230796;
  
  public static final int action_mode_bar = 2131230797;
  
  public static final int action_mode_bar_stub = 2131230798;
  
  public static final int action_mode_close_button = 2131230799;
  
  public static final int action_text = 2131230801;
  
  public static final int actions = 2131230803;
  
  public static final int activity_chooser_view_content = 2131230804;
  
  public static final int add = 2131230805;
  
  public static final int alertTitle = 2131230817;
  
  public static final int async = 2131230835;
  
  public static final int blocking = 2131230866;
  
  public static final int bottom = 2131230871;
  
  public static final int buttonPanel = 2131230884;
  
  public static final int checkbox = 2131230904;
  
  public static final int chronometer = 2131230916;
  
  public static final int content = 2131230946;
  
  public static final int contentPanel = 2131230947;
  
  public static final int custom = 2131230968;
  
  public static final int customPanel = 2131230969;
  
  public static final int decor_content_parent = 2131230976;
  
  public static final int default_activity_button = 2131230977;
  
  public static final int edit_query = 2131231024;
  
  public static final int end = 2131231028;
  
  public static final int expand_activities_button = 2131231041;
  
  public static final int expanded_menu = 2131231042;
  
  public static final int forever = 2131231068;
  
  public static final int group_divider = 2131231098;
  
  public static final int home = 2131231114;
  
  public static final int icon = 2131231121;
  
  public static final int icon_group = 2131231122;
  
  public static final int image = 2131231126;
  
  public static final int info = 2131231138;
  
  public static final int italic = 2131231144;
  
  public static final int left = 2131231205;
  
  public static final int line1 = 2131231209;
  
  public static final int line3 = 2131231210;
  
  public static final int listMode = 2131231215;
  
  public static final int list_item = 2131231216;
  
  public static final int message = 2131231273;
  
  public static final int multiply = 2131231306;
  
  public static final int none = 2131231340;
  
  public static final int normal = 2131231341;
  
  public static final int notification_background = 2131231347;
  
  public static final int notification_main_column = 2131231348;
  
  public static final int notification_main_column_container = 2131231349;
  
  public static final int parentPanel = 2131231368;
  
  public static final int progress_circular = 2131231408;
  
  public static final int progress_horizontal = 2131231409;
  
  public static final int radio = 2131231459;
  
  public static final int right = 2131231482;
  
  public static final int right_icon = 2131231484;
  
  public static final int right_side = 2131231485;
  
  public static final int screen = 2131231511;
  
  public static final int scrollIndicatorDown = 2131231513;
  
  public static final int scrollIndicatorUp = 2131231514;
  
  public static final int scrollView = 2131231515;
  
  public static final int search_badge = 2131231520;
  
  public static final int search_bar = 2131231521;
  
  public static final int search_button = 2131231522;
  
  public static final int search_close_btn = 2131231523;
  
  public static final int search_edit_frame = 2131231526;
  
  public static final int search_go_btn = 2131231528;
  
  public static final int search_mag_icon = 2131231530;
  
  public static final int search_plate = 2131231531;
  
  public static final int search_src_text = 2131231533;
  
  public static final int search_voice_btn = 2131231534;
  
  public static final int select_dialog_listview = 2131231540;
  
  public static final int shortcut = 2131231555;
  
  public static final int spacer = 2131231573;
  
  public static final int split_action_bar = 2131231576;
  
  public static final int src_atop = 2131231581;
  
  public static final int src_in = 2131231582;
  
  public static final int src_over = 2131231583;
  
  public static final int start = 2131231592;
  
  public static final int submenuarrow = 2131231605;
  
  public static final int submit_area = 2131231607;
  
  public static final int tabMode = 2131231615;
  
  public static final int tag_transition_group = 2131231628;
  
  public static final int tag_unhandled_key_event_manager = 2131231629;
  
  public static final int tag_unhandled_key_listeners = 2131231630;
  
  public static final int text = 2131231636;
  
  public static final int text2 = 2131231637;
  
  public static final int textSpacerNoButtons = 2131231639;
  
  public static final int textSpacerNoTitle = 2131231640;
  
  public static final int time = 2131231658;
  
  public static final int title = 2131231660;
  
  public static final int titleDividerNoCustom = 2131231661;
  
  public static final int title_template = 2131231666;
  
  public static final int top = 2131231670;
  
  public static final int topPanel = 2131231671;
  
  public static final int uniform = 2131231761;
  
  public static final int up = 2131231764;
  
  /**
   * Declared without a value and assigned in the static block, so it is not a compile-time
   * constant: other classes read it from this class at run time instead of copying the number into
   * their own code.
   */
  public static final int wb_mgtv_auth;
  
  /**
   * Its value sits above wb_mgtv_auth's, so the rising order holds even though that field is set
   * in the static block.
   */
  public static final int wrap_content = 2131231819;
  
  static {
    // Runs once when the class is initialised; Java requires the blank final wb_mgtv_auth to be
    // assigned exactly once, and this is that assignment.
    wb_mgtv_auth = 2131231812;
  }
}
