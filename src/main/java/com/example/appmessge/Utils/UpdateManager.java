/*
 * Reads the installed package's versionName through PackageManager, for the context passed to
 * getVersionName.
 */
package com.example.appmessge.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class UpdateManager {

    private Context mContext;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    //获取当前版本名（manifest 的 versionName）
    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed package lookup gives an empty name instead of throwing to the caller.
            return "";
        }
    }
}
