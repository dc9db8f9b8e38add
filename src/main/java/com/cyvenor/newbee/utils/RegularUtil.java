/*
 * Turns a title containing brace-wrapped segments into styled text, removing the braces and
 * rendering each enclosed segment bold at 21sp.
 */
package com.cyvenor.newbee.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式
 */
public class RegularUtil {



    public static SpannableStringBuilder regVaultTitle(String vaultTitle){
        if(TextUtils.isEmpty(vaultTitle)){
            return new SpannableStringBuilder("");
        }
        int delSize = 0;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(vaultTitle);
        // The lookbehind matches the text after a "{" up to the next "}", so the braces themselves
        // are not part of the match and empty "{}" never matches.
        String regEx = "(?<=\\{)[^\\}]+";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(vaultTitle);
        try {
            //匹配结果中删除匹配开头的“{”、末尾的“}”、并设置该字体样式为fontSize 21  style BOLD
            while(matcher.find()){
                int start = matcher.start();
                int end = matcher.end();
                // Each removed pair of braces shifts later indices left by two, which delSize
                // tracks; for "a{bc}d" the match is 2..4, deleting index 1 then index 3 gives
                // "abcd", with the span over 1..3 covering "bc".
                stringBuilder.delete(start -1-delSize,start-delSize);
                stringBuilder.delete(end -1-delSize,end-delSize);
                stringBuilder.setSpan(new AbsoluteSizeSpan((int) (14*1.5),true), start -1-delSize, end -1-delSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start -1-delSize, end -1-delSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                delSize = delSize+2;
            }
            return stringBuilder;
        }catch (Exception e){
           e.printStackTrace();
        }
        // Any exception while editing falls back to the unstyled original title.
        return new SpannableStringBuilder(vaultTitle);

    }


}
