/*
 * Loads a native library when the application process starts, before any activity is created.
 */
package com.example.appmessge;

import android.app.Application;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        System.loadLibrary("msaoaidsec");
    }
}
