/*
 * Vertical list of definition labels: addItems builds one TextView row per label, and mSelected
 * marks the highlighted row. Both ways of choosing a row go through select, which repaints the
 * colors and reports to the listener. addItems selects its default unconfirmed, and a tap on a row
 * selects it confirmed. A tap on the panel itself, outside any row, asks the listener to hide it.
 * mItems keeps the same order as the child views, so one position indexes both.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvenor.newbee.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition picker of the landscape panel: one row per label, the selected one highlighted. A
 * tap on a row selects it; a tap beside the rows closes the panel.
 */
public class NBDefinitionPanel extends LinearLayout {

    public interface OnDefinitionListener {
        /**
         * confirmed is true for a tap, false when the panel only reports its default.
         */
        void onDefinition(@NonNull View view, int position, boolean confirmed, String label);

        void onPanelHide();
    }

    public final List<TextView> mItems = new ArrayList<>();
    public OnDefinitionListener mListener;
    /**
     * The value -1 means no row is highlighted, and refreshColors then paints every row in the
     * normal color.
     */
    public int mSelected = -1;

    public NBDefinitionPanel(Context context) {
        this(context, null);
    }

    public NBDefinitionPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBDefinitionPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(ContextCompat.getColor(context, R.color.newbee_definition_panel_bg));
        // Rows have their own click listeners, so this one fires only for taps on the background
        // around them.
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPanelHide();
            }
        });
    }

    public void setOnDefinitionListener(OnDefinitionListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the rows. The default is reported unconfirmed, so the bar can show its label.
     */
    public void addItems(List<String> labels, int defaultIndex) {
        // Clearing both the children and mItems keeps positions from older labels from pointing at
        // stale rows.
        removeAllViews();
        mItems.clear();
        // This converts 12dp to pixels for the current density, for example 36px at density 3.0,
        // so rows get 24dp horizontal and 12dp vertical padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < labels.size(); i++) {
            // The index is copied into a final local so each row's lambda captures its own
            // position.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(labels.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(v -> select(position, true));
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mItems.add(item);
        }
        // An out-of-range default, for example -1, or 3 with three labels, highlights nothing and
        // reports nothing to the listener.
        if (defaultIndex >= 0 && defaultIndex < mItems.size()) {
            select(defaultIndex, false);
        } else {
            mSelected = -1;
            refreshColors();
        }
    }

    /**
     * Callers must pass a position inside mItems; the highlight is repainted before the listener
     * runs, so the listener already sees the new selection.
     */
    public final void select(int position, boolean confirmed) {
        mSelected = position;
        refreshColors();
        TextView item = mItems.get(position);
        if (mListener != null) {
            mListener.onDefinition(item, position, confirmed, item.getText().toString());
        }
    }

    /**
     * Colors are read from resources on every call and applied to each row, with the row at
     * mSelected in the selected color.
     */
    public final void refreshColors() {
        int selected = ContextCompat.getColor(getContext(), R.color.newbee_definition_selected);
        int normal = ContextCompat.getColor(getContext(), R.color.newbee_definition_normal);
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setTextColor(i == mSelected ? selected : normal);
        }
    }
}
