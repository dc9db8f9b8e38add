/*
 * Runs the login area as a three-state view: logged out, logged in, and editing the nickname.
 * setStatus is the one place that sets child visibility and text for a state, and the click
 * handlers from init either switch state or report to the Callback. The nickname and avatar
 * setters only store values, which setStatus(LOGGED) then applies, so call them first. Nothing
 * here leaves EDIT on its own; the owner must call setStatus after onUpdateNickname.
 */
package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;

/**
 * 登录模块View
 */
public class NBLoginComponent extends RelativeLayout {
    public TextView mNicknameTv;
    public NBEditText mNicknameInput;
    public ImageView mAvatarIv, mEnterView;
    public String mNickNameStr;
    public String mAvatarUrl;
    public TextView mSloganTv;
    public FrameLayout mUpdateNicknameView, mUpdateNicknameConfirmView;

    /**
     * Starts null, so until setStatus is first called, neither the root tap nor the edit tap does
     * anything.
     */
    public ComponentStatus mStatus;
    public Callback mCallback;

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public NBLoginComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBLoginComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Both constructors call this. Inflating with this as root attaches the layout's children
     * under this view before they are looked up.
     */
    public final void init() {
        inflate(getContext(), R.layout.newbee_view_me_login_component, this);
        mAvatarIv = findViewById(R.id.avatar);
        mNicknameTv = findViewById(R.id.nickname);
        mUpdateNicknameView = findViewById(R.id.update_nickname);
        mUpdateNicknameConfirmView = findViewById(R.id.update_nickname_confirm);
        mEnterView = findViewById(R.id.enter);
        mNicknameInput = findViewById(R.id.nickname_input);
        mSloganTv = findViewById(R.id.slogan);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the component starts login only while logged out and with a
                // callback set.
                if (ComponentStatus.NOT_LOGGED.equals(mStatus) && mCallback != null) {
                    mCallback.onLogin();
                }
            }
        });
        mUpdateNicknameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing can be entered only from LOGGED, so a repeated tap while already editing
                // is ignored.
                if (!ComponentStatus.LOGGED.equals(mStatus)) {
                    return;
                }
                setStatus(ComponentStatus.EDIT);
            }
        });
        mUpdateNicknameConfirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is passed as is, even when empty, and the status stays EDIT.
                String nickname = mNicknameInput.getText().toString();
                if (mCallback != null) {
                    mCallback.onUpdateNickname(nickname);
                }
            }
        });
    }

    // only for logged status.
    public void setNickname(String nickname) {
        // Not shown until the next setStatus(LOGGED); setStatus(NOT_LOGGED) clears it.
        mNickNameStr = nickname;
    }

    public void setAvatar(String url) {
        mAvatarUrl = url;
    }

    /**
     * mStatus is assigned before branching, so the status and mStatus checks agree. A null status
     * matches no branch and leaves the views unchanged.
     */
    public void setStatus(ComponentStatus status) {
        mStatus = status;
        if (ComponentStatus.LOGGED.equals(status)) {
            mNicknameTv.setVisibility(VISIBLE);
            mNicknameTv.setText(mNickNameStr);
            mUpdateNicknameView.setVisibility(VISIBLE);
            mUpdateNicknameConfirmView.setVisibility(GONE);
            mNicknameInput.setVisibility(GONE);
            mEnterView.setVisibility(GONE);
            mSloganTv.setText(R.string.newbee_loging_success_slogan);
            NBImageLoadService.loadCircleImage(mAvatarIv, mAvatarUrl, R.drawable.newbee_mango_avatar);
        } else if (ComponentStatus.NOT_LOGGED.equals(mStatus)) {
            mAvatarIv.setImageResource(R.drawable.newbee_mango_avatar);
            mNicknameTv.setVisibility(VISIBLE);
            mNicknameTv.setText(R.string.newbee_clicked_to_login);
            mSloganTv.setText(R.string.newbee_not_logged_slogan);
            mEnterView.setVisibility(VISIBLE);
            mNicknameInput.setVisibility(GONE);
            mUpdateNicknameView.setVisibility(GONE);
            mUpdateNicknameConfirmView.setVisibility(GONE);

            // Forgets the stored URL and nickname, so a later LOGGED state needs both setters
            // called again.
            mAvatarUrl = null;
            mNickNameStr = null;
        } else if (ComponentStatus.EDIT.equals(mStatus)) {
            mNicknameTv.setVisibility(GONE);
            mNicknameInput.setVisibility(VISIBLE);
            // The input is seeded from the label's current text, which is the nickname when coming
            // from LOGGED. The avatar and slogan keep their previous look.
            mNicknameInput.setText(mNicknameTv.getText().toString());
            mEnterView.setVisibility(GONE);
            mUpdateNicknameConfirmView.setVisibility(VISIBLE);
            mUpdateNicknameView.setVisibility(GONE);
        }
    }

    public ComponentStatus getStatus() {
        return mStatus;
    }

    public interface Callback {

        void onLogin();

        void onUpdateNickname(String updatedNickname);
    }

    public enum ComponentStatus {
        NOT_LOGGED,
        LOGGED,
        EDIT
    }
}
