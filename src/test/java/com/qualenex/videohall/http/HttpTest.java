/*
 * Checks the app's HTTP layer: ApiResponseHandler turns a raw status and body bytes into calls on
 * an HttpCallback, HttpService keeps cookies and sends nothing when offline, and RequestParamsUtil
 * turns a bean into request parameters. Every test writes the callback's calls as lines of text
 * into one list, so a whole run of outcomes, order included, is checked with a single equality.
 * Only the offline test touches the local content server, and it expects no request to reach it.
 */
package com.qualenex.videohall.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.loopj.android.http.RequestParams;
import com.qualenex.videohall.host.ContentServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules every request of the app rests on: how a request is sent and how its answer is judged. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /** what the caller was told, in order */
    private final List<String> told = new ArrayList<>();
    /**
     * Each callback becomes one line of text; noNetwork runs the default implementation before
     * recording, so whatever that implementation shows still happens.
     */
    private final HttpCallback callback = new DefaultHttpCallback() {
        @Override
        public void onSuccess(String response) {
            told.add("success " + response);
        }

        @Override
        public void onFailure(int statusCode, String response, Throwable throwable) {
            // A null throwable adds nothing, while a throwable's message follows after a space;
            // with an empty body this gives two spaces, as in "failure 500  server".
            told.add("failure " + statusCode + " " + response + (throwable == null ? "" : " " + throwable.getMessage()));
        }

        @Override
        public void onProgress(int bytesWritten, int totalBytes) {
            told.add("progress " + bytesWritten + " of " + totalBytes);
        }

        @Override
        public void onFinish() {
            told.add("finish");
        }

        @Override
        public void noNetwork(Context context) {
            super.noNetwork(context);
            told.add("no network");
        }
    };

    /**
     * Each call builds a new handler with its own HttpRequest and HttpService, but all of them
     * report to the one shared callback.
     */
    private ApiResponseHandler handler() {
        return new ApiResponseHandler(new HttpRequest(new HttpService(context)), callback, context);
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void anAnswerIsASuccessOnlyWhenItsErrNoIs0() {
        // err_no 0 hands the raw body to onSuccess; err_no 3 and a body that is not JSON both go
        // to onFailure with the HTTP status 200, and the unparsable body reaches the caller as an
        // empty string with no throwable.
        handler().onSuccess(200, null, bytes("{\"err_no\":0,\"join_yn\":1}"));
        handler().onSuccess(200, null, bytes("{\"err_no\":3,\"err_msg\":\"device already registered\"}"));
        handler().onSuccess(200, null, bytes("<html>busy</html>"));
        assertEquals(Arrays.asList("success {\"err_no\":0,\"join_yn\":1}",
                "failure 200 {\"err_no\":3,\"err_msg\":\"device already registered\"}", "failure 200 "), told);
    }

    @Test
    public void aFailedStatusReachesTheCallerAsTheCodeSaysForIt() {
        // The toast of the status-0 call is checked before the next calls run; together the three
        // calls record one finish and two failures, the HTML body of the 500 reaching the caller
        // as an empty string and the JSON body of the 403 unchanged.
        handler().onFailure(0, null, null, new IOException("timed out"));
        assertEquals("您的网络不稳定，请再次尝试!", ShadowToast.getTextOfLatestToast());
        handler().onFailure(500, null, bytes("<html>error</html>"), new IOException("server"));
        handler().onFailure(403, null, bytes("{\"err_no\":9}"), new IOException("forbidden"));
        assertEquals(Arrays.asList("finish", "failure 500  server", "failure 403 {\"err_no\":9} forbidden"), told);
    }

    @Test
    public void progressOfALargeTransferIsItsPercentage() {
        // Progress reaches the callback as a percentage while the total passes unchanged:
        // 30,000,000 of 60,000,000 gives 50. Because 30,000,000 × 100 already exceeds
        // Integer.MAX_VALUE, this size only passes if the percentage is worked out without int
        // overflow.
        handler().onProgress(30000000, 60000000);
        assertEquals(Arrays.asList("progress 50 of 60000000"), told);
    }

    @Test
    public void clearedCookiesLeaveTheClientsStore() {
        HttpService http = new HttpService(context);
        http.addCookie("member=1");
        http.clearCookie();
        // The added cookie must be gone from the store that the HTTP client's own context holds
        // under ClientContext.COOKIE_STORE.
        CookieStore store = (CookieStore) http.getHttpClient().getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
        assertEquals(0, store.getCookies().size());
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheCallerIsToldSo() throws Exception {
        // A null active network info is how Robolectric's shadow reports no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ContentServer server = ContentServer.start();
        server.reset();
        new HttpService(context).sendGet(server.address() + "/api/start.php", new RequestParams(), callback);
        assertEquals(Arrays.asList("no network", "finish"), told);
        assertEquals("请检查您的网络状态", ShadowToast.getTextOfLatestToast());
        // The sleep gives any request sent in the background time to arrive before the server's
        // log is checked for none.
        Thread.sleep(200);
        assertEquals(0, server.requests().size());
    }

    /** a request bean whose getters differ from its fields */
    public static class Request {
        /**
         * The field holds a different value from what getTitle returns, so the parameter shows
         * which of the two was read.
         */
        private String title = "field";
        /**
         * story stays null, so its getter returns null and no parameter is sent for it.
         */
        private String story;
        /**
         * secret has no getter and so never becomes a parameter.
         */
        private String secret = "no getter";
        /**
         * A primitive int defaults to 0, which is sent as "page_no=0" instead of being left out
         * like a null.
         */
        private int page_no;

        public String getTitle() {
            return "getter";
        }

        public String getStory() {
            return story;
        }

        public int getPage_no() {
            return page_no;
        }
    }

    @Test
    public void aRequestSendsItsFieldsThroughTheirGettersAndLeavesNullsOut() {
        // The order of the parameters is not fixed, so the pairs are compared as sets.
        RequestParams params = RequestParamsUtil.toRequestParams(new Request());
        assertEquals(new HashSet<>(Arrays.asList("title=getter", "page_no=0")),
                new HashSet<>(Arrays.asList(params.toString().split("&"))));
    }
}
