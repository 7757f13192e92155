/*
 * Looks up resource ids by name within the app's own package using Resources.getIdentifier, which
 * returns 0 when no resource of that name and type exists.
 */
package com.letv.res;

import android.content.Context;

public class ResourceHelper {
	private static int findResource(Context context, String name, String resType) {
		return context.getResources().getIdentifier(name, resType, context.getPackageName());
	}
	public static int getLayoutId(Context context, String name) {
		return findResource(context, name, "layout");
	}
	
	public static int getViewId(Context context,String name) {
		return findResource(context, name, "id");
	}
}
