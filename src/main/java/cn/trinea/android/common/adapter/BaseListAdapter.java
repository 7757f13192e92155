package cn.trinea.android.common.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类: subclasses bind the rows of list {@link #list} in getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /** the list shown; a subclass may replace it */
    protected List<T>        list;
    protected Activity       activity;
    /** inflater of the rows */
    protected LayoutInflater inflater;

    public BaseListAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        this.list = list;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * finds a view of a row, keeping the views found in the row's tag (view holder)
     */
    @SuppressWarnings("unchecked")
    public View get(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            convertView.setTag(holder);
        }
        View view = holder.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            holder.put(id, view);
        }
        return view;
    }

    public boolean isEmpty(CharSequence cs) {
        return TextUtils.isEmpty(cs);
    }
}
