/*
 * Tests ArkConfig and related helpers after initSdk. The first test covers DebugLog output, the
 * bounded log store in logPrefs, and sending stored logs to the server's debug log address. It
 * also checks the debug-log calls AdSdkFacade passes to AdSdkBridge. The second reads settings
 * with defaults and checks the URLs UrlUtils builds and a CRC string. The third checks how
 * setArkValues parses "key,value;key,value" text and that a stored value can still be read after
 * setContext.
 */
package com.letv.adlib.model.config;

import static com.letv.LetvTestSupport.initSdk;
import static com.letv.LetvTestSupport.server;
import static com.letv.LetvTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.download.AdSdkFacade;
import com.letv.adlib.model.request.AdRequestUrl;
import com.letv.adlib.model.request.AdSlot;
import com.letv.adlib.model.request.CrcInfo;
import com.letv.adlib.sdk.jni.AdSdkBridge;
import com.letv.adlib.sdk.types.ArkAdReqParam;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ArkConfigTest {

    @Test
    public void debugLogsAreWrittenKeptAndHandedToTheCore() throws Exception {
        initSdk();
        DebugLog.showArkDebugInfo("shown");
        // With debugEnabled off the next message is dropped, so the last log under DebugLog.TAG is
        // still "shown".
        DebugLog.debugEnabled = false;
        DebugLog.showArkDebugInfo("hidden");
        assertEquals("shown", ShadowLog.getLogsForTag(DebugLog.TAG).get(ShadowLog.getLogsForTag(DebugLog.TAG).size() - 1).msg);

        final ArkConfig config = ArkConfig.getInstance();
        // Ninety entries go in; the store ends with fewer yet holds the newest, "entry 89", so
        // older ones are dropped.
        for (int i = 0; i < 90; i++) {
            config.storeLogs("entry " + i);
        }
        // Storing completes asynchronously, so wait for the last entry.
        waitFor(() -> config.logPrefs.getAll().toString().contains("entry 89"));
        assertTrue(config.logPrefs.getAll().size() < 90);
        // The request count before sending is the index the new request lands at.
        List<String> requests = server().requests();
        config.sendLogs("u1");
        String sent = server().requests().get(requests.size());
        // The user id is appended to the configured debug log path, and the stored entries travel
        // in the query.
        assertTrue(sent, sent.startsWith("/apsdbg/mb/and/u1?") && sent.contains("entry 89"));

        AdSdkFacade.sendDebugLog("sent");
        AdSdkFacade.writeDebugLog("written");
        // writeDebugLog's report is checked only after the sendDebugLog report has appeared.
        waitFor(() -> AdSdkBridge.reports.contains("sendDebugLog sent"));
        assertTrue(AdSdkBridge.reports.contains("addDebugLog ad written"));
    }

    @Test
    public void settingsAnswerTheirValuesAndAddressesAreBuiltWithTheirParameters() throws Exception {
        initSdk();
        ArkConfig config = ArkConfig.getInstance();
        assertEquals("ads.example", config.getArkDomain());
        config.setArkValues("m3u8ApiUrl,http://127.0.0.1/m3u8api/;mobile_letvVideo,300");
        // Values set here read back by key; the two-argument form falls back to its default only
        // when the key is absent, as "none" shows.
        assertEquals("300", config.readPropertiesFromArk("mobile_letvVideo"));
        assertEquals("http://127.0.0.1/m3u8api/", config.readPropertiesFromArk("m3u8ApiUrl", config.m3u8ApiUrl));
        assertEquals("http://ads.example/", config.readPropertiesFromArk("none", "http://ads.example/"));

        // Given a g3 address carrying pay=1, the result keeps pay and has seven query parameters
        // in all, hwtype among them.
        Uri g3 = Uri.parse(UrlUtils.getAslbFileUrl(" http://g3.example/v.mp4?pay=1 "));
        assertEquals(7, g3.getQueryParameterNames().size());
        assertEquals("1", g3.getQueryParameter("pay"));
        assertEquals("robolectric", g3.getQueryParameter("hwtype"));
        // Other hosts come back unchanged.
        assertEquals("http://cdn.example/v.mp4", UrlUtils.getAslbFileUrl("http://cdn.example/v.mp4"));

        AdRequestUrl request = new AdRequestUrl();
        request.arkId = "1";
        request.cuePointType = CuePointType.PreRoll;
        request.cuid = "abc";
        request.did = "d";
        request.reqParam = new ArkAdReqParam();
        request.reqParam.extendedParams.put("streamURL", "http://live.example/x?stream_id=s9");
        // The cuid is padded with zeros to 32 characters, sid comes from the streamURL's stream_id
        // parameter, and PreRoll appears as ct=1.
        assertEquals("http://adserver.example/s?ark=1&ct=1&cuid=abc00000000000000000000000000000&did=d&vid=19999999&sid=s9&b=2",
                UrlUtils.generateReqUrl(request));

        AdSlot slot = new AdSlot();
        slot.name = "http://t.example/t?x=1";
        slot.zone = new CrcInfo();
        slot.zone.cuid = "0123456789012345678901234567890123456789";
        slot.zone.rt = "1";
        // A 40-character cuid is cut to its first 32, and fields left unset are written as the
        // text "null".
        assertEquals("http://t.example/t?x=1&rt=1&oid=null&im=null&cuid=01234567890123456789012345678901&t=null&data=null&s=null",
                UrlUtils.prepareTrackingUrl(slot));

        slot.zone.ua = "ua";
        slot.zone.ct = "1";
        slot.zone.devicePrint = "dp";
        slot.zone.content = "c";
        slot.zone.key = "k";
        // The CrcInfo form must match the five-string form given the same fields in this order.
        assertEquals(Crc.genCRCStr("ua", "1", "dp", "c", "k"), Crc.genCRCStr(slot.zone));
        assertEquals("1210", Crc.genCRCStr("ua", "1", "dp", "c", "k"));
    }

    @Test
    public void cmsValuesParseAsKeyValuePairsAndSurviveARestart() throws Exception {
        Context context = initSdk();
        ArkConfig config = ArkConfig.getInstance();
        config.setArkValues("a,1;b,2;a,3");
        config.setArkValues("c");
        config.setArkValues("");
        // With key a given twice the later pair wins; the calls with "c" and with an empty string
        // leave stored values in place.
        assertEquals("3", config.readPropertiesFromArk("a"));
        assertTrue(config.hasRemoteData());

        config.setArkValues("d,4,ignored");
        // A new pair replaces all earlier values, so a is gone; a third field after the value is
        // not part of it, so d reads 4.
        assertNull(config.readPropertiesFromArk("a"));
        config.setContext(context);
        // After setContext the value set last is still read back.
        assertEquals("4", config.readPropertiesFromArk("d"));
    }
}
