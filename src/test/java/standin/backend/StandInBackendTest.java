package standin.backend;

import static org.junit.Assert.assertEquals;
import static standin.backend.AppOnStandIn.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.NetworkInitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's requests (DataManager, through the network NetworkInitor sets up) answered by the
 * stand-in backend from what earlier requests of the same run created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInBackendTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = AppOnStandIn.start();
    }

    @After
    public void stop() {
        AppOnStandIn.stop(backend);
    }

    private void registerAndLogIn(String phone, String password) {
        DataManager dm = DataManager.instance();
        assertEquals(0, await(dm.registerSendSMS("10028", phone)).getIntValue("code"));
        JSONObject registered = await(dm.register("10028", "2", phone, password, backend.lastSmsCode(phone)));
        assertEquals(0, registered.getIntValue("code"));
        dm.setToken(SingletonHolder.application,
                registered.getJSONObject("data").toJavaObject(AccessTokenBean.class));
    }

    @Test
    public void accountPadAndOrderAnswersComeFromEarlierRequests() {
        registerAndLogIn("13800000001", "secret12345");
        DataManager dm = DataManager.instance();

        JSONObject user = await(dm.getUserInfo());
        assertEquals("13800000001", user.getJSONObject("data").getString("phone"));

        await(dm.addPhone("CODE-1"));
        JSONObject pads = await(dm.getPadListByGroup(-1, null, null, null));
        assertEquals(1, pads.getJSONArray("data").size());
        assertEquals("CODE-1", pads.getJSONArray("data").getJSONObject(0).getString("activationCode"));

        JSONObject order = await(dm.payGateWay("{\"goodsId\":\"7\",\"goodsNum\":1,\"payMode\":\"ALIPAY\"}"));
        String orderId = order.getJSONObject("data").getString("orderId");
        JSONObject status = await(dm.findOrderStatus(orderId));
        assertEquals(0, status.getJSONObject("data").getIntValue("orderStatus"));
    }

    @Test
    public void wrongInputGetsTheCodesTheAppHandles() {
        DataManager dm = DataManager.instance();
        await(dm.registerSendSMS("10028", "13800000002"));
        assertEquals(StandInBackend.WRONG_SMS_CODE,
                await(dm.register("10028", "2", "13800000002", "secret12345", "000000x")).getIntValue("code"));

        registerAndLogIn("13800000003", "secret12345");
        LoginRequestBean login = new LoginRequestBean();
        login.setPhone("13800000003");
        login.setPassword("wrong-password");
        assertEquals(StandInBackend.WRONG_PASSWORD, await(dm.checkLogin(login, false)).getIntValue("code"));

        backend.expireTokens();
        JSONObject user = await(dm.getUserInfo());
        assertEquals(0, user.getIntValue("code"));
        assertTrue(user.getJSONObject("data").containsKey("userID"));
    }
}
