/*
 * Builds a portrait settings list of four toggles whose values are read from NBSetting when the
 * page loads and written back to NBSetting when the user flips one, with a click event reported
 * for each change. A page-view event is reported on every resume. The close-button flag travels
 * from newInstance through the arguments to onArguments, and initView uses it to choose between a
 * close icon that posts event 20002 on the event bus and a plain back action. initData depends on
 * mSettingList, which initView assigns.
 */
package com.cyvenor.newbee.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.model.me.NBSettingItemData;
import com.cyvenor.newbee.ui.adapter.NBSettingAdapter;
import com.cyvenor.newbee.ui.adapter.i.OnSettingChangeListener;
import com.cyvenor.newbee.ui.view.NewBeeTitleBar;
import com.cyvenor.newbee.ui.view.recyclerview.RecyclerViewUtil;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.VerticalListItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * describe: portrait setting page
 *
 */
public class NBSettingPortraitFragment extends NBSettingFragment {

    public OnCloseListener mCloseListener;

    public NewBeeTitleBar mTitleBar;
    public RecyclerView mSettingList;
    public List<NBSettingItemData> mSettingDataSet;
    public NBSettingAdapter mSettingAdapter;

    /**
     * Stays false unless onArguments finds the "_show_close_" key set to true.
     */
    public boolean mShowClose = false;

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * The flag is stored in the arguments Bundle under the same key onArguments reads, so it is
     * kept when the system re-creates the fragment.
     */
    public static NBSettingPortraitFragment newInstance(boolean show) {
        NBSettingPortraitFragment fragment = new NBSettingPortraitFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("_show_close_", show);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onArguments(@NonNull Bundle bundle) {
        super.onArguments(bundle);
        // A missing key yields false, so the title bar falls back to back navigation.
        mShowClose = bundle.getBoolean("_show_close_", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page reports another view, each with its own
        // random paid.
        reportPv();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mCloseListener = listener;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mSettingList = view.findViewById(R.id.setting_list);
        RecyclerViewUtil.removeSimpleAnimator(mSettingList);
        mSettingList.addItemDecoration(new VerticalListItemDecoration(getContext(), 10.0F, 0));
        mTitleBar = view.findViewById(R.id.title_bar);
        if (mShowClose) {
            mTitleBar.setLeftIcon(R.drawable.newbee_fragment_close, R.dimen.newbee_dp_18, R.dimen.newbee_dp_18);
            // The close click only posts event code 20002 carrying Boolean.TRUE to the default
            // bus; closing is left to whoever handles that event.
            mTitleBar.setLeftButtonOnClickListener(v -> NBEventBus.getDefault().send(new NBEvent<>(20002, Boolean.TRUE)));
        } else {
            mTitleBar.setLeftButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the close flag the left button navigates back through performBack.
                    NBSettingPortraitFragment.this.performBack();
                }
            });
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A new list on each initData makes every toggle start from the value currently stored in
        // NBSetting.
        mSettingDataSet = new ArrayList<>();
        assignSettingDataSet(requireContext(), mSettingDataSet);
        mSettingAdapter = new NBSettingAdapter(getContext(), mSettingDataSet);
        mSettingList.setAdapter(mSettingAdapter);
        // The event argument is the item id given in assignSettingDataSet (1 to 4). Each case
        // reports click position 70 to 73 with status 1 for on and 0 for off, then stores the
        // value. For example, turning item 2 off reports pos 71 with status 0 and calls
        // setPlayWithoutHistory(false). Any other id does nothing.
        mSettingAdapter.setOnSettingChangeListener(new OnSettingChangeListener() {
            @Override
            public void onChange(int event, boolean open) {
                switch (event) {
                    case 1:
                        reportItemClick(70, open ? 1 : 0);
                        NBSetting.setAutoPlayInMobileNet(open);
                        break;
                    case 2:
                        reportItemClick(71, open ? 1 : 0);
                        NBSetting.setPlayWithoutHistory(open);
                        break;
                    case 3:
                        NBSetting.setAutoSeekHeaderFooter(open);
                        reportItemClick(72, open ? 1 : 0);
                        break;
                    case 4:
                        reportItemClick(73, open ? 1 : 0);
                        NBSetting.setFitterLandscapePlay(open);
                        break;
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.newbee_fragment_setting_portrait, container, false);
    }


    /**
     * Appends four items in order with ids 1 to 4, a localized title and the stored flag. These
     * ids are the event codes the change listener switches on. If dataSet is null, the items go
     * into a local list the caller never receives.
     */
    public static void assignSettingDataSet(Context context, List<NBSettingItemData> dataSet) {
        if (null == dataSet) {
            dataSet = new ArrayList<>();
        }
        dataSet.add(new NBSettingItemData(1, context.getResources().getString(R.string.newbee_mobile_net_auto_paly), NBSetting.isAutoPlayInMobileNet()));
        dataSet.add(new NBSettingItemData(2, context.getResources().getString(R.string.newbee_play_without_history), NBSetting.isPlayWithoutHistory()));
        dataSet.add(new NBSettingItemData(3, context.getResources().getString(R.string.newbee_auto_seek_header_footer), NBSetting.isAutoSeekHeaderFooter()));
        dataSet.add(new NBSettingItemData(4, context.getResources().getString(R.string.newbee_landcape_play_fitter), NBSetting.isFitterLandscapePlay()));

    }

    /**
     * Each call builds and sends one click event carrying the position and a "status" value.
     */
    public final void reportItemClick(int pos, int status) {
        NBClickEvent clickEvent = NBClickEvent.create();
        clickEvent.setPos(pos);
        clickEvent.addLob("status", status);
        clickEvent.report();
    }

    public final void reportPv() {
        NBPvEvent pvEvent = NBPvEvent.create();
        pvEvent.setCntp("dm_setting");
        // A fresh random UUID per call gives each page view a distinct paid.
        pvEvent.setPaid(UUID.randomUUID().toString());
        pvEvent.addLob("screen", screenType());
        pvEvent.report();
    }

    @Override
    public int screenType() {
        // The value 1 is what reportPv sends under "screen" for this page.
        return 1;
    }
}
