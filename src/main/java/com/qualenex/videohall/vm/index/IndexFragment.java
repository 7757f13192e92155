/*
 * Builds the home screen from the main-page JSON: six image tiles keyed by pos_no 1–3 and 5–7,
 * plus a carousel in slot 4. initData fills the tiles, starts the carousel timer and posts delayed
 * tasks for first-item focus at 1.5 s and key enabling at 2 s. Until ready is set, keyDown
 * swallows every key. keyDown moves D-pad focus between tiles by hand and opens
 * VideoDetailActivity for the focused tile or slide. It also calls the IndexChangeListener when
 * RIGHT leaves tile 6 or 7, recording that tile in focusIndex so initData can refocus it.
 */
package com.qualenex.videohall.vm.index;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.common.util.ToastUtils;

import com.qualenex.videohall.R;
import com.qualenex.videohall.base.BaseFragment;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.bean.HomeListResponse;
import com.qualenex.videohall.http.episode.BannerInfo;
import com.qualenex.videohall.vm.detail.VideoDetailActivity;
import com.qualenex.videohall.widget.CustomView;
import com.qualenex.videohall.widget.IndicateCustomView;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment {
	
	// index fragment views
	private TextView titleView;
	private ImageView searchIcon;
	private ImageView userIcon;
	private ImageView settingIcon;
	IndicateCustomView carousel;
	
	// index items:
	CustomView firstItem;
	private CustomView secondItem;
	private CustomView thirdItem;
	private CustomView fifthItem;
	private CustomView sixthItem;
	private CustomView seventhItem;
	
	// collect all views
	private List<CustomView> itemViews;
	
	// focus listener
	private IndexChangeListener listener;
	
	/**
	 * Stays 0 until setFocus records 6 or 7. A nonzero value stops initBoot from clearing ready
	 * and makes both delayed tasks do nothing.
	 */
	int focusIndex;
	// json
	private String json;
	// parsed json
	HomeListResponse data;
	// content id arg
	String contId;
	/**
	 * cont_id of the carousel slide last opened, written by keyDown and by CarouselClickListener.
	 */
	String carouselContId;
	
	// avoid activate without content(parse json error or no network)
	boolean ready;
	
	/**
	 * Time in ms of the last BACK that showed the exit toast; it starts at 0, so the first BACK
	 * always shows it.
	 */
	private long lastBackPress;
	

	public IndexFragment() {
		super();
	}
	
	
	public IndexFragment(IndexChangeListener listener) {
		super();
		this.listener = listener;
	}


	/**
	 * Without json, data stays null, so no tile gets an image or a click listener.
	 */
	public IndexFragment(IndexChangeListener listener, String json) {
		super();
		this.listener = listener;
		this.json = json;
	}


	@Override
	public View bootView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_index, viewGroup, false);
	}
	
	
	@Override
	public void initViews() {

		titleView = findView(R.id.tv_bar);
		searchIcon = findView(R.id.iv_iSearch);
		userIcon = findView(R.id.iv_iUser);
		settingIcon = findView(R.id.iv_iSetting);

		firstItem = findView(R.id.item1);
		secondItem = findView(R.id.item2);
		thirdItem = findView(R.id.item3);
		carousel = findView(R.id.item4);
		fifthItem = findView(R.id.item5);
		sixthItem = findView(R.id.item6);
		seventhItem = findView(R.id.item7);
	}

	
	@Override
	public void initBoot() {
		
		// With focusIndex 0, keys stay locked until EnableKeyTask runs; with 6 or 7, ready keeps
		// its earlier value.
		if (focusIndex == 0) {
			ready = false;
		}
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {

		titleView.setText(getResources().getString(R.string.thek_category));

		// Tiles are listed in pos_no order 1,2,3,5,6,7, so the index is pos_no - 1 below 4 and
		// pos_no - 2 above 4; initEvents and keyDown rely on this order.
		itemViews = new ArrayList<CustomView>();
		itemViews.add(firstItem);
		itemViews.add(secondItem);
		itemViews.add(thirdItem);
		itemViews.add(fifthItem);
		itemViews.add(sixthItem);
		itemViews.add(seventhItem);
		
		if (isNotEmpty(json)) {
			data = parseObject(json, HomeListResponse.class);
			
			if (null != data) {
				
				if (isNotEmpty(data.getCont_list())) {
					
					for (BannerInfo banner : data.getCont_list()) {
						
						// Banners with pos_no 4 or outside 1–7 get no image; a later banner with
						// the same pos_no overwrites an earlier one's image.
						switch (banner.getPos_no()) {
						case 1:
							firstItem.setImage(banner.getImg_1());
							break;
							
						case 2:
							secondItem.setImage(banner.getImg_1());
							break;
							
						case 3:
							thirdItem.setImage(banner.getImg_1());
							break;
							
						case 5:
							fifthItem.setImage(banner.getImg_1());
							break;
							
						case 6:
							sixthItem.setImage(banner.getImg_1());
							break;
							
						case 7:
							seventhItem.setImage(banner.getImg_1());
							break;
							
						default:
							break;
						}
					}
					
					// focus first item, then allow key press.
					new Handler().postDelayed(new FocusFirstItemTask(this), 1500L);
					// Both tasks are posted only when cont_list is non-empty; otherwise, with
					// focusIndex 0, ready stays false and keyDown swallows every key, BACK
					// included.
					new Handler().postDelayed(new EnableKeyTask(this), 2000L);
				}
				
				if (isNotEmpty(data.getCarousel_list())) {
					
					carousel.startTimer(data.getCarousel_list());
				}
			}
		}
		
		// Refocuses the tile last left to the right; with focusIndex 0 nothing is focused here and
		// FocusFirstItemTask does it.
		switch (focusIndex) {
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

		// One Bundle is shared by all tile and carousel listeners, and each click overwrites
		// EXTRA_CATEGORY_ID before starting the activity.
		Bundle bundle = new Bundle();
		
		if (null != data) {
			
			// cont_list entry i is bound to the tile of its pos_no, as in initData and keyDown;
			// other positions are ignored.
			for (int i = 0; null != data.getCont_list() && i < data.getCont_list().size(); i++) {
				
				int position = data.getCont_list().get(i).getPos_no();
				if (position >= 1 && position <= 7 && position != 4) {
					// Example: pos_no 6 gives index 6 - 2 = 4, sixthItem; pos_no 2 gives index 1,
					// secondItem. A later entry with the same pos_no replaces the earlier
					// listener.
					itemViews.get(position < 4 ? position - 1 : position - 2).setOnClickListener(new ContentClickListener(this, i, bundle));
				}
			}
			
			// Set even when carousel_list is empty, since CarouselClickListener checks that
			// itself.
			carousel.setOnClickListener(new CarouselClickListener(this, bundle));
		}
	}
	
	@Override
	public Class<?> getClazz() {
		return IndexFragment.class;
	}

	
	/**
	 * Called by IndexActivity on a leftward swipe; always returns false.
	 */
	public boolean onTouch(MotionEvent event) {
		
		listener.indexChange(1);
		
		return false;
	}
	
	
	/**
	 * Returns true when the key was handled here, and IndexActivity gives unhandled keys default
	 * handling. Consuming a key without moving focus is how a tile blocks movement in that
	 * direction.
	 */
	public boolean keyDown(int keyCode, KeyEvent keyEvent) {
		
		boolean consumed = false;

		if (!ready) {
			consumed = true;
		} else {
			switch (keyCode) {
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
					// UP on the fifth or sixth tile is swallowed, so focus stays where it is.
					consumed = true;
				}
				break;

			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// video detail with content id
				Bundle bundle = null;

				if (null != data) {

					for (int i = 0; i < itemViews.size(); i++) {

						if (itemViews.get(i).hasFocus()) {

							// pos_no 4 belongs to the carousel
							int position = 0;

							// Example: i = 4 (sixthItem) gives position 6, and i = 1 gives
							// position 2.
							if (i < 3) {
								position = i + 1;
							} else {
								position = i + 2;
							}

							// If no banner has that pos_no, bundle stays null and nothing opens,
							// but the key is still consumed.
							for (BannerInfo banner : data.getCont_list()) {

								if (position == banner.getPos_no()) {

									bundle = new Bundle();
									bundle.putString(Constants.EXTRA_CATEGORY_ID, banner.getCont_id());
									break;
								}
							}
							break;
						}
					}

					// Carousel focus overrides any tile match; the slide comes from
					// getSelectedPosition at key time.
					if (carousel.hasFocus() && isNotEmpty(data.getCarousel_list())) {
						carouselContId = data.getCarousel_list().get(carousel.getSelectedPosition()).getCont_id();
						bundle = new Bundle();
						bundle.putString(Constants.EXTRA_CATEGORY_ID, carouselContId);
					}
				}

				if (null != bundle) {

					startActivity(VideoDetailActivity.class, bundle);
				}
				consumed = true;
				break;

			// RIGHT from tile 6 or 7 records the tile and notifies the listener; RIGHT from tile 3
			// jumps to the carousel; from other tiles it is left unconsumed.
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
					consumed = true;
				}
				break;

			case KeyEvent.KEYCODE_BACK:
				
				// Example: two presses 1500 ms apart. The first shows the toast and is consumed;
				// the second is under 2000 ms after it, so it returns unconsumed for the
				// activity's default BACK handling.
				if (System.currentTimeMillis() - lastBackPress > 2000L) {
					
					ToastUtils.show(hostActivity, getResources().getString(R.string.the_k_finish_toast));
					lastBackPress = System.currentTimeMillis();
					consumed = true;
				}
				
				break;

			default:
				break;
			}
		}

		return consumed;
	}

	
	public void setFocus(int focusIndex) {
		this.focusIndex = focusIndex;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Stops the carousel timer started in initData.
		carousel.cancelTimer();
	}
}
