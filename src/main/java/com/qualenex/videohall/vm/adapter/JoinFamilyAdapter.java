/*
 * Backs a fixed grid of four family-member images. Each position shows the drawable at the same
 * index in imageIds, and that drawable id is also reported as the item id.
 */
package com.qualenex.videohall.vm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qualenex.videohall.R;

public class JoinFamilyAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int[] imageIds={R.drawable.join_family_father, R.drawable.join_family_mother,
            R.drawable.join_family_son, R.drawable.join_family_daughter};

    public JoinFamilyAdapter(Context context){
        inflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Hard-coded to the length of imageIds. A larger count would index past the array in
        // getItemId and getView.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the drawable resource id, so an item-click listener can tell which image
        // was picked from the id alone.
        return imageIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       convertView=convertView==null?inflater.inflate(R.layout.adapter_join_family,null):convertView;
        ImageView imageView=convertView.findViewById(R.id.iv_adapter_join);
        imageView.setImageResource(imageIds[position]);
        return convertView;
    }
}
