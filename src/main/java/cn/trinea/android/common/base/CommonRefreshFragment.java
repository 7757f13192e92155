package cn.trinea.android.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.trinea.android.common.cache.DataCache;
import cn.trinea.android.common.netstate.NetWorkUtil;
import cn.trinea.android.common.util.JSONUtils;
import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.MapUtils;
import cn.trinea.android.common.util.ToastUtils;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.helpers.MessageFormatter;

/**
 * 一个fragment的基类，用于简化入门程序。
 * 
 * @see #getClazz()
 * @see #bootView(LayoutInflater, ViewGroup, Bundle)
 * @see #afterCreateView(LayoutInflater, ViewGroup, Bundle)
 * @see #findView(int)
 * @see #initBoot()
 * @see #initViews()
 * @see #initData(Bundle)
 * @see #initEvents()
 */
public abstract class CommonRefreshFragment extends Fragment implements FragmentInitializer, ClassProvider {

    /** logger */
    public final Logger logger = LoggerFactory.getLogger(getClazz());

    /** context */
    public Activity     activity;
    /** 根布局 */
    public View         rootView;

    /**
     * fragment 引导方法
     * 
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    public abstract View bootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for hasNetWork and the cache helpers. It is null until attach and stays set after
        // detach.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 验证引导
        if (getClass() == null) {
            throw new NullPointerException("getClazz() 值为空");
        }
        if (getClass().getSimpleName().trim().length() > 23) {
            // The rule applies to the runtime simple name: more than 23 characters (24, for
            // example) throws before bootView runs.
            throw new IllegalArgumentException("Class 的命名长度超过23");
        }

        /** ==== 引导    ===== */
        rootView = bootView(inflater, container, savedInstanceState);

        /** ==== 初始化布局 ===== */
        afterCreateView(inflater, container, savedInstanceState);

        // Unlike CommonFragment, rootView is rebuilt by bootView on every call. Each view creation
        // therefore returns a fresh view with no parent, and any state of the previous view is
        // dropped.
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the callbacks see the newly built rootView. They run again
        // on each recreation, against the new views.
        preInit(savedInstanceState);
        initBoot();
        initViews();
        // getArguments() is null when no arguments were set, so initData must accept null.
        initData(getArguments());
        initEvents();
    }

    /** override this method to init something after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} */
    public void afterCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    /** override this method when need to do something before {@link #initBoot()} */
    public void preInit(Bundle savedInstanceState) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Searches only the current rootView, which is null before the first onCreateView, so an
        // earlier call throws NullPointerException.
        return (T) rootView.findViewById(id);
    }

    /**
     * 以居中、下方的格式显示toast
     * 
     * @param text
     */
    public void showToast(String text) {
        // getActivity() is null while the fragment is not attached.
        ToastUtils.show(getActivity(), text);
    }

    /**
     * 以居中、下方的格式显示toast
     * 
     * @param resId
     */
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * <p>
     * Checks if a CharSequence is empty ("") or null.
     * <p>
     * 
     * @param cs the CharSequence to check, may be null
     * @return <code>true</code> if the CharSequence is empty or null
     */
    public boolean isEmpty(CharSequence cs) {
        return TextUtils.isEmpty(cs);
    }

    /**
     * <p>
     * Checks if the trimmed text of an EditText is empty ("").
     * <p>
     * 
     * @param editText the EditText to check, must not be null
     * @return <code>true</code> if the trimmed text is empty
     */
    public boolean isEmpty(EditText editText) {
        if (editText == null) {
            throw new NullPointerException("EditText 对象为空");
        }
        // Null is rejected and the text is trimmed, so "  " counts as empty. The CharSequence
        // overload does not trim.
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * Get trimed content of TextView
     * 
     * @param textView
     * @return
     */
    public String getText(TextView textView) {
        if (textView == null) {
            throw new NullPointerException("TextView 对象为空");
        }
        return textView.getText().toString().trim();
    }

    /**
     * Get trimed content of EditText
     * 
     * @param editText
     * @return
     */
    public String getText(EditText editText) {
        if (editText == null) {
            throw new NullPointerException("EditText 对象为空");
        }
        return editText.getText().toString().trim();
    }

    /**
     * <p>
     * Checks if a List is empty ("") or null.
     * <p>
     * 
     * @param sourceList the List to check, may be null
     * @return <code>true</code> if the List is empty or null
     */
    public <V> boolean isEmpty(List<V> sourceList) {
        return ListUtils.isEmpty(sourceList);
    }

    /**
     * <p>
     * Checks if a Map is empty ("") or null.
     * <p>
     * 
     * @param sourceMap the Map to check, may be null
     * @return <code>true</code> if the Map is empty or null
     */
    public <K, V> boolean isEmpty(Map<K, V> sourceMap) {
        return MapUtils.isEmpty(sourceMap);
    }

    /** Reverse isEmpty function for CharSequence */
    public boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    /** Reverse isEmpty function for EditText */
    public boolean isNotEmpty(EditText editText) {
        return !isEmpty(editText);
    }

    /** Reverse isEmpty function for List */
    public <V> boolean isNotEmpty(List<V> sourceList) {
        return !isEmpty(sourceList);
    }

    /** Reverse isEmpty function for Map */
    public <K, V> boolean isNotEmpty(Map<K, V> sourceMap) {
        return !isEmpty(sourceMap);
    }

    /**
     * 返回记录条数
     * 
     * @param sourceList
     * @return
     */
    public <V> int getSize(List<V> sourceList) {
        return ListUtils.getSize(sourceList);
    }

    /**
     * convert object to string
     * 
     * @param object
     * @return
     */
    public String toJSONString(Object object) {
        return JSONUtils.toJSONString(object);
    }

    /**
     * parse string to object
     * 
     * @param text
     * @param clazz
     * @return
     */
    public <T> T parseObject(String text, Class<T> clazz) {
        return JSONUtils.parseObject(text, clazz);
    }

    /**
     * This method use to check whether the network has been connected.
     * 
     * @return true if the network have been connected, false else.
     */
    public boolean hasNetWork() {
        // Uses the activity captured in onAttach, not getActivity().
        return NetWorkUtil.isNetworkConnected(activity);
    }

    /** start activity */
    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null, 0);
    }

    /** start activity */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        startActivity(clazz, bundle, 0);
    }

    /** start activity */
    public void startActivity(Class<?> clazz, int requestCode) {
        startActivity(clazz, null, requestCode);
    }

    /**
     * start activity
     * 
     * @param clazz
     * @param bundle
     * @param requestCode 0 starts the activity without result, any other value starts it for result
     */
    public void startActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode == 0) {
            startActivity(intent);
        } else {
            // The result comes back to this fragment's onActivityResult. The support library
            // accepts only codes within the lower 16 bits.
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Set string to cache, empty values are ignored
     * 
     * @param strKey
     * @param strValue
     */
    public void setCacheStr(String strKey, String strValue) {
        if (!TextUtils.isEmpty(strValue)) {
            // Null or empty values are skipped, so an earlier value under the key stays.
            DataCache.get(activity).put(strKey, strValue);
        }
    }

    /**
     * Get string from cache
     * 
     * @param strKey
     * @return
     */
    public String getCacheStr(String strKey) {
        return DataCache.get(activity).getAsString(strKey);
    }

    /** format a slf4j message pattern with one argument */
    protected String formatMessage(String pattern, Object arg) {
        // Replaces the first {} with arg, e.g. ("id={}", 5) gives "id=5".
        return MessageFormatter.format(pattern, arg).getMessage();
    }

}
