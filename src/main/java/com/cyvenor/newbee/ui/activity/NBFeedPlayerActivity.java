package com.cyvenor.newbee.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.vm.NBFeedVM;
import com.cyvenor.newbee.vm.NBPlayVM;
import com.cyvenor.newbee.vm.NBShareViewModelProvider;

/**
 * The feed player: the process's shared feed (NBFeedVM), so the page the splash loaded is the first
 * one shown.
 */
public class NBFeedPlayerActivity extends NBPlayerActivity {

    @Override
    public NBPlayVM viewModel() {
        return NBShareViewModelProvider.get(NBFeedVM.class);
    }

    /**
     * In landscape the back key turns the feed back to portrait (the feed's own back handling);
     * otherwise it leaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (mCurrentFragment != null && isLandscape()) {
            mCurrentFragment.onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Shows how to move to the next video, over the feed; a tap takes it away. GuideRecorder
     * remembers it has been offered when asked.
     */
    public void slideGuide() {
        if (isFinishing()) {
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        View guide = LayoutInflater.from(this).inflate(R.layout.newbee_view_slide_guide, content, false);
        guide.setOnClickListener(v -> content.removeView(guide));
        content.addView(guide);
    }
}
