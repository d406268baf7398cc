/*
 * Drives the home screen's bottom tab bar for HomeActivity: it fills three parallel lists (label,
 * default icon id, selected icon id) and builds one XTabLayout tab per entry, using the entry's
 * index as the tab tag. The selection listener swaps each tab's icon between default and selected,
 * either from resources or from custom bitmaps supplied through setCustomIcon, and reports the
 * position and label to the host. Intents carrying an "opt" extra pick a tab and switch the host's
 * pager. Red-dot indicators are shown or hidden by comparing per-user click times, saved in
 * preferences, with start times from a server response.
 */
package com.baidu.bcpoem.core.home.biz.main.maintab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.androidkun.xtablayout.XTabLayout;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.ImageColorUtils;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.home.bean.MainTabClickBean;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MainTabPresenter extends BaseActBizPresenter<HomeActivity, MainTabModel> {

    public static final String TAG = "MainTabPresenter";

    /**
     * Parallel to iconDefaultIds and iconSelectedIds: index i in all three lists describes the tab
     * whose tag is i.
     */
    public List<String> itemTexts = new ArrayList<>();
    public List<Integer> iconDefaultIds = new ArrayList<>();
    public List<Integer> iconSelectedIds = new ArrayList<>();
    /**
     * When non-null and non-empty, these lists take priority over the resource ids in the
     * selection listener; resetTabLayout sets both back to null.
     */
    public List<Bitmap> customIconBitmapsDefault;
    public List<Bitmap> customIconBitmapsSelected;
    /**
     * Taken from the host in onCreate; every method that touches tabs returns early or does
     * nothing while it is null.
     */
    public XTabLayout mTlMainTab;
    public MainTabClickBean mainTabClickBean;
    public ImageView mIndicatorService; //客服
    public ImageView mIndicatorGameTrade; //游戏交易
    public ImageView mIndicatorGame; //游戏区服
    public ImageView mIndicatorTask; //福利

    /**
     * 选项卡内容
     */
    private void addTabData(String itemText, int iconDefaultId, int iconSelectedId) {
        // The three lists must grow together, or index lookups by tab tag would pair a label with
        // the wrong icon.
        itemTexts.add(itemText);
        iconDefaultIds.add(iconDefaultId);
        iconSelectedIds.add(iconSelectedId);
    }

    private void createNewTabLayout() {
        if (mTlMainTab == null) {
            return;
        }
        // Clearing first makes a rebuild start from an empty bar, so calling this again never
        // doubles the tabs.
        mTlMainTab.removeAllTabs();
        for (int i = 0; i < itemTexts.size(); i++) {
            XTabLayout.Tab tab = createTab(i);
            initTabRedDotView(itemTexts.size(), i, tab);
            mTlMainTab.addTab(tab);
        }
        // The listener is attached only after all tabs exist, and the bar then ends on tab 0 with
        // the pager also at position 0.
        mHostActivity.setPagerPosition(0);
        mTlMainTab.setOnTabSelectedListener(mTabSelectListener);
        selectTab(0);
    }

    private XTabLayout.Tab createTab(int i) {
        XTabLayout.Tab tab = mTlMainTab.newTab();
        tab.setCustomView(R.layout.app_item_main_tab);
        // The tag is the list index; the listener casts it back to int to look up the label and
        // icons.
        tab.setTag(i);
        ((TextView) tab.getCustomView().findViewById(R.id.indicator_text)).setText(itemTexts.get(i));
        ImageColorUtils.setImage(tab.getCustomView().findViewById(R.id.indicator_image), iconDefaultIds.get(i));
        // Tab 0 is the one selected at the end of createNewTabLayout, so its selected icon is
        // applied at creation instead of relying on a listener callback.
        if (i == 0) {
            ImageColorUtils.setImageThemeColor(tab.getCustomView().findViewById(R.id.indicator_image), iconSelectedIds.get(i));
        }
        return tab;
    }

    /**
     * 获取红点
     */
    private ImageView getTabDotImageView(View customView) {
        // Looks up the unread-dot view inside a tab's custom layout; it is null if the layout has
        // no such view.
        return customView.findViewById(R.id.indicator_unread);
    }

    private void initTabDataList() {
        itemTexts.clear();
        iconDefaultIds.clear();
        iconSelectedIds.clear();
        // Fixed order: index 0 is the cloud phone tab, 1 is purchase, 2 is "me". The select*Tab
        // methods depend on this count of three.
        addTabData("云手机", R.drawable.app_main_icon_cloud_phone, R.drawable.app_main_icon_cloud_phone_selected);
        Rlog.d(TAG, "resetTabIcons itemTexts.add(PAD):" + itemTexts.size());
        addTabData("购买云手机", R.drawable.app_main_icon_select_purchase, R.drawable.app_main_icon_select_purchase_selected);
        addTabData("我的", R.drawable.app_main_icon_me, R.drawable.app_main_icon_me_selected);
        Rlog.d(TAG, "resetTabIcons itemTexts.add(SERVICE):" + itemTexts.size());
    }

    /**
     * 初始化红点数据
     */
    private void initTabRedDotView(int size, int i, XTabLayout.Tab tab) {
        // With three tabs, size - 2 is 1, so the service dot comes from the second tab's layout.
        // The null check keeps the first view found even when tabs are rebuilt.
        if ((i == (size - 2)) && mIndicatorService == null) {
            mIndicatorService = getTabDotImageView(tab.getCustomView());
        }
    }

    /**
     * 点击游戏交易tab去掉红点
     */
    private void onSelectTab(String selected) {
        // Falls back to 0 when no user id is stored. The id is turned into a string to form the
        // preference key, e.g. 12345 becomes "12345".
        long userId = (long) SPUtils.get(mHostActivity, "userId", 0L);
        // Acts only when the selected label is exactly "交易" and its dot is currently on screen.
        // The early return means a single selection updates at most one saved click time.
        if ("交易".equals(selected) && (null != mIndicatorGameTrade && mIndicatorGameTrade.isShown())) {
            mIndicatorGameTrade.setVisibility(View.GONE);
            //保存游戏交易点击时间
            mainTabClickBean.setGameTradeClickTime(System.currentTimeMillis());
            CCSPUtil.saveBeanToPreference(mHostActivity, userId + "", mainTabClickBean);
            return;
        }

        // Same handling for the "福利" label: it hides the dot and saves the time, so
        // getMainTabTagSuccess later compares server start times against this click.
        if ("福利".equals(selected) && (null != mIndicatorTask && mIndicatorTask.isShown())) {
            mIndicatorTask.setVisibility(View.GONE);
            //保存大厅福利点击时间
            mainTabClickBean.setTaskClickTime(System.currentTimeMillis());
            CCSPUtil.saveBeanToPreference(mHostActivity, userId + "", mainTabClickBean);
        }
    }

    /**
     * 游戏交易游戏区服福利红点默认隐藏
     */
    private void resetTabDots() {
        if (mIndicatorGameTrade != null) {
            mIndicatorGameTrade.setVisibility(View.GONE);
        }

        if (mIndicatorGame != null) {
            mIndicatorGame.setVisibility(View.GONE);
        }

        if (mIndicatorTask != null) {
            mIndicatorTask.setVisibility(View.GONE);
        }

    }

    private void selectTab(int position) {
        // Reads the tab bar from the host rather than the mTlMainTab field; onCreate sets both to
        // the same object. An out-of-range position yields a null tab and is ignored.
        if (mHostActivity.mTlMainTab != null) {
            XTabLayout.Tab tab = mHostActivity.mTlMainTab.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }

    }

    /**
     * 选中的状态设置bitmap
     */
    private void setCustomTabBitmaps() {
        for (int i = 0; i < itemTexts.size(); i++) {
            XTabLayout.Tab tab = mTlMainTab.getTabAt(i);
            if (tab != null) {
                ((TextView) tab.getCustomView().findViewById(R.id.indicator_text)).setText(itemTexts.get(i));
                // Chooses the bitmap by selection state at the moment of the call; after that, the
                // listener swaps icons as the selection changes.
                if (tab.isSelected()) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageBitmap(customIconBitmapsSelected.get(i));
                } else {
                    ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageBitmap(customIconBitmapsDefault.get(i));
                }
            }
        }
    }

    /**
     * 选中的状态设置资源icon
     */
    private void setDefaultTabResource() {
        // Refreshes the existing tabs in place. It is used when the tab count still matches, so no
        // tab is recreated and the current selection is kept.
        for (int i = 0; i < itemTexts.size(); i++) {
            XTabLayout.Tab tab = mTlMainTab.getTabAt(i);
            if (tab != null) {
                ((TextView) tab.getCustomView().findViewById(R.id.indicator_text)).setText(itemTexts.get(i));
                if (tab.isSelected()) {
                    ImageColorUtils.setImageThemeColor(tab.getCustomView().findViewById(R.id.indicator_image), iconSelectedIds.get(i));
                } else {
                    ImageColorUtils.setImage(tab.getCustomView().findViewById(R.id.indicator_image), iconDefaultIds.get(i));
                }
            }
        }
    }

    /**
     * 本地显示主界面游戏交易游戏区服福利红点
     */
    private void showLocalRedPot(boolean isNeedGameTradeRed, boolean isNeedGameRed, boolean isNeedTaskRed) {
        // A dot is switched on only when its flag is set and the stored click time is 0, meaning
        // that column was never clicked. Nothing here hides a dot that is already visible.
        if (mIndicatorGameTrade != null) {
            if (isNeedGameTradeRed) {
                if (mainTabClickBean.getGameTradeClickTime() == 0) {
                    mIndicatorGameTrade.setVisibility(View.VISIBLE);
                }
            }
        }

        if (mIndicatorGame != null) {
            if (isNeedGameRed) {
                if (mainTabClickBean.getGameClickTime() == 0) {
                    mIndicatorGame.setVisibility(View.VISIBLE);
                }
            }
        }

        if (mIndicatorTask != null) {
            if (isNeedTaskRed) {
                if (mainTabClickBean.getTaskClickTime() == 0) {
                    mIndicatorTask.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void switchMainTab(Intent intent) {
        if (intent != null) {
            String opt = intent.getStringExtra("opt");
            // Unknown, missing or null "opt" values fall through to the cloud phone tab. A null
            // intent changes nothing.
            if ("jump_service_center".equals(opt)) {
                selectServiceTab();
                // Tab selection and pager switch are two separate calls. With three tabs
                // selectServiceTab does nothing, yet the pager still switches.
                mHostActivity.switchPager2ServiceCenter();

            } else if ("jump_purchase_center".equals(opt)) {
                selectPurchaseTab();
                mHostActivity.switchPager2PurchaseCenter();
            } else if ("jump_activation_center".equals(opt)) {
                selectActivationTab();
                mHostActivity.switchPager2ActivationCenter();
            } else {
                selectPadTab();
                mHostActivity.switchPager2Pad();
            }
        }
    }

    /**
     * Without server data, every column is treated as needing the local check, so dots show only
     * for columns never clicked.
     */
    public void getMainTabTagFail() {
        showLocalRedPot(true, true, true);
    }

    /**
     * 游戏交易游戏区服福利设置红点
     */
    public void getMainTabTagSuccess(JSONObject result) {
        // Clearing the flag stops onResume from scheduling another badge pass.
        GlobalUtil.needGetBadge = false;
        String response = result.getString("response");
        JSONArray jsonArray = JSON.parseArray(response);

        boolean isNeedGameTradeRed = true;
        boolean isNeedGameRed = true;
        boolean isNeedTaskRed = true;

        if (jsonArray != null && !jsonArray.isEmpty()) {
            for (int i = 0; i < jsonArray.size(); i++) {
                String columnName = jsonArray.getJSONObject(i).getString("columnName");
                // TypeUtils converts the raw value, number or numeric string, to a Long. Entries
                // with no start time or an empty columnName are skipped.
                Long startTime = TypeUtils.castToLong(jsonArray.getJSONObject(i).get("startTime"));

                if (startTime != null && !TextUtils.isEmpty(columnName)) {
                    if ("gameTrading".equals(columnName) && null != mIndicatorGameTrade) {
                        // Example: a last click at 1000 and a startTime of 2000 shows the dot and
                        // clears the flag. A click at 3000 leaves the dot unchanged and the flag
                        // set.
                        if (mainTabClickBean.getGameTradeClickTime() < startTime) {
                            mIndicatorGameTrade.setVisibility(View.VISIBLE);
                            isNeedGameTradeRed = false;
                        }
                    }

                    if ("task".equals(columnName) && null != mIndicatorTask) {
                        if (mainTabClickBean.getTaskClickTime() < startTime) {
                            mIndicatorTask.setVisibility(View.VISIBLE);
                            isNeedTaskRed = false;
                        }
                    }
                }
            }
            // A cleared flag keeps showLocalRedPot from re-checking that column. isNeedGameRed is
            // never cleared in the loop, so the game dot always goes through the local
            // never-clicked check.
            showLocalRedPot(isNeedGameTradeRed, isNeedGameRed, isNeedTaskRed);
        } else {
            showLocalRedPot(true, true, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab bar must already exist on the host when onCreate runs; otherwise
        // createNewTabLayout returns without building tabs.
        mTlMainTab = mHostActivity.mTlMainTab;
        initTabDataList();
        createNewTabLayout();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        switchMainTab(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users get the trade, game and task dots hidden; the service dot is not
        // touched here.
        if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
            resetTabDots();
        }
        // Runs only while needGetBadge is still set; the posted task first checks that the host
        // activity is still alive.
        if (GlobalUtil.needGetBadge) {
            new Handler().postDelayed(() -> {
                if (!isHostSurvival()) {
                    return;
                }
            }, 700);
        }
    }

    public void resetTabLayout() {
        if (!isHostSurvival()) {
            return;
        }

        if (null == mTlMainTab) {
            return;
        }

        initTabDataList();

        // Dropping the custom bitmaps makes the listener and the refresh below fall back to
        // resource icons.
        customIconBitmapsDefault = null;
        customIconBitmapsSelected = null;
        // Reuses the existing tabs when the count still matches; otherwise it rebuilds the bar,
        // which also resets the selection to tab 0.
        if (itemTexts.size() == mTlMainTab.getTabCount()) {
            setDefaultTabResource();
        } else {
            createNewTabLayout();
        }

    }

    /**
     * 选中激活栏
     */
    public void selectActivationTab() {
        // Selects the same index as selectPurchaseTab; both need exactly three tabs.
        if (itemTexts != null && itemTexts.size() == 3) {
            selectTab(1);
        }
    }

    /**
     * 选中云手机栏
     */
    public void selectPadTab() {
        // Any bar with two or more tabs has a tab 0, so this works for both three and four tabs.
        if (itemTexts != null && itemTexts.size() > 1) {
            selectTab(0);
        }
    }

    /**
     * 选中购买云手机栏
     */
    public void selectPurchaseTab() {
        // This acts only when there are exactly three tabs.
        if (itemTexts != null && itemTexts.size() == 3) {
            selectTab(1);
        }
    }

    /**
     * 选中客服栏
     */
    public void selectServiceTab() {
        // Needs four tabs, but initTabDataList adds three, so with the current list this selects
        // nothing.
        if (itemTexts != null && itemTexts.size() == 4) {
            selectTab(2);
        }
    }

    /**
     * 设置自定义icon
     */
    public void setCustomIcon(List<Bitmap> bitmapsDefault, List<Bitmap> bitmapsSelected) {

        // The bitmaps are stored before the host check, so they are kept even when the method
        // returns early.
        customIconBitmapsDefault = bitmapsDefault;
        customIconBitmapsSelected = bitmapsSelected;

        if (!isHostSurvival()) {
            return;
        }

        if (null == mTlMainTab) {
            return;
        }

        // Applies the bitmaps only when the tabs match the list and there is one default bitmap
        // per label. Example: three tabs and two bitmaps go to resetTabLayout, which sets the
        // stored bitmaps back to null.
        if ((itemTexts.size() == mTlMainTab.getTabCount()) && customIconBitmapsDefault != null && customIconBitmapsDefault.size() == itemTexts.size()) {
            setCustomTabBitmaps();
        } else {
            resetTabLayout();
        }
    }

    public void setGameRedDotClick() {
        // Only a visible dot counts as a click, so the saved time marks the moment the dot was
        // actually seen and dismissed.
        if (mIndicatorGame != null && mIndicatorGame.isShown()) {
            long userId = (long) SPUtils.get(mHostActivity, "userId", 0L);
            mIndicatorGame.setVisibility(View.GONE);
            //点击交易区服加时间
            mainTabClickBean.setGameClickTime(System.currentTimeMillis());
            CCSPUtil.saveBeanToPreference(mHostActivity, userId + "", mainTabClickBean);
        }
    }

    public void showCustomerServiceMsgBadge(int newMessageCount) {

        if (null == mIndicatorService) {
            return;
        }

        // Zero or negative counts hide the dot; any positive count shows it.
        if (newMessageCount > 0) {
            Rlog.d("userMessage", "主页面客服显示_红点");
            mIndicatorService.setVisibility(View.VISIBLE);
        } else {
            Rlog.d("userMessage", "主页面客服不显示_红点");
            mIndicatorService.setVisibility(View.GONE);
        }
    }

    public XTabLayout.OnTabSelectedListener mTabSelectListener = new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            Rlog.d(TAG, "onTabSelected: " + ((int) tab.getTag()));
            // A non-empty selected-bitmap list wins over the resource ids and is indexed by the
            // tab's tag, so it must hold one bitmap per tab.
            if (customIconBitmapsSelected != null && customIconBitmapsSelected.size() > 0) {
                ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageBitmap(customIconBitmapsSelected.get((int) tab.getTag()));
            } else {
                ImageColorUtils.setImageThemeColor(tab.getCustomView().findViewById(R.id.indicator_image),iconSelectedIds.get((int) tab.getTag()));
            }

            int position = (int) tab.getTag();
            String item = itemTexts.get(position);
            // The host is told about the change before the dots are cleared, and it receives both
            // the index and the label.
            mHostActivity.onTabSelected(position, item);
            onSelectTab(item);
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {
            if (customIconBitmapsDefault != null && customIconBitmapsDefault.size() > 0) {
                ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageBitmap(customIconBitmapsDefault.get((int) tab.getTag()));
            } else {
                ImageColorUtils.setImage(tab.getCustomView().findViewById(R.id.indicator_image), iconDefaultIds.get((int) tab.getTag()));
            }
        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {

        }
    };


    @Override
    public MainTabModel getBizModel() {
        // Returns a fresh model on every call; nothing here caches it.
        return new MainTabModel();
    }
}
