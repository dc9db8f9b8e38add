/*
 * Shows a centered XPopup dialog that requires the user to accept the agreement and privacy policy
 * before logging in. showAuthPop builds the dialog, attaches a Callback and shows it. onCreate
 * looks up the views from the layout returned by getImplLayoutId and wires their clicks. A login
 * tap is refused until the checkbox is checked; after that it dismisses the dialog and forwards
 * the NBSessionManager login result to the Callback. The agreement and privacy texts open a web
 * page through SupPageRouter, with a night-skin flag taken from the dark-mode setting.
 */
package com.cyvenor.newbee.ui.view.pop;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.utils.NBViewCompat;

public class NBAuthPop extends CenterPopupView {
    public FragmentActivity mHost;
    public FrameLayout mCloseBtn;

    public View mGotoMgtvView;
    public CheckBox mAgreeCheckBox;
    public TextView mAgreementTv;
    public TextView mPrivacyTv;

    public Callback mCallback;

    public NBAuthPop(@NonNull final FragmentActivity host) {
        super(host);
        mHost = host;
    }

    /**
     * Destroy-on-dismiss releases the dialog once it closes, so each call builds a fresh one. The
     * callback may be null, and every use of it checks for that.
     */
    public static void showAuthPop(final FragmentActivity host, Callback callback) {
        NBAuthPop pop = new NBAuthPop(host);
        pop.setCallback(callback);
        new XPopup.Builder(host)
                .hasShadowBg(true)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(pop)
                .show();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mCloseBtn = findViewById(R.id.close);
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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

        // The checkbox starts unchecked each time the dialog is created, so consent must be given
        // again each time.
        mAgreeCheckBox.setChecked(false);

        mGotoMgtvView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLogin();
            }
        });

        mAgreementTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreement();
            }
        });

        mPrivacyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrivacy();
            }
        });
    }

    /**
     * Order matters: the consent check, then dismiss, then onLoginStart, then the login call. Each
     * of the three login outcomes calls its own callback and then onLoginEnd, so every reported
     * outcome closes the onLoginStart.
     */
    public final void onLogin() {
        if (!mAgreeCheckBox.isChecked()) {
            Toast.makeText(getContext(), getContext().getString(R.string.newbee_plz_read_policy), Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();

        if (mCallback != null) {
            mCallback.onLoginStart();
        }

        // The host activity, not the dialog, is passed to login, because the dialog has already
        // been dismissed.
        NBSessionManager.getSession().login(mHost, new NBSessionManager.LoginListener() {
            @Override
            public void onSuccess(NBUserInfo user) {
                if (mCallback != null) {
                    mCallback.onLoginSuccess(user);
                    mCallback.onLoginEnd();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mCallback != null) {
                    mCallback.onLoginFail(errorCode, errorMsg);
                    mCallback.onLoginEnd();
                }
            }

            @Override
            public void onCancel() {
                if (mCallback != null) {
                    mCallback.onLoginCancel();
                    mCallback.onLoginEnd();
                }
            }
        });
    }

    public final void onAgreement() {
        // isNightSkin is "1" in dark mode and "0" otherwise, so the page can match the app theme.
        String url = "https://policy.example/noah-policy-h5/#/microDrama?isNightSkin=" + (NBSetting.isDarkMode() ? "1" : "0");
        String title = mHost.getString(R.string.newbee_user_agreement);
        openWeb(title, url);
    }

    public final void onPrivacy() {
        String url = "https://policy.example/noah-policy-h5/#/privacy?isNightSkin=" + (NBSetting.isDarkMode() ? "1" : "0");
        String title = mHost.getString(R.string.newbee_privacy_item);
        openWeb(title, url);
    }

    /**
     * The page is passed under the keys "url" and "title".
     */
    public final void openWeb(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        SupPageRouter.INSTANCE.navigationToWeb(mHost, bundle);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.newbee_dialog_login;
    }

    /**
     * Callback is a class with empty methods, so a caller overrides only the events it cares
     * about.
     */
    public static class Callback {
        public void onLoginStart() {

        }

        public void onLoginSuccess(NBUserInfo userInfo) {

        }

        public void onLoginFail(int errCode, String errMsg) {

        }

        public void onLoginCancel() {

        }

        public void onLoginEnd() {

        }
    }
}
