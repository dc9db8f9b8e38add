package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.common.NBSetting;

import skin.support.widget.SkinCompatSupportable;

/**
 * The privacy notice shown before first use: what the app does with personal data, the links to
 * the user agreement and the privacy policy, and the choice. The host gets the choice through the
 * result listener: true for agree, false for decline. A link opens its page over the notice
 * (NBPolicyContentFragment); closing the page comes back to the notice.
 */
public class NBPolicyNoticeFragment extends Fragment implements SkinCompatSupportable {

    public static final String AGREEMENT_URL = "https://policy.example/noah-policy-h5/#/microDrama?isNightSkin=";
    public static final String PRIVACY_URL = "https://policy.example/noah-policy-h5/#/privacy?isNightSkin=";

    public interface OnResultListener {
        void onResult(Boolean agree);
    }

    public OnResultListener mResultListener;
    public NBPolicyContentFragment mContentFragment;
    public View mContentContainer;

    public void setResultListener(OnResultListener listener) {
        mResultListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newbee_fragment_policy_notice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentContainer = view.findViewById(R.id.policy_content_container);
        view.findViewById(R.id.policy_user_agreement).setOnClickListener(v ->
                openPolicy(getString(R.string.newbee_user_agreement), AGREEMENT_URL));
        view.findViewById(R.id.policy_privacy).setOnClickListener(v ->
                openPolicy(getString(R.string.newbee_privacy_item), PRIVACY_URL));
        view.findViewById(R.id.policy_agree).setOnClickListener(v -> result(true));
        view.findViewById(R.id.policy_decline).setOnClickListener(v -> result(false));
    }

    public void result(boolean agree) {
        if (mResultListener != null) {
            mResultListener.onResult(agree);
        }
    }

    /**
     * The page's address follows the dark mode setting, as the login pop's links do.
     */
    public void openPolicy(String title, String url) {
        mContentFragment = NBPolicyContentFragment.newInstance(url + (NBSetting.isDarkMode() ? "1" : "0"), title);
        mContentFragment.setOnCloseClickListener(this::closePolicy);
        mContentContainer.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.policy_content_container, mContentFragment)
                .commitNowAllowingStateLoss();
    }

    public void closePolicy() {
        if (mContentFragment != null && mContentFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(mContentFragment).commitNowAllowingStateLoss();
        }
        mContentFragment = null;
        mContentContainer.setVisibility(View.GONE);
    }

    /**
     * The notice uses the app's colours only, so a skin change needs nothing redrawn here.
     */
    @Override
    public void applySkin() {
    }
}
