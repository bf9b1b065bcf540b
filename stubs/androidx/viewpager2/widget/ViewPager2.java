// Stand-in for androidx.viewpager2.widget.ViewPager2 (AndroidX ViewPager2): shows the adapter's
// fragment for the current page inside itself.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private FragmentStateAdapter adapter;
    private int current;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        showPage();
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == current) {
            return;
        }
        current = item;
        showPage();
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(item);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    private void showPage() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // The fragment manager finds its container by id.
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
        // Each page change swaps in a new fragment from createFragment; ViewPager2 keeps its pages
        // in a RecyclerView and can be swiped, which this stub cannot.
        adapter.getFragmentManager().beginTransaction()
                .replace(getId(), adapter.createFragment(current))
                .commit();
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
