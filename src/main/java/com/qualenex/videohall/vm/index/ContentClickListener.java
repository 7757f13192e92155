/*
 * Opens VideoDetailActivity for one index tile. position is the index into cont_list, not a
 * pos_no. The cont_id is read at click time, stored in the fragment and written into the Bundle
 * shared with the other listeners.
 */
package com.qualenex.videohall.vm.index;

import android.os.Bundle;
import android.view.View;

import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.vm.detail.VideoDetailActivity;

class ContentClickListener implements View.OnClickListener {

	final IndexFragment fragment;
	final int position;
	final Bundle args;
	
	
	ContentClickListener(IndexFragment fragment, int position, Bundle args) {
		this.fragment = fragment;
		this.position = position;
		this.args = args;
	}
	
	
	@Override
	public void onClick(View v) {
		
		fragment.contId = fragment.data.getCont_list().get(position).getCont_id();
		args.putString(Constants.EXTRA_CATEGORY_ID, fragment.contId);

		fragment.startActivity(VideoDetailActivity.class, args);
	}
}
