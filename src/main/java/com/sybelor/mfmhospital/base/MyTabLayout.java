/*
 * setupWithViewPager connects the strip to a pager. It watches the adapter for data changes and
 * listens for page scrolls and selection. populateTabs rebuilds every tab from scratch and then
 * reselects the pager's current page. The page listener and setSelectedTab share selectedPosition
 * and selectionOffset with dispatchDraw, which paints the indicator from them. pingfen and
 * setCustomTabView are read only while tabs are built, so they take effect from the next setup or
 * data change.
 */
package com.sybelor.mfmhospital.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip for a ViewPager: one tab per page, from the page titles or from a TabProvider, and a
 * line under the selected tab that follows the pager's scrolling. Tapping a tab selects its page.
 * The tabs are built again whenever the pager's adapter calls notifyDataSetChanged, so titles and
 * badge counts stay current. With pingfen(true) the tabs share the width equally.
 */
public class MyTabLayout extends HorizontalScrollView {

    /**
     * Builds the view of one tab.
     */
    public interface TabProvider {
        /**
         * Called once per page on every rebuild. The strip adds the returned view itself,
         * replacing its layout params and click listener, so the view must not already have a
         * parent.
         */
        View createTabView(ViewGroup parent, int position, PagerAdapter adapter);
    }

    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    /**
     * 2 dp in pixels, fixed when the view is constructed.
     */
    private final int indicatorHeight;
    private ColorStateList tabTextColors;
    private TabProvider tabProvider;
    private boolean pingfen;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * The page index the indicator starts from. The page listener and setSelectedTab write it, and
     * dispatchDraw reads it.
     */
    private int selectedPosition;
    /**
     * Fraction from 0 to 1 of the way toward the next page during a drag. It is reset to 0 once a
     * page is selected.
     */
    private float selectionOffset;

    /**
     * Any change to the adapter's data, such as a new count or new titles, rebuilds all tabs.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }

        @Override
        public void onInvalidated() {
            populateTabs();
        }
    };

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the view's width, so weighted tabs have room when
        // pingfen is on.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabTextColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.parseColor("#01CF97"), Color.parseColor("#333333")});
        // The indicator uses the selected text colour. The selected state exists in the list, so
        // the black fallback is not reached.
        indicatorPaint.setColor(tabTextColors.getColorForState(new int[]{android.R.attr.state_selected}, Color.BLACK));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Text colours of the tabs: one colour for the selected tab, another for the rest.
     */
    public ColorStateList getTabTextColors() {
        return tabTextColors;
    }

    /**
     * true: every tab gets an equal share of the width.
     */
    public void pingfen(boolean pingfen) {
        this.pingfen = pingfen;
    }

    /**
     * Number of tabs the width is shared between when pingfen is on.
     */
    public void setTabSize(int tabSize) {
        // The weights are 1 per tab, so a sum larger than the tab count leaves room over. For
        // example, with a sum of 4 and 3 tabs, each tab takes a quarter and a quarter stays empty.
        tabStrip.setWeightSum(tabSize);
    }

    public void setCustomTabView(TabProvider provider) {
        this.tabProvider = provider;
    }

    public void setupWithViewPager(ViewPager pager) {
        // Stops the previous adapter from rebuilding this strip after switching pagers.
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        viewPager = pager;
        // Only the adapter present now is observed. An adapter set on the pager later is not
        // picked up until setup runs again.
        pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(adapterObserver);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the left page and positionOffset is the fraction
                // toward the right one. Halfway from page 1 to 2 gives 1 and 0.5.
                selectedPosition = position;
                selectionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Builds the tabs at once for the adapter that is already there.
        populateTabs();
    }

    private void populateTabs() {
        // Old tabs are always dropped first. With no adapter the strip stays empty.
        tabStrip.removeAllViews();
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // A registered provider replaces the default text tab for every position.
            View tab = tabProvider != null ? tabProvider.createTabView(tabStrip, i, pagerAdapter) : createDefaultTab(i);
            LinearLayout.LayoutParams lp = pingfen
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            final int position = i;
            // setCurrentItem makes the pager fire onPageSelected, which moves the selection here.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab, lp);
        }
        // New child views start unselected, so the pager's current page is marked again after each
        // rebuild.
        setSelectedTab(viewPager.getCurrentItem());
    }

    private TextView createDefaultTab(int position) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setPadding(dp(12), 0, dp(12), 0);
        textView.setText(pagerAdapter.getPageTitle(position));
        // A state list, so setSelected on the tab switches its colour.
        textView.setTextColor(tabTextColors);
        return textView;
    }

    private void setSelectedTab(int position) {
        selectedPosition = position;
        selectionOffset = 0;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Exactly one child is selected. An out-of-range position leaves none selected.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Centres the tab. For example, with a tab at left 300 and width 100 in a view 400
            // wide, the scroll target is 300 - 150 = 150.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no tab at that index, such as an empty strip, no indicator is drawn.
        View tab = tabStrip.getChildAt(selectedPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabStrip.getChildAt(selectedPosition + 1);
        if (selectionOffset > 0 && next != null) {
            // Interpolates between the two tabs' edges. With tab 0 spanning 0..100, tab 1 spanning
            // 100..250 and an offset of 0.4, the bar runs from 40 to 160.
            left += (next.getLeft() - left) * selectionOffset;
            right += (next.getRight() - right) * selectionOffset;
        }
        // Drawn after the children, along the bottom edge and indicatorHeight tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
