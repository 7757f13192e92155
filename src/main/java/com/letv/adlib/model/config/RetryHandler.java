/*
 * Wraps the Apache default retry rule, adding a two-second pause before each retry it allows.
 */
package com.letv.adlib.model.config;

import java.io.IOException;

import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

import com.letv.adlib.managers.log.DebugLog;

/**
 * this is simple retry count handler
 */
class RetryHandler extends DefaultHttpRequestRetryHandler {

    /**
     * count is the retry limit and isRetryRequest whether requests already sent may be retried,
     * both passed unchanged to the parent.
     */
    RetryHandler(int count, boolean isRetryRequest){
        super(count, isRetryRequest);
    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount,
                                HttpContext context) {
        // The parent decides on retry count and exception type; this method only adds the delay
        // and logging.
        boolean retry = super.retryRequest(exception, executionCount, context);

        if (!retry) {
            DebugLog.showArkDebugInfo("HTTP retry-handler", "Won't retry");
            return false;
        }

        try {
            // Blocks the calling thread; a count of 3 can add up to six seconds.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            // The request was cancelled: the flag stays set and it is not retried.
            Thread.currentThread().interrupt();
            return false;
        }
        DebugLog.showArkDebugInfo("HTTP retry-handler", "Retrying request...");
        return true;
    }

}
