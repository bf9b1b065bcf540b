// Stand-in for com.google.android.material.button.MaterialButtonToggleGroup (Material Components): a
// LinearLayout of MaterialButtons with single selection.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MaterialButtonToggleGroup extends LinearLayout {

    public MaterialButtonToggleGroup(Context context) {
        super(context);
    }

    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Checks (or unchecks) the button with that id; checking unchecks the others. */
    public void b(int id, boolean checked) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialButton) {
                if (child.getId() == id) {
                    ((MaterialButton) child).setChecked(checked);
                } else if (checked) {
                    ((MaterialButton) child).setChecked(false);
                }
            }
        }
    }
}
