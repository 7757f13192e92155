/*
 * Keeps a list of activities so they can all be finished together, optionally ending the process
 * afterwards. getInstance returns the object whose onCreate has run.
 */
package com.letv.adlib.sdk.utils;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class  ArkApplication extends Application {
	private List<Activity> activities = new LinkedList<Activity>(); 
    private static ArkApplication instance;    
    
    private ArkApplication() {    
    }    
   
    @Override
    public void onCreate() {   
        super.onCreate();   
        instance = this;   
    }    
   
    /**
     * Before onCreate has run, a new instance is created and kept here; onCreate later replaces it
     * with the running application.
     */
    public static ArkApplication getInstance() {   
        if (instance == null)   
            instance= new ArkApplication();   
        return instance;   
    } 
    
    public void addActivity(Activity activity) {    
        // Activities closed since the last call are dropped from the list.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext();) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activities.add(activity);   
    }   
      
    public void finishActivity() {    
        // The list is not emptied here, so finished activities stay in it until the next
        // addActivity prunes them.
        for (Activity activity:activities) {    
            activity.finish();    
        }    
    }   
      
    public void exit() {    
        for (Activity activity:activities) {    
            activity.finish();    
        }    
        System.exit(0);    
    }    
}
