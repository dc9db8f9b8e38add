package com.cyvenor.newbee;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.databinding.NewbeeActivityActorDetailsBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeActivityBrandDetailsBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeActivityFeedV2BindingImpl;
import com.cyvenor.newbee.databinding.NewbeeActivityFilmFormBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeActivityPieceDetailBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeActivityShareLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeActivitySharePortraitBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeActivityVaultContainerBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeEmptyViewBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentRecommendBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentRecommendTabBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentSearchBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentSearchEntranceBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentSearchEntranceHeadBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentSearchResultBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentSearchSuggestBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentSwipeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentVaultCollectBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeFragmentVaultRecordBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemActorBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemBrandBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemEpisodesBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemSearchResultBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemTeleplayVerticalBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeItemVaultBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeMeCollectItemBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeRecomendNewItemBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeRecomendShortHotItemBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeSwipeItemLayoutBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewChooseEpisodesBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewMeBannerBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewMeCollectBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewMeRecordBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerBrandBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerBrandLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerControlBarBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerControlBarLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerControlPanelBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerControlPanelLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerLayerControlBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerLayerControlLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerOperationBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerOperationLandscapeBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewRecommendNewBindingImpl;
import com.cyvenor.newbee.databinding.NewbeeViewRecommendShortHotBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to binding classes in three steps. First, a resource id
 * becomes a small local id through INTERNAL_LAYOUT_ID_LOOKUP. Second, that local id picks a switch
 * case. Third, the root view's tag is checked against one exact string per layout. Adding a layout
 * means touching the constants, the lookup table, the switch and InnerLayoutIdLookup, keeping
 * names and numbers in step across all four.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 through 47 with no gaps or repeats. 0 must stay unused because the lookup
   * reports a miss as 0. Each value is also a case label below, so two equal values would not
   * compile.
   */
  private static final int LAYOUT_NEWBEEACTIVITYACTORDETAILS = 1;

  private static final int LAYOUT_NEWBEEACTIVITYBRANDDETAILS = 2;

  private static final int LAYOUT_NEWBEEACTIVITYFEEDV2 = 3;

  private static final int LAYOUT_NEWBEEACTIVITYFILMFORM = 4;

  private static final int LAYOUT_NEWBEEACTIVITYPIECEDETAIL = 5;

  private static final int LAYOUT_NEWBEEACTIVITYSHARELANDSCAPE = 6;

  private static final int LAYOUT_NEWBEEACTIVITYSHAREPORTRAIT = 7;

  private static final int LAYOUT_NEWBEEACTIVITYVAULTCONTAINER = 8;

  private static final int LAYOUT_NEWBEEEMPTYVIEW = 9;

  private static final int LAYOUT_NEWBEEFRAGMENTRECOMMEND = 10;

  private static final int LAYOUT_NEWBEEFRAGMENTRECOMMENDTAB = 11;

  private static final int LAYOUT_NEWBEEFRAGMENTSEARCH = 12;

  private static final int LAYOUT_NEWBEEFRAGMENTSEARCHENTRANCE = 13;

  private static final int LAYOUT_NEWBEEFRAGMENTSEARCHENTRANCEHEAD = 14;

  private static final int LAYOUT_NEWBEEFRAGMENTSEARCHRESULT = 15;

  private static final int LAYOUT_NEWBEEFRAGMENTSEARCHSUGGEST = 16;

  private static final int LAYOUT_NEWBEEFRAGMENTSWIPE = 17;

  private static final int LAYOUT_NEWBEEFRAGMENTVAULTCOLLECT = 18;

  private static final int LAYOUT_NEWBEEFRAGMENTVAULTRECORD = 19;

  private static final int LAYOUT_NEWBEEITEMACTOR = 20;

  private static final int LAYOUT_NEWBEEITEMBRAND = 21;

  private static final int LAYOUT_NEWBEEITEMEPISODES = 22;

  private static final int LAYOUT_NEWBEEITEMFEEDPLAYER = 23;

  private static final int LAYOUT_NEWBEEITEMFEEDPLAYERLANDSCAPE = 24;

  private static final int LAYOUT_NEWBEEITEMSEARCHRESULT = 25;

  private static final int LAYOUT_NEWBEEITEMTELEPLAYVERTICAL = 26;

  private static final int LAYOUT_NEWBEEITEMVAULT = 27;

  private static final int LAYOUT_NEWBEEMECOLLECTITEM = 28;

  private static final int LAYOUT_NEWBEERECOMENDNEWITEM = 29;

  private static final int LAYOUT_NEWBEERECOMENDSHORTHOTITEM = 30;

  private static final int LAYOUT_NEWBEESWIPEITEMLAYOUT = 31;

  private static final int LAYOUT_NEWBEEVIEWCHOOSEEPISODES = 32;

  private static final int LAYOUT_NEWBEEVIEWMEBANNER = 33;

  private static final int LAYOUT_NEWBEEVIEWMECOLLECT = 34;

  private static final int LAYOUT_NEWBEEVIEWMERECORD = 35;

  private static final int LAYOUT_NEWBEEVIEWPLAYERBRAND = 36;

  private static final int LAYOUT_NEWBEEVIEWPLAYERBRANDLANDSCAPE = 37;

  private static final int LAYOUT_NEWBEEVIEWPLAYERCONTROLBAR = 38;

  private static final int LAYOUT_NEWBEEVIEWPLAYERCONTROLBARLANDSCAPE = 39;

  private static final int LAYOUT_NEWBEEVIEWPLAYERCONTROLPANEL = 40;

  private static final int LAYOUT_NEWBEEVIEWPLAYERCONTROLPANELLANDSCAPE = 41;

  private static final int LAYOUT_NEWBEEVIEWPLAYERLAYERCONTROL = 42;

  private static final int LAYOUT_NEWBEEVIEWPLAYERLAYERCONTROLLANDSCAPE = 43;

  private static final int LAYOUT_NEWBEEVIEWPLAYEROPERATION = 44;

  private static final int LAYOUT_NEWBEEVIEWPLAYEROPERATIONLANDSCAPE = 45;

  private static final int LAYOUT_NEWBEEVIEWRECOMMENDNEW = 46;

  private static final int LAYOUT_NEWBEEVIEWRECOMMENDSHORTHOT = 47;

  /**
   * Capacity 47 matches the 47 puts in the static block. Keys are R.layout ids and values are the
   * local ids above. The table is filled once during class initialization, before any
   * getDataBinder call can read it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // The order of these puts does not matter. Each R.layout id must appear only once, because a
    // second put with the same key would overwrite the first mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_activity_actor_details, LAYOUT_NEWBEEACTIVITYACTORDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_activity_brand_details, LAYOUT_NEWBEEACTIVITYBRANDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_activity_feed_v2, LAYOUT_NEWBEEACTIVITYFEEDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_activity_film_form, LAYOUT_NEWBEEACTIVITYFILMFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_activity_piece_detail, LAYOUT_NEWBEEACTIVITYPIECEDETAIL);
    // Portrait and landscape variants are separate layouts. Each has its own local id, tag string
    // and binding class, rather than being one layout chosen by configuration.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_activity_share_landscape, LAYOUT_NEWBEEACTIVITYSHARELANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_activity_share_portrait, LAYOUT_NEWBEEACTIVITYSHAREPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_activity_vault_container, LAYOUT_NEWBEEACTIVITYVAULTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_empty_view, LAYOUT_NEWBEEEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_recommend, LAYOUT_NEWBEEFRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_recommend_tab, LAYOUT_NEWBEEFRAGMENTRECOMMENDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_search, LAYOUT_NEWBEEFRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_search_entrance, LAYOUT_NEWBEEFRAGMENTSEARCHENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_search_entrance_head, LAYOUT_NEWBEEFRAGMENTSEARCHENTRANCEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_search_result, LAYOUT_NEWBEEFRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_search_suggest, LAYOUT_NEWBEEFRAGMENTSEARCHSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_swipe, LAYOUT_NEWBEEFRAGMENTSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_vault_collect, LAYOUT_NEWBEEFRAGMENTVAULTCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_fragment_vault_record, LAYOUT_NEWBEEFRAGMENTVAULTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_actor, LAYOUT_NEWBEEITEMACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_brand, LAYOUT_NEWBEEITEMBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_episodes, LAYOUT_NEWBEEITEMEPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_feed_player, LAYOUT_NEWBEEITEMFEEDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_feed_player_landscape, LAYOUT_NEWBEEITEMFEEDPLAYERLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_search_result, LAYOUT_NEWBEEITEMSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_teleplay_vertical, LAYOUT_NEWBEEITEMTELEPLAYVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_item_vault, LAYOUT_NEWBEEITEMVAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_me_collect_item, LAYOUT_NEWBEEMECOLLECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_recomend_new_item, LAYOUT_NEWBEERECOMENDNEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_recomend_short_hot_item, LAYOUT_NEWBEERECOMENDSHORTHOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_swipe_item_layout, LAYOUT_NEWBEESWIPEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_choose_episodes, LAYOUT_NEWBEEVIEWCHOOSEEPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_me_banner, LAYOUT_NEWBEEVIEWMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_me_collect, LAYOUT_NEWBEEVIEWMECOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_me_record, LAYOUT_NEWBEEVIEWMERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_brand, LAYOUT_NEWBEEVIEWPLAYERBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_brand_landscape, LAYOUT_NEWBEEVIEWPLAYERBRANDLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_control_bar, LAYOUT_NEWBEEVIEWPLAYERCONTROLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_control_bar_landscape, LAYOUT_NEWBEEVIEWPLAYERCONTROLBARLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_control_panel, LAYOUT_NEWBEEVIEWPLAYERCONTROLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_control_panel_landscape, LAYOUT_NEWBEEVIEWPLAYERCONTROLPANELLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_layer_control, LAYOUT_NEWBEEVIEWPLAYERLAYERCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_layer_control_landscape, LAYOUT_NEWBEEVIEWPLAYERLAYERCONTROLLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_operation, LAYOUT_NEWBEEVIEWPLAYEROPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_player_operation_landscape, LAYOUT_NEWBEEVIEWPLAYEROPERATIONLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_recommend_new, LAYOUT_NEWBEEVIEWRECOMMENDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbee_view_recommend_short_hot, LAYOUT_NEWBEEVIEWRECOMMENDSHORTHOT);
  }

  /**
   * Builds the binding for a single root view of one of this module's layouts. The view must carry
   * the exact tag listed for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, and every local id here starts at
    // 1, so 0 is the only "not ours" answer. A layout id belonging to another module therefore
    // skips the tag checks and falls through to the final return null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views of other
      // modules never reach the missing-tag exception.
      final Object tag = view.getTag();
      // A null tag on a known layout is a hard failure with RuntimeException, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: the tag must equal "layout/<name>_0" exactly. The match
      // uses String.equals on the literal, so a tag that is not a String simply fails. A match
      // builds the binding on this view. Any other tag throws IllegalArgumentException naming the
      // layout and the tag received, so a known layout with a wrong tag never yields null.
      switch(localizedLayoutId) {
        case  LAYOUT_NEWBEEACTIVITYACTORDETAILS: {
          // This string is also a key in InnerLayoutIdLookup. Renaming one without the other makes
          // getLayoutId and this check disagree about the same view.
          if ("layout/newbee_activity_actor_details_0".equals(tag)) {
            return new NewbeeActivityActorDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_activity_actor_details is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEACTIVITYBRANDDETAILS: {
          if ("layout/newbee_activity_brand_details_0".equals(tag)) {
            return new NewbeeActivityBrandDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_activity_brand_details is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEACTIVITYFEEDV2: {
          if ("layout/newbee_activity_feed_v2_0".equals(tag)) {
            return new NewbeeActivityFeedV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_activity_feed_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEACTIVITYFILMFORM: {
          if ("layout/newbee_activity_film_form_0".equals(tag)) {
            return new NewbeeActivityFilmFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_activity_film_form is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEACTIVITYPIECEDETAIL: {
          if ("layout/newbee_activity_piece_detail_0".equals(tag)) {
            return new NewbeeActivityPieceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_activity_piece_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEACTIVITYSHARELANDSCAPE: {
          if ("layout/newbee_activity_share_landscape_0".equals(tag)) {
            return new NewbeeActivityShareLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_activity_share_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEACTIVITYSHAREPORTRAIT: {
          if ("layout/newbee_activity_share_portrait_0".equals(tag)) {
            return new NewbeeActivitySharePortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_activity_share_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEACTIVITYVAULTCONTAINER: {
          if ("layout/newbee_activity_vault_container_0".equals(tag)) {
            return new NewbeeActivityVaultContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_activity_vault_container is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEEMPTYVIEW: {
          if ("layout/newbee_empty_view_0".equals(tag)) {
            return new NewbeeEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTRECOMMEND: {
          if ("layout/newbee_fragment_recommend_0".equals(tag)) {
            return new NewbeeFragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTRECOMMENDTAB: {
          if ("layout/newbee_fragment_recommend_tab_0".equals(tag)) {
            return new NewbeeFragmentRecommendTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_recommend_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTSEARCH: {
          if ("layout/newbee_fragment_search_0".equals(tag)) {
            return new NewbeeFragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTSEARCHENTRANCE: {
          if ("layout/newbee_fragment_search_entrance_0".equals(tag)) {
            return new NewbeeFragmentSearchEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_search_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTSEARCHENTRANCEHEAD: {
          if ("layout/newbee_fragment_search_entrance_head_0".equals(tag)) {
            return new NewbeeFragmentSearchEntranceHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_search_entrance_head is invalid. Received: " + tag);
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
        case  LAYOUT_NEWBEEFRAGMENTSWIPE: {
          if ("layout/newbee_fragment_swipe_0".equals(tag)) {
            return new NewbeeFragmentSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTVAULTCOLLECT: {
          if ("layout/newbee_fragment_vault_collect_0".equals(tag)) {
            return new NewbeeFragmentVaultCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_vault_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEFRAGMENTVAULTRECORD: {
          if ("layout/newbee_fragment_vault_record_0".equals(tag)) {
            return new NewbeeFragmentVaultRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_fragment_vault_record is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMACTOR: {
          if ("layout/newbee_item_actor_0".equals(tag)) {
            return new NewbeeItemActorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_actor is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMBRAND: {
          if ("layout/newbee_item_brand_0".equals(tag)) {
            return new NewbeeItemBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMEPISODES: {
          if ("layout/newbee_item_episodes_0".equals(tag)) {
            return new NewbeeItemEpisodesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_episodes is invalid. Received: " + tag);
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
        case  LAYOUT_NEWBEEITEMSEARCHRESULT: {
          if ("layout/newbee_item_search_result_0".equals(tag)) {
            return new NewbeeItemSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMTELEPLAYVERTICAL: {
          if ("layout/newbee_item_teleplay_vertical_0".equals(tag)) {
            return new NewbeeItemTeleplayVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_teleplay_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEITEMVAULT: {
          if ("layout/newbee_item_vault_0".equals(tag)) {
            return new NewbeeItemVaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_item_vault is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEMECOLLECTITEM: {
          if ("layout/newbee_me_collect_item_0".equals(tag)) {
            return new NewbeeMeCollectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_me_collect_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEERECOMENDNEWITEM: {
          if ("layout/newbee_recomend_new_item_0".equals(tag)) {
            return new NewbeeRecomendNewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_recomend_new_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEERECOMENDSHORTHOTITEM: {
          if ("layout/newbee_recomend_short_hot_item_0".equals(tag)) {
            return new NewbeeRecomendShortHotItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_recomend_short_hot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEESWIPEITEMLAYOUT: {
          if ("layout/newbee_swipe_item_layout_0".equals(tag)) {
            return new NewbeeSwipeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_swipe_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWCHOOSEEPISODES: {
          if ("layout/newbee_view_choose_episodes_0".equals(tag)) {
            return new NewbeeViewChooseEpisodesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_choose_episodes is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWMEBANNER: {
          if ("layout/newbee_view_me_banner_0".equals(tag)) {
            return new NewbeeViewMeBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_me_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWMECOLLECT: {
          if ("layout/newbee_view_me_collect_0".equals(tag)) {
            return new NewbeeViewMeCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_me_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWMERECORD: {
          if ("layout/newbee_view_me_record_0".equals(tag)) {
            return new NewbeeViewMeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_me_record is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWPLAYERBRAND: {
          if ("layout/newbee_view_player_brand_0".equals(tag)) {
            return new NewbeeViewPlayerBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWPLAYERBRANDLANDSCAPE: {
          if ("layout/newbee_view_player_brand_landscape_0".equals(tag)) {
            return new NewbeeViewPlayerBrandLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_brand_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWPLAYERCONTROLBAR: {
          if ("layout/newbee_view_player_control_bar_0".equals(tag)) {
            return new NewbeeViewPlayerControlBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_control_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWPLAYERCONTROLBARLANDSCAPE: {
          if ("layout/newbee_view_player_control_bar_landscape_0".equals(tag)) {
            return new NewbeeViewPlayerControlBarLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_control_bar_landscape is invalid. Received: " + tag);
        }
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
        case  LAYOUT_NEWBEEVIEWPLAYEROPERATION: {
          if ("layout/newbee_view_player_operation_0".equals(tag)) {
            return new NewbeeViewPlayerOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWPLAYEROPERATIONLANDSCAPE: {
          if ("layout/newbee_view_player_operation_landscape_0".equals(tag)) {
            return new NewbeeViewPlayerOperationLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_player_operation_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWRECOMMENDNEW: {
          if ("layout/newbee_view_recommend_new_0".equals(tag)) {
            return new NewbeeViewRecommendNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_recommend_new is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBEEVIEWRECOMMENDSHORTHOT: {
          if ("layout/newbee_view_recommend_short_hot_0".equals(tag)) {
            return new NewbeeViewRecommendShortHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbee_view_recommend_short_hot is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Every one of the 47 known
    // local ids has a case above that either returns a binding or throws.
    return null;
  }

  /**
   * Overload for a set of root views. It follows the same lookup-then-tag order as the single-view
   * version.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws just as in
    // the single-view overload. None of the layouts here has a case in this overload, so every
    // path through it ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the HashMap. 0 is also the answer for any unknown tag,
    // so callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check before unboxing avoids a NullPointerException for tags not in the table. A
    // known tag returns its R.layout id; for example, "layout/newbee_item_vault_0" gives
    // R.layout.newbee_item_vault.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 10 comes back as null
    // rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added below. Each call creates new instances rather than
    // reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mappers returned here cover layouts that this class does not list. For those layouts
    // this class itself answers null from getDataBinder and 0 from getLayoutId.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names. Ids 0 through 10 are contiguous and each name
   * appears once, with 0 reserved for "_all".
   */
  public static class InnerBrLookup {
    /**
     * Capacity 11 matches the entries 0 through 10 put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      // Names are stored exactly as written and compared case-sensitively, so "AnthologyInfo"
      // keeps its capital A while the others start lowercase.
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
    }
  }

  /**
   * This is the inverse of the tag checks in getDataBinder. Each key is the exact tag string one
   * case accepts, and each value is the R.layout id whose local id selects that case. For example,
   * "layout/newbee_item_vault_0" maps to R.layout.newbee_item_vault, whose local id is 27.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Initial capacity 47 rounds up to a 64-bucket table. With the default 0.75 load factor the
     * resize threshold is 48, so all 47 entries fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      sKeys.put("layout/newbee_activity_actor_details_0", R.layout.newbee_activity_actor_details);
      sKeys.put("layout/newbee_activity_brand_details_0", R.layout.newbee_activity_brand_details);
      sKeys.put("layout/newbee_activity_feed_v2_0", R.layout.newbee_activity_feed_v2);
      sKeys.put("layout/newbee_activity_film_form_0", R.layout.newbee_activity_film_form);
      sKeys.put("layout/newbee_activity_piece_detail_0", R.layout.newbee_activity_piece_detail);
      sKeys.put("layout/newbee_activity_share_landscape_0", R.layout.newbee_activity_share_landscape);
      sKeys.put("layout/newbee_activity_share_portrait_0", R.layout.newbee_activity_share_portrait);
      sKeys.put("layout/newbee_activity_vault_container_0", R.layout.newbee_activity_vault_container);
      sKeys.put("layout/newbee_empty_view_0", R.layout.newbee_empty_view);
      sKeys.put("layout/newbee_fragment_recommend_0", R.layout.newbee_fragment_recommend);
      sKeys.put("layout/newbee_fragment_recommend_tab_0", R.layout.newbee_fragment_recommend_tab);
      sKeys.put("layout/newbee_fragment_search_0", R.layout.newbee_fragment_search);
      sKeys.put("layout/newbee_fragment_search_entrance_0", R.layout.newbee_fragment_search_entrance);
      sKeys.put("layout/newbee_fragment_search_entrance_head_0", R.layout.newbee_fragment_search_entrance_head);
      sKeys.put("layout/newbee_fragment_search_result_0", R.layout.newbee_fragment_search_result);
      sKeys.put("layout/newbee_fragment_search_suggest_0", R.layout.newbee_fragment_search_suggest);
      sKeys.put("layout/newbee_fragment_swipe_0", R.layout.newbee_fragment_swipe);
      sKeys.put("layout/newbee_fragment_vault_collect_0", R.layout.newbee_fragment_vault_collect);
      sKeys.put("layout/newbee_fragment_vault_record_0", R.layout.newbee_fragment_vault_record);
      sKeys.put("layout/newbee_item_actor_0", R.layout.newbee_item_actor);
      sKeys.put("layout/newbee_item_brand_0", R.layout.newbee_item_brand);
      sKeys.put("layout/newbee_item_episodes_0", R.layout.newbee_item_episodes);
      sKeys.put("layout/newbee_item_feed_player_0", R.layout.newbee_item_feed_player);
      sKeys.put("layout/newbee_item_feed_player_landscape_0", R.layout.newbee_item_feed_player_landscape);
      sKeys.put("layout/newbee_item_search_result_0", R.layout.newbee_item_search_result);
      sKeys.put("layout/newbee_item_teleplay_vertical_0", R.layout.newbee_item_teleplay_vertical);
      sKeys.put("layout/newbee_item_vault_0", R.layout.newbee_item_vault);
      sKeys.put("layout/newbee_me_collect_item_0", R.layout.newbee_me_collect_item);
      sKeys.put("layout/newbee_recomend_new_item_0", R.layout.newbee_recomend_new_item);
      sKeys.put("layout/newbee_recomend_short_hot_item_0", R.layout.newbee_recomend_short_hot_item);
      sKeys.put("layout/newbee_swipe_item_layout_0", R.layout.newbee_swipe_item_layout);
      sKeys.put("layout/newbee_view_choose_episodes_0", R.layout.newbee_view_choose_episodes);
      sKeys.put("layout/newbee_view_me_banner_0", R.layout.newbee_view_me_banner);
      sKeys.put("layout/newbee_view_me_collect_0", R.layout.newbee_view_me_collect);
      sKeys.put("layout/newbee_view_me_record_0", R.layout.newbee_view_me_record);
      sKeys.put("layout/newbee_view_player_brand_0", R.layout.newbee_view_player_brand);
      sKeys.put("layout/newbee_view_player_brand_landscape_0", R.layout.newbee_view_player_brand_landscape);
      sKeys.put("layout/newbee_view_player_control_bar_0", R.layout.newbee_view_player_control_bar);
      sKeys.put("layout/newbee_view_player_control_bar_landscape_0", R.layout.newbee_view_player_control_bar_landscape);
      sKeys.put("layout/newbee_view_player_control_panel_0", R.layout.newbee_view_player_control_panel);
      sKeys.put("layout/newbee_view_player_control_panel_landscape_0", R.layout.newbee_view_player_control_panel_landscape);
      sKeys.put("layout/newbee_view_player_layer_control_0", R.layout.newbee_view_player_layer_control);
      sKeys.put("layout/newbee_view_player_layer_control_landscape_0", R.layout.newbee_view_player_layer_control_landscape);
      sKeys.put("layout/newbee_view_player_operation_0", R.layout.newbee_view_player_operation);
      sKeys.put("layout/newbee_view_player_operation_landscape_0", R.layout.newbee_view_player_operation_landscape);
      sKeys.put("layout/newbee_view_recommend_new_0", R.layout.newbee_view_recommend_new);
      sKeys.put("layout/newbee_view_recommend_short_hot_0", R.layout.newbee_view_recommend_short_hot);
    }
  }
}
