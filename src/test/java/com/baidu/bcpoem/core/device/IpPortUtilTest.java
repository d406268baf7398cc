package com.baidu.bcpoem.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The line addresses ("host:port") that the line switch checks before it connects or probes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IpPortUtilTest {

    @Test
    public void onlyAHostWithAPortInRangeIsALine() {
        assertTrue(IpPortUtil.checkIpAndPort("10.0.0.1:9000"));
        assertEquals("10.0.0.1", IpPortUtil.getIp("10.0.0.1:9000"));
        assertEquals(9000, IpPortUtil.getPort("10.0.0.1:9000"));

        assertFalse(IpPortUtil.checkIpAndPort(""));
        assertFalse(IpPortUtil.checkIpAndPort("10.0.0.1"));
        assertFalse(IpPortUtil.checkIpAndPort(":9000"));
        assertFalse(IpPortUtil.checkIpAndPort("10.0.0.1:port"));
        assertFalse(IpPortUtil.checkIpAndPort("10.0.0.1:70000"));
        assertEquals(-1, IpPortUtil.getPort("10.0.0.1:port"));
    }
}
