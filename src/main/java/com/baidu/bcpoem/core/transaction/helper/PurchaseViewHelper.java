/*
 * Drives the purchase screen of PurchaseActivity: it sorts the grade beans, builds the level tabs,
 * fills the chosen grade's privilege grid and paged set meals, and keeps the order price in step
 * with the selected set meal and quantity. Entry is showPurchaseData, which picks a default tab
 * and calls showTabData; tab clicks call showTabData again, which sorts that grade's goods and
 * passes them through showMenusPaging into showSetMeals. Selecting a set meal, or changing the
 * count through the add, subtract and set methods, ends in showPayInfo, which recomputes the price
 * and refreshes the pay-way row. State sits in the public fields, which these methods read and
 * write in turn, so count changes do nothing until a set meal has been selected.
 */
package com.baidu.bcpoem.core.transaction.helper;

import android.app.Activity;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.core.transaction.bean.GoodsResponseDto;
import com.baidu.bcpoem.core.transaction.bean.PrivilegeIcons;
import com.baidu.bcpoem.core.transaction.bean.PurchasePadBean;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PurchaseViewHelper {
    public static final int AUTO_RENEWAL_OFF = 0;
    /**
     * Set meals per page: with more than four goods, showMenusPaging splits them into a first page
     * of four and a second page holding the rest.
     */
    public static final int PURCHASE_MENU_PAGE_SIZE = 4;//每页显示几条
    /**
     * Upper bound for mGoodsNum in setBatchPurchaseNum and addBatchPurchaseNum;
     * setBatchRenewPurchaseNum does not apply it.
     */
    public static final int PURCHASE_LIMIT_NEW_PAD_NUMBER = 200;

    public static final String[] LEVEL_ORDERS = new String[]{"VIP", "GVIP", "KVIP"};
    public static final String[] IOS_LEVEL_ORDERS = new String[]{"VIP", "GVIP"};
    public static final String LEVEL_VIP = "VIP";
    public static final String LEVEL_GVIP = "GVIP";
    public static final String LEVEL_KVIP = "KVIP";
    public static final String GOOD_TYPE_TAB_ICON_UNSELECT = "goods_type_icon1";
    public static final String GOOD_TYPE_TAB_ICON_SELECT = "goods_type_icon2";
    public static final String GOOD_TYPE_SINGLE_TAB_ICON = "goods_type_icon3";

    public static final int[] TAB_ICONS_SELECTED = {
            R.drawable.transaction_icon_tab_vip_selected,
            R.drawable.transaction_icon_tab_gvip_selected,
            R.drawable.transaction_icon_tab_kvip_selected};

    public static final int[] TAB_ICONS_DEFAULT = {
            R.drawable.transaction_icon_tab_vip_default,
            R.drawable.transaction_icon_tab_gvip_default,
            R.drawable.transaction_icon_tab_kvip_default};

    public static final int[] TAB_IOS_ICONS_SELECTED = {
            R.drawable.transaction_icon_tab_ios_vip_selected,
            R.drawable.transaction_icon_tab_ios_gvip_selected
    };

    public static final int[] TAB_IOS_ICONS_DEFAULT = {
            R.drawable.transaction_icon_tab_ios_vip_default,
            R.drawable.transaction_icon_tab_ios_gvip_default
    };

    /**
     * Indices 0 to 2 follow the three Android grades and indices 3 and 4 the two iOS grades,
     * matching the order of the tab icon arrays above.
     */
    public static final int[] TAB_SINGLE_BACKGROUNDS = {
            R.drawable.transaction_bg_tab_vip,
            R.drawable.transaction_bg_tab_gvip,
            R.drawable.transaction_bg_tab_kvip,
            R.drawable.transaction_bg_tab_ios_vip,
            R.drawable.transaction_bg_tab_ios_gvip
    };

    /**
     * Entries 3 and 4 reuse the VIP and GVIP text icons, so the iOS grades differ from the Android
     * ones only by background.
     */
    public static final int[] TAB_SINGLE_ICONS = {
           R.drawable.transaction_icon_text_vip,
            R.drawable.transaction_icon_text_gvip,
            R.drawable.transaction_icon_text_kvip,
            R.drawable.transaction_icon_text_vip,
            R.drawable.transaction_icon_text_gvip
    };


    /**
     * Sorted and trimmed grade list from the last showPurchaseData call; cacheLastShowingData
     * indexes it with the selected tab index, so both must describe the same tabs.
     */
    public List<PurchasePadBean> sCachedSortedDataList;
    /**
     * Stays set across redraws: showPayWay fills it from the activity's last pay mode only while
     * it is null, so a choice made through onPayWaySelected is kept.
     */
    public PayMode sCurrentPayMode;
    public GoodsResponseDto sCurrentSelectedSetMeal; //当前选中的套餐
    /**
     * Set meal price times mGoodsNum, recomputed on every showPayInfo call; for example a price of
     * 1990 with a count of 3 gives 5970.
     */
    public long sCurrentOrderPrice = 0;
    /**
     * -1 means no tab has been chosen yet; showPurchaseData only consults sCachedGrade once this
     * holds a real index.
     */
    public int sCachedIconIndex = -1;
    public String sCachedGrade = "";

    public int mGoodsNum = 1;//产品买了多少
    public int mLimitPayNumber = PURCHASE_LIMIT_NEW_PAD_NUMBER;

    private void showOrderPrice(PurchaseActivity activity) {
        activity.tvOrderPriceTitle.setText("订单价");
        activity.tvOrderPrice.setText(AmountUtils.fen2yuan(sCurrentOrderPrice));
    }

    /**
     * Shared refresh step for set meal selection and count changes; the listed price comes from
     * goods but the order price from sCurrentSelectedSetMeal, so callers set that field before
     * calling.
     */
    private void showPayInfo(PurchaseActivity activity, GoodsResponseDto goods) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        if (activity.tvPrice == null) {
            return;
        }
        showCloudMobileNo(activity);
        activity.tvPrice.setText(AmountUtils.fen2yuan(goods.getOriginalPrice()));
        // Long.valueOf turns the set meal price into a long before multiplying by the count, so
        // the product is stored as a long.
        sCurrentOrderPrice = Long.valueOf(sCurrentSelectedSetMeal.getPrice()) * mGoodsNum;

        showOrderPrice(activity);
        showPayWay(activity, goods);
    }

    private void showPayWay(PurchaseActivity activity, GoodsResponseDto goods) {
        // The activity's last-used pay mode is only a default; it replaces sCurrentPayMode only
        // while nothing is selected.
        PayMode payMode = activity.getPayMode(activity.getLastPayModeCode());
        if (sCurrentPayMode == null) {
            sCurrentPayMode = payMode;
        }

        if (sCurrentPayMode == null) {
            activity.tvPayWay.setText("");
            activity.iconPayWay.setVisibility(View.GONE);
        } else {
            activity.iconPayWay.setImageURI(sCurrentPayMode.getPayModePicture());
            activity.tvPayWay.setText(sCurrentPayMode.getPayModeName());
            activity.iconPayWay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selects the first shown set meal by default, then reapplies the current count so the price
     * reflects that default before any click.
     */
    private void showSetMeals(PurchaseActivity activity, List<GoodsResponseDto> lists, List<GoodsResponseDto> showLists) {
        activity.updateAdapterData(lists, showLists, true);
        sCurrentSelectedSetMeal = showLists.get(0);
        setBatchPurchaseNum(activity, mGoodsNum);
        // Each click replaces the selected set meal before showPayInfo, which prices from that
        // field; errors are printed rather than thrown so one bad item cannot break the listener.
        activity.setMealSelectListener(goods -> {
            sCurrentSelectedSetMeal = goods;
            try {
                showPayInfo(activity, goods);
                StatisticsHelper.statisticsStatInfo("click_purchase_pay_set_meal", new JSONObject().fluentPut("goods", goods.getGoodsId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Called for the default tab and on every tab click; position indexes the sorted list built in
     * showPurchaseData.
     */
    private void showTabData(PurchaseActivity activity, int position, List<PurchasePadBean> sortedLists) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        if (activity.layoutPayWay == null) {
            return;
        }
        PurchasePadBean padBean = sortedLists.get(position);
        if (padBean == null) {
            return;
        }

        List<GoodsResponseDto> goodsLists = padBean.getGoodsList();
        // Stops here when PurchaseUtil rejects the goods list, leaving the previous tab's set
        // meals and privileges on screen.
        if (!PurchaseUtil.ensureResponseDtoData(goodsLists)) {
            return;
        }
        PurchaseUtil.sortResponseDtoData(goodsLists);
        showPrivileges(activity, padBean.getPrivilegeDesc(), padBean.getPrivilegeList());
        // Resets paging to the first page before showMenusPaging reads isMenuToTowPage, so
        // switching tabs never opens on the second page.
        activity.isMenuToTowPage = false;
        activity.changeMenuPage(false);
        showMenusPaging(activity, goodsLists);        //展示第一页，根据套餐是否超过4个来决定布局的高度
        activity.layoutPayWay.setVisibility(View.VISIBLE);
        activity.tvPayButton.setText("确认支付");
    }

    /**
     * Steps the count up by one, capped at mLimitPayNumber; at 200 a further press leaves it at
     * 200 but still redraws the price.
     */
    public void addBatchPurchaseNum(PurchaseActivity activity) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        if (sCurrentSelectedSetMeal == null) {
            return;
        }
        if (activity.tvPurchasePadNum == null) {
            return;
        }
        if (activity.layoutPurchaseInfo == null) {
            return;
        }

        mGoodsNum += 1;
        if (mGoodsNum > mLimitPayNumber) {
            mGoodsNum = mLimitPayNumber;
        }
        activity.tvPurchasePadNum.setText(String.valueOf(mGoodsNum));
        // Hides the purchase info row once more than one unit is ordered; this method never shows
        // it again, subtractBatchPurchaseNum does that when the count returns to 1.
        if (mGoodsNum > 1) {
            activity.layoutPurchaseInfo.setVisibility(View.GONE);
        }
        showPayInfo(activity, sCurrentSelectedSetMeal);
    }

    /**
     * 缓存当前订单数据，如果存在的话
     */
    public void cacheLastShowingData(PurchaseActivity activity) {
        if (sCurrentSelectedSetMeal == null) {
            return;//还没有执行到选中套餐的步骤，不缓存
        }
        if (sCachedSortedDataList == null) {
            return;//还没有执行到选中套餐的步骤，不缓存
        }
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }

        // Reads the tab index from the layout and keeps only that grade's name, which
        // showPurchaseData later uses to reselect the same grade after new data arrives.
        int index = activity.devLevelTabLayout.getSelectedTabIndex();
        PurchasePadBean selectPadBean = sCachedSortedDataList.get(index);
        sCachedGrade = selectPadBean.getGradeName();
    }

    public int getLimitPayNumber() {
        return mLimitPayNumber;
    }

    public int getPurchaseGoodsNum() {
        return mGoodsNum;
    }

    /**
     * 选中支付方式
     */
    public void onPayWaySelected(Activity activity, PayMode payMode) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        // Stored before the null check, so passing null clears the selection and the next
        // showPayWay falls back to the activity's last pay mode.
        sCurrentPayMode = payMode;
        if (payMode != null) {
            // The field is updated for any activity, but the views are only touched when the
            // activity is a PurchaseActivity.
            if (activity instanceof PurchaseActivity) {
                ((PurchaseActivity) activity).tvPayWay.setText(payMode.getPayModeName());
                ((PurchaseActivity) activity).iconPayWay.setImageURI(payMode.getPayModePicture());
                ((PurchaseActivity) activity).iconPayWay.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity instanceof PurchaseActivity) {
                ((PurchaseActivity) activity).tvPayWay.setText("");
                ((PurchaseActivity) activity).iconPayWay.setImageURI("");
                ((PurchaseActivity) activity).iconPayWay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展开或折叠产品功能介绍
     */
    public void openClosePrivilege(PurchaseActivity activity, boolean isOpen) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        if (activity.mLayoutPrivileges == null) {
            return;
        }
        if (isOpen) {
            //展开
            activity.mLayoutPrivileges.setVisibility(View.VISIBLE);
            activity.tvPrivilegeDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.transaction_icon_arrow_up, 0);
        } else {
            //折叠
            activity.mLayoutPrivileges.setVisibility(View.GONE);
            activity.tvPrivilegeDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.transaction_icon_arrow_down, 0);
        }
    }

    /**
     * Sets the count directly: values above the limit are capped and anything below 2, including
     * zero or negative input, becomes 1 and shows the purchase info row again.
     */
    public void setBatchPurchaseNum(PurchaseActivity activity, int number) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        if (sCurrentSelectedSetMeal == null) {
            return;
        }
        if (activity.tvPurchasePadNum == null) {
            return;
        }
        if (activity.layoutPurchaseInfo == null) {
            return;
        }

        mGoodsNum = number;
        if (mGoodsNum > mLimitPayNumber) {
            mGoodsNum = mLimitPayNumber;
        }

        if (mGoodsNum > 1) {
            activity.layoutPurchaseInfo.setVisibility(View.GONE);
        } else {
            activity.layoutPurchaseInfo.setVisibility(View.VISIBLE);
            mGoodsNum = 1;
        }
        activity.tvPurchasePadNum.setText(String.valueOf(mGoodsNum));
        showPayInfo(activity, sCurrentSelectedSetMeal);
    }

    /**
     * Renewal variant: raises input below 1 to 1 but applies no upper limit, and toggles the
     * renewal count row instead of the purchase count text.
     */
    public void setBatchRenewPurchaseNum(PurchaseActivity activity, int number) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }

        if (activity.layoutRenewPayNum == null) {
            return;
        }
        if (number < 1) {
            number = 1;
        }
        if (number > 1) {
            activity.layoutRenewPayNum.setVisibility(View.VISIBLE);
            activity.layoutPurchaseInfo.setVisibility(View.GONE);
            activity.tvRenewPadNum.setText(String.valueOf(number));
        } else {
            activity.layoutRenewPayNum.setVisibility(View.GONE);
            activity.line4.setVisibility(View.GONE);
            activity.layoutPurchaseInfo.setVisibility(View.VISIBLE);
        }
        mGoodsNum = number;
    }

    /**
     * The device name row shows only when the activity's intentType is non-zero, then carries
     * intentPadName; otherwise it is hidden and emptied.
     */
    public void showCloudMobileNo(PurchaseActivity activity) {
        boolean show = false;
        if (activity.intentType != 0) {
            show = true;
        }
        activity.tvMobileTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.tvMobileName.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.tvMobileName.setText(show ? activity.intentPadName : "");
    }

    public void showMenusPaging(PurchaseActivity activity, List<GoodsResponseDto> lists) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }

        if (lists == null) {
            return;
        }

        if (lists.size() == 0) {
            return;
        }

        // Filled only when there are more than four goods; with four or fewer it stays empty and
        // the full list reaches the adapter through the catch branch.
        ArrayList<GoodsResponseDto> showLists = new ArrayList<>();
        try {
            // isMenuToTowPage false means the first page is wanted; for example six goods show
            // items 0 to 3 on the first page and 4 to 5 on the second.
            boolean isLastShowPage = !activity.isMenuToTowPage;
            if (lists.size() <= PURCHASE_MENU_PAGE_SIZE) {
                activity.isMenuToTowPage = false;
                activity.isMenuMorePage(false);
            } else {
                if (isLastShowPage) {
                    showLists.addAll(lists.subList(0, PURCHASE_MENU_PAGE_SIZE));
                } else {
                    showLists.addAll(lists.subList(PURCHASE_MENU_PAGE_SIZE, lists.size()));
                }
                activity.isMenuMorePage(true);
            }

            // Only the second page of a list longer than four asks for the taller menu layout.
            if (lists.size() > PURCHASE_MENU_PAGE_SIZE && !isLastShowPage) {
                activity.setGoodMenusMaxHeight(true);
            } else {
                activity.setGoodMenusMaxHeight(false);
            }
            showSetMeals(activity, lists, showLists);
        } catch (Exception e) {
            // Falls back to passing the full goods list as the shown list, so every set meal
            // appears on one page.
            showSetMeals(activity, lists, lists);
            e.printStackTrace();
        }
    }

    public void showPrivileges(PurchaseActivity activity, String privilegeDesc, List<PrivilegeIcons> privilegeList) {
        activity.tvPrivilegeDesc.setText(privilegeDesc);
        GridLayout layoutPrivileges = activity.mLayoutPrivileges;
        // Clears the grid first so privileges from the previously selected tab do not accumulate.
        layoutPrivileges.removeAllViews();
        if ((privilegeList == null) || (privilegeList.size() == 0)) {
            //没有产品详情
            activity.tvPrivilegeDesc.setVisibility(View.GONE);
            return;
        }
        activity.tvPrivilegeDesc.setVisibility(View.VISIBLE);
        // Reapplies the grid's current visibility so the arrow icon on the description matches the
        // open or closed state.
        openClosePrivilege(activity, layoutPrivileges.getVisibility() == View.VISIBLE);
        for (int i = 0; i < privilegeList.size(); i++) {
            // Three columns per row: for example item 4 goes to row 1, column 1; width 0 with
            // weight 1 splits each row evenly.
            GridLayout.Spec rowSpec = GridLayout.spec(i / 3, 1f);
            GridLayout.Spec columnSpec = GridLayout.spec(i % 3, 1f);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
            params.width = 0;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            LinearLayout item = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.transaction_item_privilege, layoutPrivileges, false);
            if (!TextUtils.isEmpty(privilegeList.get(i).getPrivilegeIcon())) {
                ((ImageView) item.findViewById(R.id.img_privilege)).setImageURI(Uri.parse(privilegeList.get(i).getPrivilegeIcon()));
            }
            ((TextView) item.findViewById(R.id.tv_privilege)).setText(privilegeList.get(i).getPrivilegeName());
            layoutPrivileges.addView(item, params);
        }
    }

    public void showPurchaseData(PurchaseActivity activity, List<PurchasePadBean> lists) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }

        if (!PurchaseUtil.ensurePurchaseData(lists)) {
            return;
        }

        if (activity.devLevelTabLayout == null) {
            return;
        }
        // Cleared so count methods ignore input until showSetMeals selects a set meal from the new
        // data.
        sCurrentSelectedSetMeal = null;

        List<PurchasePadBean> sortedLists = new ArrayList<>();
        sortedLists.addAll(lists);
        // Sorts a copy, leaving the caller's list order untouched; the ordering comes from
        // PurchasePadBean's compareTo.
        Collections.sort(sortedLists);
        //如果sortedLists.size()>5个，则显示数据前5个
        if (sortedLists.size() > 5) {
            sortedLists = PurchaseUtil.cutList(sortedLists, 5);
        }
        // Cached after trimming to five, so tab indices and this cache refer to the same list.
        sCachedSortedDataList = sortedLists;
        int defaultIndex = PurchaseUtil.findDefaultLevelIndexInSortedList(sortedLists);

        //如果之前缓存过选中位置，则根据缓存的等级计算默认选中的位置
        if (sCachedIconIndex != -1) {
            // A later call looks up the grade saved by cacheLastShowingData and keeps the default
            // index when PurchaseUtil does not find it.
            defaultIndex = PurchaseUtil.findIconIndexInSortedList(sortedLists, sCachedGrade, defaultIndex);
        }
        sCachedIconIndex = defaultIndex;

        if (sortedLists.size() == 1) {
            if ("ANDROID".equals(activity.intentPadType)) {
                // sortedLists has one element only when lists had one, so lists.get(0) is the same
                // bean as the sorted one.
                activity.devLevelTabLayout.setSingleTab(PurchaseUtil.findSingleLevelUrl(lists.get(0).getGoodsTypeIcons()));
            }
        } else {
            if ("ANDROID".equals(activity.intentPadType)) {
                activity.devLevelTabLayout.setTabs(PurchaseUtil.getTabIcons(sortedLists, true),
                        PurchaseUtil.getTabIcons(sortedLists, false), PurchaseUtil.getTabBadges(sortedLists), defaultIndex);
            }
        }

        showTabData(activity, defaultIndex, sortedLists);
        // Copied into a separate local because sortedLists may be reassigned above, and the lambda
        // needs an effectively final variable.
        List<PurchasePadBean> tabLists = sortedLists;
        activity.devLevelTabLayout.setOnTabClickListener((newIndex, oldIndex) -> {
            try {
                showTabData(activity, newIndex, tabLists);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs outside the try, so the click statistic is still sent when showTabData throws.
            if (tabLists.get(newIndex) != null) {
                StatisticsHelper.statisticsStatInfo("click_purchase_pay_level_tab", new JSONObject().fluentPut("index", tabLists.get(newIndex).getGradeName()));
            }


        });
        showSupportedIosGameList(activity);
    }

    public void showSupportedIosGameList(PurchaseActivity purchaseActivity) {
        //如果是ios付费，则需要展示支持的IOS游戏列表
        if ("IOS".equals(purchaseActivity.intentPadType)) {
            RelativeLayout rlIosAgreement = purchaseActivity.mRlIosAgreement;
            if (rlIosAgreement != null) {
                rlIosAgreement.setVisibility(View.VISIBLE);
            }
            if (purchaseActivity.tvIosAdaptationGameTip != null) {
                String stringTip = purchaseActivity.getResources().getString(R.string.transaction_iphone_support_game_tip);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(stringTip);
                // The link covers ten characters starting at the last occurrence of this marker
                // character in the tip text.
                int start = stringTip.lastIndexOf("查");
                int end = start + 10;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        GlobalJumpUtil.launchWeb(purchaseActivity, "https://h5.example/h5app/ioslistGame/macllist.html","red_finger_web");
                        StatisticsHelper.statisticsStatInfo("orderIOSSupportGame",null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(purchaseActivity.getResources().getColor(R.color.basic_color_f96d6f));
                        ds.setUnderlineText(true);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it
                // the text would render but not react.
                purchaseActivity.tvIosAdaptationGameTip.setMovementMethod(LinkMovementMethod.getInstance());
                purchaseActivity.tvIosAdaptationGameTip.setText(builder, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * Steps the count down by one with a floor of 1, showing the purchase info row again once only
     * one unit remains, then refreshes the price.
     */
    public void subtractBatchPurchaseNum(PurchaseActivity activity) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        if (sCurrentSelectedSetMeal == null) {
            return;
        }
        if (activity.tvPurchasePadNum == null) {
            return;
        }
        if (activity.layoutPurchaseInfo == null) {
            return;
        }

        mGoodsNum -= 1;
        if (mGoodsNum < 1) {
            mGoodsNum = 1;
        }
        activity.tvPurchasePadNum.setText(String.valueOf(mGoodsNum));
        if (mGoodsNum == 1) {
            activity.layoutPurchaseInfo.setVisibility(View.VISIBLE);
        }
        showPayInfo(activity, sCurrentSelectedSetMeal);
    }
}
