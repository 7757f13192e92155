/*
 * Fills the video detail screen from the detail request, showing the loading widget while it runs.
 * The response is parsed into videoDetail, the poster and text views are set, and then either a
 * single play button or the paged episode grids are shown. The episode path sorts a copy of the
 * episode list and has the activity build pages and groups. It then attaches an adapter to each
 * grid at the current pageIndex and groupIndex and focuses the first episode shortly after.
 */
package com.qualenex.videohall.vm.detail;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.qualenex.videohall.R;
import com.qualenex.videohall.config.ImageOptions;
import com.qualenex.videohall.http.DefaultHttpCallback;
import com.qualenex.videohall.http.bean.ContentDetailResponse;
import com.qualenex.videohall.util.NumberFormatter;
import com.qualenex.videohall.vm.adapter.EpisodeAdapter;
import com.qualenex.videohall.vm.adapter.EpisodeNumberAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 详情请求事件
 */
class VideoDetailRequestHandler extends DefaultHttpCallback {

    final VideoDetailActivity activity;

    VideoDetailRequestHandler(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loadingWidget.visible();
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        // If parsing yields null, videoDetail stays null and the detail click listeners in this
        // package ignore clicks.
        activity.videoDetail = activity.parseObject(response, ContentDetailResponse.class);

        if(activity.videoDetail != null) {
            activity.imageLoader.displayImage(activity.videoDetail.getImg_1(), activity.posterView, ImageOptions.getDefaultOptions());
            activity.titleView.setText(activity.videoDetail.getTitle());
            activity.countView.setText(activity.getResource(R.string.videoDetail_epi_cnt)
                    + (activity.videoDetail.getEpi_cnt().equals("0") ? "1" : activity.videoDetail.getEpi_cnt()));
            activity.styleView.setText(activity.getResource(R.string.videoDetail_style) + activity.videoDetail.getGenre());
            activity.yearView.setText(activity.getResource(R.string.videoDetail_year) + activity.videoDetail.getYear());
            activity.countryView.setText(activity.getResource(R.string.videoDetail_country) + activity.videoDetail.getCountry());
            activity.directorView.setText(activity.getResource(R.string.videoDetail_director) + activity.videoDetail.getDirector());
            activity.starView.setText(activity.getResource(R.string.videoDetail_star) + activity.videoDetail.getStar());
            activity.ratingView.setText(activity.getResource(R.string.videoDetail_rating) + activity.videoDetail.getRating());
            activity.storyView.setText(activity.videoDetail.getStory());
            activity.cmtButton.setText(activity.getResource(R.string.videoDetail_cmt_cnt) + activity.videoDetail.getCmt_cnt());
            // play_cnt must parse as an int, or parseInt throws NumberFormatException and the
            // remaining views are not set.
            activity.playCountView.setText(activity.getResource(R.string.videoDetail_play_cnt) + NumberFormatter.getPlayNum(Integer.parseInt(activity.videoDetail.getPlay_cnt())));
            activity.rateButton.setText(activity.getResource(R.string.videoDetail_comment) + activity.videoDetail.getRating());

            // With no episode list, only the play button shows, centered in the content layout and
            // focused, and DetailPlayClickListener then plays videoDetail's own URL.
            if (activity.isEmpty(activity.videoDetail.getEpi_list())) {
                activity.playView.setVisibility(View.VISIBLE);
                activity.episodeLayout.setVisibility(View.GONE);
                activity.contentLayout.setGravity(Gravity.CENTER);
                activity.playView.requestFocus();
            } else {
                // Copying into a new list keeps the sort from reordering the list held by
                // videoDetail; episodes is also the list EpisodeClickListener sends to the player.
                activity.episodes = new ArrayList<>();
                activity.episodes.addAll(activity.videoDetail.getEpi_list());
                // buildPages runs before the adapters are made, as they read episodePages and
                // groupPages.
                Collections.sort(activity.episodes, new EpisodeComparator(this));
                activity.buildPages();
                activity.episodeAdapter = new EpisodeAdapter(activity.activity, activity.episodePages.get(activity.pageIndex));
                activity.episodeCountGrid.setAdapter(activity.episodeAdapter);
                activity.groupAdapter = new EpisodeNumberAdapter(activity.activity, activity.groupPages.get(activity.groupIndex));
                activity.episodeGroupGrid.setAdapter(activity.groupAdapter);
                activity.playView.setVisibility(View.GONE);
                activity.episodeLayout.setVisibility(View.VISIBLE);
                // Focus moves to the first episode 100 ms after this callback, through
                // FocusFirstRunnable.
                new Handler().postDelayed(new FocusFirstRunnable(this), 100L);
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Hides the loading widget shown in onStart.
        activity.loadingWidget.gone();
    }

}
