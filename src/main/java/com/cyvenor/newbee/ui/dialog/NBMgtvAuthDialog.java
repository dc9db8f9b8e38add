/*
 * Login dialog that forwards close, login, agreement and privacy taps to one Callback. Login is
 * forwarded only while the agreement checkbox is ticked; otherwise a toast asks the user to read
 * the policy. The constructor inflates the layout and wires every listener. Each listener reads
 * mCallback at tap time, so setCallback may be called any time and taps are ignored while it is
 * null. show() sizes the window to a fixed width before it appears.
 */
package com.cyvenor.newbee.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.utils.NBViewCompat;

/**
 * 芒果登录对话框
 */
public class NBMgtvAuthDialog extends Dialog {

    /**
     * Read by every listener when the tap happens; while null, taps do nothing.
     */
    public Callback mCallback;

    public Button mCloseBtn;
    public View mGotoMgtvView;
    public CheckBox mAgreeCheckBox;
    public TextView mAgreementTv;
    public TextView mPrivacyTv;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public NBMgtvAuthDialog(@NonNull Context context) {
        super(context, R.style.NewBeeDialog);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.newbee_dialog_login);

        mCloseBtn = findViewById(R.id.close);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onClose();
                }
            }
        });
        NBViewCompat.expandTouchArea(mCloseBtn);

        mGotoMgtvView = findViewById(R.id.goto_mgtv);
        mAgreeCheckBox = findViewById(R.id.checkbox);
        mAgreementTv = findViewById(R.id.agreement);
        mPrivacyTv = findViewById(R.id.privacy);

        NBViewCompat.expandTouchArea(mAgreeCheckBox);
        NBViewCompat.expandTouchArea(mAgreementTv);
        NBViewCompat.expandTouchArea(mPrivacyTv);

        // Unticked on every construction, so the user must tick it before login is forwarded.
        mAgreeCheckBox.setChecked(false);
        mGotoMgtvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox gates only login; close, agreement and privacy taps are forwarded
                // regardless of its state.
                if (!mAgreeCheckBox.isChecked()) {
                    Toast.makeText(getContext(), getContext().getString(R.string.newbee_plz_read_policy), Toast.LENGTH_SHORT).show();
                } else {
                    if(mCallback != null){
                        mCallback.onLogin();
                    }
                }
            }
        });
        mAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallback != null){
                    mCallback.onAgreement();
                }
            }
        });
        mPrivacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null){
                    mCallback.onPrivacy();
                }
            }
        });
    }

    @Override
    public void show() {
        // Setting the layout before super.show() means the window first appears at the fixed width
        // rather than being resized afterwards.
        resetWindowLayoutParams();
        super.show();
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is printed and swallowed, so callers never see a
        // failed dismiss.
        try {
            super.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetWindowLayoutParams() {
        Window window = getWindow();
        // With no window or context there is nothing to size, and the dialog keeps its default
        // layout.
        if (window == null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        // getDimension converts the resource to pixels as a float; it is truncated to int for the
        // width, while the height wraps the content.
        final float width = context.getResources().getDimension(R.dimen.newbee_dp325);
        window.setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Callback {
        void onClose();

        void onLogin();

        void onAgreement();

        void onPrivacy();
    }
}
