/*
 * Share menu fragment that lists share targets in a horizontal RecyclerView beside a cancel
 * control, and both report through one ShareMenuPopActionListener. initView finds the views and
 * wires cancel; initData then builds the adapter, hooks item taps and loads a fixed list of three
 * targets. A tap maps the adapter position to its SharePlatformData and forwards that item's
 * integer platform code through onShare. The nested data, view-holder and adapter classes keep
 * only the list and listener they are given.
 */
package com.cyvenor.newbee.webview.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.ImageConfigImpl;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBCommonFragment;
import com.cyvenor.newbee.ui.view.recyclerview.LinearLayoutManagerWrapper;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.HorListItemDecoration;
import com.cyvenor.newbee.webview.i.ShareMenuPopActionListener;

import java.util.ArrayList;
import java.util.List;

public class ShareMenuFragment extends NBCommonFragment {

    public ShareMenuPopActionListener mShareMenuPopActionListener;
    public View mCancelView;
    public RecyclerView mPlatformRecycler;
    public SharePlatformAdapter mPlatformAdapter;

    /**
     * Read at click time, so it can be set after the views exist. When it is null, cancel and item
     * taps do nothing.
     */
    public void setShareMenuActionListener(ShareMenuPopActionListener shareMenuActionListener){
        mShareMenuPopActionListener = shareMenuActionListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newbee_fragment_share_menu, null);
    }

    @Override
    public void initView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        mCancelView = rootView.findViewById(R.id.share_cancel);
        mPlatformRecycler = rootView.findViewById(R.id.share_platform);

        mPlatformRecycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPlatformRecycler.addItemDecoration(new HorListItemDecoration(getContext(), 30.0F, 0));

        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareMenuPopActionListener != null){
                    mShareMenuPopActionListener.onCancel();
                }
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Depends on mPlatformRecycler having been found in initView before this runs; otherwise
        // setAdapter would be called on a null field.
        mPlatformAdapter = new SharePlatformAdapter(getContext());
        mPlatformAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The position is the one captured when the row was bound. getItem returns null
                // for a null entry or when no list is set.
                if (mShareMenuPopActionListener != null && mPlatformAdapter != null && mPlatformAdapter.getItem(position) != null){
                    mShareMenuPopActionListener.onShare(mPlatformAdapter.getItem(position).sharePlatform);
                }
            }
        });
        mPlatformRecycler.setAdapter(mPlatformAdapter);

        // List order is the display order and is independent of the codes. Tapping the first cell
        // sends 2 through onShare, the second sends 3 and the third sends 1.
        List<SharePlatformData> platFormData = new ArrayList<>();
        platFormData.add(new SharePlatformData(R.drawable.newbee_wechat, R.string.newbee_wechat, 2));
        platFormData.add(new SharePlatformData(R.drawable.newbee_moments, R.string.newbee_moments, 3));
        platFormData.add(new SharePlatformData(R.drawable.newbee_weibo, R.string.newbee_weibo, 1));
        mPlatformAdapter.setPlatformData(platFormData);
    }

    /**
     * Pairs an icon resource id and a label resource id with the integer code that onShare
     * forwards unchanged.
     */
    public static class SharePlatformData{
        @DrawableRes
        public int iconRes;
        @StringRes
        public int nameRes;

        public int sharePlatform;

        public SharePlatformData(int iconRes, int nameRes, int sharePlatform) {
            this.iconRes = iconRes;
            this.nameRes = nameRes;
            this.sharePlatform = sharePlatform;
        }
    }

    /**
     * Finds the icon and name views once per inflated row, so binding reuses them without
     * searching the hierarchy again.
     */
    public static class SharePlatformVH extends RecyclerView.ViewHolder{

        public ImageView platformIcon;
        public TextView platformName;

        public SharePlatformVH(@NonNull View itemView) {
            super(itemView);
            platformIcon = itemView.findViewById(R.id.platform_icon);
            platformName = itemView.findViewById(R.id.platform_name);
        }
    }

    public static class SharePlatformAdapter extends RecyclerView.Adapter<SharePlatformVH> {
        public Context mCtx;
        public List<SharePlatformData> mPlatformData;
        public OnItemClickListener mItemClickListener;

        /**
         * Private, yet the enclosing fragment can call it because the adapter is nested inside it.
         */
        private SharePlatformAdapter(Context ctx){
            mCtx = ctx;
        }

        /**
         * Keeps the caller's list by reference and redraws every row. Later edits to that same
         * list need another notify call to show up.
         */
        public final void setPlatformData(List<SharePlatformData> platformData){
            mPlatformData = platformData;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            mItemClickListener = itemClickListener;
        }

        @NonNull
        @Override
        public SharePlatformVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SharePlatformVH(LayoutInflater.from(mCtx).inflate(R.layout.newbee_item_share_platform, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SharePlatformVH holder, final int position) {
            // Returns early for a null entry, leaving the holder's views as they were last bound.
            final SharePlatformData platformData = getItem(position);
            if (platformData == null){
                return;
            }

            // Hands the drawable resource id to the image loader as the image source, rather than
            // setting it on the ImageView directly.
            NBImageLoadService.load(mCtx, ImageConfigImpl.builder().imageView(holder.platformIcon).url((platformData.iconRes)).build());
            holder.platformName.setText(mCtx.getText(platformData.nameRes));
            // The closure captures this bind's position, and that index is what the item listener
            // receives.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null){
                        mItemClickListener.onClick(v, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero rows until setPlatformData supplies a list; with no list, onBindViewHolder is
            // never reached.
            return mPlatformData == null ? 0 : mPlatformData.size();
        }

        public final SharePlatformData getItem(int position){
            return mPlatformData == null ? null : mPlatformData.get(position);
        }
    }
}
