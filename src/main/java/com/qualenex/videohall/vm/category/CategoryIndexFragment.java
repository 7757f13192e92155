/*
 * Builds a category landing page of six image tiles and a carousel, laid out as positions 1 to 7
 * with the carousel at position 4. The page is parsed from a MainPageResponse JSON string given to
 * the constructor, and each content item goes to the tile matching its pos_no. keyDown moves focus
 * among the tiles by hand and hands over to the listener when moving right from tiles 6 or 7.
 * Enter opens VideoDetailActivity for the focused tile or carousel entry. All key handling is
 * gated by focusEnabled. initData starts the carousel timer and two delayed runnables, and
 * onDestroy cancels the timer.
 */
package com.qualenex.videohall.vm.category;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualenex.videohall.R;
import com.qualenex.videohall.base.BaseFragment;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.bean.MainPageResponse;
import com.qualenex.videohall.http.episode.ContentItem;
import com.qualenex.videohall.vm.detail.VideoDetailActivity;
import com.qualenex.videohall.widget.CustomView;
import com.qualenex.videohall.widget.IndicateCustomView;

import java.util.ArrayList;
import java.util.List;

public class CategoryIndexFragment extends BaseFragment {
    CustomView firstItem;
    private CustomView secondItem;
    private CustomView thirdItem;
    IndicateCustomView carousel;
    private CustomView fifthItem;
    private CustomView sixthItem;
    private CustomView seventhItem;
    /**
     * Package-private so the click listeners and runnables in this package can read and write
     * them.
     */
    String clickedContId;
    String selectedContId;
    MainPageResponse response;
    private List<CustomView> itemViews;
    /**
     * Receives 1 on a touch hand-over, or 6 or 7 when right is pressed on those tiles.
     */
    private IndexChangeListener listener;
    private TextView tvBar;
    private TextView tvTitle;
    /**
     * Tile to refocus when the page is built again. setFocus records 6 or 7 before handing over,
     * and initData acts on exactly those two values.
     */
    int focusIndex;
    /**
     * While false, keyDown consumes every key and does nothing. It starts false and nothing in
     * this class sets it true; being package-private, it can be switched on elsewhere in the
     * package.
     */
    boolean focusEnabled;
    private String jsonData;
    private String title;

    public CategoryIndexFragment() {
    }

    /**
     * jsonData is parsed only in initData, so an empty or unparsable string leaves every tile and
     * the carousel unfilled.
     */
    public CategoryIndexFragment(IndexChangeListener listener, String jsonData, String title) {
        this.listener = listener;
        this.jsonData = jsonData;
        this.title = title;
    }

    @Override
    public View bootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void initBoot() {
        // Clears the flag only on a first build (focusIndex 0). A fragment rebuilt after
        // setFocus(6) or setFocus(7) keeps whatever value the flag already had.
        if(focusIndex==0){
            focusEnabled=false;
        }
    }

    @Override
    public void initViews() {
        tvBar = findView(R.id.tv_bar);
        tvTitle = findView(R.id.tv_index_title);
        firstItem = findView(R.id.item1);
        secondItem = findView(R.id.item2);
        thirdItem = findView(R.id.item3);
        carousel = findView(R.id.item4);
        fifthItem = findView(R.id.item5);
        sixthItem = findView(R.id.item6);
        seventhItem = findView(R.id.item7);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvBar.setText(getResources().getString(R.string.thek_all));
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        // The order is tiles 1, 2, 3, 5, 6, 7. keyDown turns index i into pos_no by this order,
        // and each ItemClickListener is created with its index, so reordering breaks both.
        itemViews = new ArrayList<>();
        itemViews.add(firstItem);
        itemViews.add(secondItem);
        itemViews.add(thirdItem);
        itemViews.add(fifthItem);
        itemViews.add(sixthItem);
        itemViews.add(seventhItem);
        if (isNotEmpty(jsonData)) {
            response = parseObject(jsonData, MainPageResponse.class);
            if (response != null) {
                if (isNotEmpty(response.getCont_list())) {
                    for (ContentItem item : response.getCont_list()) {
                        // Items with pos_no 4 or outside 1 to 7 are ignored. If two items share a
                        // pos_no, the later one's image replaces the earlier one.
                        switch (item.getPos_no()) {
                            case 1:
                                firstItem.setImage(item.getImg_1());
                                break;
                            case 2:
                                secondItem.setImage(item.getImg_1());
                                break;
                            case 3:
                                thirdItem.setImage(item.getImg_1());
                                break;
                            case 5:
                                fifthItem.setImage(item.getImg_1());
                                break;
                            case 6:
                                sixthItem.setImage(item.getImg_1());
                                break;
                            case 7:
                                seventhItem.setImage(item.getImg_1());
                                break;
                        }
                    }
                }
                if (isNotEmpty(response.getCarousel_list())) {
                    // The timer only starts when there are carousel entries, but onDestroy cancels
                    // it either way.
                    carousel.startTimer(response.getCarousel_list());
                }
            }
        }
        // Both runnables hold this fragment and fire 1.5s and 2s after initData, on the looper of
        // the thread running initData.
        new Handler().postDelayed(new FocusIndexRunnable(this),1500);
        new Handler().postDelayed(new ShowFlagRunnable(this),2000);
        // Only 6 and 7 are restored, the two values setFocus receives here. On a first build
        // focusIndex is 0 and no tile is focused here.
        switch (focusIndex){
            case 6:
                sixthItem.requestFocus();
                sixthItem.showOnFocusAnimation();
                break;
            case 7:
                seventhItem.requestFocus();
                seventhItem.showOnFocusAnimation();
                break;
        }
    }

    @Override
    public void initEvents() {
        // A single Bundle instance is shared by every tile listener and the carousel listener.
        Bundle bundle = new Bundle();
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setOnClickListener(new ItemClickListener(this,i,bundle));
        }
        carousel.setOnClickListener(new CarouselClickListener(this,bundle));
    }

    public boolean onTouch(MotionEvent event) {
        // Any touch forwarded here reports index 1 to the listener. Returning false leaves the
        // touch unhandled.
        listener.indexChange(1);
        return false;
    }

    @Override
    public Class<?> getClazz() {
        return CategoryIndexFragment.class;
    }

    public boolean keyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Returns true, not consumed, so even Back is swallowed while focus is disabled.
        if(!focusEnabled)
            return true;
        switch (keyCode) {
            // Right from tile 6 or 7 records the tile and hands over through indexChange; right from
            // tile 3 moves into the carousel.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (seventhItem.hasFocus()) {
                    listener.indexChange(7);
                    setFocus(7);
                    consumed = true;
                } else if (sixthItem.hasFocus()) {
                    setFocus(6);
                    listener.indexChange(6);
                    consumed = true;
                } else if (thirdItem.hasFocus()) {
                    carousel.requestFocus();
                    consumed = true;
                }
                // Right from tiles 1, 2 or 5 is not consumed and falls back to the default focus
                // search.
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (thirdItem.hasFocus()) {
                    secondItem.requestFocus();
                    consumed = true;
                } else if (seventhItem.hasFocus()) {
                    fifthItem.requestFocus();
                    consumed = true;
                } else if (secondItem.hasFocus()) {
                    firstItem.requestFocus();
                    consumed = true;
                } else if (fifthItem.hasFocus() || sixthItem.hasFocus()) {
                    // Tiles 5 and 6 form the top row, so up is consumed without moving. Up from
                    // tile 1 is not consumed.
                    consumed = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (secondItem.hasFocus()) {
                    thirdItem.requestFocus();
                    consumed = true;
                } else if (fifthItem.hasFocus() || sixthItem.hasFocus()) {
                    seventhItem.requestFocus();
                    consumed = true;
                } else if (firstItem.hasFocus()) {
                    secondItem.requestFocus();
                    consumed = true;
                } else if (thirdItem.hasFocus() || seventhItem.hasFocus()) {
                    // Tiles 3 and 7 form the bottom row, so down is consumed there without moving.
                    consumed = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                Bundle bundle = null;
                if (response != null) {
                    // isNotEmpty is re-checked on every pass, so an empty content list skips the
                    // tile search and only the carousel branch can set the bundle.
                    for (int i = 0; isNotEmpty(response.getCont_list()) && i < itemViews.size(); i++) {
                        if (itemViews.get(i).hasFocus()) {
                            // item views skip position 4, which is the carousel
                            int posNo = i < 3 ? i + 1 : i + 2;
                            for (ContentItem item : response.getCont_list()) {
                                if (posNo == item.getPos_no()) {
                                    bundle = new Bundle();
                                    // The content id is passed under the EXTRA_CATEGORY_ID key. If
                                    // no item has the matching pos_no, the bundle stays null and
                                    // nothing opens.
                                    bundle.putString(Constants.EXTRA_CATEGORY_ID, item.getCont_id());
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    // Checked after the tile search, so if the carousel has focus its entry is the
                    // one opened.
                    if (carousel.hasFocus()&&isNotEmpty(response.getCarousel_list())) {
                        // getSelectedPosition is used directly as an index into carousel_list.
                        selectedContId = response.getCarousel_list().get(carousel.getSelectedPosition()).getCont_id();
                        if (isNotEmpty(selectedContId)) {
                            bundle = new Bundle();
                            bundle.putString(Constants.EXTRA_CATEGORY_ID, selectedContId);
                        }
                    }
                }
                if (bundle != null) {
                    startActivity(VideoDetailActivity.class, bundle);
                }
                // Enter is consumed even when nothing is opened, such as when there is no response
                // or no matching item.
                consumed = true;
                break;
        }
        return consumed;
    }

    /**
     * Only stores the index. It takes effect when initData runs again on this instance.
     */
    public void setFocus(int index) {
        this.focusIndex = index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the carousel timer started in initData, so it does not keep running after the view
        // is gone.
        carousel.cancelTimer();
    }
}
