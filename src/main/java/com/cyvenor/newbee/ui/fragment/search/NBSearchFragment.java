package com.cyvenor.newbee.ui.fragment.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.ui.base.NBCommonFragment;
import com.cyvenor.newbee.vm.NBSearchVM;
import com.lxj.xpopup.util.KeyboardUtils;

/**
 * The search page: a search box over one area that shows the suggestions while the user types and
 * the results once the search key is pressed. An empty box shows neither, and the search key does
 * nothing on it. The page owns the view model its children share; cancel closes the page.
 */
public class NBSearchFragment extends NBCommonFragment {

    /**
     * Search type of a search typed into the box (reported with the results page).
     */
    public static final int SEARCH_TYPE_INPUT = 1;

    public NBSearchVM mViewModel;
    public EditText mSearchInput;
    public View mCancel;
    public NBSearchSuggestFragment mSuggestFragment;
    public NBSearchResultFragment mResultFragment;

    public static NBSearchFragment newInstance() {
        return new NBSearchFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NBSearchVM.class);
    }

    public NBSearchVM getViewModel() {
        return mViewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newbee_fragment_search, container, false);
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mSearchInput = view.findViewById(R.id.search_input);
        mCancel = view.findViewById(R.id.search_cancel);
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChange(s.toString());
            }
        });
        mSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
        mCancel.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(mSearchInput);
            performBack();
        });
        mSearchInput.requestFocus();
    }

    /**
     * The box changed: suggestions for its text, or nothing when it is empty.
     */
    public void onInputChange(String text) {
        String keywords = text.trim();
        if (TextUtils.isEmpty(keywords)) {
            showChild(null);
            return;
        }
        if (mSuggestFragment == null) {
            mSuggestFragment = NBSearchSuggestFragment.newInstance(keywords);
        } else {
            mSuggestFragment.updateKeywords(keywords);
        }
        showChild(mSuggestFragment);
    }

    /**
     * The search key: the results for the box's text. An empty box is left as it is.
     */
    public void search(String text) {
        String keywords = text.trim();
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        KeyboardUtils.hideSoftInput(mSearchInput);
        if (mResultFragment == null) {
            mResultFragment = NBSearchResultFragment.newInstance(keywords, SEARCH_TYPE_INPUT);
        } else {
            mResultFragment.updateKeywords(keywords, SEARCH_TYPE_INPUT);
        }
        showChild(mResultFragment);
    }

    /**
     * Shows child (adding it the first time) and hides the other child; null hides both.
     */
    public void showChild(@Nullable Fragment child) {
        if (!isAdded()) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment f : new Fragment[]{mSuggestFragment, mResultFragment}) {
            if (f == null || f == child) continue;
            if (f.isAdded()) transaction.hide(f);
        }
        if (child != null) {
            if (child.isAdded()) {
                transaction.show(child);
            } else {
                transaction.add(R.id.search_child_container, child);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
