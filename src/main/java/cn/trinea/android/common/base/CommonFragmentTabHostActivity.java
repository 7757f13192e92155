package cn.trinea.android.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.trinea.android.common.util.ToastUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 含有Tab划分的activity的基类。
 * 
 * @see #getTabClazz()
 * @see #getTabText()
 * @see #getTabImage()
 * @see #getTabResId()
 * @see #getRealTabContent()
 * @see #preSetContentView()
 * @see #findView(int)
 * @see #initBoot()
 * @see #initViews()
 * @see #initData(android.content.Intent)
 * @see #initEvents()
 */
public abstract class CommonFragmentTabHostActivity extends FragmentActivity implements ActivityInitializer, ClassProvider {

    /** logger */
    public final Logger logger = LoggerFactory.getLogger(getClazz());

    /** context */
    public Activity     activity;

    /** the tabHost */
    public FragmentTabHost tabHost;
    /** the tabWidget */
    public TabWidget      tabWidget;

    /** set tabHost's tab layout */
    public abstract int getRealTabContent();

    /**
     * get the resource ids of tabHost's view components.<br>
     * resources is an array, the format is: <br>
     * [0] layout of every tab <br>
     * [1] icon of every tab <br>
     * [2] text of every tab <br>
     */
    public abstract int[] getTabResId();

    /**
     * tabHost's tab names text
     * 
     * @return
     */
    public abstract String[] getTabText();

    /**
     * tabHost's tab icon
     * 
     * @return
     */
    public abstract int[] getTabImage();

    /**
     * Get the mapping relation of each tab of tabHost to item class.<br>
     * class should be fragment class
     * 
     * @return
     */
    public abstract Class<?>[] getTabClazz();

    /**
     * activity 引导方法
     * 
     * @param savedInstanceState
     * @param layoutResId
     */
    protected void bootActivity(Bundle savedInstanceState, int layoutResId) {
        super.onCreate(savedInstanceState);
        preSetContentView();
        setContentView(layoutResId);
        activity = this;
        if (getClass() == null) {
            throw new NullPointerException("getClazz() 值为空");
        }
        if (getClass().getSimpleName().trim().length() > 23) {
            throw new IllegalArgumentException("Class 的命名长度超过23");
        }
        preInit(savedInstanceState);
        initBoot();
        // Tabs are built after initBoot and before initViews, so initViews can already use tabHost
        // and tabWidget.
        setupTabHost();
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

    /** prepare tabHost component and set up */
    private void setupTabHost() {
        // The layout must contain a FragmentTabHost with id android.R.id.tabhost. A missing view
        // leads to NullPointerException on setup, and a view of another type throws
        // ClassCastException.
        tabHost = findViewById(android.R.id.tabhost);
        // Must come before addTabs. getRealTabContent is the id of the container that holds the
        // tab fragments.
        tabHost.setup(this, getSupportFragmentManager(), getRealTabContent());
        addTabs();
        hiddenDividers();
    }

    /** add tabs to tabHost */
    private void addTabs() {
        // The tab count comes from getTabText. getTabClazz and getTabImage need at least as many
        // entries, or indexing throws ArrayIndexOutOfBoundsException.
        int len = getTabText().length;
        for (int i = 0; i < len; i++) {
            // Each tab's text also serves as its tag.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(getTabText()[i]).setIndicator(createTabView(i));
            // With null args, the tab fragment's getArguments() returns null.
            tabHost.addTab(tabSpec, getTabClazz()[i], null);
        }
    }

    /** hidden dividers in tabHost to make these invalid */
    @SuppressLint("NewApi")
    public void hiddenDividers() {
        tabWidget = tabHost.getTabWidget();
        tabWidget.setStripEnabled(false);
        // setShowDividers exists only from API 11, so older versions get just the strip disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            tabWidget.setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        }
    }

    /**
     * get tabhost item view, include icon and text
     * 
     * @param tabSpecPosition
     * @return
     */
    private View createTabView(int tabSpecPosition) {
        // tab_item
        View tabView = getLayoutInflater().inflate(getTabResId()[0], null);
        // icon
        ImageView iconView = tabView.findViewById(getTabResId()[1]);
        // getTabResId() must hold three ids: [0] the tab layout, [1] an ImageView, [2] a TextView.
        // A view id that is missing from the layout throws NullPointerException here.
        iconView.setImageResource(getTabImage()[tabSpecPosition]);
        // title
        TextView titleView = tabView.findViewById(getTabResId()[2]);
        titleView.setText(getTabText()[tabSpecPosition]);
        return tabView;
    }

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

    /** get tabWidget */
    public TabWidget getTabWidget() {
        // null until bootActivity has run setupTabHost.
        return tabWidget;
    }

    /** get fragmentTabHost */
    public FragmentTabHost getFragmentTabHost() {
        return tabHost;
    }

}
