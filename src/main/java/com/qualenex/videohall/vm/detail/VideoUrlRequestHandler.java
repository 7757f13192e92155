/*
 * Handles the play-address request started from LoadingActivity. On success it reads video_unique
 * from the response's data object and opens VideoPlayLe with it and the video name under request
 * code 1. On a failure it shows a toast and finishes LoadingActivity through finishWithResult.
 */
package com.qualenex.videohall.vm.detail;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.DefaultHttpCallback;

/**
 * 播放地址请求事件
 */
class VideoUrlRequestHandler extends DefaultHttpCallback{

    final LoadingActivity activity;
    final boolean firstRequest;

    VideoUrlRequestHandler(LoadingActivity activity, boolean firstRequest) {
        this.activity = activity;
        this.firstRequest = firstRequest;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The next-episode toast appears only for follow-up requests on a title with episodes.
        if(!firstRequest && activity.hasEpisodes) activity.showToast("为您播放下一集！！！");
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        // Any exception while parsing or reading, such as malformed JSON or a missing data object,
        // takes the same path as a failed request.
        try {
            JSONObject object = JSON.parseObject(response);
            JSONObject data = JSON.parseObject(object.getString("data"));
            String videoUid = data.getString("video_unique");
            Bundle extras = new Bundle();
            extras.putString(Constants.EXTRA_VIDEO_NAME, activity.videoName);
            extras.putString(Constants.EXTRA_VIDEO_VUID, videoUid);
            activity.startActivity(VideoPlayLe.class, extras, 1);
        } catch (Exception e) {
            activity.showToast("获取视频失败~");
            activity.finishWithResult();
        }
    }

    @Override
    public void onFailure(int statusCode, String response, Throwable throwable) {
        super.onFailure(statusCode, response, throwable);
        activity.showToast("获取视频失败~");
        activity.finishWithResult();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

}
