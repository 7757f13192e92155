/*
 * Draws a row of page-indicator marks. getCount is the stored size, and the mark at the stored
 * position is coloured with color_295990 while every other mark is grey. setPosition and setSize
 * only store values, so the caller must call notifyDataSetChanged to redraw.
 */
package com.qualenex.videohall.vm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qualenex.videohall.R;

public class IndicatorAdapter extends BaseAdapter {

    private Context context;
    private int size;
    /**
     * Current page. It starts at 0, so the first mark is highlighted until setPosition is called.
     */
    private int position;

    public IndicatorAdapter(Context context, int size){
        this.context=context;
        this.size=size;
    }

    public void setPosition(int position){
        this.position=position;
    }

    public void setSize(int size){
        this.size=size;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated only when there is no recycled view, with no parent given.
        convertView=convertView==null?LayoutInflater.from(context).inflate(R.layout.adapter_item_indicate,null):convertView;
        ImageView imageView=convertView.findViewById(R.id.adapter_iv_indicator);
        // The getView parameter shadows the field, so this.position is the current page. For
        // example, with size 5 and setPosition(2), only the third mark gets the colour.
        if(position==this.position){
            imageView.setBackgroundColor(context.getResources().getColor(R.color.color_295990));
        }else{
            imageView.setBackgroundColor(Color.GRAY);
        }
        return convertView;
    }
}
