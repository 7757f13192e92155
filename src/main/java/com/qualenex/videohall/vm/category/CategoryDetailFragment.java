/*
 * Shows every content item of one category in a grid filled by one GET request. initBoot must run
 * before initData, because initData uses the HTTP client and preference helper that initBoot
 * fetches. initData creates the items list and adapter before sending the request, so
 * CategoryDetailCallback can append into them and refresh the grid. Clicks go to
 * CategoryItemClickListener, which reads the same items list. Key and touch events are handed in
 * by the hosting activity through keyDown and onTouch.
 */
package com.qualenex.videohall.vm.category;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.trinea.android.common.util.PreferencesUtils;

import com.qualenex.videohall.R;
import com.qualenex.videohall.TheKApplication;
import com.qualenex.videohall.base.BaseFragment;
import com.qualenex.videohall.http.ApiUrls;
import com.qualenex.videohall.http.HttpService;
import com.qualenex.videohall.http.RequestParamsUtil;
import com.qualenex.videohall.http.bean.ContentListRequest;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.episode.CategoryDetailEntity;
import com.qualenex.videohall.vm.adapter.CategoryDetailAdapter;
import com.qualenex.videohall.widget.ProgressOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of every content item in one category. Back, left from the first cell, or a touch hands
 * control back through detailChange.
 */
public class CategoryDetailFragment extends BaseFragment {
    private String title;
    private String catId;
    private GridView gridView;
    private TextView titleView;
    private CategoryDetailListener listener;
    private HttpService httpClient;
    private PreferencesUtils preferenceHelper;
    /**
     * Package-private so CategoryDetailCallback and CategoryItemClickListener can fill and read
     * them. items is the list the adapter is built on.
     */
    CategoryDetailAdapter adapter;
    List<CategoryDetailEntity> items;
    ProgressOverlay loadingView;

    /**
     * Leaves listener, catId and title null. The three-argument form below is the one that
     * supplies them.
     */
    public CategoryDetailFragment() {
    }

    public CategoryDetailFragment(CategoryDetailListener listener, String catId, String title) {
        this.listener = listener;
        this.catId = catId;
        this.title = title;
    }

    @Override
    public View bootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_detail, container, false);
    }

    @Override
    public void initViews() {
        gridView = findView(R.id.gv_category_items);
        titleView = findView(R.id.tv_category_title);
    }

    @Override
    public void initBoot() {
        httpClient = TheKApplication.getHttpClient();
        preferenceHelper = TheKApplication.getPreferenceHelper();
        loadingView=new ProgressOverlay(activity);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Called before the adapter is set, so it only resets selection on a grid that is still
        // empty.
        gridView.setSelection(0);
        titleView.setText(title);
        items = new ArrayList<>();
        adapter = new CategoryDetailAdapter(activity, items);
        gridView.setAdapter(adapter);
        // Without a network connection no request is made, the grid stays empty and the overlay is
        // never shown.
        if (hasNetWork()) {
            ContentListRequest request = new ContentListRequest();
            request.setDvc_id(preferenceHelper.getString(Constants.KEY_DEVICE_ID, ""));
            request.setCat_id(catId);
            // The member id falls back to 1 when none is stored and is sent as a string.
            request.setMem_id(preferenceHelper.getInt(Constants.KEY_MEM_ID, 1) + "");
            request.setRec_yn(0);
            request.setPage_no(1);
            // Asks for page 1 with cont_cnt 1000 and never requests another page, so the grid
            // holds at most what this one response returns.
            request.setCont_cnt(1000);
            httpClient.sendGet(ApiUrls.URL_CAT_LIST, RequestParamsUtil
                    .toRequestParams(request), new CategoryDetailCallback(this));
        }

    }

    @Override
    public void initEvents() {
        gridView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    /**
     * Every touch forwarded here asks the host to leave the detail view. The return value is
     * always false, so the touch is not reported as handled.
     */
    public boolean onTouch(MotionEvent event) {
        listener.detailChange();
        return false;
    }

    @Override
    public Class<?> getClazz() {
        return CategoryDetailFragment.class;
    }

    /**
     * Back is always consumed after handing over. Left only hands over when the first cell is
     * selected and still returns false, so the default left-key handling also runs.
     */
    public boolean keyDown(int keyCode, KeyEvent event) {
        boolean consumed=false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                listener.detailChange();
                consumed=true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // getSelectedItemPosition returns -1 when nothing is selected, so in that case
                // left does not hand over.
                if (gridView.getSelectedItemPosition() == 0)
                    listener.detailChange();
                break;
        }
        return consumed;
    }

}
