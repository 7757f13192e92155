/*
 * Fetches playback info for a video and plays its episodes one after another. initData reads the
 * video name, the starting episode index and an optional JSON episode list, then requests info for
 * the intent's play URL through VideoUrlRequestHandler. Each time a launched activity returns
 * RESULT_OK, the next episode's play URL is requested. At the last episode, on any other result,
 * or without a network, the activity finishes and hands the current episode index back to its
 * caller.
 */
package com.qualenex.videohall.vm.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.qualenex.videohall.R;
import com.qualenex.videohall.TheKApplication;
import com.qualenex.videohall.base.BaseActivity;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.ApiUrls;
import com.qualenex.videohall.http.RequestParamsUtil;
import com.qualenex.videohall.http.model.VideoInfoRequest;
import com.qualenex.videohall.http.episode.EpisodePlayInfo;

import java.util.List;

public class LoadingActivity extends BaseActivity {
    /**
     * Is true only when the episode list extra is non-empty and parses to a non-empty list.
     */
    boolean hasEpisodes;

    //视频episodes
    private List<EpisodePlayInfo> episodes;

    String videoName;

    //视频播放point
    private int episodeIndex;

    //乐视提供用户唯一标识key
    private String userUnique = "YOUR_USER_UNIQUE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.bootActivity(savedInstanceState, R.layout.activity_loading);
    }

    @Override
    public void initBoot() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Intent intent) {
        videoName = intent.getStringExtra(Constants.EXTRA_VIDEO_NAME);
        // The starting index defaults to 0; onActivityResult advances it and finishWithResult
        // returns it.
        episodeIndex = intent.getIntExtra(Constants.EXTRA_VIDEO_POINT, 0);

        String episodeStr = intent.getStringExtra(Constants.EXTRA_VIDEO_SET_LIST);
        if (isEmpty(episodeStr)) {
            hasEpisodes = false;
        } else {
            episodes = JSONArray.parseArray(episodeStr, EpisodePlayInfo.class);
            if (isEmpty(episodes)) {
                hasEpisodes = false;
            } else {
                hasEpisodes = true;
            }
        }

        // The first request uses the play URL extra rather than the list entry at episodeIndex,
        // and only this call passes true for isFirstRequest.
        requestVideo(getIntent().getStringExtra(Constants.EXTRA_PLAY_URL), true);
    }

    @Override
    public void initEvents() {

    }

    /**
     * 请求视频信息
     *
     * @param vid
     */
    private void requestVideo(String vid, boolean isFirstRequest) {
        if (!hasNetWork()) {
            showToast("请检查您的网络!!!");
            finishWithResult();
        } else {
            VideoInfoRequest request = new VideoInfoRequest();
            request.setUser_unique(userUnique);
            // The timestamp is Unix time in seconds.
            request.setTimestamp((int) (System.currentTimeMillis() / 1000));
            request.setApi("video.get");
            request.setFormat("json");
            request.setVer("2.0");
            request.setVideo_id(vid);
            // The signature is built last, after every other field of the request is set.
            request.setSign(request.buildSign());

            TheKApplication.getHttpClient().sendGet(ApiUrls.CLOUD_URL,
                    RequestParamsUtil.toRequestParams(request),
                    new VideoUrlRequestHandler(this, isFirstRequest));
        }
    }

    /**
     * 当视频播放器播放一集结束时会返回当前集到此界面，当前方法会继续播放下一集！
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Example: with 3 episodes at index 1, a RESULT_OK moves to index 2 and requests that
            // episode. The next RESULT_OK finds index 2 == size - 1 and finishes with point 2.
            if (isEmpty(episodes) || episodeIndex == episodes.size() - 1) {
                finishWithResult();
            } else {
                episodeIndex +=1;
                requestVideo(episodes.get(episodeIndex).getPlay_url(), false);
            }
        } else {
            finishWithResult();
        }
    }

    /**
     * Always reports RESULT_OK, with the current episode index under EXTRA_VIDEO_POINT, the key
     * VideoDetailActivity reads for REQUEST_EPISODE results.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(Constants.EXTRA_VIDEO_POINT, episodeIndex);
        setResult(Activity.RESULT_OK, intent);
        LoadingActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Class<?> getClazz() {
        return LoadingActivity.class;
    }
}
