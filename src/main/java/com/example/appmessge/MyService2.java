/*
 * Polls the server from a background thread and, on the first conflict it detects, opens one
 * warning screen and stops itself. A main-thread Handler drives the loop: every 3000 ms it starts
 * a new thread running check. The shared flag field ends both the loop and any further screen
 * launches once it is set to 1, either by a launch or by onDestroy. check uses the phone number
 * and device code read in onCreate, so those preferences must already be written when the service
 * starts.
 */
package com.example.appmessge;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.bean.homepage.parent.ChildJtDialogAvtivity;
import com.example.appmessge.bean.homepage.parent.SignOutActivity;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.PatriarchService;

/**
 * 后台监听：每 3 秒查询一次服务端。当前账号的识别码与本机 discriminationCode 不同（在另一台设备上登录）时弹出
 * SignOutActivity；绑定的孩子设备被其他家长接管时弹出 ChildJtDialogAvtivity。本机换绑或解绑前会先停止本服务。
 */
public class MyService2 extends Service {
    /**
     * 0 while polling. It is set to 1 only on the main thread, when a warning screen is shown or
     * in onDestroy.
     */
    int flag = 0;
    /**
     * parentId and bindChildId are captured from the first successful lookup and are not refreshed
     * afterwards.
     */
    int parentId = 0;
    int bindChildId = 0;
    String phoneNumber = null;
    String discriminationCode = null;
    Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences data = getSharedPreferences("data", MODE_PRIVATE);
        phoneNumber = data.getString("dianhuahaoma", null);
        discriminationCode = data.getString("discriminationCode", null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (flag == 0) {
                    new Thread(check).start();
                    // The next tick is posted only after a check has started, so once flag becomes
                    // 1 nothing further is scheduled.
                    handler.postDelayed(this, 3000);
                }
            }
        });
    }

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            Patriarch patriarch = PatriarchService.selParentInfoByMobile(phoneNumber);
            // If the number has no account or the lookup fails, this round is skipped and the next
            // tick tries again.
            if (patriarch == null || patriarch.getId() <= 0) {
                return;
            }
            if (parentId == 0) {
                // 第一次查询时记下当前绑定的孩子，之后检查它是否被别的家长绑定
                parentId = patriarch.getId();
                bindChildId = patriarch.getBinDingChildId();
            }
            Intent intent = null;
            String code = patriarch.getIdentificationCode();
            // The device-code test takes precedence over the child test. It needs both codes
            // non-null, so with no local code only the child test runs.
            if (code != null && discriminationCode != null && !code.equals(discriminationCode)) {
                intent = new Intent(MyService2.this, SignOutActivity.class);
                intent.putExtra("codes", discriminationCode);
            } else if (bindChildId != 0) {
                int binder = ChildTableService.selIdByChildId(bindChildId);
                // binder is compared as a parent id. 0 means nobody holds the child, and a value
                // equal to parentId means this account still holds it; neither case raises a
                // warning.
                if (binder != 0 && binder != parentId) {
                    int role = PatriarchService.selParentRoleById(binder);
                    // A role outside 1 to 6 leaves the name empty.
                    String roleName = "";
                    if (role == 1) roleName = "爸爸";
                    if (role == 2) roleName = "妈妈";
                    if (role == 3) roleName = "爷爷";
                    if (role == 4) roleName = "奶奶";
                    if (role == 5) roleName = "外公";
                    if (role == 6) roleName = "外婆";
                    String ncs = "";
                    // The nickname comes from this child's cached list file. If there is no cache
                    // text, or it has no comma, ncs stays empty.
                    String childText = FileCacheUtil.getCache(MyService2.this, bindChildId + "childList.txt");
                    if (childText != null && childText.contains(",")) {
                        for (ChildTable child : FileCacheUtil.getChildTableLists(childText)) {
                            // If the id appears more than once in the list, the last matching
                            // entry wins.
                            if (child.getId() == bindChildId) {
                                ncs = child.getNickname();
                            }
                        }
                    }
                    intent = new Intent(MyService2.this, ChildJtDialogAvtivity.class);
                    intent.putExtra("ncs", ncs);
                    intent.putExtra("finalRoleNames", roleName);
                }
            }
            if (intent != null) {
                Intent show = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The launch is posted to the main thread, where flag is tested and set. If
                // several checks find a conflict, only the first posted launch opens a screen.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (flag == 0) {
                            flag = 1;
                            startActivity(show);
                            // Stopping runs onDestroy, which sets flag to 1 again with no further
                            // effect.
                            stopSelf();
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the loop after an outside stopService. A check thread still running may post a
        // launch, but the flag test then drops it.
        flag = 1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
