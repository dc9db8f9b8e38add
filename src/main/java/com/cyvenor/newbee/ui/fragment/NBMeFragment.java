package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.ui.base.NBCommonFragment;
import com.cyvenor.newbee.ui.view.NBLoginComponent;
import com.cyvenor.newbee.ui.view.NewBeeTitleBar;
import com.cyvenor.newbee.ui.view.pop.NBAuthPop;
import com.cyvenor.newbee.vm.NBMeVM;

/**
 * The "me" page, shown over the portrait menu (NBPortraitMenuContainerFragment.showMeFragment).
 * It shows the session's user in NBLoginComponent: logged out a tap opens the login popup, logged
 * in the nickname can be edited, and the logout button ends the session. It follows every change
 * of user through onUserInfoChange.
 */
public class NBMeFragment extends NBCommonFragment {

    public NewBeeTitleBar mTitleBar;
    public NBLoginComponent mLoginComponent;
    public View mLogoutView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newbee_fragment_me_portrait, container, false);
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mTitleBar = view.findViewById(R.id.title_bar);
        mLoginComponent = view.findViewById(R.id.login_component);
        mLogoutView = view.findViewById(R.id.logout);
        mTitleBar.setLeftButtonOnClickListener(v -> performBack());
        mLoginComponent.setCallback(new NBLoginComponent.Callback() {
            @Override
            public void onLogin() {
                showLogin();
            }

            @Override
            public void onUpdateNickname(String updatedNickname) {
                updateNickname(updatedNickname);
            }
        });
        mLogoutView.setOnClickListener(v -> NBSessionManager.getSession().logout());
        view.findViewById(R.id.me_setting).setOnClickListener(v -> openPage(NBSettingPortraitFragment.newInstance(false)));
        view.findViewById(R.id.me_feedback).setOnClickListener(v -> openPage(new NBFeedbackPortraitFragment()));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        showUser(NBSessionManager.getSession().getUserInfo());
    }

    @Override
    public void onUserInfoChange(@Nullable NBUserInfo userInfo) {
        super.onUserInfoChange(userInfo);
        if (getView() != null) {
            showUser(userInfo);
        }
    }

    public final void showUser(@Nullable NBUserInfo userInfo) {
        if (userInfo != null && NBSessionManager.getSession().isLogged()) {
            mLoginComponent.setNickname(userInfo.getNickName());
            mLoginComponent.setAvatar(userInfo.getAvatar());
            mLoginComponent.setStatus(NBLoginComponent.ComponentStatus.LOGGED);
            mLogoutView.setVisibility(View.VISIBLE);
        } else {
            mLoginComponent.setStatus(NBLoginComponent.ComponentStatus.NOT_LOGGED);
            mLogoutView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a page (settings, feedback) in this page's place on the same back stack, so the
     * page's own back (performBack) or the back key returns here.
     */
    public final void openPage(Fragment page) {
        if (!isAdded()) {
            return;
        }
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out, R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out)
                .replace(getId(), page)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public final void showLogin() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The page follows the new user through onUserInfoChange; a success also syncs the history
        // watched before, and failures are told here.
        NBAuthPop.showAuthPop(activity, new NBAuthPop.Callback() {
            @Override
            public void onLoginSuccess(NBUserInfo userInfo) {
                new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(NBMeVM.class).syncHistory();
            }

            @Override
            public void onLoginFail(int errCode, String errMsg) {
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), TextUtils.isEmpty(errMsg) ? getString(R.string.newbee_login_fail) : errMsg,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An empty or unchanged nickname just leaves editing; another one is sent, and the page leaves
     * editing when the session tells the change. A failure keeps the input for another try.
     */
    public final void updateNickname(String nickname) {
        NBUserInfo user = NBSessionManager.getSession().getUserInfo();
        String trimmed = nickname == null ? "" : nickname.trim();
        if (user == null || trimmed.isEmpty() || trimmed.equals(user.getNickName())) {
            showUser(user);
            return;
        }
        NBSessionManager.getSession().updateNickName(trimmed, (success, msg) -> {
            if (!success && getContext() != null) {
                Toast.makeText(getContext(), TextUtils.isEmpty(msg) ? getString(R.string.newbee_nickname_update_fail) : msg,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
