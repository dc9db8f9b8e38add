/*
 * Binds a list of setting items to rows holding a title and a switch, and forwards user toggles to
 * one optional listener. Each holder gets its checked-change callback once, when it is created.
 * Binding only writes the item's text and checked state. When the callback fires, it looks up the
 * current item from the holder's layout position, so a recycled row always reports the item it now
 * shows.
 */
package com.cyvenor.newbee.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.me.NBSettingItemData;
import com.cyvenor.newbee.ui.adapter.i.OnSettingChangeListener;
import com.cyvenor.newbee.ui.base.NBBaseAdapter;

import java.util.List;

public class NBSettingAdapter extends NBBaseAdapter<NBSettingAdapter.NBSettingViewHolder, NBSettingItemData> {

    /**
     * Holds a single listener; setting a new one replaces the old, and null stops toggle reports.
     */
    private OnSettingChangeListener mSettingChangeListener;

    public NBSettingAdapter(@NonNull Context context, @NonNull List<NBSettingItemData> dataSet) {
        super(context, dataSet);
    }

    public void setOnSettingChangeListener(OnSettingChangeListener listener) {
        mSettingChangeListener = listener;
    }

    @NonNull
    @Override
    public NBSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NBSettingViewHolder holder = new NBSettingViewHolder(inflate(R.layout.newbee_item_setting, parent));
        // Registered once per holder rather than in onBindViewHolder, so a recycled row never
        // gathers extra listeners; the item is resolved when the switch fires, not captured here.
        holder.switcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only react to changes made by the user, not by binding
            if (!buttonView.isPressed()) {
                return;
            }
            // A negative position (RecyclerView.NO_POSITION, -1, while a row is being removed or
            // laid out) has no item to look up, so the toggle is dropped.
            if (holder.getLayoutPosition() < 0) {
                return;
            }
            NBSettingItemData itemData = getItemData(holder.getLayoutPosition());
            if (mSettingChangeListener != null) {
                mSettingChangeListener.onChange(itemData.getSettingItem(), isChecked);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NBSettingViewHolder holder, int position) {
        NBSettingItemData itemData = getItemData(position);
        // A null item leaves the row showing whatever it was last bound to.
        if (itemData == null) {
            return;
        }
        holder.title.setText(itemData.getItemText());
        holder.switcher.setChecked(itemData.isItemChecked());
    }

    public static class NBSettingViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        @SuppressLint("UseSwitchCompatOrMaterialCode")
        private final Switch switcher;

        public NBSettingViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            switcher = itemView.findViewById(R.id.switcher);
        }
    }


}
