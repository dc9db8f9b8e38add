/*
 * Landscape version of the recommended-account list. It inflates the landscape row layout and
 * looks up the four views the shared bind needs once per holder. All text, image and click
 * handling comes from NBNoSubscribeAdapter.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.R;

/**
 * @file 未关注
 */
public class NBNoSubscribeLandscapeAdapter extends NBNoSubscribeAdapter {

    public NBNoSubscribeLandscapeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public NBNoSubscribeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while the
        // parent still supplies layout params.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.newbee_item_no_subscribe_landscape, parent, false);
        return new NoSubscribeLandscapeVH(itemView);
    }


    /**
     * Caches the four views at construction, so each bind reuses them and does no new lookups.
     */
    public static class NoSubscribeLandscapeVH extends NBNoSubscribeVH {
        private TextView nickname, desc;
        private ImageView avatar;
        private Button action;

        /**
         * Every layout this holder wraps must contain views with ids nickname, avatar, desc and
         * action of the matching widget types. Otherwise an accessor returns null or the cast
         * fails.
         */
        public NoSubscribeLandscapeVH(@NonNull View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.nickname);
            avatar = itemView.findViewById(R.id.avatar);
            desc = itemView.findViewById(R.id.desc);
            action = itemView.findViewById(R.id.action);
        }

        @Override
        public TextView nickname() {
            return nickname;
        }

        @Override
        public ImageView avatar() {
            return avatar;
        }

        @Override
        public TextView desc() {
            return desc;
        }

        @Override
        public Button action() {
            return action;
        }
    }
}
