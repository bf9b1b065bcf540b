// Stand-in for com.google.android.material.navigation.NavigationView (Material Components): shows the
// menu named by its app:menu attribute as a column of clickable rows; a click tells the listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends FrameLayout {
    private final Menu menu;
    private final LinearLayout rows;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        int menuAttr = getResources().getIdentifier("menu", "attr", context.getPackageName());
        if (attrs != null && menuAttr != 0) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{menuAttr});
            int menuRes = ta.getResourceId(0, 0);
            ta.recycle();
            if (menuRes != 0) {
                new MenuInflater(context).inflate(menuRes, menu);
            }
        }
        if (getBackground() == null) {
            TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            setBackgroundColor(ta.getColor(0, Color.WHITE));
            ta.recycle();
        }
        // Touches on the drawer stay off the content beneath it; the shadow marks its edge.
        setClickable(true);
        setElevation(dp(16));
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        addView(scroll);
        refreshRows();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    // Rows are rebuilt when shown, so title or visibility changes made to the menu show up.
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Menu changes made while the view is visible show only after it is hidden and shown
        // again; Material's NavigationView updates at once.
        if (rows != null && visibility == VISIBLE) {
            refreshRows();
        }
    }

    private void refreshRows() {
        rows.removeAllViews();
        // Only top-level items become plain text rows, with no icons, headers, submenu entries or
        // checked state, unlike Material's NavigationView.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(dp(48));
            row.setPadding(dp(16), 0, dp(16), 0);
            TypedValue ripple = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
            row.setBackgroundResource(ripple.resourceId);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    // The return value is ignored here; Material's NavigationView uses true to
                    // show the item as selected.
                    listener.onNavigationItemSelected(item);
                }
            });
            rows.addView(row);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
