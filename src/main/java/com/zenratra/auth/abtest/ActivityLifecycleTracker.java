/*
 * Counts started activities to tell when the app enters or leaves the foreground, and notifies
 * each ForegroundListener added through addListener, which ignores null and duplicate listeners.
 * The started and stopped callbacks move the shared counter; the other hooks only maintain the
 * finishing flag or do nothing.
 */
package com.zenratra.auth.abtest;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private List<ForegroundListener> listeners=new ArrayList<ForegroundListener>();
    void addListener(ForegroundListener listener){
        if(listener==null||listeners.contains(listener))return;
        listeners.add(listener);
    }

    private int activeCount;
    private boolean inForeground;
    private boolean everStarted;
    public boolean isInForeground() {
        return inForeground;
    }
    private boolean finishing=false;
    public boolean isFinishing() {
        return finishing;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: starting A and then B takes the count to 1 and then 2, but only the first start
        // raises onStarted; stopping both brings it back to 0 and raises onStopped once.
        activeCount+=1;
        if(!inForeground){
            inForeground=true;
            for (ForegroundListener l:listeners){
                // Listeners receive false on the first foreground entry, because everStarted is
                // set only after this loop.
                l.onStarted(everStarted);
            }
        }
        if(!everStarted){
            everStarted=true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        finishing=false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // finishing stays true until the next activity resumes.
        if (activity.isFinishing()){
            finishing=true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeCount-=1;
        if(activeCount<=0){
            inForeground=false;
            for (ForegroundListener l:listeners){
                l.onStopped();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface ForegroundListener {
        /**
         *
         * @param everStarted 之前是否已有Activity启动过
         */
        void onStarted(boolean everStarted);
        void onStopped();
    }
}
