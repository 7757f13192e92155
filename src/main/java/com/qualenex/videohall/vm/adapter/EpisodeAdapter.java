/*
 * Lists episodes by their episode number. Every cell gets one of two background drawables, chosen
 * by a single focused flag shared by all rows rather than by each row's own state. The flag starts
 * true, so cells use the selected background until setFocused(false) is called.
 */
package com.qualenex.videohall.vm.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.trinea.android.common.adapter.BaseListAdapter;

import com.qualenex.videohall.R;
import com.qualenex.videohall.http.episode.EpisodePlayInfo;

import java.util.List;

public class EpisodeAdapter extends BaseListAdapter<EpisodePlayInfo>{
	private TextView episodeView;
    private boolean focused=true;
	public EpisodeAdapter(Activity app, List list) {
		super(app, list);
	}
	/**
	 * Replaces the backing list reference only; the caller has to call notifyDataSetChanged for
	 * the rows to change.
	 */
	public void setList(List list){
		this.list=list;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView=convertView==null?inflater.inflate(R.layout.adapter_item_epi,parent,false):convertView;
		episodeView=(TextView)get(convertView,R.id.tv_epi_cnt);
		episodeView.setText(list.get(position).getEpi_no());
        if ( focused ) {
            episodeView.setBackgroundResource ( R.drawable.epi_select_bg );
        }else{
            episodeView.setBackgroundResource ( R.drawable.common_view_select );
        }
		return convertView;
	}

    /**
     * Stores the flag only. Rows already on screen keep their background until they are bound
     * again.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
