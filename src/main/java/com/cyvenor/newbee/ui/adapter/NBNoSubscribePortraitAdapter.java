/*
 * Portrait version of the recommended-account list. It differs from the landscape adapter only in
 * the row layout it inflates. Its holder caches the nickname, avatar, desc and action views that
 * NBNoSubscribeAdapter's bind step reads through the holder's accessors.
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
 * @file 未关注Adapter
 */
public class NBNoSubscribePortraitAdapter extends NBNoSubscribeAdapter {

    public NBNoSubscribePortraitAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public NBNoSubscribeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.newbee_item_no_subscribe, parent, false);
        return new NoSubscribePortraitVH(itemView);
    }

    public static class NoSubscribePortraitVH extends NBNoSubscribeVH {
        private TextView nickname, desc;
        private ImageView avatar;
        private Button action;

        /**
         * The portrait row layout must define the same four ids as the landscape one, because the
         * shared bind code reaches them only through these cached fields.
         */
        public NoSubscribePortraitVH(@NonNull View itemView) {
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
