/*
 * Robolectric tests of FenceJlActivity, the screen listing each fence's in/out records, and of
 * deleting fences there. The record screen is opened from the fence screen's record button. shown
 * reads the header views and row builds list rows straight from each list's adapter. Deleting
 * removes the fence and its records, sets the table_update flag and hides the fence's section. The
 * back key then returns result 2, which makes the fence screen clear its drawn fences. A second
 * test checks that an unbound parent, or one whose trial is over, gets a gate dialog instead of a
 * deletion.
 */
package com.example.appmessge.weilan;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapView;
import com.example.appmessge.R;
import com.example.appmessge.bean.chulanjilu.FenceJlActivity;
import com.example.appmessge.bean.dianziweilan.GeoFenceMultipleActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The fences' in/out records, deleting a fence and the screen's gate. */
public class FenceRecordTest extends MapScreenTest {

    /** The features here are for members: the seeded parent, who never paid, becomes one. */
    @Before
    public void asMember() {
        member();
    }

    private String shown(FenceJlActivity r, int id) {
        return ((TextView) r.findViewById(id)).getText().toString();
    }

    /**
     * The row is built from the adapter with no view to reuse, so its text can be read without
     * relying on the list having laid out its children.
     */
    private TextView row(FenceJlActivity r, int listId, int pos, int viewId) {
        ListView list = r.findViewById(listId);
        return list.getAdapter().getView(pos, null, list).findViewById(viewId);
    }

    @Test
    public void recordsAreListedAndADeletedFenceLeavesTheMap() {
        loginAndLoad(PARENT_MOBILE);
        // One record is added to 学校, whose exit count then reads 2.
        server.exec("INSERT INTO fence_record (pelevanceChildId, enclosurename, launchtime, specificLocation) "
                + "VALUES (1, '学校', '2026-01-05 16:10:00.0', '广州市天河区天河路')");
        GeoFenceMultipleActivity fence = start(GeoFenceMultipleActivity.class, new Intent());
        MapView map = fence.findViewById(R.id.dw_map);
        // The test waits until both fences are drawn, so that the later check of an empty map
        // means the drawn fences were removed.
        waitFor(() -> drawn(map.getMap(), Circle.class).size() == 2);
        click(fence.findViewById(R.id.weilanjilu));
        Intent toRecords = shadowOf(fence).getNextStartedActivity();
        FenceJlActivity r = start(FenceJlActivity.class, new Intent(toRecords));
        // The headers fill after a load, so the second fence's name is awaited before anything is
        // read.
        waitFor(() -> shown(r, R.id.elname2).equals("家"));
        assertEquals("学校", shown(r, R.id.elname1));
        assertEquals("出围次数 2 次", shown(r, R.id.cwcs1));
        assertEquals("出围次数 1 次", shown(r, R.id.cwcs2));
        // With two fences the third section stays hidden.
        assertEquals(View.GONE, r.findViewById(R.id.wl3).getVisibility());
        // The stored time is shown without its trailing ".0".
        assertEquals("2026-01-05 16:10:00", row(r, R.id.array_list, 1, R.id.chulan_shijian).getText().toString());
        assertEquals("广州市越秀区解放北路988号", row(r, R.id.array_list2, 0, R.id.chulan_dizhi).getText().toString());

        click(r.findViewById(R.id.sc));
        Dialog ask = dialogWith(R.id.dt_view2);
        // Deletion asks first, naming the fence.
        assertEquals("确定删除围栏：学校及其围栏数据？", text(ask, R.id.dt_view2));
        click(ask.findViewById(R.id.queren));
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(0, server.rows("SELECT * FROM enclosure WHERE ename = '学校'").size());
        // its records go with it ("及其围栏数据"): a new fence of that name starts without them
        assertEquals(0, server.rows("SELECT * FROM fence_record WHERE enclosurename = '学校'").size());
        waitFor(() -> Integer.valueOf(1).equals(server.rows("SELECT enclosure FROM table_update WHERE childId = 1").get(0).get("enclosure")));
        // The deleted fence's section is hidden at once.
        assertEquals(View.GONE, r.findViewById(R.id.wl1).getVisibility());
        click(r.findViewById(R.id.sc2));
        click(dialogWith(R.id.dt_view2).findViewById(R.id.queren));
        // With both fences deleted, the empty-state view replaces the list.
        waitFor(() -> r.findViewById(R.id.wj_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, r.findViewById(R.id.you_date).getVisibility());

        r.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back after deletions returns result code 2.
        assertEquals(2, shadowOf(r).getResultCode());
        shadowOf(fence).receiveResult(toRecords, 2, shadowOf(r).getResultIntent());
        idle(0);
        // The fence screen handles result 2 by clearing all circles and info windows.
        assertEquals(0, drawn(map.getMap(), Circle.class).size());
        assertEquals(0, map.getMap().getAllInfoWindows().size());
    }

    @Test
    public void unboundOrLapsedParentsCannotDelete() {
        // unbound: the screen shows its sample and only tells what binding brings
        server.exec("UPDATE patriarch SET binDingChildId = 0, isNewUser = 0 WHERE id = 1");
        loginAndLoad(PARENT_MOBILE);
        FenceJlActivity r = start(FenceJlActivity.class, new Intent());
        assertEquals("某市某区光明街6号", shown(r, R.id.elname1));
        assertEquals("出围次数 3 次", shown(r, R.id.cwcs1));
        click(r.findViewById(R.id.sc));
        // Delete on the sample opens the trial-without-child gate, with its text in view txt.
        assertEquals("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。", text(dialogWith(R.id.txt), R.id.txt));

        // bound, trial over: the records show, the fence stays
        server.exec("UPDATE patriarch SET binDingChildId = 1, isMember = 0 WHERE id = 1");
        // reload is needed because the loaded parent is cached.
        reload(PARENT_MOBILE);
        FenceJlActivity r2 = start(FenceJlActivity.class, new Intent());
        waitFor(() -> shown(r2, R.id.elname1).equals("学校"));
        click(r2.findViewById(R.id.sc));
        // Bound but not a member, the parent sees the real records, but delete opens the
        // expired-trial gate.
        assertEquals("您的3天免费会员特权体验已到期？所有操作结果不生效，新用户首开特惠有礼。", text(dialogWith(R.id.txt), R.id.txt));
        // The refused delete left both fences in place.
        assertEquals(2, server.rows("SELECT * FROM enclosure WHERE pelevanceChildId = 1").size());
        click(r2.findViewById(R.id.wj_chulan_fanhui));
        // Leaving by the screen's back button after no deletion returns result code 0, not 2.
        assertEquals(0, shadowOf(r2).getResultCode());
    }
}
