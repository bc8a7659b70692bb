/*
 * Parent home screen that shows the bound child from cache files and opens each feature page.
 * onCreate reads the saved phone number, wires the eleven tiles and pull-to-refresh, then starts
 * refreshRun, which calls loadChild every 2 seconds so the text follows the cache files. loadChild
 * sets childId and childName; onClick passes these to the pages, and askRefresh uses childId to
 * name the flag file. Each page is started for a result. On return the child is reloaded, and
 * result code 2 also restarts the two services first.
 */
package com.example.appmessge.bean.homepage.parent;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.bean.applicationControl.parent.AppPhoneActivity;
import com.example.appmessge.bean.applicationControl.parent.FreeActivity;
import com.example.appmessge.bean.dianziweilan.GeoFenceMultipleActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentPersonalCenterActivity;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.bean.suoping.parent.LockscreenManagementJZActivity2;
import com.example.appmessge.bean.timeSteward.parent.TimeExtendActivity;
import com.example.appmessge.bean.timeSteward.parent.TimeManagerActivity;
import com.example.appmessge.bean.timeSteward.parent.TimeStudyActivity;
import com.example.appmessge.bean.xiaoxi.MessageActivity2;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.Patriarch;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

/**
 * 家长首页：显示 UpdService 缓存里绑定的孩子（备注名、电量、更新时间），打开和下拉刷新时请 UpdService 重新拉取，并进入各功能页。
 * 功能页返回结果 2（绑定变化）后，重新开启 UpdService 和 MyService2 并刷新。
 */
public class ParenthomepageActivity extends Activity implements View.OnClickListener {
    private TextView ph_tv_child;
    /**
     * Read once in onCreate; if none was saved it is null and the cache name becomes
     * 'nullpatriarch.txt'.
     */
    private String phoneNumber = null;
    /**
     * 0 means no bound child; loadChild resets and refills it, and it prefixes the per-child cache
     * files and preference names.
     */
    private int childId = 0;
    private String childName = "";
    /**
     * Never reset, so the automatic refresh request is made at most once per activity instance.
     */
    private boolean refreshAsked = false;
    private Handler refreshHandler = new Handler();
    /**
     * Runs on the main thread, so loadChild may touch the TextView directly.
     */
    private Runnable refreshRun = new Runnable() {
        @Override
        public void run() {
            loadChild();
            // 打开首页时如下拉刷新一样请 UpdService 拉取一次，设备状态随之而来
            if (!refreshAsked && childId != 0) {
                refreshAsked = true;
                askRefresh();
            }
            // Reposting keeps the loop going until onDestroy removes it.
            refreshHandler.postDelayed(this, 2000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_homepage);
        StatusBarCompat.setStatusBarColor(this, 0xFFED6439, true);
        MyActivityManager.addActivity(this);
        phoneNumber = getSharedPreferences("data", MODE_PRIVATE).getString("dianhuahaoma", null);
        ph_tv_child = (TextView) findViewById(R.id.ph_tv_child);
        // Each id is matched by a case in onClick.
        int[] tiles = {R.id.ph_tv_timeManager, R.id.ph_tv_study, R.id.ph_tv_extend, R.id.ph_tv_free, R.id.ph_tv_appPhone,
                R.id.ph_tv_lock, R.id.ph_tv_fence, R.id.ph_tv_bind, R.id.ph_tv_message, R.id.ph_tv_mine, R.id.ph_tv_member};
        for (int tile : tiles) {
            findViewById(tile).setOnClickListener(this);
        }
        SwipeRefreshLayout ph_srl_refresh = (SwipeRefreshLayout) findViewById(R.id.ph_srl_refresh);
        ph_srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                askRefresh();
                // askRefresh only writes a flag, so the spinner is stopped at once rather than
                // when data arrives.
                ph_srl_refresh.setRefreshing(false);
            }
        });
        // The first pass runs soon after onCreate, so the child text is filled before the first
        // 2-second wait.
        refreshHandler.post(refreshRun);
    }

    // 下拉刷新：UpdService 看到 refresh 后重新拉取定位、任务、锁屏、孩子列表和设备状态
    private void askRefresh() {
        // The file name follows the current childId, e.g. child 15 uses '15tableUpdate'; commit()
        // writes synchronously rather than in the background.
        getSharedPreferences(childId + "tableUpdate", MODE_PRIVATE).edit().putInt("refresh", 1).commit();
    }

    /**
     * 从缓存读取家长记录中的绑定孩子，再从孩子列表和设备状态缓存中取其备注名与电量。
     */
    private void loadChild() {
        // Cleared first so an ended binding or a missing nickname does not keep the previous
        // child's values.
        childId = 0;
        childName = "";
        String patriarchText = FileCacheUtil.getCache(this, phoneNumber + "patriarch.txt");
        // Parsed only when the text holds a comma; a missing or comma-free cache leaves childId at
        // 0 and shows the not-bound text.
        if (patriarchText != null && patriarchText.contains(",")) {
            Patriarch patriarch = FileCacheUtil.getPatriachs(patriarchText);
            childId = patriarch.getBinDingChildId();
        }
        if (childId == 0) {
            ph_tv_child.setText("暂未绑定孩子设备");
            return;
        }
        String childText = FileCacheUtil.getCache(this, childId + "childList.txt");
        if (childText != null && childText.contains(",")) {
            // No break: if the id appears more than once the last nickname wins, and no match
            // leaves childName empty.
            for (ChildTable child : FileCacheUtil.getChildTableLists(childText)) {
                if (child.getId() == childId) {
                    childName = child.getNickname();
                }
            }
        }
        String state = "";
        String eleText = FileCacheUtil.getCache(this, childId + "noweleList.txt");
        if (eleText != null && eleText.contains(",")) {
            List<Nowele> eles = FileCacheUtil.getNowEleLists(eleText);
            // Only the first status record is shown, e.g. ele 80 gives '  电量 80%  更新于 ' followed
            // by its update time.
            if (eles.size() > 0) {
                state = "  电量 " + eles.get(0).getEle() + "%  更新于 " + eles.get(0).getUpdateTime();
            }
        }
        // With no nickname or status the text is just '已绑定：'.
        ph_tv_child.setText("已绑定：" + childName + state);
    }

    @Override
    public void onClick(View v) {
        // Taps that DesbuttonOnclick judges too close to the previous one are ignored.
        if (DesbuttonOnclick.isFastDoubleClick()) {
            return;
        }
        SharedPreferences data = getSharedPreferences("data", MODE_PRIVATE);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ph_tv_timeManager:
                intent = new Intent(this, TimeManagerActivity.class);
                intent.putExtra("childName", childName);
                break;
            case R.id.ph_tv_study:
                intent = new Intent(this, TimeStudyActivity.class);
                intent.putExtra("childName", childName);
                // Rules are read per child from the 'data' preferences, e.g. '15setStudyRule' for
                // child 15, and the text 'null' is sent when none is saved.
                intent.putExtra("useXML", data.getString(childId + "setStudyRule", "null"));
                break;
            case R.id.ph_tv_extend:
                intent = new Intent(this, TimeExtendActivity.class);
                intent.putExtra("childName", childName);
                intent.putExtra("useXML", data.getString(childId + "setExtendRule", "null"));
                break;
            case R.id.ph_tv_free:
                intent = new Intent(this, FreeActivity.class);
                intent.putExtra("nickName", childName);
                break;
            case R.id.ph_tv_appPhone:
                intent = new Intent(this, AppPhoneActivity.class);
                intent.putExtra("nickName", childName);
                break;
            case R.id.ph_tv_lock:
                intent = new Intent(this, LockscreenManagementJZActivity2.class);
                intent.putExtra("childName", childName);
                break;
            case R.id.ph_tv_fence:
                intent = new Intent(this, GeoFenceMultipleActivity.class);
                break;
            case R.id.ph_tv_bind:
                intent = new Intent(this, Bangding_liuchengActivity.class);
                break;
            case R.id.ph_tv_message:
                intent = new Intent(this, MessageActivity2.class);
                intent.putExtra("childName", childName);
                break;
            case R.id.ph_tv_mine:
                intent = new Intent(this, ParentPersonalCenterActivity.class);
                intent.putExtra("childName", childName);
                break;
            case R.id.ph_tv_member:
                intent = new Intent(this, MemberCenterActivity.class);
                break;
        }
        // Every tile uses request code 1; onActivityResult looks only at resultCode.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 绑定流程会停掉两个服务且不再开启，这里重新开启，让缓存按新的绑定关系重新加载
        if (resultCode == 2) {
            // Each service is stopped before being started again, so even one still running begins
            // afresh.
            stopService(new Intent(this, UpdService.class));
            stopService(new Intent(this, MyService2.class));
            startService(new Intent(this, UpdService.class));
            startService(new Intent(this, MyService2.class));
        }
        // Runs after every return, whatever the result, so a changed binding shows at once instead
        // of on the next poll.
        loadChild();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting loop so it does not keep running after the activity is gone.
        refreshHandler.removeCallbacks(refreshRun);
    }
}
