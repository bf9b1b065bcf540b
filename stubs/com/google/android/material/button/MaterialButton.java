// Stand-in for com.google.android.material.button.MaterialButton (Material Components): a platform
// Button that can be checked; checked takes the theme's accent colour, unchecked a light grey. In a
// MaterialButtonToggleGroup a click checks it.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

public class MaterialButton extends Button implements Checkable {
    private static final int UNCHECKED = 0xFFE0E0E0;
    private final int accent;
    private boolean checked;

    public MaterialButton(Context context) {
        this(context, null);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        accent = ta.getColor(0, 0xFF456A93);
        ta.recycle();
        paint(UNCHECKED);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        paint(checked ? accent : UNCHECKED);
    }

    @Override
    public boolean performClick() {
        // In a group a click always checks this button, so clicking cannot uncheck it; in
        // Material's toggle group a checked button toggles off unless a selection is required.
        if (getParent() instanceof MaterialButtonToggleGroup) {
            ((MaterialButtonToggleGroup) getParent()).b(getId(), true);
        }
        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void paint(int background) {
        setBackgroundTintList(ColorStateList.valueOf(background));
        int brightness = (299 * Color.red(background) + 587 * Color.green(background) + 114 * Color.blue(background)) / 1000;
        setTextColor(brightness > 150 ? 0xFF212121 : Color.WHITE);
    }
}
