package com.common.theone.base;

import android.app.Application;
import android.content.Context;

/**
 * The SDK's start: the host app names it in its manifest (android:name) or extends it.
 */
public class TheoneSDKApplication extends Application {

    /**
     * Null until onCreate runs, so every SDK helper that calls getContext needs the application
     * started first.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
