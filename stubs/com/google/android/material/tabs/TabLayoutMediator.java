// Stand-in for com.google.android.material.tabs.TabLayoutMediator (Material Components): one tab per
// ViewPager2 page; a tab click shows its page and a page change selects its tab.
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Mirrors pages into tabs without Material Components' already-attached and null-adapter checks,
 * and never rebuilds the tabs when the adapter's items change.
 */
public final class TabLayoutMediator {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy strategy;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    /** Attaches. */
    public void attach() {
        tabLayout.removeAllTabs();
        int count = viewPager.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            strategy.onConfigureTab(tabLayout.addTab(), i);
        }
        tabLayout.select(viewPager.getCurrentItem());
        tabLayout.pager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.select(position);
            }
        });
    }

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }
}
