package cn.trinea.android.common.base;

import android.content.Intent;

/**
 * Initialization callbacks of {@link CommonActivity}, {@link CommonFragmentActivity} and
 * {@link CommonFragmentTabHostActivity}, called in order initBoot, initViews, initData, initEvents.
 */
public interface ActivityInitializer {

    /** init something before find view */
    public void initBoot();

    /** find views */
    public void initViews();

    /** init properties passed in with the intent */
    public void initData(Intent intent);

    /** bind events */
    public void initEvents();
}
