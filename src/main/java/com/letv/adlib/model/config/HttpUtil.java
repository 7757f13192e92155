/*
 * get and post only build the request. execute makes a fresh client for each call with
 * RequestConfig's timeout and retry settings, and shuts that client down when done, so no
 * connection is shared between calls.
 */
package com.letv.adlib.model.config;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import com.letv.adlib.managers.log.DebugLog;

/**
 * HTTP requests of the SDK, with RequestConfig's timeout and retries (RetryHandler). Each answers the
 * body of a 200 response, or "" when the request fails.
 */
public class HttpUtil {

    public static String get(String url) {
        return execute(new HttpGet(url));
    }

    /**
     * Posts the body as a form ("a=1&b=2").
     */
    public static String post(String url, String body) {
        HttpPost post = new HttpPost(url);
        try {
            // If the entity cannot be built, the request is never sent and the caller gets the
            // same "" as for a failed request.
            StringEntity entity = new StringEntity(body, "UTF-8");
            entity.setContentType("application/x-www-form-urlencoded");
            post.setEntity(entity);
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("HTTP post", e);
            return "";
        }
        return execute(post);
    }

    private static String execute(HttpUriRequest request) {
        HttpParams params = new BasicHttpParams();
        // TIMEOUT_SECONDS is in seconds while HttpClient takes milliseconds, so 10 seconds would
        // become 10000. The same value bounds both connecting and each wait for data.
        HttpConnectionParams.setConnectionTimeout(params, RequestConfig.TIMEOUT_SECONDS * 1000);
        HttpConnectionParams.setSoTimeout(params, RequestConfig.TIMEOUT_SECONDS * 1000);
        DefaultHttpClient client = new DefaultHttpClient(params);
        client.setHttpRequestRetryHandler(new RetryHandler(RequestConfig.MAX_RETRY, true));
        try {
            HttpResponse response = client.execute(request);
            int status = response.getStatusLine().getStatusCode();
            if (status == HttpStatus.SC_OK) {
                // The body is read here, before the finally block shuts the connection manager
                // down.
                return EntityUtils.toString(response.getEntity(), "UTF-8");
            }
            // Any other status, even another 2xx, is logged and ends in the empty result.
            DebugLog.showArkDebugInfo("HTTP", request.getURI() + " answered " + status);
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("HTTP " + request.getURI(), e);
        } finally {
            client.getConnectionManager().shutdown();
        }
        return "";
    }
}
