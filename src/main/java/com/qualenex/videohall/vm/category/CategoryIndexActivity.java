/*
 * Hosts the category index and detail fragments for the category whose id arrives in the launch
 * intent. initData requests that category's main page over HTTP and hands the reply to
 * CategoryLoadCallback. Key events are routed by focusArea: 0 sends them to the index fragment,
 * and any other value sends them to the detail fragment. Horizontal swipes are routed to one
 * fragment or the other by direction. The fragments and focusArea are package-private and never
 * assigned in this class; they stay null and 0 until set from elsewhere in the package.
 */
package com.qualenex.videohall.vm.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.trinea.android.common.util.PreferencesUtils;

import com.qualenex.videohall.R;
import com.qualenex.videohall.TheKApplication;
import com.qualenex.videohall.base.BaseFragmentActivity;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.ApiUrls;
import com.qualenex.videohall.http.HttpService;
import com.qualenex.videohall.http.RequestParamsUtil;
import com.qualenex.videohall.http.bean.CategoryMainRequest;
import com.qualenex.videohall.widget.ProgressOverlay;

public class CategoryIndexActivity extends BaseFragmentActivity {
    CategoryIndexFragment indexFragment;
    CategoryDetailFragment detailFragment;
    /**
     * 0 means the index fragment owns key input; any other value means the detail fragment does.
     */
    int focusArea;
    private HttpService httpClient;
    private PreferencesUtils preferenceHelper;
    ProgressOverlay loadingView;
    /**
     * X of the last ACTION_DOWN. Each move is measured against it, not against the previous move.
     */
    private int touchStartX;
    private int touchX;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.bootActivity(savedInstanceState, R.layout.activity_category_index);
    }

    @Override
    public void initBoot() {
        httpClient = TheKApplication.getHttpClient();
        preferenceHelper = TheKApplication.getPreferenceHelper();
        loadingView=new ProgressOverlay(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Intent intent) {
        CategoryMainRequest request = new CategoryMainRequest();
        request.setCat_id(getIntent().getStringExtra(Constants.EXTRA_CATEGORY_ID));
        request.setDvc_id(preferenceHelper.getString(Constants.KEY_DEVICE_ID,""));
        // Here the member id falls back to 0 when none is stored, while CategoryDetailFragment
        // falls back to 1.
        request.setMem_id(preferenceHelper.getInt(Constants.KEY_MEM_ID,0)+"");
        httpClient.sendGet(ApiUrls.URL_CAT_MAIN, RequestParamsUtil
                .toRequestParams(request),new CategoryLoadCallback(this));
    }

    @Override
    public void initEvents() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchStartX=(int)event.getX();
                break;
            // Checked on every move event, so a continuing swipe calls the fragment again each
            // time it passes the test. For example, down at x=500: a move to 380 gives 120 > 100
            // and goes to the index fragment. A move to 510 goes to the detail fragment. A move to
            // 450 matches neither and falls through to super.
            case MotionEvent.ACTION_MOVE:
                touchX=(int)event.getX();
                if(touchStartX-touchX>100){//swipe to the left
                    // Both fragments' onTouch return false, so a routed swipe is reported to the
                    // system as not handled and super.onTouchEvent is skipped.
                    return indexFragment.onTouch(event);
                }else if(touchX>touchStartX){//swipe to the right
                    return detailFragment.onTouch(event);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public Class<?> getClazz() {
        return CategoryIndexActivity.class;
    }

    /**
     * A key the active fragment does not consume goes to the default activity handling. The index
     * fragment returns true for every key while its focus is disabled, so in that state no key
     * reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed=false;
        if(focusArea==0){
            if(indexFragment!=null)
                consumed=indexFragment.keyDown(keyCode,event);
        }else{
            if(indexFragment!=null){
                consumed=detailFragment.keyDown(keyCode,event);
                // In the detail area Back is always reported handled here and never reaches the
                // default handling, so Back only goes through the detail fragment's handover.
                if(keyCode==KeyEvent.KEYCODE_BACK){
                    return true;
                }
            }
        }
        if(!consumed){
            consumed=super.onKeyDown(keyCode,event);
        }
        return consumed;
    }
}
