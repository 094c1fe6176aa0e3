package com.zennovia.fruitsandvegetables;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * The application class. It observes the process lifecycle; MyApplication_LifecycleAdapter calls
 * onMoveToForeground when the app comes to the foreground.
 */
public class MyApplication extends Application implements LifecycleObserver {
    private static final String TAG = "MyApplicationTAG";

    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onMoveToForeground() {
        Log.d(TAG, "onMoveToForeground");
    }
}
