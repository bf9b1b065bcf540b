// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter (AndroidX ViewPager2): the pages of
// a ViewPager2 as fragments of one activity.
package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentStateAdapter {
    private final FragmentActivity activity;

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
    }

    public abstract Fragment createFragment(int position);

    public abstract int getItemCount();

    /** The manager ViewPager2 shows the pages with. */
    public FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }
}
