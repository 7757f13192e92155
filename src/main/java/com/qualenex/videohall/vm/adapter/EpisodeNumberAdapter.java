/*
 * Lists any items as text and marks one selected row. The row at selectPosition is drawn white and
 * all others grey. As in EpisodeAdapter, one shared focused flag picks the background for every
 * row, but here it starts false. Both setters only store values, so the caller must refresh the
 * adapter afterwards.
 */
package com.qualenex.videohall.vm.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.trinea.android.common.adapter.BaseListAdapter;

import com.qualenex.videohall.R;

import java.util.List;

public class EpisodeNumberAdapter extends BaseListAdapter{
	private TextView episodeView;
    private boolean focused=false;
    private int selectPosition;
	public EpisodeNumberAdapter(Activity app, List list) {
		super(app, list);
	}

    /**
     * Takes effect on the next getView call for each row, for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position){
        selectPosition=position;
    }

	/**
	 * Swaps the list reference without notifying observers.
	 */
	public void setList(List list){
		this.list=list;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView=convertView==null?inflater.inflate(R.layout.adapter_item_epi,null):convertView;
		episodeView=(TextView)get(convertView,R.id.tv_epi_cnt);
		// String concatenation uses the element's string form, so elements of any type can be
		// shown, and a null element appears as "null".
		episodeView.setText(""+list.get(position));
        // Only the row at selectPosition is white. It defaults to 0, so the first row is
        // highlighted until setSelectedPosition is called.
        if(selectPosition==position){
            episodeView.setTextColor(Color.WHITE);
        }else{
            episodeView.setTextColor(Color.GRAY);
        }
        // Set on every bind, because a recycled row would otherwise keep the previous row's
        // background.
        if ( focused ) {
            episodeView.setBackgroundResource ( R.drawable.epi_select_bg );
        }else{
            episodeView.setBackgroundResource ( R.drawable.common_view_select );
        }
		return convertView;
	}

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
