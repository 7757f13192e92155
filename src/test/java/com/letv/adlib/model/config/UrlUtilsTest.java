/*
 * Checks the string building in UrlUtils. It joins a base address and a parameter string with
 * exactly one separator, and appends device parameters from DeviceInfo.values for the hpg request
 * type. It also extracts preview parameters and picks a stream id from a request's extended
 * params.
 */
package com.letv.adlib.model.config;

import static org.junit.Assert.assertEquals;

import com.letv.adlib.sdk.types.ArkAdReqParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Test
    public void parametersJoinOnceWithTheirSeparators() {
        assertEquals("http://h?a=1", UrlUtils.connectURLAndParams("http://h", "a=1"));
        // A trailing ? on the base and a leading & on the parameters collapse into one ?. A base
        // that already has a query is joined with &.
        assertEquals("http://h?a=1", UrlUtils.connectURLAndParams("http://h?", "&a=1"));
        assertEquals("http://h?x=1&a=1", UrlUtils.connectURLAndParams("http://h?x=1", "&a=1"));
        assertEquals("http://h", UrlUtils.connectURLAndParams("http://h", ""));

        // DeviceInfo.values is static, so these entries reach generateReqUrl below. The expected
        // string names them m1, m2 and m7 and leaves m_ip empty.
        DeviceInfo.values.put(RequestConfig.ANDROIDID_PARAM, "aid");
        DeviceInfo.values.put(RequestConfig.IMEI_PARAM, "imei");
        DeviceInfo.values.put(RequestConfig.MAC_PARAM, "mac");
        String device = "m1=aid&m2=imei&m7=mac&m_os=0&m_ip=";
        assertEquals("http://h/p?a=1&" + device, UrlUtils.generateReqUrl("hpg", "http://h/p?a=1", RuntimeEnvironment.getApplication()));
        // A trailing & on the address is not doubled.
        assertEquals("http://h/p?a=1&" + device, UrlUtils.generateReqUrl("hpg", "http://h/p?a=1&", RuntimeEnvironment.getApplication()));
        // Any type other than hpg leaves the address unchanged, even with a null context.
        assertEquals("http://h/p", UrlUtils.generateReqUrl("other", "http://h/p", null));
    }

    @Test
    public void previewAndStreamParametersAreReadFromTheirAddresses() {
        assertEquals("&r=1&o=2&d=3&w=4&x=5&y=6&z=7", UrlUtils.getPreviewArgument("http://p?z=7&r=1&o=2&d=3&w=4&x=5&y=6"));
        assertEquals("", UrlUtils.getPreviewArgument("http://p?r=1&o=2&d=3&w=4&x=5&y=6"));
        assertEquals("", UrlUtils.getPreviewArgument("p?r=1&o=2&d=3&w=4&x=5&y=6&z=7"));

        ArkAdReqParam param = new ArkAdReqParam();
        param.extendedParams.put("sid", "s1");
        assertEquals("s1", UrlUtils.getStreamId(param));
        // Once streamURL carries a stream_id, that id wins over sid.
        param.extendedParams.put("streamURL", "http://live/x?stream_id=s2");
        assertEquals("s2", UrlUtils.getStreamId(param));
    }
}
