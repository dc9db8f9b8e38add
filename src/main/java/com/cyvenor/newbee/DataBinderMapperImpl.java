/*
 * Maps Android layout resource ids to data-binding classes, so that an inflated root view is
 * wrapped in the binding written for its layout. getDataBinder looks the R.layout id up in
 * INTERNAL_LAYOUT_ID_LOOKUP to get a local id from 1 to 68 and switches on it. It then checks that
 * the view's tag names that same layout and constructs the matching BindingImpl class. getLayoutId
 * goes the other way, from a tag string to an R.layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a binding variable id into its name through InnerBrLookup. All three
 * tables are static and filled in static initializers, and no method here writes to them later.
 * The layout lists in both layout tables and the switch must stay in step, or a lookup ends in
 * null or 0.
 */
package com.cyvenor.newbee;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.databinding.NewbeeActivityShareLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeActivitySharePortraitBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeEmptyViewBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentActorIntroBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentActorIntroLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentBrandDescBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentBrandDescLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentCollectLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentCollectPortraitBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentFeedPlayerBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentFeedPlayerLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentFilmIntroBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentFilmIntroLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentFilmPieceLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentFilmPieceTabContentBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentFilmPieceTabContentPortraitBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentHistoryContainerLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentHistoryContainerPortraitBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentLandscapeMenuContainerBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentMainBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentPlayHistoryBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentPlayHistoryLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentSearchResultBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentSearchSuggestBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentSeriesBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentSeriesLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentSpecialChannelBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentSpecialChannelLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentVaultBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentVaultContainerPortraitBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentVaultLabelBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemActorBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemActorLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemBrandHeaderLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemBrandLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemChoicenessLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemCollectBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemCollectLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemEpisodesBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemEpisodesLargeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemFilmPieceBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemFilmPieceLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemFilmPiecePortraitBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemPlayHistoryBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemPlayHistoryLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemPlayHistoryTimelineBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemRepresentativeWorksBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemRepresentativeWorksLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemSeriesBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemSeriesLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemSpecialChannelSublistBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemVaultBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemVaultLabelBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemVaultLabelHeaderBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeLayoutFilmIntroDetailBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeSubscribeLandscapeHeaderBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewChooseEpisodesBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerBrandBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerControlPanelBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerControlPanelLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerLayerControlBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerLayerControlLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerLayerStartBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerLayerStartLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerOperationBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerOperationLandscapeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-instance state, because every lookup is a static final field. Any number of
 * instances therefore answer identically. The first load of the class runs the static block below,
 * so INTERNAL_LAYOUT_ID_LOOKUP is full before any instance method can read it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 through 68 with no gaps or repeats. 0 must stay unused because the lookup
   * reports a miss as 0. Each value is also a case label below, so two equal values would not
   * compile.
   */
  private static final int LAYOUT_NEWBEEACTIVITYSHARELANDSCAPE = 1;

  /**
   * The ids follow the alphabetical order of the layout names, which is why each portrait or
   * landscape variant sits next to its partner, as 1 and 2 do here. Nothing reads that order.
   * getDataBinder needs only that a value is positive and distinct, and that it appears both in
   * the lookup and as a case label.
   */
  private static final int LAYOUT_NEWBEEACTIVITYSHAREPORTRAIT = 2;

  /**
   * Id 3 has no second variant among these layouts, so one binding class serves newbee_empty_view
   * wherever it is inflated.
   */
  private static final int LAYOUT_NEWBEEEMPTYVIEW = 3;

  private static final int LAYOUT_NEWBEEFRAGMENTACTORINTRO = 4;

  private static final int LAYOUT_NEWBEEFRAGMENTACTORINTROLANDSCAPE = 5;

  private static final int LAYOUT_NEWBEEFRAGMENTBRANDDESC = 6;

  private static final int LAYOUT_NEWBEEFRAGMENTBRANDDESCLANDSCAPE = 7;

  private static final int LAYOUT_NEWBEEFRAGMENTCOLLECTLANDSCAPE = 8;

  private static final int LAYOUT_NEWBEEFRAGMENTCOLLECTPORTRAIT = 9;

  /**
   * Worked path: R.layout.newbee_fragment_feed_player is stored with value 10. getDataBinder
   * therefore switches to the case for 10, which accepts only the tag
   * "layout/newbee_fragment_feed_player_0" and returns NewbeeFragmentFeedPlayerBindingImpl.
   */
  private static final int LAYOUT_NEWBEEFRAGMENTFEEDPLAYER = 10;

  private static final int LAYOUT_NEWBEEFRAGMENTFEEDPLAYERLANDSCAPE = 11;

  private static final int LAYOUT_NEWBEEFRAGMENTFILMINTRO = 12;

  private static final int LAYOUT_NEWBEEFRAGMENTFILMINTROLANDSCAPE = 13;

  /**
   * There are three film-piece fragment layouts: 14, 15 and 16. Only 16 carries a portrait suffix,
   * and 15 is a third, unsuffixed layout with its own tag, not a shared default that the other two
   * fall back on.
   */
  private static final int LAYOUT_NEWBEEFRAGMENTFILMPIECELANDSCAPE = 14;

  private static final int LAYOUT_NEWBEEFRAGMENTFILMPIECETABCONTENT = 15;

  private static final int LAYOUT_NEWBEEFRAGMENTFILMPIECETABCONTENTPORTRAIT = 16;

  private static final int LAYOUT_NEWBEEFRAGMENTHISTORYCONTAINERLANDSCAPE = 17;

  private static final int LAYOUT_NEWBEEFRAGMENTHISTORYCONTAINERPORTRAIT = 18;

  private static final int LAYOUT_NEWBEEFRAGMENTLANDSCAPEMENUCONTAINER = 19;

  /**
   * Id 20 has no landscape or portrait partner here, so its case is the only one that accepts a
   * main-fragment tag.
   */
  private static final int LAYOUT_NEWBEEFRAGMENTMAIN = 20;

  private static final int LAYOUT_NEWBEEFRAGMENTPLAYHISTORY = 21;

  private static final int LAYOUT_NEWBEEFRAGMENTPLAYHISTORYLANDSCAPE = 22;

  private static final int LAYOUT_NEWBEEFRAGMENTSEARCHRESULT = 23;

  private static final int LAYOUT_NEWBEEFRAGMENTSEARCHSUGGEST = 24;

  private static final int LAYOUT_NEWBEEFRAGMENTSERIES = 25;

  private static final int LAYOUT_NEWBEEFRAGMENTSERIESLANDSCAPE = 26;

  private static final int LAYOUT_NEWBEEFRAGMENTSPECIALCHANNEL = 27;

  private static final int LAYOUT_NEWBEEFRAGMENTSPECIALCHANNELLANDSCAPE = 28;

  private static final int LAYOUT_NEWBEEFRAGMENTVAULT = 29;

  private static final int LAYOUT_NEWBEEFRAGMENTVAULTCONTAINERPORTRAIT = 30;

  /**
   * Fragment layouts occupy ids 4 through 31. Item layouts take 32 through 56, and the remaining
   * ids go to the layout, subscribe and view layouts.
   */
  private static final int LAYOUT_NEWBEEFRAGMENTVAULTLABEL = 31;

  private static final int LAYOUT_NEWBEEITEMACTOR = 32;

  private static final int LAYOUT_NEWBEEITEMACTORLANDSCAPE = 33;

  private static final int LAYOUT_NEWBEEITEMBRANDHEADERLANDSCAPE = 34;

  private static final int LAYOUT_NEWBEEITEMBRANDLANDSCAPE = 35;

  private static final int LAYOUT_NEWBEEITEMCHOICENESSLANDSCAPE = 36;

  private static final int LAYOUT_NEWBEEITEMCOLLECT = 37;

  private static final int LAYOUT_NEWBEEITEMCOLLECTLANDSCAPE = 38;

  private static final int LAYOUT_NEWBEEITEMEPISODES = 39;

  /**
   * Id 40 is a size variant of 39 rather than an orientation variant. It is still handled the same
   * way: its own R.layout id, its own tag string and its own binding class.
   */
  private static final int LAYOUT_NEWBEEITEMEPISODESLARGE = 40;

  private static final int LAYOUT_NEWBEEITEMFEEDPLAYER = 41;

  private static final int LAYOUT_NEWBEEITEMFEEDPLAYERLANDSCAPE = 42;

  private static final int LAYOUT_NEWBEEITEMFILMPIECE = 43;

  private static final int LAYOUT_NEWBEEITEMFILMPIECELANDSCAPE = 44;

  /**
   * Film-piece items come in three layouts, 43, 44 and 45, and each is checked against its own tag
   * rather than a common prefix.
   */
  private static final int LAYOUT_NEWBEEITEMFILMPIECEPORTRAIT = 45;

  private static final int LAYOUT_NEWBEEITEMPLAYHISTORY = 46;

  private static final int LAYOUT_NEWBEEITEMPLAYHISTORYLANDSCAPE = 47;

  /**
   * Play-history items likewise have three layouts, 46 to 48, with the timeline form as the third.
   */
  private static final int LAYOUT_NEWBEEITEMPLAYHISTORYTIMELINE = 48;

  private static final int LAYOUT_NEWBEEITEMREPRESENTATIVEWORKS = 49;

  private static final int LAYOUT_NEWBEEITEMREPRESENTATIVEWORKSLANDSCAPE = 50;

  private static final int LAYOUT_NEWBEEITEMSERIES = 51;

  private static final int LAYOUT_NEWBEEITEMSERIESLANDSCAPE = 52;

  private static final int LAYOUT_NEWBEEITEMSPECIALCHANNELSUBLIST = 53;

  private static final int LAYOUT_NEWBEEITEMVAULT = 54;

  private static final int LAYOUT_NEWBEEITEMVAULTLABEL = 55;

  private static final int LAYOUT_NEWBEEITEMVAULTLABELHEADER = 56;

  /**
   * 57 is the only layout here whose name carries the newbee_layout_ prefix, and 58 follows it in
   * name order.
   */
  private static final int LAYOUT_NEWBEELAYOUTFILMINTRODETAIL = 57;

  private static final int LAYOUT_NEWBEESUBSCRIBELANDSCAPEHEADER = 58;

  /**
   * Ids 59 through 68 cover the newbee_view_ layouts. Eight of these ten are player parts paired
   * with a landscape variant; choose episodes and player brand have no partner.
   */
  private static final int LAYOUT_NEWBEEVIEWCHOOSEEPISODES = 59;

  private static final int LAYOUT_NEWBEEVIEWPLAYERBRAND = 60;

  private static final int LAYOUT_NEWBEEVIEWPLAYERCONTROLPANEL = 61;

  private static final int LAYOUT_NEWBEEVIEWPLAYERCONTROLPANELLANDSCAPE = 62;

  private static final int LAYOUT_NEWBEEVIEWPLAYERLAYERCONTROL = 63;

  private static final int LAYOUT_NEWBEEVIEWPLAYERLAYERCONTROLLANDSCAPE = 64;

  private static final int LAYOUT_NEWBEEVIEWPLAYERLAYERSTART = 65;

  private static final int LAYOUT_NEWBEEVIEWPLAYERLAYERSTARTLANDSCAPE = 66;

  private static final int LAYOUT_NEWBEEVIEWPLAYEROPERATION = 67;

  /**
   * 68 is the highest id, and both layout lookup tables are sized for exactly this many entries.
   */
  private static final int LAYOUT_NEWBEEVIEWPLAYEROPERATIONLANDSCAPE = 68;

  /**
   * Capacity 68 matches the 68 puts in the static block. Keys are R.layout ids and values are the
   * local ids above. The table is filled once during class initialization, before any
   * getDataBinder call can read it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // The order of these puts does not matter. Each R.layout id must appear only once, because a
    // second put with the same key would overwrite the first mapping.
    // Portrait and landscape variants are separate layouts. Each has its own local id, tag string
    // and binding class, rather than being one layout chosen by configuration.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_activity_share_landscape, LAYOUT_NEWBEEACTIVITYSHARELANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_activity_share_portrait, LAYOUT_NEWBEEACTIVITYSHAREPORTRAIT);
    // Each put pairs a resource id with the constant of the same name, for example
    // newbee_empty_view with 3. If newbee_empty_view were paired with 4 instead, getDataBinder
    // would enter the actor-intro case, the empty view's tag would fail that case's equals, and an
    // IllegalArgumentException would follow.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_empty_view, LAYOUT_NEWBEEEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_actor_intro, LAYOUT_NEWBEEFRAGMENTACTORINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_actor_intro_landscape, LAYOUT_NEWBEEFRAGMENTACTORINTROLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_brand_desc, LAYOUT_NEWBEEFRAGMENTBRANDDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_brand_desc_landscape, LAYOUT_NEWBEEFRAGMENTBRANDDESCLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_collect_landscape, LAYOUT_NEWBEEFRAGMENTCOLLECTLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_collect_portrait, LAYOUT_NEWBEEFRAGMENTCOLLECTPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_feed_player, LAYOUT_NEWBEEFRAGMENTFEEDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_feed_player_landscape, LAYOUT_NEWBEEFRAGMENTFEEDPLAYERLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_film_intro, LAYOUT_NEWBEEFRAGMENTFILMINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_film_intro_landscape, LAYOUT_NEWBEEFRAGMENTFILMINTROLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_film_piece_landscape, LAYOUT_NEWBEEFRAGMENTFILMPIECELANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_film_piece_tab_content, LAYOUT_NEWBEEFRAGMENTFILMPIECETABCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_film_piece_tab_content_portrait, LAYOUT_NEWBEEFRAGMENTFILMPIECETABCONTENTPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_history_container_landscape, LAYOUT_NEWBEEFRAGMENTHISTORYCONTAINERLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_history_container_portrait, LAYOUT_NEWBEEFRAGMENTHISTORYCONTAINERPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_landscape_menu_container, LAYOUT_NEWBEEFRAGMENTLANDSCAPEMENUCONTAINER);
    // Trace: R.layout.newbee_fragment_main is stored with 20. A later getDataBinder call with that
    // id and a view tagged "layout/newbee_fragment_main_0" enters case 20 and returns a
    // NewbeeFragmentMainBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_main, LAYOUT_NEWBEEFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_play_history, LAYOUT_NEWBEEFRAGMENTPLAYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_play_history_landscape, LAYOUT_NEWBEEFRAGMENTPLAYHISTORYLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_search_result, LAYOUT_NEWBEEFRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_search_suggest, LAYOUT_NEWBEEFRAGMENTSEARCHSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_series, LAYOUT_NEWBEEFRAGMENTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_series_landscape, LAYOUT_NEWBEEFRAGMENTSERIESLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_special_channel, LAYOUT_NEWBEEFRAGMENTSPECIALCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_special_channel_landscape, LAYOUT_NEWBEEFRAGMENTSPECIALCHANNELLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_vault, LAYOUT_NEWBEEFRAGMENTVAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_vault_container_portrait, LAYOUT_NEWBEEFRAGMENTVAULTCONTAINERPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_vault_label, LAYOUT_NEWBEEFRAGMENTVAULTLABEL);
    // Item layouts begin here with value 32. The keys are put in the same order as the constants
    // are declared, so a reader can check by eye that each of 1 through 68 appears once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_actor, LAYOUT_NEWBEEITEMACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_actor_landscape, LAYOUT_NEWBEEITEMACTORLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_brand_header_landscape, LAYOUT_NEWBEEITEMBRANDHEADERLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_brand_landscape, LAYOUT_NEWBEEITEMBRANDLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_choiceness_landscape, LAYOUT_NEWBEEITEMCHOICENESSLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_collect, LAYOUT_NEWBEEITEMCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_collect_landscape, LAYOUT_NEWBEEITEMCOLLECTLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_episodes, LAYOUT_NEWBEEITEMEPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_episodes_large, LAYOUT_NEWBEEITEMEPISODESLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_feed_player, LAYOUT_NEWBEEITEMFEEDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_feed_player_landscape, LAYOUT_NEWBEEITEMFEEDPLAYERLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_film_piece, LAYOUT_NEWBEEITEMFILMPIECE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_film_piece_landscape, LAYOUT_NEWBEEITEMFILMPIECELANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_film_piece_portrait, LAYOUT_NEWBEEITEMFILMPIECEPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_play_history, LAYOUT_NEWBEEITEMPLAYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_play_history_landscape, LAYOUT_NEWBEEITEMPLAYHISTORYLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_play_history_timeline, LAYOUT_NEWBEEITEMPLAYHISTORYTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_representative_works, LAYOUT_NEWBEEITEMREPRESENTATIVEWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_representative_works_landscape, LAYOUT_NEWBEEITEMREPRESENTATIVEWORKSLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_series, LAYOUT_NEWBEEITEMSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_series_landscape, LAYOUT_NEWBEEITEMSERIESLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_special_channel_sublist, LAYOUT_NEWBEEITEMSPECIALCHANNELSUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_vault, LAYOUT_NEWBEEITEMVAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_vault_label, LAYOUT_NEWBEEITEMVAULTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_vault_label_header, LAYOUT_NEWBEEITEMVAULTLABELHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_layout_film_intro_detail, LAYOUT_NEWBEELAYOUTFILMINTRODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_subscribe_landscape_header, LAYOUT_NEWBEESUBSCRIBELANDSCAPEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_choose_episodes, LAYOUT_NEWBEEVIEWCHOOSEEPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_brand, LAYOUT_NEWBEEVIEWPLAYERBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_control_panel, LAYOUT_NEWBEEVIEWPLAYERCONTROLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_control_panel_landscape, LAYOUT_NEWBEEVIEWPLAYERCONTROLPANELLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_layer_control, LAYOUT_NEWBEEVIEWPLAYERLAYERCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_layer_control_landscape, LAYOUT_NEWBEEVIEWPLAYERLAYERCONTROLLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_layer_start, LAYOUT_NEWBEEVIEWPLAYERLAYERSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_layer_start_landscape, LAYOUT_NEWBEEVIEWPLAYERLAYERSTARTLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_operation, LAYOUT_NEWBEEVIEWPLAYEROPERATION);
    // After this last put the table holds 68 keys. A layout that has a case in getDataBinder but
    // no put here is never bound: the lookup gives 0 and getDataBinder returns null without
    // reading the view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_operation_landscape, LAYOUT_NEWBEEVIEWPLAYEROPERATIONLANDSCAPE);
  }

  /**
   * Turns an inflated root view into the binding for its layout in three steps. It translates the
   * R.layout id to a local id, requires a non-null tag on the view, and then, in the matching
   * case, requires the tag to be exactly the string recorded for that layout before constructing
   * the binding. An unknown layout id gives null. A known one gives either a binding or an
   * exception, so a view from another layout is reported instead of being bound to the wrong
   * class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get(key) returns 0 when the key is absent. For example, an R.layout id that
    // none of the puts above mentions yields 0, and the method skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is > 0 rather than != 0. The two agree here because every stored value lies between
    // 1 and 68.
    if(localizedLayoutId > 0) {
      // The view is touched only for known layouts. With an unknown layoutId even a null view
      // gives null, while with a known one a null view fails on this call with a
      // NullPointerException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is reported before the switch, with this fixed message. Without this check
        // each case would still reject it, since a String literal's equals(null) is false, but the
        // message would name the layout and end in "Received: null".
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default branch. A value put into INTERNAL_LAYOUT_ID_LOOKUP without a
      // matching case label would leave the switch and reach the final return null, so every new
      // local id needs both a put and a case.
      switch(localizedLayoutId) {
        // Local id 1. Each case returns only on an exact tag match, so a tag from another layout
        // is not accepted even when the two layouts are variants of each other.
        case  LAYOUT_NEWBEEACTIVITYSHARELANDSCAPE: {
          // The literal sits on the left because tag is typed Object. String.equals returns false
          // for a tag of any other type, such as an Integer, so that view reaches the throw below
          // and its toString() appears in the message.
          if ("layout/newbee_activity_share_landscape_0".equals(tag)) {
            return new NewbeeActivityShareLandscapeBindingImpl(component, view);
          }
          // Trace: asking for R.layout.newbee_activity_share_landscape (local id 1) with a view
          // tagged "layout/newbee_activity_share_portrait_0" fails the equals above. The call
          // throws "The tag for newbee_activity_share_landscape is invalid. Received:
          // layout/newbee_activity_share_portrait_0".
          throw new IllegalArgumentException("The tag for newbee_activity_share_landscape is invalid. Received: " + tag);
        }
        // Local id 2, the portrait partner of case 1. The two cases differ only in tag and class,
        // so passing the landscape id for a portrait view ends in an IllegalArgumentException
        // rather than a binding of the other orientation.
        case  LAYOUT_NEWBEEACTIVITYSHAREPORTRAIT: {
          if ("layout/newbee_activity_share_portrait_0".equals(tag)) {
            return new NewbeeActivitySharePortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_activity_share_portrait is invalid. Received: " + tag);
        }
        // Every case passes component and view to the binding constructor exactly as received.
        // This method neither checks nor replaces either argument.
        case  LAYOUT_NEWBEEEMPTYVIEW: {
          if ("layout/newbee_empty_view_0".equals(tag)) {
            return new NewbeeEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTACTORINTRO: {
          if ("layout/newbee_fragment_actor_intro_0".equals(tag)) {
            return new NewbeeFragmentActorIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_actor_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTACTORINTROLANDSCAPE: {
          if ("layout/newbee_fragment_actor_intro_landscape_0".equals(tag)) {
            return new NewbeeFragmentActorIntroLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_actor_intro_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTBRANDDESC: {
          if ("layout/newbee_fragment_brand_desc_0".equals(tag)) {
            return new NewbeeFragmentBrandDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_brand_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTBRANDDESCLANDSCAPE: {
          if ("layout/newbee_fragment_brand_desc_landscape_0".equals(tag)) {
            return new NewbeeFragmentBrandDescLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_brand_desc_landscape is invalid. Received: " + tag);
        }
        // Local id 8. The landscape collect case precedes portrait case 9 only because of name
        // order, and neither case acts as a fallback for the other.
        case  LAYOUT_NEWBEEFRAGMENTCOLLECTLANDSCAPE: {
          if ("layout/newbee_fragment_collect_landscape_0".equals(tag)) {
            return new NewbeeFragmentCollectLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_collect_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTCOLLECTPORTRAIT: {
          if ("layout/newbee_fragment_collect_portrait_0".equals(tag)) {
            return new NewbeeFragmentCollectPortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_collect_portrait is invalid. Received: " + tag);
        }
        // Local id 10. equals compares whole strings, so
        // "layout/newbee_fragment_feed_player_landscape_0" fails here even though it shares the
        // prefix layout/newbee_fragment_feed_player_. That tag is accepted only by case 11.
        case  LAYOUT_NEWBEEFRAGMENTFEEDPLAYER: {
          if ("layout/newbee_fragment_feed_player_0".equals(tag)) {
            return new NewbeeFragmentFeedPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_feed_player is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTFEEDPLAYERLANDSCAPE: {
          if ("layout/newbee_fragment_feed_player_landscape_0".equals(tag)) {
            return new NewbeeFragmentFeedPlayerLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_feed_player_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTFILMINTRO: {
          if ("layout/newbee_fragment_film_intro_0".equals(tag)) {
            return new NewbeeFragmentFilmIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_film_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTFILMINTROLANDSCAPE: {
          if ("layout/newbee_fragment_film_intro_landscape_0".equals(tag)) {
            return new NewbeeFragmentFilmIntroLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_film_intro_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTFILMPIECELANDSCAPE: {
          if ("layout/newbee_fragment_film_piece_landscape_0".equals(tag)) {
            return new NewbeeFragmentFilmPieceLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_film_piece_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTFILMPIECETABCONTENT: {
          if ("layout/newbee_fragment_film_piece_tab_content_0".equals(tag)) {
            return new NewbeeFragmentFilmPieceTabContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_film_piece_tab_content is invalid. Received: " + tag);
        }
        // Local id 16. The required tag carries "_portrait", so a view inflated from the
        // unsuffixed tab-content layout of case 15 is rejected here and must be requested under
        // its own id.
        case  LAYOUT_NEWBEEFRAGMENTFILMPIECETABCONTENTPORTRAIT: {
          if ("layout/newbee_fragment_film_piece_tab_content_portrait_0".equals(tag)) {
            return new NewbeeFragmentFilmPieceTabContentPortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_film_piece_tab_content_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTHISTORYCONTAINERLANDSCAPE: {
          if ("layout/newbee_fragment_history_container_landscape_0".equals(tag)) {
            return new NewbeeFragmentHistoryContainerLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_history_container_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTHISTORYCONTAINERPORTRAIT: {
          if ("layout/newbee_fragment_history_container_portrait_0".equals(tag)) {
            return new NewbeeFragmentHistoryContainerPortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_history_container_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTLANDSCAPEMENUCONTAINER: {
          if ("layout/newbee_fragment_landscape_menu_container_0".equals(tag)) {
            return new NewbeeFragmentLandscapeMenuContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_landscape_menu_container is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTMAIN: {
          if ("layout/newbee_fragment_main_0".equals(tag)) {
            return new NewbeeFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTPLAYHISTORY: {
          if ("layout/newbee_fragment_play_history_0".equals(tag)) {
            return new NewbeeFragmentPlayHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_play_history is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTPLAYHISTORYLANDSCAPE: {
          if ("layout/newbee_fragment_play_history_landscape_0".equals(tag)) {
            return new NewbeeFragmentPlayHistoryLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_play_history_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTSEARCHRESULT: {
          if ("layout/newbee_fragment_search_result_0".equals(tag)) {
            return new NewbeeFragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTSEARCHSUGGEST: {
          if ("layout/newbee_fragment_search_suggest_0".equals(tag)) {
            return new NewbeeFragmentSearchSuggestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_search_suggest is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTSERIES: {
          if ("layout/newbee_fragment_series_0".equals(tag)) {
            return new NewbeeFragmentSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_series is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTSERIESLANDSCAPE: {
          if ("layout/newbee_fragment_series_landscape_0".equals(tag)) {
            return new NewbeeFragmentSeriesLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_series_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTSPECIALCHANNEL: {
          if ("layout/newbee_fragment_special_channel_0".equals(tag)) {
            return new NewbeeFragmentSpecialChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_special_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTSPECIALCHANNELLANDSCAPE: {
          if ("layout/newbee_fragment_special_channel_landscape_0".equals(tag)) {
            return new NewbeeFragmentSpecialChannelLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_special_channel_landscape is invalid. Received: " + tag);
        }
        // Local id 29. Cases 29, 30 and 31 all begin with newbee_fragment_vault, but each tag is
        // matched in full, so a vault-label view sent to this case throws.
        case  LAYOUT_NEWBEEFRAGMENTVAULT: {
          if ("layout/newbee_fragment_vault_0".equals(tag)) {
            return new NewbeeFragmentVaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_vault is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTVAULTCONTAINERPORTRAIT: {
          if ("layout/newbee_fragment_vault_container_portrait_0".equals(tag)) {
            return new NewbeeFragmentVaultContainerPortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_vault_container_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTVAULTLABEL: {
          if ("layout/newbee_fragment_vault_label_0".equals(tag)) {
            return new NewbeeFragmentVaultLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_vault_label is invalid. Received: " + tag);
        }
        // Local id 32, the first item layout. Item cases follow the same check-then-construct
        // pattern as the fragment cases, and the mapper draws no distinction between the two
        // groups.
        case  LAYOUT_NEWBEEITEMACTOR: {
          if ("layout/newbee_item_actor_0".equals(tag)) {
            return new NewbeeItemActorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_actor is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMACTORLANDSCAPE: {
          if ("layout/newbee_item_actor_landscape_0".equals(tag)) {
            return new NewbeeItemActorLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_actor_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMBRANDHEADERLANDSCAPE: {
          if ("layout/newbee_item_brand_header_landscape_0".equals(tag)) {
            return new NewbeeItemBrandHeaderLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_brand_header_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMBRANDLANDSCAPE: {
          if ("layout/newbee_item_brand_landscape_0".equals(tag)) {
            return new NewbeeItemBrandLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_brand_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMCHOICENESSLANDSCAPE: {
          if ("layout/newbee_item_choiceness_landscape_0".equals(tag)) {
            return new NewbeeItemChoicenessLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_choiceness_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMCOLLECT: {
          if ("layout/newbee_item_collect_0".equals(tag)) {
            return new NewbeeItemCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMCOLLECTLANDSCAPE: {
          if ("layout/newbee_item_collect_landscape_0".equals(tag)) {
            return new NewbeeItemCollectLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_collect_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMEPISODES: {
          if ("layout/newbee_item_episodes_0".equals(tag)) {
            return new NewbeeItemEpisodesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_episodes is invalid. Received: " + tag);
        }
        // Local id 40. A view inflated from the large episodes layout must be requested with its
        // own R.layout id. Requesting it under id 39's layout sends it to case 39, where its tag
        // fails and the call throws.
        case  LAYOUT_NEWBEEITEMEPISODESLARGE: {
          if ("layout/newbee_item_episodes_large_0".equals(tag)) {
            return new NewbeeItemEpisodesLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_episodes_large is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMFEEDPLAYER: {
          if ("layout/newbee_item_feed_player_0".equals(tag)) {
            return new NewbeeItemFeedPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_feed_player is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMFEEDPLAYERLANDSCAPE: {
          if ("layout/newbee_item_feed_player_landscape_0".equals(tag)) {
            return new NewbeeItemFeedPlayerLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_feed_player_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMFILMPIECE: {
          if ("layout/newbee_item_film_piece_0".equals(tag)) {
            return new NewbeeItemFilmPieceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_film_piece is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMFILMPIECELANDSCAPE: {
          if ("layout/newbee_item_film_piece_landscape_0".equals(tag)) {
            return new NewbeeItemFilmPieceLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_film_piece_landscape is invalid. Received: " + tag);
        }
        // Local id 45, the third film-piece item layout after 43 and 44. Each of the three accepts
        // only its own tag.
        case  LAYOUT_NEWBEEITEMFILMPIECEPORTRAIT: {
          if ("layout/newbee_item_film_piece_portrait_0".equals(tag)) {
            return new NewbeeItemFilmPiecePortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_film_piece_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMPLAYHISTORY: {
          if ("layout/newbee_item_play_history_0".equals(tag)) {
            return new NewbeeItemPlayHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_play_history is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMPLAYHISTORYLANDSCAPE: {
          if ("layout/newbee_item_play_history_landscape_0".equals(tag)) {
            return new NewbeeItemPlayHistoryLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_play_history_landscape is invalid. Received: " + tag);
        }
        // Local id 48. This message, like every other in the switch, names the requested layout.
        // The layout the view actually came from can be read only from the received tag printed
        // after it.
        case  LAYOUT_NEWBEEITEMPLAYHISTORYTIMELINE: {
          if ("layout/newbee_item_play_history_timeline_0".equals(tag)) {
            return new NewbeeItemPlayHistoryTimelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_play_history_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMREPRESENTATIVEWORKS: {
          if ("layout/newbee_item_representative_works_0".equals(tag)) {
            return new NewbeeItemRepresentativeWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_representative_works is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMREPRESENTATIVEWORKSLANDSCAPE: {
          if ("layout/newbee_item_representative_works_landscape_0".equals(tag)) {
            return new NewbeeItemRepresentativeWorksLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_representative_works_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMSERIES: {
          if ("layout/newbee_item_series_0".equals(tag)) {
            return new NewbeeItemSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_series is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMSERIESLANDSCAPE: {
          if ("layout/newbee_item_series_landscape_0".equals(tag)) {
            return new NewbeeItemSeriesLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_series_landscape is invalid. Received: " + tag);
        }
        // Local id 53. The thrown IllegalArgumentException is not caught anywhere in this class,
        // so it propagates to the caller of getDataBinder.
        case  LAYOUT_NEWBEEITEMSPECIALCHANNELSUBLIST: {
          if ("layout/newbee_item_special_channel_sublist_0".equals(tag)) {
            return new NewbeeItemSpecialChannelSublistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_special_channel_sublist is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMVAULT: {
          if ("layout/newbee_item_vault_0".equals(tag)) {
            return new NewbeeItemVaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_vault is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMVAULTLABEL: {
          if ("layout/newbee_item_vault_label_0".equals(tag)) {
            return new NewbeeItemVaultLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_vault_label is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMVAULTLABELHEADER: {
          if ("layout/newbee_item_vault_label_header_0".equals(tag)) {
            return new NewbeeItemVaultLabelHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_vault_label_header is invalid. Received: " + tag);
        }
        // Local id 57, reached from R.layout.newbee_layout_film_intro_detail. The accepted tag
        // keeps the full layout name, prefix included, between "layout/" and "_0".
        case  LAYOUT_NEWBEELAYOUTFILMINTRODETAIL: {
          if ("layout/newbee_layout_film_intro_detail_0".equals(tag)) {
            return new NewbeeLayoutFilmIntroDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_layout_film_intro_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEESUBSCRIBELANDSCAPEHEADER: {
          if ("layout/newbee_subscribe_landscape_header_0".equals(tag)) {
            return new NewbeeSubscribeLandscapeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_subscribe_landscape_header is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWCHOOSEEPISODES: {
          if ("layout/newbee_view_choose_episodes_0".equals(tag)) {
            return new NewbeeViewChooseEpisodesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_choose_episodes is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWPLAYERBRAND: {
          if ("layout/newbee_view_player_brand_0".equals(tag)) {
            return new NewbeeViewPlayerBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_brand is invalid. Received: " + tag);
        }
        // Local id 61. From here to 68 the cases come in pairs, 61-62, 63-64, 65-66 and 67-68, and
        // the two members of each pair are told apart only by the tag check.
        case  LAYOUT_NEWBEEVIEWPLAYERCONTROLPANEL: {
          if ("layout/newbee_view_player_control_panel_0".equals(tag)) {
            return new NewbeeViewPlayerControlPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_control_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWPLAYERCONTROLPANELLANDSCAPE: {
          if ("layout/newbee_view_player_control_panel_landscape_0".equals(tag)) {
            return new NewbeeViewPlayerControlPanelLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_control_panel_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWPLAYERLAYERCONTROL: {
          if ("layout/newbee_view_player_layer_control_0".equals(tag)) {
            return new NewbeeViewPlayerLayerControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_layer_control is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWPLAYERLAYERCONTROLLANDSCAPE: {
          if ("layout/newbee_view_player_layer_control_landscape_0".equals(tag)) {
            return new NewbeeViewPlayerLayerControlLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_layer_control_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWPLAYERLAYERSTART: {
          if ("layout/newbee_view_player_layer_start_0".equals(tag)) {
            return new NewbeeViewPlayerLayerStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_layer_start is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWPLAYERLAYERSTARTLANDSCAPE: {
          if ("layout/newbee_view_player_layer_start_landscape_0".equals(tag)) {
            return new NewbeeViewPlayerLayerStartLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_layer_start_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWPLAYEROPERATION: {
          if ("layout/newbee_view_player_operation_0".equals(tag)) {
            return new NewbeeViewPlayerOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_operation is invalid. Received: " + tag);
        }
        // Local id 68, the last case. A layout added after it needs a new constant, a put in
        // INTERNAL_LAYOUT_ID_LOOKUP, a put in InnerLayoutIdLookup.sKeys with the identical tag
        // string, and a case here.
        case  LAYOUT_NEWBEEVIEWPLAYEROPERATIONLANDSCAPE: {
          if ("layout/newbee_view_player_operation_landscape_0".equals(tag)) {
            return new NewbeeViewPlayerOperationLandscapeBindingImpl(component, view);
          }
          // Last throw in the switch. No case can fall through into the next one, because each
          // block ends in a return or a throw.
          throw new IllegalArgumentException("The tag for newbee_view_player_operation_landscape is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Every one of the 68 known
    // local ids has a case above that either returns a binding or throws.
    return null;
  }

  /**
   * Handles a binding whose root is an array of views. It returns null for a null or empty array.
   * For a known layout it reads only the first view's tag and throws if that tag is null; once
   * that check passes, and for any unknown layout id, it returns null, because no branch here
   * constructs a binding from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Both conditions are checked before views[0] is read. Without the null test that read would
    // throw a NullPointerException, and without the length test it would throw an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload. A result of 0 means the layout is unknown
    // here, and the array is not inspected further.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read, and the tags on the other elements are never examined. A null
      // element at index 0 throws a NullPointerException on this call.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Example: R.layout.newbee_item_actor (local id 32) with a tagged views[0] passes the check
    // above and still returns null here, as does every unknown layout id.
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id, giving 0 for a null or unknown tag. For
   * example, "layout/newbee_item_vault_landscape_0" is not a key, so it gives 0. The tag
   * "layout/newbee_item_vault_0" gives R.layout.newbee_item_vault.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows a null key, so get(null) would also come back null and lead to 0. Returning
    // early skips the lookup and does not trigger initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so sKeys is filled on this
    // call rather than when the outer class loads. Matching is exact and case-sensitive, so a tag
    // without the "_0" suffix or with a different case in "layout/" gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional's type is int, so tmpVal is unboxed only on the non-null branch, and a miss
    // becomes 0 without a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Example: 10 gives "vm", 3 gives "callback" and 15 gives "title".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 15 comes back as null
    // rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of two mappers on each call, with fresh mapper objects, so a caller may keep
   * or change the list without affecting later calls. The capacity of 2 matches the two adds. The
   * list keeps insertion order, so the androidx.databinding.library.baseAdapters mapper is at
   * index 0 and the com.chad.library mapper is at index 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names. Ids 0 through 15 are contiguous and each name
   * appears once, with 0 reserved for "_all".
   */
  public static class InnerBrLookup {
    /**
     * Capacity 16 matches the entries 0 through 15 put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      // Names are stored exactly as spelled, including the capital A here, so
      // convertBrIdToString(1) returns "AnthologyInfo".
      sKeys.put(1, "AnthologyInfo");
      sKeys.put(2, "actor");
      sKeys.put(3, "callback");
      sKeys.put(4, "currentVideoId");
      sKeys.put(5, "entity");
      sKeys.put(6, "feedItem");
      sKeys.put(7, "info");
      sKeys.put(8, "tagString");
      sKeys.put(9, "vaultEntity");
      sKeys.put(10, "vm");
      // Ids 1 to 10 are in ascending name order and so are 11 to 15, but the sequence restarts at
      // 11, where "albumInfo" follows "vm". An id therefore cannot be recomputed by sorting the
      // names; the mapping is exactly what these puts state.
      sKeys.put(11, "albumInfo");
      sKeys.put(12, "artistLabelInfo");
      sKeys.put(13, "filmIntroEntity");
      sKeys.put(14, "filmPieceItemEntity");
      // Id 15 is the last entry. A sixteenth name would take id 16 and exceed the initial
      // capacity, and SparseArray would then grow to hold it.
      sKeys.put(15, "title");
    }
  }

  /**
   * This is the inverse of the tag checks in getDataBinder. Each key is the exact tag string one
   * case accepts, and each value is the R.layout id whose local id selects that case. For example,
   * "layout/newbee_item_vault_0" maps to R.layout.newbee_item_vault, whose local id is 54.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Initial capacity 68 rounds up to a 128-bucket table. With the default 0.75 load factor the
     * resize threshold is 96, so all 68 entries fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Key for local id 1. This string must equal, character for character, the literal that case
      // 1 of getDataBinder compares against; otherwise getLayoutId returns 0 for a tag that
      // getDataBinder would accept.
      sKeys.put("layout/newbee_activity_share_landscape_0", R.layout.newbee_activity_share_landscape);
      sKeys.put("layout/newbee_activity_share_portrait_0", R.layout.newbee_activity_share_portrait);
      sKeys.put("layout/newbee_empty_view_0", R.layout.newbee_empty_view);
      sKeys.put("layout/newbee_fragment_actor_intro_0", R.layout.newbee_fragment_actor_intro);
      sKeys.put("layout/newbee_fragment_actor_intro_landscape_0", R.layout.newbee_fragment_actor_intro_landscape);
      sKeys.put("layout/newbee_fragment_brand_desc_0", R.layout.newbee_fragment_brand_desc);
      sKeys.put("layout/newbee_fragment_brand_desc_landscape_0", R.layout.newbee_fragment_brand_desc_landscape);
      sKeys.put("layout/newbee_fragment_collect_landscape_0", R.layout.newbee_fragment_collect_landscape);
      sKeys.put("layout/newbee_fragment_collect_portrait_0", R.layout.newbee_fragment_collect_portrait);
      sKeys.put("layout/newbee_fragment_feed_player_0", R.layout.newbee_fragment_feed_player);
      sKeys.put("layout/newbee_fragment_feed_player_landscape_0", R.layout.newbee_fragment_feed_player_landscape);
      sKeys.put("layout/newbee_fragment_film_intro_0", R.layout.newbee_fragment_film_intro);
      sKeys.put("layout/newbee_fragment_film_intro_landscape_0", R.layout.newbee_fragment_film_intro_landscape);
      sKeys.put("layout/newbee_fragment_film_piece_landscape_0", R.layout.newbee_fragment_film_piece_landscape);
      sKeys.put("layout/newbee_fragment_film_piece_tab_content_0", R.layout.newbee_fragment_film_piece_tab_content);
      sKeys.put("layout/newbee_fragment_film_piece_tab_content_portrait_0", R.layout.newbee_fragment_film_piece_tab_content_portrait);
      sKeys.put("layout/newbee_fragment_history_container_landscape_0", R.layout.newbee_fragment_history_container_landscape);
      sKeys.put("layout/newbee_fragment_history_container_portrait_0", R.layout.newbee_fragment_history_container_portrait);
      sKeys.put("layout/newbee_fragment_landscape_menu_container_0", R.layout.newbee_fragment_landscape_menu_container);
      // Round trip: getLayoutId("layout/newbee_fragment_main_0") returns
      // R.layout.newbee_fragment_main. INTERNAL_LAYOUT_ID_LOOKUP maps that id to 20, and case 20
      // accepts the same tag.
      sKeys.put("layout/newbee_fragment_main_0", R.layout.newbee_fragment_main);
      sKeys.put("layout/newbee_fragment_play_history_0", R.layout.newbee_fragment_play_history);
      sKeys.put("layout/newbee_fragment_play_history_landscape_0", R.layout.newbee_fragment_play_history_landscape);
      sKeys.put("layout/newbee_fragment_search_result_0", R.layout.newbee_fragment_search_result);
      sKeys.put("layout/newbee_fragment_search_suggest_0", R.layout.newbee_fragment_search_suggest);
      sKeys.put("layout/newbee_fragment_series_0", R.layout.newbee_fragment_series);
      sKeys.put("layout/newbee_fragment_series_landscape_0", R.layout.newbee_fragment_series_landscape);
      sKeys.put("layout/newbee_fragment_special_channel_0", R.layout.newbee_fragment_special_channel);
      sKeys.put("layout/newbee_fragment_special_channel_landscape_0", R.layout.newbee_fragment_special_channel_landscape);
      sKeys.put("layout/newbee_fragment_vault_0", R.layout.newbee_fragment_vault);
      sKeys.put("layout/newbee_fragment_vault_container_portrait_0", R.layout.newbee_fragment_vault_container_portrait);
      sKeys.put("layout/newbee_fragment_vault_label_0", R.layout.newbee_fragment_vault_label);
      sKeys.put("layout/newbee_item_actor_0", R.layout.newbee_item_actor);
      sKeys.put("layout/newbee_item_actor_landscape_0", R.layout.newbee_item_actor_landscape);
      sKeys.put("layout/newbee_item_brand_header_landscape_0", R.layout.newbee_item_brand_header_landscape);
      sKeys.put("layout/newbee_item_brand_landscape_0", R.layout.newbee_item_brand_landscape);
      sKeys.put("layout/newbee_item_choiceness_landscape_0", R.layout.newbee_item_choiceness_landscape);
      sKeys.put("layout/newbee_item_collect_0", R.layout.newbee_item_collect);
      sKeys.put("layout/newbee_item_collect_landscape_0", R.layout.newbee_item_collect_landscape);
      sKeys.put("layout/newbee_item_episodes_0", R.layout.newbee_item_episodes);
      sKeys.put("layout/newbee_item_episodes_large_0", R.layout.newbee_item_episodes_large);
      sKeys.put("layout/newbee_item_feed_player_0", R.layout.newbee_item_feed_player);
      sKeys.put("layout/newbee_item_feed_player_landscape_0", R.layout.newbee_item_feed_player_landscape);
      sKeys.put("layout/newbee_item_film_piece_0", R.layout.newbee_item_film_piece);
      sKeys.put("layout/newbee_item_film_piece_landscape_0", R.layout.newbee_item_film_piece_landscape);
      sKeys.put("layout/newbee_item_film_piece_portrait_0", R.layout.newbee_item_film_piece_portrait);
      sKeys.put("layout/newbee_item_play_history_0", R.layout.newbee_item_play_history);
      sKeys.put("layout/newbee_item_play_history_landscape_0", R.layout.newbee_item_play_history_landscape);
      sKeys.put("layout/newbee_item_play_history_timeline_0", R.layout.newbee_item_play_history_timeline);
      sKeys.put("layout/newbee_item_representative_works_0", R.layout.newbee_item_representative_works);
      sKeys.put("layout/newbee_item_representative_works_landscape_0", R.layout.newbee_item_representative_works_landscape);
      sKeys.put("layout/newbee_item_series_0", R.layout.newbee_item_series);
      sKeys.put("layout/newbee_item_series_landscape_0", R.layout.newbee_item_series_landscape);
      sKeys.put("layout/newbee_item_special_channel_sublist_0", R.layout.newbee_item_special_channel_sublist);
      sKeys.put("layout/newbee_item_vault_0", R.layout.newbee_item_vault);
      sKeys.put("layout/newbee_item_vault_label_0", R.layout.newbee_item_vault_label);
      sKeys.put("layout/newbee_item_vault_label_header_0", R.layout.newbee_item_vault_label_header);
      sKeys.put("layout/newbee_layout_film_intro_detail_0", R.layout.newbee_layout_film_intro_detail);
      sKeys.put("layout/newbee_subscribe_landscape_header_0", R.layout.newbee_subscribe_landscape_header);
      sKeys.put("layout/newbee_view_choose_episodes_0", R.layout.newbee_view_choose_episodes);
      sKeys.put("layout/newbee_view_player_brand_0", R.layout.newbee_view_player_brand);
      sKeys.put("layout/newbee_view_player_control_panel_0", R.layout.newbee_view_player_control_panel);
      sKeys.put("layout/newbee_view_player_control_panel_landscape_0", R.layout.newbee_view_player_control_panel_landscape);
      sKeys.put("layout/newbee_view_player_layer_control_0", R.layout.newbee_view_player_layer_control);
      sKeys.put("layout/newbee_view_player_layer_control_landscape_0", R.layout.newbee_view_player_layer_control_landscape);
      sKeys.put("layout/newbee_view_player_layer_start_0", R.layout.newbee_view_player_layer_start);
      sKeys.put("layout/newbee_view_player_layer_start_landscape_0", R.layout.newbee_view_player_layer_start_landscape);
      sKeys.put("layout/newbee_view_player_operation_0", R.layout.newbee_view_player_operation);
      // Last of the 68 puts, the same count as the keys in INTERNAL_LAYOUT_ID_LOOKUP. The values
      // here are R.layout ids and none is a local id from 1 to 68, so getLayoutId's result can be
      // passed directly to getDataBinder.
      sKeys.put("layout/newbee_view_player_operation_landscape_0", R.layout.newbee_view_player_operation_landscape);
    }
  }
}
