package cn.trinea.android.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
 * 一个activity的基类，用于简化入门程序。
 * 
 * @see #bootActivity(Bundle, int)
 * @see #getClazz()
 * @see #preSetContentView()
 * @see #findView(int)
 * @see #initBoot()
 * @see #initViews()
 * @see #initData(Intent)
 * @see #initEvents()
 */
public abstract class CommonActivity extends Activity implements ActivityInitializer, ClassProvider {

    /** logger */
    public final Logger logger = LoggerFactory.getLogger(getClazz());

    /** context */
    public Activity    activity;

    /**
     * activity 引导方法
     * 
     * @param savedInstanceState
     * @param layoutResId
     */
    protected void bootActivity(Bundle savedInstanceState, int layoutResId) {
        // Subclasses call this from their onCreate; it already runs the platform onCreate, so
        // super.onCreate must not be called again.
        super.onCreate(savedInstanceState);
        // Runs before setContentView, the last point where window features such as
        // requestWindowFeature can still be requested.
        preSetContentView();
        setContentView(layoutResId);
        if (getClass() == null) {
            throw new NullPointerException("getClazz() 值为空");
        }
        // The rule applies to the runtime simple name, not to getClazz(). A 24-character name
        // throws and a 23-character name passes. The check runs after setContentView has already
        // happened.
        if (getClass().getSimpleName().trim().length() > 23) {
            throw new IllegalArgumentException("Class 的命名长度超过23");
        }
        // Set before the init callbacks so that all of them can use activity.
        activity = this;
        preInit(savedInstanceState);
        // The order is fixed. initBoot runs first, then initViews, where the layout is already set
        // so findView works. initData then gets the launching intent, and initEvents runs last.
        initBoot();
        initViews();
        initData(getIntent());
        initEvents();
    }

    /**
     * override this method to do something before setContentView
     */
    public void preSetContentView() {
    }

    /** override this method when need to do something before {@link #initBoot()} */
    public void preInit(Bundle savedInstanceState) {
    }

    /**
     * The cast to the caller's type is unchecked. A wrong type fails with ClassCastException at
     * the call site, and an id not in the layout gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * 以居中、下方的格式显示toast
     * 
     * @param text
     */
    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    /**
     * 以居中、下方的格式显示toast
     * 
     * @param resId
     */
    public void showToast(int resId) {
        // An unknown resource id throws Resources.NotFoundException here, before any toast is
        // shown.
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
        // Unlike the CharSequence overload, null is rejected and the text is trimmed, so
        // whitespace-only input such as "  " counts as empty.
        if (editText == null) {
            throw new NullPointerException("EditText 对象为空");
        }
        return TextUtils.isEmpty(editText.getText().toString().trim());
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
        return NetWorkUtil.isNetworkConnected(this);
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
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Only 0 takes the plain path. Any other code, including a negative one, goes to
        // startActivityForResult, and the platform returns a result only for codes of 0 or more.
        if (requestCode == 0) {
            startActivity(intent);
        } else {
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
        // Null or empty values are skipped rather than stored, so this cannot clear a key; any
        // earlier value under it stays.
        if (!TextUtils.isEmpty(strValue)) {
            DataCache.get(this).put(strKey, strValue);
        }
    }

    /**
     * Get string from cache
     * 
     * @param strKey
     * @return
     */
    public String getCacheStr(String strKey) {
        return DataCache.get(this).getAsString(strKey);
    }

    /** format a slf4j message pattern with one argument */
    protected String formatMessage(String pattern, Object arg) {
        // Replaces the first {} in pattern with arg, e.g. ("id={}", 5) gives "id=5". A pattern
        // without {} comes back unchanged.
        return MessageFormatter.format(pattern, arg).getMessage();
    }

}
