package com.baidu.bcpoem.basic.data.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.baidu.bcpoem.basic.bean.ClientConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's preferences as the start and CustomConfig use them: typed values and stored beans.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CCSPUtilTest {

    @Test
    public void valuesKeepTheirTypeAndBeansComeBack() {
        Context context = RuntimeEnvironment.getApplication();
        CCSPUtil.put(context, "app_startup_screen_width", 1080);
        CCSPUtil.put(context, "userId", 42L);
        CCSPUtil.put(context, "dialogNO_WIFI", false);
        assertEquals(1080, CCSPUtil.get(context, "app_startup_screen_width", 0));
        assertEquals(42L, CCSPUtil.get(context, "userId", 0L));
        assertEquals(false, CCSPUtil.get(context, "dialogNO_WIFI", true));

        ClientConfigBean bean = new ClientConfigBean();
        bean.setStatementCode("agreement");
        bean.setFileUrl("localFile:///cache/agreement");
        CCSPUtil.saveBeanToPreference(context, "agreement", bean);
        ClientConfigBean read = (ClientConfigBean) CCSPUtil.getBeanFromPreferences(context, "agreement");
        assertEquals("localFile:///cache/agreement", read.getFileUrl());

        CCSPUtil.remove(context, "agreement");
        assertNull(CCSPUtil.getBeanFromPreferences(context, "agreement"));
    }

    @Test
    public void aMissingContextGivesTheDefault() {
        assertEquals("none", CCSPUtil.get(null, "username", "none"));
        assertNull(CCSPUtil.getBeanFromPreferences(null, "agreement"));
    }
}
