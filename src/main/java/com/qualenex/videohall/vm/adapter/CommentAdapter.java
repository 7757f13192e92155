/*
 * Shows a comment thread as a flat list in which top-level comments and replies differ only in
 * styling. A row whose parent comment id is empty is top level: larger text, no indent, and a
 * divider except on the first row. Every other row is a reply, indented and in smaller text, with
 * no divider.
 */
package com.qualenex.videohall.vm.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.trinea.android.common.adapter.BaseListAdapter;

import com.qualenex.videohall.R;
import com.qualenex.videohall.entity.CmtList;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<CmtList> {
    private TextView contentView;
    private View lineView;

    public CommentAdapter(Activity app, List<CmtList> items) {
        super(app, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView=convertView==null?inflater.inflate(R.layout.adapter_cmtlist,parent,false):convertView;
        lineView=get(convertView,R.id.v_line);
        contentView=(TextView)get(convertView,R.id.tv_cmtContent);
        // Both branches set text, size, padding and divider visibility, because a recycled row
        // still carries whatever the previous row set.
        if(isEmpty(list.get(position).getP_cmt_id())) {
            contentView.setText(list.get(position).getCmt_desc());
            // setTextSize with a single argument is in sp, so top-level text is 25sp and replies
            // 20sp.
            contentView.setTextSize(25);
            convertView.setPadding(0,0,0,0);
            if(position==0) {
                lineView.setVisibility(View.GONE);
            }else{
                lineView.setVisibility(View.VISIBLE);
            }

        }else{
            contentView.setText(list.get(position).getCmt_desc());
            contentView.setTextSize(20);
            // Padding is in pixels: replies are shifted right by 80px.
            convertView.setPadding(80,0,0,0);
            lineView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
