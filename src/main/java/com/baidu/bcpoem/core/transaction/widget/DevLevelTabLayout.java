/*
 * Draws a strip of one to five tabs in which the selected tab is taller and wider than the rest
 * and overlaps its neighbours. setTabs or setSingleTab stores the tab count, selection and icon
 * URIs, binds them to reused child frames and removes all children. The next onMeasure reads the
 * view size, scales the corner widths by the tab count and adds the children back in a stacking
 * order. onLayout then places each child using width and icon-offset pairs from getTabParams. A
 * click on a tab goes through selectTab, which clears the children so that this measure-and-layout
 * cycle runs again, and then reports the index to the listener.
 */
package com.baidu.bcpoem.core.transaction.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.core.content.ContextCompat;

/**
 * Acts as the click listener for all of its own child frames, so onClick tells tabs apart by
 * comparing the clicked view with the child fields.
 */
public class DevLevelTabLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Backgrounds that initTabViews applies: the selected tab takes the one for its position
     * (left, middle or right), and every other tab takes BG_UNSELECTED.
     */
    public static final int BG_SELECTED_LEFT = R.drawable.transaction_bg_tab_selected_left;
    public static final int BG_SELECTED_MIDDLE = R.drawable.transaction_bg_tab_selected_middle;
    public static final int BG_SELECTED_RIGHT = R.drawable.transaction_bg_tab_selected_right;
    public static final int BG_UNSELECTED = R.drawable.transaction_bg_tab_default;
    public static final String TAG = "DevLevelTabLayout";
    /**
     * Raw dimension read in initTabs; onMeasure scales it by the tab count into bigCornerWidth,
     * which is the value the layout math uses.
     */
    public int defaultBigCornerWidth;
    public int defaultSmallCornerWidth;
    /**
     * These three arrays are set together by setTabs, and selectTab reuses them when it rebinds
     * icons; entries are indexed by tab position.
     */
    public String[] tabIconsSelected;
    public String[] tabIconsDefault;
    public String[] badgeUris;
    // 原始像素资源
    public int tabCenterSelectWidth;
    /**
     * Sizes that setTabCenterOffset applies to the centre icon, depending on whether its tab is
     * the selected one.
     */
    public int tabCenterSelectHeight;
    public int tabCenterUnselectWidth;
    public int tabCenterUnselectHeight;
    // 标签选中高度
    public int heightTabSelected;
    // 标签默认高度
    public int heightTabDefault;
    // 标签选中宽度
    public int widthTabSelected;
    // 标签默认宽度
    public int widthTabDefault;
    // 父控件宽度
    public int mParentWidth = 0;
    // 父控件高度
    public int mParentHeight = 0;
    // 标签的数量
    public int mTabCount = 0;
    /**
     * Position of the selected tab. The branches below treat 0 as the left tab, mTabCount - 1 as
     * the right tab and any other value as a middle tab.
     */
    public int mSelectedIndex = 0;
    // 单标签是否使用 iOS 样式布局
    public boolean isSingleIosTab = false;
    // 动态布局参数
    public int bigCornerWidth;
    /**
     * Scaled copies of the default corner widths, recomputed in onMeasure only when children are
     * being added again. The selected tab is widened by bigCornerWidth + mTabCount *
     * smallCornerWidth.
     */
    public int smallCornerWidth;
    /**
     * Five child frames inflated once in initTabs and then added and removed as needed. Left
     * always shows index 0, right always shows index mTabCount - 1, and the middles show indices 1
     * to 3 when there are enough tabs.
     */
    public FrameLayout mLayoutLeft;
    public FrameLayout mLayoutRight;
    public FrameLayout mLayoutMiddle1;
    public FrameLayout mLayoutMiddle2;
    public FrameLayout mLayoutMiddle3;
    /**
     * Typed as ViewGroup because initTabs can inflate it either as a ConstraintLayout or as a
     * FrameLayout.
     */
    public ViewGroup mLayoutOnly;
    public OnTabClickListener mTabClickListener = null;
    /**
     * Called only when a click selects a different tab, or on any click of the single tab;
     * tabCount is the number of children present before the click.
     */
    public interface OnTabClickListener {
        // tabIndex --> 所点击的选项卡位置
        void onTabClicked(int tabIndex, int tabCount);
    }

    /**
     * Every constructor ends in initTabs, so the child frames and dimensions exist before setTabs
     * or setSingleTab can bind data to them.
     */
    public DevLevelTabLayout(Context context) {
        super(context);
        Log.d(TAG, "constructor 1");
        initTabs(context);
    }

    public DevLevelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d(TAG, "constructor 2");
        initTabs(context);
    }

    public DevLevelTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.d(TAG, "constructor 3");
        initTabs(context);
    }

    /**
     * In a FrameLayout, children added later are drawn on top, so each branch adds the selected
     * tab last to put it over the neighbours it overlaps. For example, with three tabs and the
     * middle selected, the order is right, left, middle. Any count other than 1 to 5 adds nothing.
     */
    private void addSubViewByOrder() {
        if (mTabCount == 1) { // 单选项卡（没有选中状态）
            addView(mLayoutOnly);
        } else if (mTabCount == 2) { // 两个选项卡
            if (mSelectedIndex == 0) { // 左边选中
                addView(mLayoutRight);
                addView(mLayoutLeft);
            } else { // 右边选中
                addView(mLayoutLeft);
                addView(mLayoutRight);
            }
        } else if (mTabCount == 3) { // 3个选项卡
            if (mSelectedIndex == 0) { // 左边选中
                addView(mLayoutRight);
                addView(mLayoutMiddle1);
                addView(mLayoutLeft);
            } else if (mSelectedIndex == 1) { // 中间选中
                addView(mLayoutRight);
                addView(mLayoutLeft);
                addView(mLayoutMiddle1);
            } else { // 右边选中
                addView(mLayoutLeft);
                addView(mLayoutMiddle1);
                addView(mLayoutRight);
            }
        } else if (mTabCount == 4) { // 4选项卡
            if (mSelectedIndex == 0) { // 左边选中
                addView(mLayoutRight);
                addView(mLayoutMiddle2);
                addView(mLayoutMiddle1);
                addView(mLayoutLeft);
            } else if (mSelectedIndex == 1) { // 中间第一选中
                addView(mLayoutRight);
                addView(mLayoutMiddle2);
                addView(mLayoutLeft);
                addView(mLayoutMiddle1);
            } else if (mSelectedIndex == 2) { // 中间第二选中
                addView(mLayoutRight);
                addView(mLayoutLeft);
                addView(mLayoutMiddle1);
                addView(mLayoutMiddle2);
            } else { // 右边选中
                addView(mLayoutLeft);
                addView(mLayoutMiddle1);
                addView(mLayoutMiddle2);
                addView(mLayoutRight);
            }
        } else if (mTabCount == 5) { // 5个选项卡
            if (mSelectedIndex == 0) { // 左边选中
                addView(mLayoutRight);
                addView(mLayoutMiddle3);
                addView(mLayoutMiddle2);
                addView(mLayoutMiddle1);
                addView(mLayoutLeft);
            } else if (mSelectedIndex == 1) { // 中间第一选中
                addView(mLayoutRight);
                addView(mLayoutMiddle3);
                addView(mLayoutMiddle2);
                addView(mLayoutLeft);
                addView(mLayoutMiddle1);
            } else if (mSelectedIndex == 2) { // 中间第二选中
                addView(mLayoutRight);
                addView(mLayoutMiddle3);
                addView(mLayoutLeft);
                addView(mLayoutMiddle1);
                addView(mLayoutMiddle2);
            } else if (mSelectedIndex == 3) { // 中间第三选中
                addView(mLayoutRight);
                addView(mLayoutLeft);
                addView(mLayoutMiddle1);
                addView(mLayoutMiddle2);
                addView(mLayoutMiddle3);
            } else { // 右边选中
                addView(mLayoutLeft);
                addView(mLayoutMiddle1);
                addView(mLayoutMiddle2);
                addView(mLayoutMiddle3);
                addView(mLayoutRight);
            }
        }
    }

    // 参数 宽度, 中心图标位置 中心位置一直 0
    private int[] getOneTabWidth() {
        // Returns the shape onLayout checks for one tab: a single (width, offset) pair, with the
        // width equal to the full view width.
        return new int[] { mParentWidth, 0};
    }

    /**
     * A selected tab starts at the top and fills the full height. Every other tab starts lower, so
     * it is heightTabDefault tall: with a height of 100, heightTabDefault is 90 and unselected
     * tabs start at y = 10.
     */
    private int getTabLayoutTop(int mTabIndex) {
        return (mTabIndex == mSelectedIndex) ? 0 : mParentHeight - heightTabDefault;
    }

    // 根据选项卡个数计算
    private int[] getTabParams(int tabCount) {
        // A count of 0 or anything above 2 falls through to getThreeOrMoreTabWidth, which sizes
        // its array from the field mTabCount rather than from this argument.
        switch (tabCount) {
            case 1: // 单选项卡
                return getOneTabWidth();
            case 2:
                return getTwoTabWidth(mSelectedIndex);
            default:
                return getThreeOrMoreTabWidth(mSelectedIndex);
        }
    }

    /**
     * For each tab i, slot 2i holds the width and slot 2i + 1 holds the left margin of its centre
     * icon. Every tab is parentWidth / n wide, except the selected one, which gets bigCornerWidth
     * + n * smallCornerWidth extra. Example with n = 3, width 300, big 20, small 10, select icon
     * 40, unselect icon 30 and the left tab selected: left is 150 wide with offset (150 - 20 - 20
     * - 40) / 2 = 35, the middle is 100 wide with offset (100 - 20 + 10 - 30) / 2 = 30, and the
     * right is 100 wide with offset 35.
     */
    private int[] getThreeOrMoreTabWidth(int mTabIndex) {
        // 布局参数:
        // 左标签宽度、图标位置、中标签宽度1、图标位置、中标签宽度2、图标位置
        // 中标签宽度3、图标位置、右标签宽度、图标位置
        int[] tabParams = new int[mTabCount * 2];
        if (mTabCount == 0) {
            return tabParams;
        }
        if (mTabIndex == 0) { // 左边选中
            tabParams[0] = mParentWidth / mTabCount;
            tabParams[0] += bigCornerWidth + mTabCount * smallCornerWidth;
            tabParams[1] = (tabParams[0] - bigCornerWidth - 2 * smallCornerWidth - tabCenterSelectWidth) / 2;

            tabParams[2] = mParentWidth / mTabCount;
            tabParams[3] = (tabParams[2] - bigCornerWidth + smallCornerWidth - tabCenterUnselectWidth) / 2;

            if (mTabCount > 3) {
                tabParams[4] = mParentWidth / mTabCount;
                tabParams[5] = (tabParams[4] - bigCornerWidth + smallCornerWidth - tabCenterUnselectWidth) / 2;
            }
            if (mTabCount > 4) {
                tabParams[6] = mParentWidth / mTabCount;
                tabParams[7] = (tabParams[6] - bigCornerWidth + smallCornerWidth - tabCenterUnselectWidth) / 2;
            }
            // The right tab's pair is written last and always sits at index (n - 1) * 2. This is
            // why slots 4 to 7 are filled only when more middle tabs exist.
            tabParams[(mTabCount - 1) * 2] = mParentWidth / mTabCount;
            tabParams[(mTabCount - 1) * 2 + 1] = (tabParams[(mTabCount - 1) * 2] - bigCornerWidth + 2 * smallCornerWidth - tabCenterUnselectWidth) / 2;
        } else if (mTabIndex == mTabCount - 1) { // 右边选中
            tabParams[0] = mParentWidth / mTabCount;
            tabParams[1] = (tabParams[0] - bigCornerWidth - smallCornerWidth - tabCenterUnselectWidth) / 2;

            tabParams[2] = mParentWidth / mTabCount;
            tabParams[3] = (tabParams[2] - bigCornerWidth - smallCornerWidth - tabCenterUnselectWidth) / 2;

            if (mTabCount > 3) { // 4标签以上
                tabParams[4] = mParentWidth / mTabCount;
                tabParams[5] = (tabParams[4] - bigCornerWidth - smallCornerWidth - tabCenterUnselectWidth) / 2;
            }
            if (mTabCount > 4) { // 5标签以上
                tabParams[6] = mParentWidth / mTabCount;
                tabParams[7] = (tabParams[6] - bigCornerWidth - smallCornerWidth - tabCenterUnselectWidth) / 2;
            }

            // The extra width added here matches the amount layoutRight moves the right tab's left
            // edge when it is selected, so its right edge stays at the parent width.
            tabParams[(mTabCount - 1) * 2] = mParentWidth / mTabCount + bigCornerWidth + mTabCount * smallCornerWidth;
            tabParams[(mTabCount - 1) * 2 + 1] = (tabParams[(mTabCount - 1) * 2] - bigCornerWidth  + smallCornerWidth - tabCenterSelectWidth) / 2;
        } else {// 中间选中
            tabParams[0] = mParentWidth / mTabCount;
            tabParams[1] = (tabParams[0] - bigCornerWidth - smallCornerWidth - tabCenterUnselectWidth) / 2;

            if (mTabIndex == 1) { // 中间1选中
                tabParams[2] = mParentWidth / mTabCount + bigCornerWidth + mTabCount * smallCornerWidth;
                tabParams[3] = (tabParams[2] - bigCornerWidth - smallCornerWidth - tabCenterSelectWidth) / 2;
            } else {
                tabParams[2] = mParentWidth / mTabCount;
                tabParams[3] = (tabParams[2] - bigCornerWidth + smallCornerWidth - tabCenterUnselectWidth) / 2;
            }
            if (mTabCount > 3) {
                if (mTabIndex == 2) { // 中间2选中
                    tabParams[4] = mParentWidth / mTabCount + bigCornerWidth + mTabCount * smallCornerWidth;
                    tabParams[5] = (tabParams[4] - bigCornerWidth - smallCornerWidth - tabCenterSelectWidth) / 2;
                } else {
                    tabParams[4] = mParentWidth / mTabCount;
                    tabParams[5] = (tabParams[4] - bigCornerWidth + smallCornerWidth - tabCenterUnselectWidth) / 2;
                }
            }
            if (mTabCount > 4) {
                if (mTabIndex == 3) { // 中间3选中
                    tabParams[6] = mParentWidth / mTabCount + bigCornerWidth + mTabCount * smallCornerWidth;
                    tabParams[7] = (tabParams[6] - bigCornerWidth - smallCornerWidth - tabCenterSelectWidth) / 2;
                } else {
                    tabParams[6] = mParentWidth / mTabCount;
                    tabParams[7] = (tabParams[6] - bigCornerWidth + smallCornerWidth - tabCenterUnselectWidth) / 2;
                }
            }

            tabParams[(mTabCount - 1) * 2] = mParentWidth / mTabCount;
            tabParams[(mTabCount - 1) * 2 + 1] = (tabParams[(mTabCount - 1) * 2] - bigCornerWidth + 2 * smallCornerWidth - tabCenterUnselectWidth) / 2;
        }
        return tabParams;
    }

    /**
     * Returns two (width, icon offset) pairs. The selected half is widened by bigCornerWidth +
     * smallCornerWidth. Example with width 400, big 20 and small 10, left selected: left is 230
     * wide with offset -10, right is 200 wide with offset 15. The right tab starts at x = 200, so
     * the left tab, which is drawn on top, covers 30 px of it.
     */
    private int[] getTwoTabWidth(int mTabIndex) {
        int[] tabParams = new int[4];
        if (mTabIndex == 0) { // 左边选中
            tabParams[0] = mParentWidth / 2;
            tabParams[0] += bigCornerWidth + smallCornerWidth;
            tabParams[1] = -bigCornerWidth / 2;

            tabParams[2] = mParentWidth / 2;
            tabParams[3] = (smallCornerWidth + bigCornerWidth) / 2;
        } else {
            tabParams[0] = mParentWidth / 2;
            tabParams[1] = -(smallCornerWidth + bigCornerWidth) / 2;

            tabParams[2] = mParentWidth / 2;
            tabParams[2] += bigCornerWidth + smallCornerWidth;
            tabParams[3] = bigCornerWidth / 2;
        }
        return tabParams;
    }

    /********************************************************************************************
     ********************************* 切换选项卡时，重绘小卡片图标 *******************************
     ********************************************************************************************/
    private void initTabViews(String[] tabIconsSelected, String[] tabIconsDefault, String[] badgeUris, int mTabIndex) {
        // 第一标签
        if (mTabIndex == 0) { // 选中
            setTabIcon(mLayoutLeft, BG_SELECTED_LEFT, tabIconsSelected[0], true);
        } else {
            setTabIcon(mLayoutLeft, BG_UNSELECTED, tabIconsDefault[0], false);
        }
        setTabBadge(mLayoutLeft, badgeUris, 0);
        // 第二标签
        if (mTabIndex == mTabCount - 1) { // 选中
            setTabIcon(mLayoutRight, BG_SELECTED_RIGHT, tabIconsSelected[mTabCount - 1], true);
        } else {
            setTabIcon(mLayoutRight, BG_UNSELECTED, tabIconsDefault[mTabCount - 1], false);
        }
        setTabBadge(mLayoutRight, badgeUris, mTabCount - 1);
        // 第三标签
        if (mTabCount > 2) {
            if (mTabIndex == 1) { // 选中
                setTabIcon(mLayoutMiddle1, BG_SELECTED_MIDDLE, tabIconsSelected[1], true);
            } else {
                setTabIcon(mLayoutMiddle1, BG_UNSELECTED, tabIconsDefault[1], false);
            }
            setTabBadge(mLayoutMiddle1, badgeUris, 1);
        }
        // 第四标签
        if (mTabCount > 3) {
            if (mTabIndex == 2) { // 选中
                setTabIcon(mLayoutMiddle2, BG_SELECTED_MIDDLE, tabIconsSelected[2], true);
            } else {
                setTabIcon(mLayoutMiddle2, BG_UNSELECTED, tabIconsDefault[2], false);
            }
            setTabBadge(mLayoutMiddle2, badgeUris, 2);
        }
        // 第五标签
        if (mTabCount > 4) {
            if (mTabIndex == 3) { // 选中
                setTabIcon(mLayoutMiddle3, BG_SELECTED_MIDDLE, tabIconsSelected[3], true);
            } else {
                setTabIcon(mLayoutMiddle3, BG_UNSELECTED, tabIconsDefault[3], false);
            }
            setTabBadge(mLayoutMiddle3, badgeUris, 3);
        }
    }

    /********************************************************************************************
     ********************************************** 初始化 **************************************
     ********************************************************************************************/
    private void initTabs(Context context) {
        // isSingleIosTab is still false when the constructors reach this call, because field
        // initializers run before the constructor body.
        if (isSingleIosTab) {
            mLayoutOnly = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item_only_ios, this, false);
        } else {
            mLayoutOnly = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item, this, false);
        }

        // The single-tab frame gets no background colour here, while the others get a
        // position-specific colour that setTabIcon later replaces with a drawable.
        mLayoutOnly.setOnClickListener(this);
        // 子标签1
        mLayoutLeft = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item, this, false);
        mLayoutLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.transaction_color_tab_left));
        mLayoutLeft.setOnClickListener(this);
        // 子标签3
        mLayoutMiddle1 = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item, this, false);
        mLayoutMiddle1.setBackgroundColor(context.getColor(R.color.transaction_color_tab_middle));
        mLayoutMiddle1.setOnClickListener(this);
        // 子标签4
        mLayoutMiddle2 = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item, this, false);
        mLayoutMiddle2.setBackgroundColor(context.getColor(R.color.transaction_color_tab_middle));
        mLayoutMiddle2.setOnClickListener(this);
        // 子标签5
        mLayoutMiddle3 = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item, this, false);
        mLayoutMiddle3.setBackgroundColor(context.getColor(R.color.transaction_color_tab_middle));
        mLayoutMiddle3.setOnClickListener(this);
        // 子标签2
        mLayoutRight = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item, this, false);
        mLayoutRight.setBackgroundColor(context.getColor(R.color.transaction_color_tab_right));
        mLayoutRight.setOnClickListener(this);
        // 原始像素
        defaultBigCornerWidth = (int) context.getResources().getDimension(R.dimen.transaction_width_big_tab_corner);
        defaultSmallCornerWidth = (int) context.getResources().getDimension(R.dimen.transaction_width_small_tab_corner);
        tabCenterSelectWidth = (int) context.getResources().getDimension(R.dimen.transaction_width_tab_center_select);
        tabCenterSelectHeight = (int) context.getResources().getDimension(R.dimen.transaction_height_tab_center_select);
        tabCenterUnselectWidth = (int) context.getResources().getDimension(R.dimen.transaction_width_tab_center_unselect);
        tabCenterUnselectHeight = (int) context.getResources().getDimension(R.dimen.transaction_height_tab_center_unselect);
    }

    /**
     * The left tab always starts at x = 0. Its right edge at tabParams[0] is what layoutMiddle
     * reads to place the first middle tab. l, t and r are used only to work out the height b - t.
     */
    private void layoutLeft(int l, int t, int r, int b, int tabCount) {
        int[] tabParams = getTabParams(tabCount);
        final LayoutParams params = new LayoutParams((LayoutParams) mLayoutLeft.getLayoutParams());
        params.width = tabParams[0];
        applyLayoutParams(mLayoutLeft, params);
        mLayoutLeft.layout(0, getTabLayoutTop(0), tabParams[0], b - t);
        setTabCenterOffset(mLayoutLeft, tabParams[1], 0);
    }

    /**
     * Each middle tab starts before the right edge of the tab to its left by (bigCornerWidth + n *
     * smallCornerWidth) / (n - 1). In the 3-tab example, left ends at 150, so middle 1 spans 125
     * to 225. Each left edge comes from the neighbour's current getRight(), which is set when that
     * neighbour is laid out. onLayout calls this once for each middle child, and each call lays
     * out all of them.
     */
    private void layoutMiddle(int l, int t, int r, int b) {
        if (mTabCount == 0) {
            return;
        }
        int left = mLayoutLeft.getRight() - (bigCornerWidth + mTabCount * smallCornerWidth) / (mTabCount - 1);
        int[] tabParams = getTabParams(mTabCount);
        LayoutParams mParams = new LayoutParams((LayoutParams) mLayoutMiddle1.getLayoutParams());
        mParams.width = tabParams[2];
        applyLayoutParams(mLayoutMiddle1, mParams);
        // 布局参数：左标签宽度，图标偏移量，中标签宽度1，图标偏移量，中标签宽度2，图标偏移量，中标签宽度3，图标偏移量
        mLayoutMiddle1.layout(left, getTabLayoutTop(1), left + tabParams[2], b - t);
        setTabCenterOffset(mLayoutMiddle1, tabParams[3], 1);

        if (mTabCount > 3) {
            left = mLayoutMiddle1.getRight() - (bigCornerWidth + mTabCount * smallCornerWidth) / (mTabCount - 1);
            mParams = new LayoutParams((LayoutParams) mLayoutMiddle2.getLayoutParams());
            mParams.width = tabParams[4];
            applyLayoutParams(mLayoutMiddle2, mParams);
            // 布局参数：左标签宽度，图标偏移量，中标签宽度1，图标偏移量，中标签宽度2，图标偏移量，中标签宽度3，图标偏移量
            mLayoutMiddle2.layout(left, getTabLayoutTop(2), left + tabParams[4], b - t);
            setTabCenterOffset(mLayoutMiddle2, tabParams[5], 2);
        }
        if (mTabCount > 4) {
            left = mLayoutMiddle2.getRight() - (bigCornerWidth + mTabCount * smallCornerWidth) / (mTabCount - 1);
            mParams = new LayoutParams((LayoutParams) mLayoutMiddle3.getLayoutParams());
            mParams.width = tabParams[6];
            applyLayoutParams(mLayoutMiddle3, mParams);
            // 布局参数：左标签宽度，图标偏移量，中标签宽度1，图标偏移量，中标签宽度2，图标偏移量，中标签宽度3，图标偏移量
            mLayoutMiddle3.layout(left, getTabLayoutTop(3), left + tabParams[6], b - t);
            setTabCenterOffset(mLayoutMiddle3, tabParams[7], 3);
        }
    }

    /**
     * The single tab spans the full width. Its top is 0 in iOS style; otherwise it is lowered to
     * the unselected tab height.
     */
    private void layoutOnly(int l, int t, int r, int b) {
        mLayoutOnly.layout(0, isSingleIosTab ? 0 : mParentHeight - heightTabDefault, r - l, b - t);
    }

    private void layoutRight(int l, int t, int r, int b, int tabCount) {
        final LayoutParams params = new LayoutParams((LayoutParams) mLayoutRight.getLayoutParams());
        if (tabCount == 2) {
            int[] tabParams = getTabParams(2);
            // 布局参数：左标签宽度，图标偏移量，中标签宽度1，图标偏移量，中标签宽度2，图标偏移量，中标签宽度3，图标偏移量
            params.width = tabParams[2];
            // With two tabs, the right tab starts at the midpoint, or 30 px earlier in the 400 px
            // example when it is selected, so its 230 px width ends at 400. The left tab then
            // covers 0 to 200 beneath it.
            int left = mSelectedIndex == 0 ? (r - l) / 2 :  (r - l) / 2 - smallCornerWidth - bigCornerWidth;
            mLayoutRight.layout(left, getTabLayoutTop(1), left + tabParams[2], b - t);
            setTabCenterOffset(mLayoutRight, tabParams[3], 1);
        } else {
            int[] tabParams = getTabParams(tabCount);
            // 布局参数：左标签宽度，图标偏移量，中标签宽度1，图标偏移量，中标签宽度2，图标偏移量，中标签宽度3，图标偏移量
            params.width = tabParams[(tabCount - 1) * 2];
            // 右标签未选中时的左边位置
            int boundary = (r - l) * (tabCount - 1) / tabCount;
            // 右标签选中时，减去宽度差额
            boundary = (mSelectedIndex == tabCount - 1) ? boundary - tabCount * smallCornerWidth - bigCornerWidth : boundary;
            // 布局参数：标签位置，宽度（由参数得出），图标偏移量
            mLayoutRight.layout(boundary, getTabLayoutTop(tabCount - 1), boundary + tabParams[(tabCount - 1) * 2], b - t);
            setTabCenterOffset(mLayoutRight, tabParams[(tabCount - 1) * 2 + 1], tabCount - 1);
        }
        // This is applied after layout() on purpose. applyLayoutParams calls setLayoutParams only
        // when a value has changed, which asks for another pass. If the width is unchanged,
        // nothing is set.
        applyLayoutParams(mLayoutRight, params);
    }

    /**
     * Removing all children makes mTabCount and the children disagree until the next onMeasure
     * adds them back in the new stacking order. The geometry is only recomputed in that pass.
     */
    private void selectTab(int mTabIndex) {
        mSelectedIndex = mTabIndex;
        removeAllViews();
        initTabViews(tabIconsSelected, tabIconsDefault, badgeUris, mSelectedIndex);
        invalidate();
    }

    /**
     * If badgeUris is null or has no entry for this index, the badge keeps whatever visibility it
     * had before. An empty or null entry hides the badge.
     */
    private void setTabBadge(View parentLayout, String[] badgeUris, int index) {
        if (badgeUris != null && badgeUris.length > index) {
            ImageView badgeImage= parentLayout.findViewById(R.id.img_2);
            if (!TextUtils.isEmpty(badgeUris[index])) {
                badgeImage.setImageURI(Uri.parse(badgeUris[index]));
                badgeImage.setVisibility(VISIBLE);
            } else {
                badgeImage.setVisibility(GONE);
            }
        }
    }

    /**
     * Sets changed params only: setting them asks for another layout pass, so setting the same
     * ones in every layout pass would lay the tabs out again at every frame.
     */
    private static void applyLayoutParams(View view, LayoutParams params) {
        LayoutParams current = (LayoutParams) view.getLayoutParams();
        if (current.width != params.width || current.height != params.height || current.leftMargin != params.leftMargin
                || current.topMargin != params.topMargin || current.rightMargin != params.rightMargin
                || current.bottomMargin != params.bottomMargin) {
            view.setLayoutParams(params);
        }
    }

    // 布局参数：左标签宽度，图标偏移量，中标签宽度1，图标偏移量，中标签宽度2，图标偏移量，中标签宽度3，图标偏移量
    private void setTabCenterOffset(FrameLayout mParentLayout, int offsetLeft, int index) {
        if (offsetLeft == 0 || mParentLayout == null) {
            return;
        }
        // 设置中心图标偏移量
        SimpleDraweeView centerImg = mParentLayout.findViewById(R.id.img_1);
        LayoutParams params = new LayoutParams((LayoutParams) centerImg.getLayoutParams());
        params.width = index == mSelectedIndex ? tabCenterSelectWidth : tabCenterUnselectWidth;
        params.height = index == mSelectedIndex ?tabCenterSelectHeight :tabCenterUnselectHeight;
        params.setMargins(offsetLeft, 0, 0, 0);
        applyLayoutParams(centerImg, params);
        // 设置徽章的位置
        ImageView badgeImage = mParentLayout.findViewById(R.id.img_2);
        LayoutParams badgeParams = new LayoutParams((LayoutParams) badgeImage.getLayoutParams());
        // The badge is placed at the icon's right edge from the last completed layout, not at the
        // margin that was just set.
        badgeParams.setMargins(centerImg.getRight(), 0, 0, 0);
        applyLayoutParams(badgeImage, badgeParams);
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing URI falls back to a bundled drawable
     * that matches the selected state.
     */
    private void setTabIcon(View parentLayout, int background, String iconUri, boolean selected) {
        parentLayout.setBackgroundResource(background);
        SimpleDraweeView iconImage= parentLayout.findViewById(R.id.img_1);
        if (!TextUtils.isEmpty(iconUri)) {
            iconImage.setImageURI(Uri.parse(iconUri));
        } else {
            if (selected) {
                iconImage.setImageResource(R.drawable.basic_icon_device_vip);
            } else {
                iconImage.setImageResource(R.drawable.basic_icon_device_grey_vip);
            }
        }
    }

    public int getSelectedTabIndex() {
        return mSelectedIndex;
    }

    /********************************************************************************************
     ******************************************** 点击事件 **************************************
     ********************************************************************************************/
    @Override
    public void onClick(View v) {
        int clickIndex = -1;
        // The child count is read before selectTab removes every child, so the listener gets the
        // number of tabs shown at the time of the click. The local variable hides the field with
        // the same name.
        int mTabCount = getChildCount();

        // Clicking the tab that is already selected matches none of these branches, so clickIndex
        // stays -1 and the listener is not called. The single tab is the exception and always
        // reports 0.
        if (v == mLayoutLeft && mSelectedIndex != 0) { // 左边选中
            selectTab(0);
            clickIndex = 0;
        } else if (v == mLayoutMiddle1 &&  mSelectedIndex != 1) {
            selectTab(1);
            clickIndex = 1;
        } else if (v == mLayoutMiddle2 &&  mSelectedIndex != 2) {
            selectTab(2);
            clickIndex = 2;
        }else if (v == mLayoutMiddle3 &&  mSelectedIndex != 3) {
            selectTab(3);
            clickIndex = 3;
        } else if (v == mLayoutRight && mSelectedIndex != getChildCount() - 1) {
            // 必须在 selectTab 移除子控件之前取值
            clickIndex = getChildCount() - 1;
            selectTab(getChildCount() - 1);
        } else if (v == mLayoutOnly) {
            clickIndex = 0;
        }
        if (mTabClickListener != null && clickIndex != -1) {
            mTabClickListener.onTabClicked(clickIndex, mTabCount);
        }
    }

    /********************************************************************************************
     ******************************************* 重写父类方法 ***********************************
     ********************************************************************************************/
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The base FrameLayout pass places the children first, and the loop below then moves them
        // to the tab geometry.
        super.onLayout(changed, l, t, r, b);
        int tabCount = getChildCount();
        int[] tabParams = getTabParams(tabCount);
        // This skips the custom layout when the parameter array does not fit the current children,
        // for example when children have been removed but mTabCount is still non-zero: 0 children
        // give a 0-length target but an array of 2 * mTabCount.
        if (tabParams.length != tabCount * 2) {
            return;
        }
        // Children are visited in stacking order, not left to right, so the order in which
        // positions get updated follows addSubViewByOrder.
        for (int i = 0; i < tabCount; i++) {
            View childView = getChildAt(i);
            if (childView == mLayoutOnly) { // 单选项卡
                layoutOnly(l, t, r, b);
            }
            if (childView == mLayoutLeft) { // 左标签
                layoutLeft(l, t, r, b, tabCount);
            }
            if (childView == mLayoutMiddle1 || childView == mLayoutMiddle2 || childView == mLayoutMiddle3) { // 中间标签
                layoutMiddle(l, t, r, b);
            }
            if (childView == mLayoutRight) { // 标签右 适应
                layoutRight(l, t, r, b, tabCount);
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 父布局
        mParentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Both the selected and default sizes are derived here, with the default set at 90 % of
        // the view size. Only heightTabDefault is read by the layout code.
        widthTabSelected = mParentWidth;
        widthTabDefault = (int) (mParentWidth * 0.9f);
        // 父布局高
        mParentHeight = MeasureSpec.getSize(heightMeasureSpec);
        heightTabSelected = mParentHeight;
        heightTabDefault = (int) (mParentHeight * 0.9f);
        // 子标签控制摆放顺序
        if (getChildCount() == 0 && mTabCount != 0) {
            bigCornerWidth = defaultBigCornerWidth * 3 / mTabCount;
            smallCornerWidth = defaultSmallCornerWidth * 3 / mTabCount;
            // 子标签摆放
            addSubViewByOrder();
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mTabClickListener = listener;
    }

    /********************************************************************************************
     ********************************************** actions *************************************
     ********************************************************************************************/
    public void setSingleTab(String iconUri) {
        mTabCount = 1;
        mSelectedIndex = 0;
        removeAllViews();
        SimpleDraweeView backgroundImage = mLayoutOnly.findViewById(R.id.tab_background);
        if (!TextUtils.isEmpty(iconUri)) {
            backgroundImage.setImageURI(Uri.parse(iconUri));
        } else {
            backgroundImage.setImageResource(R.drawable.transaction_bg_tab_vip);
        }
        backgroundImage.setVisibility(VISIBLE);
        SimpleDraweeView centerImage = mLayoutOnly.findViewById(R.id.img_1);
        centerImage.setVisibility(GONE);
        invalidate();
    }

    /**
     * Both icon arrays must be non-null and the same length, and badgeUris, if given, must match
     * that length; otherwise the method throws. The array length becomes the tab count, and
     * mSelectedIndex is stored without a range check, so callers pass 0 to length - 1.
     */
    public void setTabs(String[] tabIconsSelected, String[] tabIconsDefault, String[] badgeUris, int mSelectedIndex) {
        if (tabIconsSelected == null || tabIconsDefault == null || tabIconsSelected.length != tabIconsDefault.length) {
            throw new IllegalArgumentException("tabIcons must not be null!");
        }
        if (badgeUris != null && badgeUris.length != tabIconsSelected.length) {
            throw new IllegalArgumentException("Length of tabBadges must be equal to tabIcons!");
        }
        this.tabIconsSelected = tabIconsSelected;
        this.tabIconsDefault = tabIconsDefault;
        this.badgeUris = badgeUris;
        mTabCount = tabIconsSelected.length;
        this.mSelectedIndex = mSelectedIndex;
        removeAllViews();
        initTabViews(tabIconsSelected, tabIconsDefault, badgeUris, mSelectedIndex);
        invalidate();
    }
}
