/*
 * Binds suggestion rows and colours every occurrence of the keyword in each title, ignoring case.
 * setKeyword does not rebind anything, so rows already shown keep their old colouring until they
 * are bound again.
 */
package com.cyvenor.newbee.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.search.NBSuggestEntity;

import java.util.Locale;

/**
 * The suggestion list: each suggestion's text with every occurrence of the typed keyword in the
 * accent colour (ignoring case).
 */
public class NBSearchSuggestAdapter extends BaseQuickAdapter<NBSuggestEntity, BaseViewHolder> {

    private String mKeyword;

    public NBSearchSuggestAdapter() {
        super(R.layout.newbee_item_search_suggest);
    }

    public void setKeyword(@Nullable String keyword) {
        // Surrounding spaces are trimmed, so a keyword of only spaces becomes empty and turns
        // highlighting off. A null keyword stays null.
        mKeyword = keyword == null ? null : keyword.trim();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NBSuggestEntity item) {
        holder.setText(R.id.title, highlight(item.getTitle()));
    }

    private CharSequence highlight(@Nullable String title) {
        if (title == null) return "";
        // Besides showing the plain title, this check keeps the loop below from running forever,
        // since an empty keyword would match at the same index each time.
        if (TextUtils.isEmpty(mKeyword)) return title;
        SpannableString text = new SpannableString(title);
        String lowerTitle = title.toLowerCase(Locale.ROOT);
        String lowerKeyword = mKeyword.toLowerCase(Locale.ROOT);
        int color = ContextCompat.getColor(getContext(), R.color.newbee_accent_color);
        int from = lowerTitle.indexOf(lowerKeyword);
        while (from >= 0) {
            text.setSpan(new ForegroundColorSpan(color), from, from + lowerKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so matches never overlap. For example, "Cat
            // Cats" with "cat" colours [0,3) and [4,7), and "aaa" with "aa" colours only [0,2).
            from = lowerTitle.indexOf(lowerKeyword, from + lowerKeyword.length());
        }
        return text;
    }
}
