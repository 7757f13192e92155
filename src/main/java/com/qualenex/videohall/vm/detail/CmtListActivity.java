/*
 * Shows the comments for one content item. initData reads the content id and title from the intent
 * and requests page 1 with a count of 1000, passing the reply to CmtListCallback. arrangeComments
 * orders a flat list so that each top-level comment is followed by its direct replies. postComment
 * sends a new comment through CmtRequestHandler. Pressing back returns the arranged comment count,
 * which VideoDetailActivity shows on its comment button.
 */
package com.qualenex.videohall.vm.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.qualenex.videohall.R;
import com.qualenex.videohall.base.BaseActivity;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.entity.CmtList;
import com.qualenex.videohall.http.ApiUrls;
import com.qualenex.videohall.http.HttpService;
import com.qualenex.videohall.http.RequestParamsUtil;
import com.qualenex.videohall.http.bean.CommentListRequest;
import com.qualenex.videohall.http.bean.CommentListResponse;
import com.qualenex.videohall.http.bean.CommentWriteRequest;
import com.qualenex.videohall.vm.adapter.CommentAdapter;
import com.qualenex.videohall.widget.ProgressOverlay;

import java.util.ArrayList;
import java.util.List;

public class CmtListActivity extends BaseActivity {

    // ProgressOverlay
    ProgressOverlay loadingWidget;

    // TextView 标题、评论数
    private TextView titleView;
    TextView countView;

    private cn.trinea.android.common.util.PreferencesUtils prefs;

    // HttpService
    private HttpService httpClient;

    // 评论
    private Button writeButton;

    /**
     * Working lists for arrangeComments: top-level comments and replies, each in the order of the
     * input list.
     */
    private List<CmtList> topComments,  replyComments;
    List<CmtList> comments, loadedComments;
    CommentAdapter adapter;

    ListView listView;

    // 内容id
    private String contId;
    private String title;
    CommentListResponse lastResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.bootActivity(savedInstanceState, R.layout.activity_cmtlist);
    }

    @Override
    public void initBoot() {
        httpClient = new HttpService(this);
        loadingWidget = new ProgressOverlay(this);
        prefs = new cn.trinea.android.common.util.PreferencesUtils(this);

        comments = new ArrayList<CmtList>();
        topComments = new ArrayList<CmtList>();
        replyComments = new ArrayList<CmtList>();
        loadedComments = new ArrayList<CmtList>();

        // The adapter is given this same comments list object, which arrangeComments later fills
        // in place, so the field must not be reassigned.
        adapter = new CommentAdapter(CmtListActivity.this,this.comments);
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.tv_cmtTitle);

        countView = findView(R.id.tv_cmtNumber);
        countView.setText("跟帖(0)");

        writeButton = findView(R.id.btn_cmtWrite);

        listView = findView(R.id.lv_cmtList);
    }

    @Override
    public void initData(Intent intent) {
        contId = intent.getStringExtra(Constants.EXTRA_CATEGORY_ID);
        title = intent.getStringExtra(Constants.EXTRA_CATEGORY_TITLE);

        titleView.setText(title);

        CommentListRequest request = new CommentListRequest();
        // Device and member ids come from preferences, and a missing member id is sent as "0".
        request.setDvc_id(prefs.getString(Constants.KEY_DEVICE_ID, ""));
        request.setMem_id(prefs.getInt(Constants.KEY_MEM_ID, 0) + "");
        request.setCont_id(contId);
        request.setPage_no(1);
        // Only page 1 is requested; no further pages are fetched here.
        request.setCmt_cnt(1000);

        httpClient.sendGet(ApiUrls.URL_CMT_LIST,
                RequestParamsUtil.toRequestParams(request),
                new CmtListCallback(this));
    }

    @Override
    public void initEvents() {
        writeButton.setOnClickListener(new CmtWriteClickListener(this));
        listView.setOnItemClickListener(new CmtItemClickListener(this));

    }

    /**
     * 发表评论
     * @param desc 评论内容
     */
    void postComment(String desc) {
        // Uses the same device and member ids as the list request.
        CommentWriteRequest request = new CommentWriteRequest();
        request.setDvc_id(prefs.getString(Constants.KEY_DEVICE_ID, ""));
        request.setMem_id(prefs.getInt(Constants.KEY_MEM_ID, 0) + "");
        request.setCont_id(contId);
        request.setCmt_desc(desc);

        httpClient.sendGet(ApiUrls.URL_CMT_ADD,
                RequestParamsUtil.toRequestParams(request),
                new CmtRequestHandler(this));
    }

    /**
     * 将评论列表整理为有层级关系的列表
     * @param cmts
     */
    void arrangeComments(List<CmtList> cmts) {
        // The first pass splits the comments: those whose parent id is empty are top-level, and
        // the rest are replies.
        for (int i = 0;i < cmts.size();i+=1) {
            if (isEmpty(cmts.get(i).getP_cmt_id())) {
                topComments.add(cmts.get(i));
            } else {
                replyComments.add(cmts.get(i));
            }
        }

        // The second pass emits each top-level comment, followed by the replies whose parent id
        // equals its id. Only one level is kept, so a reply to a reply, or a reply whose parent is
        // not in the list, is not added. Example: [A, B, a1(parent A), b1(parent B), a2(parent A)]
        // becomes A, a1, a2, B, b1.
        for (int i = 0;i < topComments.size();i+=1) {
            comments.add(topComments.get(i));
            for (int j = 0;j < replyComments.size();j+=1) {
                if (topComments.get(i).getCmt_id().equals(replyComments.get(j).getP_cmt_id())) {
                    comments.add(replyComments.get(j));
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the arranged comment count is returned under INTENT_CMT_NUM, the key
        // VideoDetailActivity reads for REQUEST_COMMENT. Replies left out by arrangeComments are
        // not counted.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_CMT_NUM", comments.size());
            setResult(RESULT_OK, intent);
            CmtListActivity.this.finish();
        }
        return false;
    }

    @Override
    public Class<?> getClazz() {
        return CmtListActivity.class;
    }
}
