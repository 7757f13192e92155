/*
 * Empty abstract subclass of CommonFragmentActivity, giving fragment activities one shared base
 * type.
 */
package com.qualenex.videohall.base;

import cn.trinea.android.common.base.CommonFragmentActivity;

public abstract class BaseFragmentActivity extends CommonFragmentActivity
{

}
