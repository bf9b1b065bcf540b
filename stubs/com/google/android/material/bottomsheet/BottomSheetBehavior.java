// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (Material Components):
// the state of a bottom sheet view; expanded shows it, hidden hides it, collapsed shows it unless
// the peek height is 0.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    private static final Map<View, WeakReference<BottomSheetBehavior<?>>> behaviors = new WeakHashMap<>();

    /** The state. */
    public int L = STATE_COLLAPSED;
    private final V view;
    private final List<BottomSheetCallback> callbacks = new ArrayList<>();
    private int peekHeight = -1;

    // The view holds its behaviour through this listener, so the two live and go together.
    private final View.OnAttachStateChangeListener keeper = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    private BottomSheetBehavior(V view) {
        this.view = view;
        view.addOnAttachStateChangeListener(keeper);
    }

    /** The behaviour of that view, one per view. */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        WeakReference<BottomSheetBehavior<?>> ref = behaviors.get(view);
        BottomSheetBehavior<?> behavior = ref == null ? null : ref.get();
        if (behavior == null) {
            behavior = new BottomSheetBehavior<>(view);
            behaviors.put(view, new WeakReference<>(behavior));
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    public int getState() {
        return L;
    }

    /** Sets the state and, when it changes, tells the callbacks. */
    public void F(int state) {
        boolean changed = state != L;
        L = state;
        applyVisibility();
        if (!changed) {
            return;
        }
        float offset = state == STATE_EXPANDED ? 1f : state == STATE_HIDDEN ? -1f : 0f;
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(view, offset);
            callback.onStateChanged(view, state);
        }
    }

    /** Peek height. */
    public void E(int peekHeight) {
        this.peekHeight = peekHeight;
        if (L == STATE_COLLAPSED) {
            applyVisibility();
        }
    }

    /** Adds a callback. */
    public void s(BottomSheetCallback callback) {
        callbacks.add(callback);
    }

    private void applyVisibility() {
        boolean shown = L == STATE_EXPANDED || (L == STATE_COLLAPSED && peekHeight != 0);
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
