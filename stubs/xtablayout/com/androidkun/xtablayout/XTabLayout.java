// Stand-in for XTabLayout 1.1.x (com.androidkun.xtablayout), written for this project: not the real library.
// Same surface as the design TabLayout, whose work it hands to one it wraps.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class XTabLayout extends FrameLayout {
    public static final int MODE_SCROLLABLE = TabLayout.MODE_SCROLLABLE;
    public static final int MODE_FIXED = TabLayout.MODE_FIXED;
    public static final int GRAVITY_FILL = TabLayout.GRAVITY_FILL;
    public static final int GRAVITY_CENTER = TabLayout.GRAVITY_CENTER;

    private final TabLayout mTabLayout;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The wrapped TabLayout is created without attrs, so tab settings given in layout XML are
        // not applied here, unlike XTabLayout, which reads its styled attributes when constructed.
        mTabLayout = new TabLayout(context);
        addView(mTabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(mTabLayout.newTab());
    }

    public void addTab(Tab tab) {
        mTabLayout.addTab(tab.mTab);
    }

    public void removeAllTabs() {
        mTabLayout.removeAllTabs();
    }

    /** The tabs are then the pager adapter's page titles, and follow the pager. */
    public void setupWithViewPager(ViewPager viewPager) {
        mTabLayout.setupWithViewPager(viewPager);
    }

    public void setTabMode(int mode) {
        mTabLayout.setTabMode(mode);
    }

    public void setTabGravity(int gravity) {
        mTabLayout.setTabGravity(gravity);
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        mTabLayout.setTabTextColors(normalColor, selectedColor);
    }

    public void setSelectedTabIndicatorColor(int color) {
        mTabLayout.setSelectedTabIndicatorColor(color);
    }

    public static final class Tab {
        final TabLayout.Tab mTab;

        Tab(TabLayout.Tab tab) {
            mTab = tab;
        }

        public Tab setText(CharSequence text) {
            mTab.setText(text);
            return this;
        }
    }
}
