package cn.trinea.android.common.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类: subclasses bind the rows of list {@link #a} in getView
 */
public abstract class a_2<T> extends BaseAdapter {

    /** the list shown; a subclass may replace it */
    protected List<T>        a;
    protected Activity       activity;
    /** inflater of the rows */
    protected LayoutInflater d;

    public a_2(Activity activity, List<T> list) {
        this.activity = activity;
        this.a = list;
        this.d = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return a == null ? 0 : a.size();
    }

    @Override
    public Object getItem(int position) {
        return a.get(position);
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
