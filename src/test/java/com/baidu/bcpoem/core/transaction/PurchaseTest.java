package com.baidu.bcpoem.core.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.basic.helper.pay.PayStatusUtil;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.activity.OrderDetailsActivity;
import com.baidu.bcpoem.core.transaction.activity.OrderListActivity;
import com.baidu.bcpoem.core.transaction.activity.OrderPadAssignmentActivity;
import com.baidu.bcpoem.core.transaction.activity.PayResultActivity;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.yishun.ysj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/**
 * Buying from the buy tab: the order is made unpaid, as no payment comes through; the order list
 * shows and deletes it. Only a test here lets the pay stand-in answer paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static final String PHONE = "13800000121";
    private StandInBackend backend;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount(PHONE, "secret12345");
        backend.addPad(PHONE, "A");
        backend.addPad(PHONE, "B");
        home = Robolectric.buildActivity(HomeActivity.class, AppOnStandIn.logIn(PHONE, "secret12345")).setup().get();
        AppOnStandIn.idle();
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    private static JSONArray orders() {
        return AppOnStandIn.await(DataManager.instance().getOrderList(1, 15)).getJSONObject("data").getJSONArray("pageData");
    }

    /** The view with the id in the first order row of the list, once the list has laid one out. */
    private static View inFirstRow(OrderListActivity list, int id) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.list);
        View[] found = new View[1];
        AppOnStandIn.waitFor(() -> {
            AppOnStandIn.layOut(rows);
            for (int i = 0; i < rows.getChildCount() && found[0] == null; i++) {
                found[0] = rows.getChildAt(i).findViewById(id);
            }
            return found[0] != null;
        });
        assertNotNull("no order row", found[0]);
        return found[0];
    }

    /** The shop that the buy tab opens, once it shows its goods and pay mode. */
    private PurchaseActivity openShopFromBuyTab() throws Exception {
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppOnStandIn.idle();
        AppOnStandIn.forgetLastClick();
        home.findViewById(R.id.tv_android_new).performClick();
        Intent open = AppOnStandIn.awaitNextActivity();
        assertEquals(PurchaseActivity.class.getName(), open.getComponent().getClassName());

        PurchaseActivity shop = Robolectric.buildActivity(PurchaseActivity.class, open).setup().get();
        TextView price = shop.findViewById(R.id.tvOrderPrice);
        AppOnStandIn.waitFor(() -> price.getText().length() > 0 && shop.mPurchaseViewHelper.sCurrentPayMode != null);
        assertEquals("ALIPAY", shop.mPurchaseViewHelper.sCurrentPayMode.getPayMode());
        return shop;
    }

    /** From the buy tab to the pay dialog that asks to confirm once paid. */
    private PurchaseActivity buyFromBuyTabUpToConfirm() throws Exception {
        PurchaseActivity shop = openShopFromBuyTab();
        AppOnStandIn.forgetLastClick();
        shop.findViewById(R.id.tvPayButton).performClick();
        AppOnStandIn.waitFor(() -> AppOnStandIn.findInDialogs(shop.getSupportFragmentManager(), R.id.ok) != null);
        for (int i = 0; i < 20; i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        return shop;
    }

    private static Intent confirmPaid(PurchaseActivity shop) throws InterruptedException {
        AppOnStandIn.forgetLastClick();
        assertTrue(AppOnStandIn.clickInFragments(shop, R.id.ok));
        Intent result = AppOnStandIn.awaitNextActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void anUnpaidPurchaseEndsOnTheResultPageAsFailed() throws Exception {
        PurchaseActivity shop = buyFromBuyTabUpToConfirm();
        TextView price = shop.findViewById(R.id.tvOrderPrice);
        Intent result = confirmPaid(shop);
        assertEquals(PayStatusUtil.SDK_PAY_STATUS_FAIL, result.getIntExtra("pay_status", -1));
        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        android.widget.ImageView icon = page.findViewById(R.id.icon_msg_tip);
        assertEquals(R.drawable.transaction_icon_warning, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());

        JSONArray orders = orders();
        assertEquals(1, orders.size());
        assertEquals("NON_PAYMENT", orders.getJSONObject(0).getString("orderStatus"));
        // The GVIP grade is shown first, its shortest goods chosen: the order costs what the page showed.
        assertEquals("G3", orders.getJSONObject(0).getString("goodsId"));
        assertEquals(AmountUtils.fen2yuan(orders.getJSONObject(0).getString("orderPrice")), price.getText().toString());
    }

    /** Picks the pay mode at the row of the pay-mode dialog. */
    private static void choosePayMode(PurchaseActivity shop, int row) throws InterruptedException {
        AppOnStandIn.forgetLastClick();
        shop.findViewById(R.id.layout_pay_way).performClick();
        AppOnStandIn.idle();
        RecyclerView modes = (RecyclerView) AppOnStandIn.findInDialogs(shop.getSupportFragmentManager(), R.id.recycler_view_pay_selection);
        AppOnStandIn.layOut(modes);
        assertEquals(2, modes.getChildCount());
        AppOnStandIn.forgetLastClick();
        modes.getChildAt(row).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    @Test
    public void theCountAndPayModeChosenMakeTheOrder() throws Exception {
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppOnStandIn.idle();
        AppOnStandIn.forgetLastClick();
        home.findViewById(R.id.tv_android_new).performClick();
        PurchaseActivity shop = Robolectric.buildActivity(PurchaseActivity.class, AppOnStandIn.awaitNextActivity()).setup().get();
        AppOnStandIn.waitFor(() -> shop.mPurchaseViewHelper.sCurrentSelectedSetMeal != null && shop.mPurchaseViewHelper.sCurrentPayMode != null);

        AppOnStandIn.forgetLastClick();
        shop.findViewById(R.id.tv_purchase_pad_num).performClick();
        AppOnStandIn.idle();
        ((android.widget.EditText) AppOnStandIn.findInDialogs(shop.getSupportFragmentManager(), R.id.et_input)).setText("3");
        AppOnStandIn.forgetLastClick();
        assertTrue(AppOnStandIn.clickInFragments(shop, R.id.ok));
        AppOnStandIn.idle();
        assertEquals(3, shop.mPurchaseViewHelper.getPurchaseGoodsNum());

        // WeChat is not installed here: no order is made.
        choosePayMode(shop, 1);
        assertEquals("WECHAT_PAY", shop.mPurchaseViewHelper.sCurrentPayMode.getPayMode());
        AppOnStandIn.forgetLastClick();
        shop.findViewById(R.id.tvPayButton).performClick();
        AppOnStandIn.waitFor(() -> "当前并未安装微信客户端".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(orders().isEmpty());

        choosePayMode(shop, 0);
        AppOnStandIn.forgetLastClick();
        shop.findViewById(R.id.tvPayButton).performClick();
        AppOnStandIn.waitFor(() -> !orders().isEmpty());
        assertEquals("ALIPAY", orders().getJSONObject(0).getString("payMode"));
        assertEquals("3", orders().getJSONObject(0).getString("itemCount"));
    }

    /** Among the tests alone: the Alipay stand-in answers that the order was paid. */
    @Implements(PayTask.class)
    public static class ShadowPaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "");
            return result;
        }
    }

    @Test
    @Config(shadows = ShadowPaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaidOrderIsPolledUntilPaidThenListsItsPads() throws Exception {
        PurchaseActivity shop = buyFromBuyTabUpToConfirm();
        String orderId = orders().getJSONObject(0).getString("orderId");
        AppOnStandIn.settleOrder(backend, orderId, PayStatusUtil.STATUS_ORDER_PAYING, "NON_PAYMENT");
        Intent result = confirmPaid(shop);
        assertEquals(PayStatusUtil.SDK_PAY_STATUS_PAYING, result.getIntExtra("pay_status", -1));

        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        AppOnStandIn.waitFor(() -> "NON_PAYMENT".equals(page.orderStatus));
        assertEquals("支付中", page.tvPayStatus.getText().toString());
        AppOnStandIn.settleOrder(backend, orderId, PayStatusUtil.STATUS_ORDER_PAY_SUCCESS, "FINISH", "VM900");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(PayResultActivity.STATUS_REQUEST_INTERVAL));
        AppOnStandIn.waitFor(() -> "FINISH".equals(page.orderStatus));
        assertEquals("支付成功", page.tvPayStatus.getText().toString());

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View row = inFirstRow(list, R.id.cl_check_view);
        AppOnStandIn.forgetLastClick();
        row.performClick();
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class,
                org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(order.getString(R.string.transaction_purchase_distribute_success), order.mTvPurchaseResult.getText().toString());
        AppOnStandIn.forgetLastClick();
        order.findViewById(R.id.tv_look).performClick();
        Intent assignment = org.robolectric.Shadows.shadowOf(order).getNextStartedActivity();
        assertEquals(OrderPadAssignmentActivity.class.getName(), assignment.getComponent().getClassName());
        OrderPadAssignmentActivity pads = Robolectric.buildActivity(OrderPadAssignmentActivity.class, assignment).setup().get();
        RecyclerView rows = pads.findViewById(R.id.rv_list);
        AppOnStandIn.layOut(rows);
        assertEquals(1, rows.getChildCount());
        assertEquals("VM900", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_pad_name)).getText().toString());
        assertEquals("成功", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test(timeout = 120_000)
    public void theVipGradeTabOrdersItsOwnGoods() throws Exception {
        PurchaseActivity shop = openShopFromBuyTab();
        AppOnStandIn.forgetLastClick();
        shop.devLevelTabLayout.mLayoutLeft.performClick();
        // The screen settles: its frames stop laying the tabs out again.
        for (int i = 0; i < 50; i++) {
            AppOnStandIn.idle();
        }
        assertEquals(0, shop.devLevelTabLayout.getSelectedTabIndex());
        assertEquals("G1", shop.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsId());
        AppOnStandIn.forgetLastClick();
        shop.findViewById(R.id.tvPayButton).performClick();
        AppOnStandIn.waitFor(() -> !orders().isEmpty());
        assertEquals("G1", orders().getJSONObject(0).getString("goodsId"));
    }

    /** The renewal page the buy tab opens, once it lists the account's two pads. */
    private DevRenewActivity openRenewal() throws Exception {
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        View renew = home.findViewById(R.id.tv_android_renew);
        AppOnStandIn.waitFor(renew::isEnabled);
        AppOnStandIn.forgetLastClick();
        renew.performClick();
        Intent open = AppOnStandIn.awaitNextActivity();
        assertEquals(DevRenewActivity.class.getName(), open.getComponent().getClassName());

        DevRenewActivity pick = Robolectric.buildActivity(DevRenewActivity.class, open).setup().get();
        AppOnStandIn.waitFor(() -> pick.getTotalPadCount() == 2);
        return pick;
    }

    /** Renews the pads picked on the page and answers the unpaid renewal order. */
    private JSONObject renewPicked(DevRenewActivity pick) throws Exception {
        assertEquals("2台VIP云手机续费", ((TextView) pick.findViewById(R.id.tv_submit)).getText().toString());
        AppOnStandIn.forgetLastClick();
        pick.findViewById(R.id.tv_submit).performClick();
        Intent renewal = AppOnStandIn.awaitNextActivity();
        assertEquals(PurchaseActivity.class.getName(), renewal.getComponent().getClassName());

        PurchaseActivity shop = Robolectric.buildActivity(PurchaseActivity.class, renewal).setup().get();
        AppOnStandIn.waitFor(() -> shop.mPurchaseViewHelper.sCurrentSelectedSetMeal != null && shop.mPurchaseViewHelper.sCurrentPayMode != null);
        AppOnStandIn.forgetLastClick();
        shop.findViewById(R.id.tvPayButton).performClick();
        AppOnStandIn.waitFor(() -> !orders().isEmpty());
        assertEquals("RENEWAL", orders().getJSONObject(0).getString("orderBizType"));
        assertEquals("G1", orders().getJSONObject(0).getString("goodsId"));
        return orders().getJSONObject(0);
    }

    @Test
    public void renewalOrdersForThePadsPicked() throws Exception {
        DevRenewActivity pick = openRenewal();
        AppOnStandIn.forgetLastClick();
        pick.findViewById(R.id.tv_all_select).performClick();
        assertEquals(2, renewPicked(pick).getString("padCode").split(",").length);
    }

    @Test
    public void renewalByGroupOrdersTheGroupsPads() throws Exception {
        DevRenewActivity pick = openRenewal();
        AppOnStandIn.forgetLastClick();
        pick.findViewById(R.id.tv_group).performClick();
        // The groups lay out, each in its frame, and the default group's box picks its pads.
        View[] group = new View[1];
        AppOnStandIn.waitFor(() -> {
            AppOnStandIn.layOut(pick.elvList);
            group[0] = pick.elvList.getChildCount() > 0 ? pick.elvList.getChildAt(0).findViewById(R.id.fl_select) : null;
            return group[0] != null;
        });
        AppOnStandIn.forgetLastClick();
        group[0].performClick();
        AppOnStandIn.waitFor(() -> "2台VIP云手机续费".contentEquals(((TextView) pick.findViewById(R.id.tv_submit)).getText()));
        String pads = renewPicked(pick).getString("padCode");
        assertTrue(pads, pads.contains("VM1002") && pads.contains("VM1004"));
    }

    @Test
    public void anUnpaidOrderIsPaidAgainFromItsDetail() throws Exception {
        AppOnStandIn.await(DataManager.instance().payGateWay("{\"goodsId\":\"G2\",\"goodsNum\":2,\"payMode\":\"ALIPAY\",\"bizType\":\"BUY\"}"));
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View row = inFirstRow(list, R.id.cl_check_view);
        AppOnStandIn.forgetLastClick();
        row.performClick();
        Intent detail = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());

        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class, detail).setup().get();
        View repay = order.findViewById(R.id.ll_repay);
        assertTrue(repay.isShown());
        AppOnStandIn.forgetLastClick();
        repay.performClick();
        AppOnStandIn.waitFor(() -> AppOnStandIn.findInDialogs(order.getSupportFragmentManager(), R.id.ok) != null);
        for (int i = 0; i < 20; i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        AppOnStandIn.forgetLastClick();
        assertTrue(AppOnStandIn.clickInFragments(order, R.id.ok));
        Intent result = AppOnStandIn.awaitNextActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(PayStatusUtil.SDK_PAY_STATUS_FAIL, result.getIntExtra("pay_status", -1));
        // Still the one unpaid order, for two of the goods.
        assertEquals(1, orders().size());
        assertEquals("11800", orders().getJSONObject(0).getString("orderPrice"));
    }

    @Test
    public void theOrderListLoadsItsNextPageWhenDraggedUpAtItsEnd() throws Exception {
        for (int i = 0; i < 17; i++) {
            AppOnStandIn.await(DataManager.instance().payGateWay("{\"goodsId\":\"G1\",\"goodsNum\":1,\"payMode\":\"ALIPAY\",\"bizType\":\"BUY\"}"));
        }
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        AppOnStandIn.waitFor(() -> list.mAdapter.getAdapterItemCount() == 15);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppOnStandIn.layOut(list.getWindow().getDecorView());
        list.mRecyclerView.scrollToPosition(list.mAdapter.getItemCount() - 1);
        AppOnStandIn.layOut(list.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        list.mXRefreshView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, 1500, 0));
        list.mXRefreshView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 540, 1200, 0));
        list.mXRefreshView.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 540, 1000, 0));
        list.mXRefreshView.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 540, 1000, 0));
        AppOnStandIn.waitFor(() -> list.mAdapter.getAdapterItemCount() == 17);
        assertEquals(17, list.mAdapter.getAdapterItemCount());
        // The last page: the footer says so.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("我是有底线的", list.mAdapter.getFooter().tvFootText.getText().toString());
    }

    @Test
    public void theOrderListDeletesAnOrder() throws Exception {
        AppOnStandIn.await(DataManager.instance().payGateWay("{\"goodsId\":\"G1\",\"goodsNum\":1,\"payMode\":\"ALIPAY\",\"bizType\":\"BUY\"}"));
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View delete = inFirstRow(list, R.id.rl_right_view);
        long now = SystemClock.uptimeMillis();
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppOnStandIn.idle();
        AppOnStandIn.forgetLastClick();
        assertTrue(AppOnStandIn.clickInFragments(list, R.id.cancel));
        AppOnStandIn.waitFor(() -> orders().isEmpty());
        assertEquals(0, orders().size());
    }
}
