package com.baidu.bcpoem.core.user.presenter.impl;

import static org.junit.Assert.assertEquals;
import static standin.backend.AppOnStandIn.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.user.presenter.ChangePasswordPresenter;
import com.baidu.bcpoem.core.user.view.ChangePasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/**
 * Changing the password (Me, settings, change password): the screen's presenter against the
 * stand-in backend. A wrong old password is refused with the server's message; the right one
 * changes it, and only the new password logs in afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangePasswordPresenterImpTest {
    private StandInBackend backend;

    /** Records what the presenter tells the screen. */
    static class RecordingView implements ChangePasswordView {
        String result;

        @Override
        public void changePwdErrorCode(JSONObject statParams) {
            result = "error:" + statParams.getString("msg");
        }

        @Override
        public void changePwdSuccess() {
            result = "success";
        }

        @Override
        public void changePwdFail(String desc) {
            result = "fail:" + desc;
        }

        @Override
        public void setPresenter(ChangePasswordPresenter presenter) {
        }

        @Override
        public void startLoad() {
        }

        @Override
        public void endLoad() {
        }
    }

    @Before
    public void start() throws Exception {
        backend = AppOnStandIn.start();
    }

    @After
    public void stop() {
        AppOnStandIn.stop(backend);
    }

    private static void awaitResult(RecordingView view) {
        for (int i = 0; i < 200 && view.result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private int logIn(String phone, String password) {
        LoginRequestBean login = new LoginRequestBean();
        login.setPhone(phone);
        login.setPassword(password);
        return await(DataManager.instance().checkLogin(login, false)).getIntValue("code");
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        DataManager dm = DataManager.instance();
        await(dm.registerSendSMS("10028", "13800000009"));
        JSONObject registered = await(dm.register("10028", "2", "13800000009", "old-secret1", backend.lastSmsCode("13800000009")));
        dm.setToken(SingletonHolder.application, registered.getJSONObject("data").toJavaObject(AccessTokenBean.class));

        ChangePasswordPresenterImp presenter = new ChangePasswordPresenterImp();
        RecordingView view = new RecordingView();
        presenter.initContext(SingletonHolder.application);
        presenter.attachView(view);

        presenter.changePassword("not-the-old", "new-secret1", "new-secret1");
        awaitResult(view);
        assertEquals("error:原密码错误", view.result);

        view.result = null;
        presenter.changePassword("old-secret1", "new-secret1", "new-secret1");
        awaitResult(view);
        assertEquals("success", view.result);

        assertEquals(StandInBackend.WRONG_PASSWORD, logIn("13800000009", "old-secret1"));
        assertEquals(0, logIn("13800000009", "new-secret1"));
    }
}
