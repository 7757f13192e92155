/*
 * Loads ad elements off the main thread and hands them to the caller's Handler. doInBackground
 * passes only the first request parameter to AdSdkFacade.getAdData. onPostExecute runs on the UI
 * thread, logs either the count or the lack of data, and sends a Message whose obj is the list.
 */
package com.letv.adlib.loader;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.model.download.AdSdkFacade;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.ArkAdReqParam;

import java.util.ArrayList;

public class AdDataLoadTask extends AsyncTask<ArkAdReqParam, Integer, ArrayList<AdElementMime>> {
    private Handler handler;
    
    public AdDataLoadTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onPostExecute(ArrayList<AdElementMime> result) {
        deliverAds(result);
    }

    @Override
    protected ArrayList<AdElementMime> doInBackground(ArkAdReqParam... params) {
        return fetchAds(params);
    }

    /**
     * Reads only array[0], so execute must be given at least one parameter or this throws
     * ArrayIndexOutOfBoundsException.
     */
    protected ArrayList<AdElementMime> fetchAds(ArkAdReqParam... array) {
        return AdSdkFacade.getAdData(array[0]);
    }

    protected void deliverAds(ArrayList<AdElementMime> adBeans) {
        Message message = new Message();
        if(adBeans == null) {
            DebugLog.showArkDebugInfo("没得到可用的广告数据");
        } else {
            DebugLog.showArkDebugInfo("Got Ads finished. Ads count: " + adBeans.size());
        }
        
        // obj is null when nothing was loaded, so the receiving handler has to check it before
        // use.
        message.obj = adBeans;
        handler.sendMessage(message);
    }
}
