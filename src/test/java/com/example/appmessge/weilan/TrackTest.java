/*
 * Tests the child-track screen end to end against the test server. Each test seeds or clears
 * `guiji` position rows, logs the parent in, and opens the track screen, in one test through the
 * fence screen's track button. The tests then read the polyline and the info windows from the
 * Baidu map. The date wheel helper drives the same dialog a user would, so each check covers the
 * screen's query and the way it redraws the map.
 */
package com.example.appmessge.weilan;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.example.appmessge.R;
import com.example.appmessge.bean.dianziweilan.GeoFenceMultipleActivity;
import com.example.appmessge.bean.guiji.TrackOverlayActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The child's track for today and for a chosen day of the last seven. */
public class TrackTest extends MapScreenTest {

    /** The features here are for members: the seeded parent, who never paid, becomes one. */
    @Before
    public void asMember() {
        member();
    }

    private BaiduMap map(TrackOverlayActivity t) {
        // The map is looked up again on every call, so conditions polled by waitFor always see the
        // current overlays.
        return ((MapView) t.findViewById(R.id.guiji_map)).getMap();
    }

    /** Opens the date wheel, turns column (0 year, 1 month, 2 day) by rows unless 0, and confirms. */
    private void chooseDay(TrackOverlayActivity t, int column, int rows) {
        click(t.findViewById(R.id.ce_shi));
        Dialog d = dialogWith(R.id.pv_time);
        // The x position `(column + 0.5) / 3` aims at the middle of one of three equal columns.
        // For example, column 2 gives 2.5 / 3 ≈ 0.83 of the wheel's width. With rows 0 the wheel
        // is left untouched, so its preset day is confirmed.
        if (rows != 0) tapWheel(d.findViewById(R.id.pv_time), (column + 0.5f) / 3, rows);
        click(d.findViewById(R.id.gds_ok));
    }

    private String windowText(InfoWindow w, int id) {
        return ((TextView) w.getBitmapDescriptor().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void todaysTrackShowsOnOpenAndYesterdaysOnChoice() {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Two positions for yesterday, 40 minutes apart. The bound timestamps carry a ".0"
        // fraction, but the window text later shows them without it. Today's four points come from
        // the seed data, not from this insert.
        server.exec("INSERT INTO guiji (childId, positiondata, specificLocation, alatitude, alongitude) VALUES "
                + "(1, ?, '广州市海珠区阅江西路222号', 23.112223, 113.331084), (1, ?, '广州市越秀区解放北路988号', 23.145418, 113.274254)",
                yesterday + " 16:00:00.0", yesterday + " 16:40:00.0");
        loginAndLoad(PARENT_MOBILE);
        GeoFenceMultipleActivity fence = start(GeoFenceMultipleActivity.class, new Intent());
        click(fence.findViewById(R.id.jr_guiji));
        TrackOverlayActivity t = start(TrackOverlayActivity.class, new Intent(shadowOf(fence).getNextStartedActivity()));
        // Four windows match the four points asserted on the line below. Waiting on the windows
        // ensures the drawing is complete before the line is read.
        waitFor(() -> map(t).getAllInfoWindows().size() == 4);
        List<Polyline> line = drawn(map(t), Polyline.class);
        assertEquals(4, line.get(0).getPoints().size());
        assertEquals(23.145418, line.get(0).getPoints().get(0).latitude, 1e-9);
        assertEquals(113.331393, line.get(0).getPoints().get(2).longitude, 1e-9);
        List<InfoWindow> windows = map(t).getAllInfoWindows();
        // Windows follow the line's order: the first shows today's seeded 07:30 time in cl_fw, and
        // the last shows an address in cl_sj.
        assertEquals(LocalDate.now() + " 07:30:00", windowText(windows.get(0), R.id.cl_fw));
        assertEquals("广州市越秀区解放北路988号", windowText(windows.get(3), R.id.cl_sj));

        // the day wheel is turned back one row: the tests' time zone is never on the 1st
        chooseDay(t, 2, -1);
        // Polling for a two-point line tells yesterday's data apart from today's four points. The
        // next asserts show the old line is gone, not kept beside the new one.
        waitFor(() -> drawn(map(t), Polyline.class).stream().anyMatch(l -> l.getPoints().size() == 2));
        line = drawn(map(t), Polyline.class);
        assertEquals(1, line.size());
        assertEquals(2, line.get(0).getPoints().size());
        assertEquals(23.112223, line.get(0).getPoints().get(0).latitude, 1e-9);
        assertEquals(yesterday + " 16:40:00", windowText(map(t).getAllInfoWindows().get(1), R.id.cl_fw));
        assertEquals(2, map(t).getAllInfoWindows().size());
        // After the redraw, the map is centred on the first (16:00) point of the chosen day.
        assertEquals(23.112223, map(t).getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void dayWithoutPositionsDayOutOfRangeAndNonMembersGetTheCodesMessages() {
        server.exec("DELETE FROM guiji");
        loginAndLoad(PARENT_MOBILE);
        TrackOverlayActivity t = start(TrackOverlayActivity.class, new Intent());
        // Lets the screen's first load finish before the wheel is used.
        idle(2000);
        chooseDay(t, 2, 0);
        waitFor(() -> "当前暂无出行轨迹记录".equals(toast()));
        // An empty day draws no overlays at all, besides showing the toast.
        assertEquals(0, map(t).getOverlays().size());
        // One year back is outside the seven-day window. The message is checked at once, without
        // waitFor, because no server call is awaited.
        chooseDay(t, 0, -1);
        assertEquals("当前只可查询近七天的出行轨迹记录", toast());

        // Membership is revoked on the server and the cached parent is reloaded. A freshly started
        // screen then answers a day choice with the membership dialog instead of a track.
        server.exec("UPDATE patriarch SET isMember = 0 WHERE id = 1");
        reload(PARENT_MOBILE);
        t = start(TrackOverlayActivity.class, new Intent());
        chooseDay(t, 2, 0);
        assertEquals("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。", text(dialogWith(R.id.txt), R.id.txt));
    }
}
