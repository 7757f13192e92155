/*
 * Shows the details of one content item and lets the viewer rate it, open its comments and move
 * through its episodes with the D-pad. initData requests the detail for the content id in the
 * intent, and VideoDetailRequestHandler handles the reply. buildPages splits the cached episodes
 * into pages of 10 and their labels into groups of 5. pageIndex, groupIndex and groupSelected
 * track the shown page and label; the key handler and onActivityResult move them together,
 * wrapping at both ends. Results from the comment and player screens update the comment count and
 * the selected episode.
 */
package com.qualenex.videohall.vm.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualenex.videohall.R;
import com.qualenex.videohall.TheKApplication;
import com.qualenex.videohall.base.BaseActivity;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.ApiUrls;
import com.qualenex.videohall.http.HttpService;
import com.qualenex.videohall.http.RequestParamsUtil;
import com.qualenex.videohall.http.bean.ContentDetailResponse;
import com.qualenex.videohall.http.bean.ContentRequest;
import com.qualenex.videohall.http.bean.RatingRequest;
import com.qualenex.videohall.http.episode.EpisodePlayInfo;
import com.qualenex.videohall.vm.adapter.EpisodeAdapter;
import com.qualenex.videohall.vm.adapter.EpisodeNumberAdapter;
import com.qualenex.videohall.widget.ProgressOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailActivity extends BaseActivity {
    // 请求码
    public static final int REQUEST_COMMENT = 1;
    /**
     * REQUEST_COMMENT and REQUEST_EPISODE are the request codes onActivityResult checks for
     * comment-list and player results.
     */
    public static final int REQUEST_EPISODE = 2;

    /**
     * Set by the first DOWN press on the rating or comment button; only a later DOWN press there
     * moves focus to the episode grid.
     */
    private boolean focusArmed;

    // -------------布局部分
    // 影片基本信息
    TextView titleView, countView, styleView, yearView, countryView, directorView;

    // 主演、评分及影片故事
    TextView starView, storyView, ratingView;

    // 播放
    TextView playView;

    // 剧集布局、页面主布局
    LinearLayout episodeLayout, contentLayout;

    // 评论
    Button rateButton, cmtButton;

    // episode number Adapter
    EpisodeNumberAdapter groupAdapter;

    // episode Adapter
    EpisodeAdapter episodeAdapter;

    /**
     * Reset to false at the start of every key press, and set true when LEFT or RIGHT moves the
     * episode grid to another page.
     */
    boolean navigated;

    ImageView posterView;

    TextView playCountView;

    GridView episodeCountGrid, episodeGroupGrid;

    // ProgressOverlay
    ProgressOverlay loadingWidget;

    // 内容详情
    ContentDetailResponse videoDetail;

    // HttpService
    private HttpService httpClient;

    // 播放器返回的上次播放位置
    int lastEpisodeIndex;

    cn.trinea.android.common.util.PreferencesUtils prefs;

    //视频详情内容id
    String contId;

    // 影片集数缓存
    List<EpisodePlayInfo> episodes;

    /**
     * Episode page k holds episodes 10k to 10k+9, and label group g holds the labels of pages 5g
     * to 5g+4. Both maps are keyed from 0 and filled by buildPages.
     */
    Map<Integer, List<EpisodePlayInfo>> episodePages;
    Map<Integer, List<String>> groupPages;
    /**
     * pageIndex is the shown episode page, groupIndex the shown label group and groupSelected the
     * highlighted label in that group. Moving through the episode grid keeps page k paired with
     * group k / 5, slot k % 5.
     */
    int pageIndex, groupIndex, groupSelected;

    ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.bootActivity(savedInstanceState, R.layout.activity_video_detail);
    }

    @Override
    public void initBoot() {
        httpClient = new HttpService(activity);
        prefs = TheKApplication.getPreferenceHelper();
        loadingWidget = new ProgressOverlay(activity);

        pageIndex = 0;
        groupIndex = 0;
        groupSelected = 0;
        navigated = false;
    }

    @Override
    public void initViews() {
        posterView = findView(R.id.iv_vdPicture);

        // 影片基本信息
        titleView = findView(R.id.tv_vdTitle);
        countView = findView(R.id.tv_vdCount);
        styleView = findView(R.id.tv_vdStyle);
        yearView = findView(R.id.tv_vdYear);
        countryView = findView(R.id.tv_vdCountry);
        directorView = findView(R.id.tv_vdDirector);
        starView = findView(R.id.tv_vdStar);
        ratingView = findView(R.id.tv_vdRating);
        storyView = findView(R.id.tv_vdStory);
        playView = findView(R.id.tv_vd_play);
        contentLayout = findView(R.id.layout_content);

        // 评论按钮
        rateButton = findView(R.id.btn_vdComment);
        cmtButton = findView(R.id.btn_vdCmt);

        // 影片集数
        playCountView = findView(R.id.tv_vdPlayCnt);
        episodeLayout = findView(R.id.layout_epi);
        episodeCountGrid = findView(R.id.gv_epi_cnt);
        episodeGroupGrid = findView(R.id.gv_epi_group);
    }

    @Override
    public void initData(Intent intent) {
        //获取上一个页面传递过来的内容影片内容id（contId）
        contId = intent.getStringExtra(Constants.EXTRA_CATEGORY_ID);

        // Without a network only a toast is shown and no detail request is sent.
        if (hasNetWork()) {
            // 请求服务端根据contId获取视频集内容
            ContentRequest request = new ContentRequest();
            request.setDvc_id(prefs.getString(Constants.KEY_DEVICE_ID, ""));
            // A missing member id is sent as "0".
            request.setMem_id(prefs.getInt(Constants.KEY_MEM_ID, 0) + "");
            request.setCont_id(contId);

            httpClient.sendGet(ApiUrls.URL_CONT_VIEW,
                    RequestParamsUtil.toRequestParams(request),
                    new VideoDetailRequestHandler(this));
        } else {
            showToast("请检查您的网络连接");
        }
    }

    /**
     * Needs episodes to be set. Each page holds 10 episodes, except that the last holds the
     * remainder. Each page gets a label with its 1-based range, or just the number when the last
     * page holds one episode. Example: 23 episodes give pages of 10, 10 and 3, labelled 1-10,
     * 11-20 and 21-23, all in group 0. With 21 episodes, the last label is 21.
     */
    final void buildPages() {
        int size = episodes.size();
        // nPage is size / 10 rounded up, so 20 gives 2 and 21 gives 3.
        int nPage = size % 10 == 0 ? size / 10 : size / 10 + 1;
        episodePages = new HashMap<>();
        List<String> groupList = new ArrayList<>();
        for (int i = 0; i < nPage; i++) {
            // Only the last page can be short. (i + 1) * 10 > size holds only when size is not a
            // multiple of 10, and then size % 10 is that page's length.
            int count = (i + 1) * 10 > size ? size % 10 : 10;
            List<EpisodePlayInfo> dataList = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                dataList.add(episodes.get(i * 10 + j));
            }
            if ((i + 1) * 10 > size) {
                if (size % 10 == 1) {
                    groupList.add("" + size);
                } else {
                    groupList.add((i * 10 + 1) + "-" + size);
                }
            } else {
                groupList.add((i * 10 + 1) + "-" + (i + 1) * 10);
            }
            episodePages.put(i, dataList);
        }

        int labelCount = groupList.size();
        // Labels are grouped five to a group in the same way, so 12 labels give groups of 5, 5 and
        // 2.
        int nGroup = labelCount % 5 == 0 ? labelCount / 5 : labelCount / 5 + 1;
        groupPages = new HashMap<>();
        for (int i = 0; i < nGroup; i++) {
            int count = (i + 1) * 5 > labelCount ? labelCount % 5 : 5;
            List<String> dataList = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                dataList.add(groupList.get(i * 5 + j));
            }
            groupPages.put(i, dataList);
        }
    }

    @Override
    public void initEvents() {
        // 评论
        rateButton.setOnClickListener(new RateClickListener(this));
        cmtButton.setOnClickListener(new CmtOpenClickListener(this));
        episodeCountGrid.setOnFocusChangeListener(new EpisodeFocusListener(this));
        episodeGroupGrid.setOnItemSelectedListener(new EpisodeSelectedListener(this));
        episodeGroupGrid.setOnFocusChangeListener(new GroupFocusListener(this));
        episodeCountGrid.setOnItemClickListener(new EpisodeClickListener(this));

        // 播放
        playView.setOnClickListener(new DetailPlayClickListener(this));
    }

    /**
     * 当接收到评论页面返回的结果或者播放器返回的结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 评论页面返回的结果
        if (requestCode == REQUEST_COMMENT && resultCode == RESULT_OK) {
            // 当接收到评论页面返回的结果时对评论数进行重新设置
            if (data != null) {
                // INTENT_CMT_NUM is the arranged comment count that CmtListActivity returns on
                // back; it is 0 when the extra is absent.
                int cmtNum = data.getIntExtra("INTENT_CMT_NUM", 0);

                cmtButton.setText(getResource(R.string.videoDetail_cmt_cnt) + cmtNum);
            }
        }

        // 播放器页面返回的结果
        if (requestCode == REQUEST_EPISODE && resultCode == RESULT_OK) {
            if (data != null) {
                int point = data.getIntExtra(Constants.EXTRA_VIDEO_POINT, 0);
                // Only a forward move is followed. A point at or before the last one seen,
                // including 0 at the start, leaves the grids unchanged.
                if (point <= lastEpisodeIndex) {
                    return;
                } else {
                    lastEpisodeIndex = point;
                }

                // The point is an absolute episode index: the pages move on until the shown page
                // holds it, and % 10 gives its slot there. For example, 13 selects slot 3 of page 1.
                while (lastEpisodeIndex / 10 != pageIndex) {
                    // 向后第一组
                    if (pageIndex == episodePages.size() - 1) {
                        pageIndex = 0;
                    } else {
                        pageIndex += 1;
                    }

                    // Each pass shows the next page, wrapping to 0 after the last, so the loop
                    // ends once the page lastEpisodeIndex / 10 comes round.
                    episodeAdapter.setList(episodePages.get(pageIndex));
                    episodeAdapter.notifyDataSetChanged();

                    // When the highlighted label is the last in its group, the next group is shown
                    // from its first label, wrapping to group 0 after the last group.
                    if (groupSelected == groupPages.get(groupIndex).size() - 1) {
                        if (groupIndex == groupPages.size() - 1) {
                            groupIndex = 0;
                        } else {
                            groupIndex += 1;
                        }
                        groupSelected = 0;
                        groupAdapter.setList(groupPages.get(groupIndex));
                        groupAdapter.setSelectedPosition(groupSelected);
                        groupAdapter.notifyDataSetChanged();
                    } else {
                        groupSelected += 1;
                        groupAdapter.setSelectedPosition(groupSelected);
                        groupAdapter.notifyDataSetChanged();
                    }
                }
                // Example: from page 0 with point 23, two passes reach page 2, slot 3 is selected,
                // and label 2 of group 0 is highlighted.
                episodeCountGrid.setSelection(lastEpisodeIndex % 10);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cleared on every key, so it reflects only a page change made by this press.
        navigated = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (rateButton.hasFocus() || cmtButton.hasFocus()) {
                    if (focusArmed) {
                        episodeCountGrid.requestFocus();
                    } else {
                        focusArmed = true;
                    }
                    return true;
                } else if (episodeCountGrid.hasFocus()) {
                    Handler handler = new Handler();
                    // DOWN inside the episode grid is consumed, and SelectorRestoreRunnable runs
                    // 100 ms later on the UI thread.
                    handler.postDelayed(new SelectorRestoreRunnable(this), 100);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (cmtButton.hasFocus()) {
                    rateButton.requestFocus();
                    return true;
                } else if (rateButton.hasFocus()) {
                    // LEFT on the rating button is consumed, so focus stays there.
                    return true;
                } else if (episodeCountGrid.hasFocus()
                        && episodeCountGrid.getSelectedItemPosition() == 0) {
                    // LEFT on the first episode of a page shows the previous page, wrapping from
                    // the first to the last, and selects its last episode. The label highlight
                    // moves back one, into the previous group's last label when it was at slot 0.
                    // Example: on page 5 (group 1, slot 0), LEFT shows page 4 and highlights group
                    // 0, slot 4.
                    navigated = true;
                    // 向前一组
                    if (pageIndex == 0) {
                        pageIndex = episodePages.size() - 1;
                    } else {
                        pageIndex -= 1;
                    }
                    episodeAdapter.setList(episodePages.get(pageIndex));
                    episodeAdapter.notifyDataSetChanged();
                    episodeCountGrid.setSelection(episodePages.get(pageIndex).size() - 1);

                    if (groupSelected == 0) {
                        if (groupIndex == 0) {
                            groupIndex = groupPages.size() - 1;
                        } else {
                            groupIndex -= 1;
                        }
                        groupSelected = groupPages.get(groupIndex).size() - 1;
                        groupAdapter.setList(groupPages.get(groupIndex));
                        groupAdapter.setSelectedPosition(groupSelected);
                        groupAdapter.notifyDataSetChanged();
                    } else {
                        groupSelected -= 1;
                        groupAdapter.setSelectedPosition(groupSelected);
                        groupAdapter.notifyDataSetChanged();
                    }
                } else if (episodeGroupGrid.hasFocus()
                        && episodeGroupGrid.getSelectedItemPosition() == 0) {
                    // LEFT on a group's first label shows the previous group with its last label
                    // focused, and groupSelected is not changed here. Wrapping from group 0 to the
                    // last group also shows the last episode page.
                    if (groupIndex == 0) {
                        groupIndex = groupPages.size() - 1;
                        pageIndex = episodePages.size() - 1;
                        episodeAdapter.setList(episodePages.get(pageIndex));
                        episodeAdapter.notifyDataSetChanged();
                    } else {
                        groupIndex -= 1;
                    }
                    groupAdapter.setList(groupPages.get(groupIndex));
                    groupAdapter.setSelectedPosition(groupSelected);
                    groupAdapter.notifyDataSetChanged();
                    episodeGroupGrid.setSelection(groupPages.get(groupIndex).size() - 1);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (rateButton.hasFocus()) {
                    cmtButton.requestFocus();
                    return true;
                } else if (cmtButton.hasFocus()) {
                    // RIGHT reaches play from this button only when the detail has loaded with no
                    // episodes. Either way, the key is consumed.
                    if (videoDetail != null && isEmpty(videoDetail.getEpi_list())) {
                        playView.requestFocus();
                    }
                    return true;
                } else if (episodeCountGrid.hasFocus()
                        && episodeCountGrid.getSelectedItemPosition() == episodePages.get(pageIndex).size() - 1) {
                    // RIGHT on the last episode of a page mirrors LEFT. The next page is shown,
                    // wrapping to page 0, with its first episode selected. The label highlight
                    // moves forward one, into the next group's first label after a group's last.
                    navigated = true;
                    // 向后第一组
                    if (pageIndex == episodePages.size() - 1) {
                        pageIndex = 0;
                    } else {
                        pageIndex += 1;
                    }

                    episodeAdapter.setList(episodePages.get(pageIndex));
                    episodeAdapter.notifyDataSetChanged();
                    episodeCountGrid.setSelection(0);

                    if (groupSelected == groupPages.get(groupIndex).size() - 1) {
                        if (groupIndex == groupPages.size() - 1) {
                            groupIndex = 0;
                        } else {
                            groupIndex += 1;
                        }
                        groupSelected = 0;
                        groupAdapter.setList(groupPages.get(groupIndex));
                        groupAdapter.setSelectedPosition(groupSelected);
                        groupAdapter.notifyDataSetChanged();
                    } else {
                        groupSelected += 1;
                        groupAdapter.setSelectedPosition(groupSelected);
                        groupAdapter.notifyDataSetChanged();
                    }
                } else if (episodeGroupGrid.hasFocus()
                        && episodeGroupGrid.getSelectedItemPosition() == groupPages.get(groupIndex).size() - 1) {
                    // RIGHT on a group's last label shows the next group with its first label
                    // focused. Wrapping from the last group to group 0 also returns the episodes
                    // to page 0.
                    if (groupIndex == groupPages.size() - 1) {
                        groupIndex = 0;
                        pageIndex = 0;
                        episodeAdapter.setList(episodePages.get(pageIndex));
                        episodeAdapter.notifyDataSetChanged();
                    } else {
                        groupIndex += 1;
                    }
                    groupAdapter.setList(groupPages.get(groupIndex));
                    groupAdapter.setSelectedPosition(groupSelected);
                    groupAdapter.notifyDataSetChanged();
                    episodeGroupGrid.setSelection(0);
                }
                break;
        }
        // Keys not consumed above, including the page and group flips, go on to the base class
        // handler.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 对视频进行打分
     *
     * @param rating 分数
     */
    final void rate(final String rating) {
        // Sends the rating with the device and member ids, and RatingRequestHandler handles the
        // reply.
        RatingRequest request = new RatingRequest();
        request.setDvc_id(prefs.getString(Constants.KEY_DEVICE_ID, ""));
        request.setMem_id(prefs.getInt(Constants.KEY_MEM_ID, 0) + "");
        request.setCont_id(contId);
        request.setRating(rating);

        httpClient.sendGet(ApiUrls.URL_RAT_ADD,
                RequestParamsUtil.toRequestParams(request),
                new RatingRequestHandler(this));
    }

    boolean containsText(String text, String part) {
        // A plain substring test; String.contains throws NullPointerException if part is null.
        return text.contains(part);
    }

    final String getRelation() {
        String[] relations = {"father", "mother", "son", "daughter"};
        int memberId = prefs.getInt(Constants.KEY_MEM_ID, 0);
        String relation;
        // Member ids 1 to 4 map in order to father, mother, son and daughter, so 2 gives mother.
        // Any other id, including the default 0, gives "no".
        if (memberId > 0 && memberId < 5) {
            relation = relations[memberId - 1];
        } else {
            relation = "no";
        }
        return relation;
    }

    public String getResource(int id) {
        // Looks up a string resource of this activity; onActivityResult uses it for the comment
        // button label.
        return getResources().getString(id);
    }

    @Override
    public Class<?> getClazz() {
        return VideoDetailActivity.class;
    }

}
