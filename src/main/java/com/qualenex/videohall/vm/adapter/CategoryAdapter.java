/*
 * Binds each Category to a row view: getView inflates the category row layout only when there is
 * no recycled view to reuse, then fills the cover image through the shared ImageLoader singleton
 * and sets the category name. The item shown always comes from the inherited list at the requested
 * position.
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
import com.qualenex.videohall.http.episode.Category;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter<Category> {
    /**
     * Overwritten on every getView call, so these fields only ever point at the views of the row
     * bound most recently.
     */
    private ImageView coverView;
    private TextView nameView;
    private ImageLoader imageLoader;

    public CategoryAdapter(Activity app, List<Category> items) {
        super(app, items);
        imageLoader=ImageLoader.getInstance();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = convertView == null ? inflater
                .inflate(R.layout.adapter_category,parent, false) : convertView;
        coverView = (ImageView) get(convertView, R.id.category_adapter_iv);
        nameView = (TextView) get(convertView, R.id.category_adapter_name);
        // The cover is requested through Universal Image Loader with the app's default display
        // options, so the name is set in the next step without waiting for the image.
        imageLoader.displayImage(list.get(position).getCat_img(),coverView,ImageOptions.getDefaultOptions());
        nameView.setText(list.get(position).getCat_name());
        return convertView;
    }
}
