/*
 * Portrait feedback form. It trims and validates the content and phone fields, then passes them to
 * submitAsync from NBFeedbackFragment. The onSubmitStart and onSubmitEnd overrides show and hide a
 * loading view and report the result by toast. initView looks up views in the layout that
 * onCreateView inflates. A page view is reported on each resume, and a click event after each
 * submission that passes validation.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.ui.view.NewBeeLoadingView;
import com.cyvenor.newbee.ui.view.NewBeeTitleBar;

import java.util.UUID;

public class NBFeedbackPortraitFragment extends NBFeedbackFragment {

    /**
     * These fields stay null until initView runs, which is why the submit callbacks null-check
     * mLoadingView.
     */
    public NewBeeTitleBar mTitleBar;
    public View mSubmitBtn;
    public EditText mContentInput;
    public EditText mPhoneInput;
    public NewBeeLoadingView mLoadingView;


    @Override
    public void onResume() {
        super.onResume();
        reportPv();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mTitleBar = view.findViewById(R.id.title_bar);
        mSubmitBtn = view.findViewById(R.id.submit);
        mContentInput = view.findViewById(R.id.feedback_content);
        mPhoneInput = view.findViewById(R.id.contact);
        mLoadingView = view.findViewById(R.id.loading_view);
        mTitleBar.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performBack();
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
    }

    /**
     * Both fields are trimmed, so input of only spaces counts as empty. Content is checked first,
     * so when both fields are empty only the content prompt appears. The phone value is checked
     * only for being non-empty, not for its format.
     */
    public final void doSubmit() {
        String content = mContentInput.getText().toString().trim();
        String phone = mPhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), R.string.newbee_plz_input_feedback_content, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getContext(), R.string.newbee_plz_input_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        submitAsync(content, phone);
        // Reported right after submission starts, whatever the outcome turns out to be.
        reportSubmitClickEvent();
    }

    @Override
    public void onSubmitStart() {
        if (mLoadingView != null) mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubmitEnd(boolean ok, @Nullable String msg) {
        if (mLoadingView != null)  mLoadingView.setVisibility(View.GONE);
        // Success toasts and navigates back only while still attached. A failure shows the message
        // text passed in as msg.
        if (ok && !isDetached()) {
            Toast.makeText(getContext(), getString(R.string.newbee_submit_success), Toast.LENGTH_SHORT).show();
            performBack();
        } else {
            // This branch also runs when ok is true but the fragment is detached. msg is nullable
            // and is shown as given.
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The returned view becomes this fragment's view.
        return inflater.inflate(R.layout.newbee_fragment_feedback_portrait, null);
    }

    @Override
    public int screenType() {
        return 1;
    }

    public final void reportPv() {
        NBPvEvent pvEvent = NBPvEvent.create();
        pvEvent.setCntp("dm_feedback");
        // A fresh random id for each page view, so every resume carries a distinct paid.
        pvEvent.setPaid(UUID.randomUUID().toString());
        pvEvent.addLob("screen", screenType());
        pvEvent.report();
    }

    public final void reportSubmitClickEvent() {
        NBClickEvent mClickEvent = NBClickEvent.create();
        // Only the position is set on this event; no other fields are added.
        mClickEvent.setPos(79);
        mClickEvent.report();
    }
}
