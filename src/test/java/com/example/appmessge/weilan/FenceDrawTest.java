/*
 * Robolectric tests of drawing fences on GeoFenceMultipleActivity as a member parent, plus the
 * gate that stops non-members. Each test logs in, then open waits until the child's position text
 * has loaded. A centre is chosen either on the picker wheel (chooseCentre) or by searching a place
 * on AddressRetrievalActivity (search), whose result is fed back to the fence screen. A radius
 * button and add-fence then save the fence. The tests check the enclosure rows, the table_update
 * flag, the Circle overlays and info windows, and the refusals of an empty centre, a missing
 * radius, a duplicate place, a position already fenced and a sixth fence.
 */
package com.example.appmessge.weilan;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapView;
import com.example.appmessge.R;
import com.example.appmessge.bean.dianziweilan.AddressRetrievalActivity;
import com.example.appmessge.bean.dianziweilan.GeoFenceMultipleActivity;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.shijian_kongjian.EasyPickerView;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drawing a fence on GeoFenceMultipleActivity, its rules and the membership gate. */
public class FenceDrawTest extends MapScreenTest {

    /** The features here are for members: the seeded parent, who never paid, becomes one. */
    @Before
    public void asMember() {
        member();
    }

    private GeoFenceMultipleActivity open() {
        // The position loads after start, so the screen's text is awaited before the test clicks
        // anything; tests call it again to reopen the screen after changing the store.
        GeoFenceMultipleActivity a = start(GeoFenceMultipleActivity.class, new Intent());
        TextView shown = a.findViewById(R.id.dq_dingwei);
        waitFor(() -> shown.getText().length() > 0);
        return a;
    }

    private BaiduMap map(GeoFenceMultipleActivity a) {
        // Overlays and info windows are read from the BaiduMap behind the screen's MapView.
        return ((MapView) a.findViewById(R.id.dw_map)).getMap();
    }

    /** Opens the centre picker and confirms its item at index (0 prompt, 1 the child's position, 2 a place of one's own). */
    private void chooseCentre(GeoFenceMultipleActivity a, int index) {
        click(a.findViewById(R.id.addr_zidongtishi));
        Dialog d = dialogWith(R.id.lv_dialogItem_mission);
        // Index 0 leaves the wheel on its first item, so only higher indexes tap a row below the
        // centre, at half the wheel's width.
        if (index > 0) tapWheel(d.findViewById(R.id.lv_dialogItem_mission), 0.5f, index);
        click(d.findViewById(R.id.tv_dialogItem_ok));
    }

    /** Chooses "a place of one's own", searches place on AddressRetrievalActivity and brings its answer back. */
    private Intent search(GeoFenceMultipleActivity a, String place) {
        // The third item, "a place of one's own", opens AddressRetrievalActivity instead of
        // setting the centre directly.
        chooseCentre(a, 2);
        Intent asked = shadowOf(a).getNextStartedActivity();
        assertEquals(AddressRetrievalActivity.class.getName(), asked.getComponent().getClassName());
        // The search screen is started with a copy of the launching intent, so it sees the extras
        // the fence screen passed.
        AddressRetrievalActivity r = start(AddressRetrievalActivity.class, new Intent(asked));
        ((EditText) r.findViewById(R.id.ar_et_addr)).setText(place);
        click(r.findViewById(R.id.ar_tv_search));
        click(r.findViewById(R.id.ar_tv_ok));
        // The search screen answers with result code 1, and that same code and intent are handed
        // to the fence screen.
        assertEquals(1, shadowOf(r).getResultCode());
        shadowOf(a).receiveResult(asked, 1, shadowOf(r).getResultIntent());
        idle(0);
        // The launching intent is returned so that callers can check the city and phone position
        // passed to the search.
        return asked;
    }

    private List<Map<String, Object>> fence(String name) {
        // A fence is stored under its address text as ename, so a lookup by address finds it.
        return server.rows("SELECT * FROM enclosure WHERE pelevanceChildId = 1 AND ename = ?", name);
    }

    @Test
    public void fenceAroundASearchedPlaceIsStoredAndDrawn() {
        loginAndLoad(PARENT_MOBILE);
        ParenthomepageActivity home = start(ParenthomepageActivity.class, new Intent());
        click(home.findViewById(R.id.ph_tv_fence));
        assertEquals(GeoFenceMultipleActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        GeoFenceMultipleActivity a = open();
        // Two circles are already drawn, one for each fence the parent has before this test adds
        // any.
        assertEquals(2, drawn(map(a), Circle.class).size());
        // the search starts in the child's city, from the phone's own position (the stand-in's default: 广州塔)
        Intent asked = search(a, "越秀公园");
        // The search is given the child's city together with the phone's own longitude and
        // latitude.
        assertEquals("广州市", asked.getStringExtra("addrs"));
        assertEquals("113.331084", asked.getStringExtra("hzjingdus"));
        assertEquals("23.112223", asked.getStringExtra("hzweidus"));
        // The place found by the search becomes the fence's address and name.
        assertEquals("广州市越秀区解放北路988号", ((TextView) a.findViewById(R.id.addrtext)).getText().toString());
        click(a.findViewById(R.id.wubai));
        click(a.findViewById(R.id.bt_addFence));

        List<Map<String, Object>> rows = fence("广州市越秀区解放北路988号");
        assertEquals(1, rows.size());
        // The wubai button sets the radius, which is stored as the string "500".
        assertEquals("500", rows.get(0).get("radius"));
        assertEquals(23.145418, (Double) rows.get(0).get("elatitude"), 1e-9);
        assertEquals(113.274254, (Double) rows.get(0).get("elongitude"), 1e-9);
        // After a save the child's table_update row gets enclosure 1, written later, so the test
        // polls for it.
        waitFor(() -> Integer.valueOf(1).equals(server.rows("SELECT enclosure FROM table_update WHERE childId = 1").get(0).get("enclosure")));
        // The new circle is the last overlay on the map, and it is drawn with the stored radius
        // and centre.
        Circle c = drawn(map(a), Circle.class).get(drawn(map(a), Circle.class).size() - 1);
        assertEquals(500, c.getRadius());
        assertEquals(23.145418, c.getCenter().latitude, 1e-9);
        // The new fence's info window carries its name label.
        assertTrue(map(a).getAllInfoWindows().stream().anyMatch(w -> ((TextView) w.getBitmapDescriptor().getView()
                .findViewById(R.id.cl_fw)).getText().toString().equals("围栏名称: 广州市越秀区解放北路988号")));
    }

    @Test
    public void aPlaceOfOnesOwnIsSearchedWithoutThePhonesPosition() {
        // the phone stands where the geocoding stand-in finds nothing: no fix arrives
        System.setProperty("stub.location", "广州市,无此地");
        try {
            loginAndLoad(PARENT_MOBILE);
            GeoFenceMultipleActivity a = open();
            Intent asked = search(a, "越秀公园");
            assertNull(asked.getStringExtra("hzjingdus"));
            click(a.findViewById(R.id.wubai));
            click(a.findViewById(R.id.bt_addFence));
            assertEquals(1, fence("广州市越秀区解放北路988号").size());
        } finally {
            // The property is cleared even if an assertion fails, so later tests get the usual
            // position.
            System.clearProperty("stub.location");
        }
    }

    @Test
    public void fenceAtTheChildsPositionOnlyWhereNoneIsYet() {
        loginAndLoad(PARENT_MOBILE);
        GeoFenceMultipleActivity a = open();
        // the seed's fence 家 lies where the child is now
        chooseCentre(a, 1);
        // Choosing the child's position is refused while a fence already lies there.
        assertEquals("当前位置已存在围栏数据,请勿重复选择", toast());

        // A position row at 23:59 today becomes the child's newest position, at a place with no
        // fence yet.
        server.exec("INSERT INTO realtimepositioning (pelevanceChildId, positiondatatime, positionAddr, alatitude, alongitude) "
                + "VALUES (1, CONCAT(FORMATDATETIME(LOCALTIMESTAMP, 'yyyy-MM-dd'), ' 23:59:00'), '广州市海珠区阅江西路222号', 23.112223, 113.331084)");
        // The screen is opened again so that it loads the newer position.
        a = open();
        assertEquals("广州市海珠区阅江西路222号", ((TextView) a.findViewById(R.id.dq_dingwei)).getText().toString());
        chooseCentre(a, 1);
        assertEquals("广州市海珠区阅江西路222号", ((TextView) a.findViewById(R.id.addrtext)).getText().toString());
        click(a.findViewById(R.id.bt_addFence));
        // A centre alone is not enough: add-fence asks for a radius first.
        assertEquals("请选择围栏半径", toast());
        // The yiqian button gives the radius stored as "1000" below.
        click(a.findViewById(R.id.yiqian));
        click(a.findViewById(R.id.bt_addFence));
        List<Map<String, Object>> rows = fence("广州市海珠区阅江西路222号");
        assertEquals(1, rows.size());
        assertEquals("1000", rows.get(0).get("radius"));
        assertEquals(23.112223, (Double) rows.get(0).get("elatitude"), 1e-9);
        assertEquals(113.331084, (Double) rows.get(0).get("elongitude"), 1e-9);
    }

    @Test
    public void emptyDuplicateAndSixthFencesAreRefused() {
        loginAndLoad(PARENT_MOBILE);
        // Two more fences bring the child to four, one below the limit of five asserted at the end
        // of this test.
        server.exec("INSERT INTO enclosure (pelevanceChildId, ename, radius, elatitude, elongitude) VALUES "
                + "(1, '广州市海珠区阅江西路222号', '200', 23.11, 113.33), (1, '公园', '200', 23.14, 113.27)");
        GeoFenceMultipleActivity a = open();
        click(a.findViewById(R.id.liangbai));
        click(a.findViewById(R.id.bt_addFence));
        // A radius without a centre is refused.
        assertEquals("围栏类型不能为空", toast());
        // Confirming the wheel's prompt item still leaves no centre.
        chooseCentre(a, 0);
        assertEquals("围栏类型不能为空", toast());

        // This search resolves to the address of a fence already stored, so the save is refused as
        // a duplicate and no second row appears.
        search(a, "广州塔");
        click(a.findViewById(R.id.bt_addFence));
        assertEquals("围栏方位重复", toast());
        assertEquals(1, fence("广州市海珠区阅江西路222号").size());

        // The fifth fence is still accepted.
        search(a, "越秀公园");
        click(a.findViewById(R.id.bt_addFence));
        assertEquals(1, fence("广州市越秀区解放北路988号").size());
        // after a save the next search still finds places of the child's city
        search(a, "天河体育中心");
        assertEquals("广州市天河区天河路299号", ((TextView) a.findViewById(R.id.addrtext)).getText().toString());
        click(a.findViewById(R.id.bt_addFence));
        // The sixth is refused, and the count stays at five.
        assertEquals("最多添加五个围栏", toast());
        assertEquals(5, server.rows("SELECT * FROM enclosure WHERE pelevanceChildId = 1").size());
    }

    @Test
    public void gateSendsANonMemberToMembershipAndPassesItsAnswerBack() {
        // bound, but the membership was never taken (isNewUser 1, isMember 0)
        server.exec("UPDATE patriarch SET isMember = 0 WHERE id = 1");
        loginAndLoad(PARENT_MOBILE);
        GeoFenceMultipleActivity a = open();
        click(a.findViewById(R.id.bt_addFence));
        Dialog gate = dialogWith(R.id.tv_ald_one24);
        assertEquals("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。", text(gate, R.id.tv_ald_one24));
        click(gate.findViewById(R.id.btn_ald_yes24));
        Intent member = shadowOf(a).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), member.getComponent().getClassName());
        // Passing the gate saved nothing: only the parent's two fences exist.
        assertEquals(2, server.rows("SELECT * FROM enclosure").size());
        // Result code 3 from the membership screen closes the fence screen with the same code,
        // handing it on to the screen that opened it.
        shadowOf(a).receiveResult(member, 3, new Intent());
        assertTrue(a.isFinishing());
        assertEquals(3, shadowOf(a).getResultCode());

        // a lapsed member whose child was unbound is asked to renew
        server.exec("UPDATE patriarch SET isMember = 2, binDingChildId = 0 WHERE id = 1");
        reload(PARENT_MOBILE);
        a = start(GeoFenceMultipleActivity.class, new Intent());
        click(a.findViewById(R.id.bt_addFence));
        assertEquals("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费", text(dialogWith(R.id.tv_ald_one24), R.id.tv_ald_one24));
    }
}
