/*
 * Renders each CategoryDetailEntity as a grid cell showing its first image and its title. Rows are
 * inflated only when the adapter view has no recycled view to hand back; otherwise the recycled
 * cell is refilled. The image is requested through the ImageLoader singleton that the constructor
 * fetches once.
 */
package com.qualenex.videohall.vm.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.common.adapter.BaseListAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualenex.videohall.R;
import com.qualenex.videohall.config.ImageOptions;
import com.qualenex.videohall.http.episode.CategoryDetailEntity;

import java.util.List;

public class CategoryDetailAdapter extends BaseListAdapter<CategoryDetailEntity> {
    /**
     * Hold only the views of the cell bound last; each getView call replaces them.
     */
    private ImageView coverView;
    private TextView nameView;
    private ImageLoader imageLoader;
    public CategoryDetailAdapter(Activity app, List<CategoryDetailEntity> items) {
        super(app, items);
        imageLoader=ImageLoader.getInstance();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = convertView == null ? inflater
                .inflate(R.layout.adapter_item_category_detail,parent, false) : convertView;
        coverView = (ImageView) get(convertView, R.id.detail_item_cv);
        nameView = (TextView) get(convertView, R.id.detail_item_tv);
        // Only img_1 is used as the cell image; any other image fields of the entity are not shown
        // here.
        imageLoader.displayImage(list.get(position).getImg_1(),coverView, ImageOptions.getDefaultOptions());
        nameView.setText(list.get(position).getTitle());
        return convertView;
    }
}
