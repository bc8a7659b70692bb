/*
 * Base activity that asks for coarse and fine location whenever it resumes, until the user has
 * answered once. onResume gathers the entries of needPermissions not yet granted and requests them
 * together; onRequestPermissionsResult turns isNeedCheck off when that request's answer comes
 * back, whatever was granted.
 */
package com.example.appmessge.bean.dianziweilan;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位权限检查：页面显示时申请未授予的定位权限，用户答复后本页面不再重复申请。
 */
public class CheckPermissionsActivity extends Activity {
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Per instance: a recreated activity starts asking again.
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            List<String> needRequest = new ArrayList<>();
            for (String perm : needPermissions) {
                if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    needRequest.add(perm);
                }
            }
            // Nothing is requested when both are already granted.
            if (needRequest.size() > 0) {
                requestPermissions(needRequest.toArray(new String[0]), PERMISSON_REQUESTCODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            isNeedCheck = false;
        }
    }
}
