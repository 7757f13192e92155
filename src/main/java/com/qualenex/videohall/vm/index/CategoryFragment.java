/*
 * Shows the categories from the main-page JSON in a grid and opens a category page when a cell is
 * clicked. initData parses cat_list into the list backing the adapter and selects the first cell.
 * The click listener reads the parsed data field by position. keyDown and onTouch, called by
 * IndexActivity, report leaving this page through CategoryChangeListener.
 */
package com.qualenex.videohall.vm.index;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.qualenex.videohall.R;
import com.qualenex.videohall.base.BaseFragment;
import com.qualenex.videohall.http.bean.HomeListResponse;
import com.qualenex.videohall.http.episode.Category;
import com.qualenex.videohall.vm.adapter.CategoryAdapter;
import com.qualenex.videohall.widget.CustomView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {

	private GridView gridView;
	private CategoryAdapter adapter;
	private List<Category> categories;
	
	private CategoryChangeListener listener;
	
	/**
	 * Raw main-page JSON; if it is empty, data stays null and the grid stays empty.
	 */
	private String json;
	
	HomeListResponse data;
	
	private List<CustomView> itemViews;

	public CategoryFragment() {
		super();
	}

	
	public CategoryFragment(CategoryChangeListener listener, String json) {
		super();
		this.listener = listener;
		this.json = json;
	}


	@Override
	public View bootView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_category, viewGroup, false);
	}
	
	
	@Override
	public void initBoot() {
		
	}
	
	
	@Override
	public void initViews() {
		gridView = findView(R.id.gv_items);
	}

	
	@Override
	public void initData(Bundle savedInstanceState) {

		// The adapter holds this same list, so addAll followed by notifyDataSetChanged is what
		// refreshes the grid.
		categories = new ArrayList<Category>();
		adapter = new CategoryAdapter(hostActivity, categories);
		gridView.setAdapter(adapter);
		
		if (isNotEmpty(json)) {
			data = parseObject(json, HomeListResponse.class);
			
			if (null != data && isNotEmpty(data.getCat_list())) {
				categories.addAll(data.getCat_list());
				
				adapter.notifyDataSetChanged();
			}
		}

		// 获得焦点, 默认选中第一个
		gridView.requestFocus();
		gridView.setSelection(0);
	}

	
	@Override
	public void initEvents() {
		
		gridView.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	
	@Override
	public Class<?> getClazz() {
		return CategoryFragment.class;
	}

	
	public boolean keyDown(int keyCode, KeyEvent keyEvent) {
		
		boolean consumed = false;
		
		switch (keyCode) {
		// LEFT switches back but stays unconsumed, so IndexActivity also gives it default
		// handling; BACK switches back and is consumed, so it never reaches the activity's default
		// handling.
		case KeyEvent.KEYCODE_DPAD_LEFT:
			listener.categoryChange();
			consumed = false;
			break;
			
		case KeyEvent.KEYCODE_BACK:
			listener.categoryChange();
			consumed = true;
			break;

		default:
			break;
		}
		
		return consumed;
	}
	
	
	/**
	 * Called by IndexActivity for a rightward swipe; always returns false.
	 */
	public boolean onTouch(MotionEvent ev) {
		
		listener.categoryChange();
		
		return false;
	}
}
