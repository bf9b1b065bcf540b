// Stand-in for com.google.android.material.tabs.TabLayout (Material Components): a row of clickable
// tab labels; the selected one is bold in the theme's accent colour.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs share the width equally with no scrolling or underline indicator; Material's TabLayout
 * scrolls and draws an indicator, and its addTab and removeAllTabs are public, unlike here.
 */
public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final int accent;
    /** The pager a tab click turns (set by TabLayoutMediator). */
    ViewPager2 pager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        accent = ta.getColor(0, 0xFF456A93);
        ta.recycle();
    }

    void removeAllTabs() {
        tabs.clear();
        removeAllViews();
    }

    Tab addTab() {
        TextView view = new TextView(getContext());
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        Tab tab = new Tab(view, view.getTextColors(), tabs.size());
        // No tab-selected listeners are told here; only the linked pager turns.
        view.setOnClickListener(v -> {
            select(tab.position);
            if (pager != null) {
                pager.setCurrentItem(tab.position);
            }
        });
        tabs.add(tab);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return tab;
    }

    void select(int position) {
        for (Tab tab : tabs) {
            boolean selected = tab.position == position;
            tab.view.setSelected(selected);
            tab.view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            if (selected) {
                tab.view.setTextColor(accent);
            } else {
                tab.view.setTextColor(tab.normalColors);
            }
        }
    }

    public static class Tab {
        final TextView view;
        final ColorStateList normalColors;
        final int position;

        Tab(TextView view, ColorStateList normalColors, int position) {
            this.view = view;
            this.normalColors = normalColors;
            this.position = position;
        }

        /** Sets the text. */
        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }
}
