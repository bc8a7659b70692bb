/*
 * Robolectric tests of binding a child device from the fence screen, run against a test database
 * reached through server. newParent inserts and logs in a parent who is in trial and has no child;
 * toBinding then taps add-fence, passes the gate dialog and returns the binding dialog. scan
 * answers the QR camera's start with a made-up result, question polls until the confirming dialog
 * shows the expected text, and remark types the nickname and confirms. The calls must come in that
 * order, and each test then checks the rows, cache, preferences and result code the binding
 * leaves.
 */
package com.example.appmessge.weilan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.erweima.QrCodeActivity;
import com.example.appmessge.bean.dianziweilan.GeoFenceMultipleActivity;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a child from the fence screen's "去绑定" path (the shared QR flow). */
public class FenceBindTest extends MapScreenTest {
    /**
     * Mobile of the inserted parent: it is the SQL parameter for the insert and the id lookup, the
     * login key, and the prefix of the cached parent file read in the first test.
     */
    private static final String NEW_PARENT = "13700000009";

    /** A parent registered a moment ago: three days' trial, no child bound yet (isNewUser 0, isMember -1). */
    private int newParent() {
        // endDate is three days after startDate, and binDingChildId 0 means no child, so the gate
        // shows the trial-without-child text that toBinding asserts.
        server.exec("INSERT INTO patriarch (patriarchName, mobile, part, isMember, isNewUser, binDingChildId, identificationCode, "
                + "invitationCode, startDate, endDate) VALUES ('妈妈', ?, 2, -1, 0, 0, '654321', 'ab12cd', "
                + "FORMATDATETIME(LOCALTIMESTAMP, 'yyyy-MM-dd HH:mm:ss'), FORMATDATETIME(DATEADD('DAY', 3, LOCALTIMESTAMP), 'yyyy-MM-dd HH:mm:ss'))", NEW_PARENT);
        // The login must follow the insert so that the loaded parent reflects the new row.
        loginAndLoad(NEW_PARENT);
        // The id is generated by the database, so it is looked up by mobile and returned for the
        // assertions on child_table, patriarch and bind_record.
        return (Integer) server.rows("SELECT id FROM patriarch WHERE mobile = ?", NEW_PARENT).get(0).get("id");
    }

    /** Adds a fence, is stopped by the gate, says yes to binding: the binding flow's QR screen is up. */
    private Dialog toBinding(GeoFenceMultipleActivity a) {
        // With no child bound, add-fence opens the gate dialog instead of saving anything.
        click(a.findViewById(R.id.bt_addFence));
        Dialog gate = dialogWith(R.id.tv_ald_one24);
        assertEquals("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。", text(gate, R.id.tv_ald_one24));
        click(gate.findViewById(R.id.btn_ald_yes24));
        // The binding dialog is found by its tv_zhidaole view, the same view scan taps next.
        return dialogWith(R.id.tv_zhidaole);
    }

    /** Taps "扫一扫" on the binding screen and lets the camera read contents. */
    private void scan(GeoFenceMultipleActivity a, Dialog binding, String contents) {
        click(binding.findViewById(R.id.tv_zhidaole));
        // No camera runs: the QrCodeActivity intent is only checked, and the result is handed
        // straight back with the QR contents in SCAN_RESULT.
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
        idle(0);
    }

    /** Waits through the screen's polling until the dialog asking to bind (or take over) shows its text. */
    private Dialog question(String text) {
        // The confirming dialog may appear only after a server lookup, and another dt_view2 dialog
        // may already be showing, so the wait also matches the exact text.
        waitFor(() -> {
            Dialog d = dialogWith(R.id.dt_view2);
            return d != null && text.equals(text(d, R.id.dt_view2));
        });
        return dialogWith(R.id.dt_view2);
    }

    private void remark(String name) {
        // view_bd both locates the newest showing remark dialog and is the EditText inside it, so
        // a refused remark leaves the same dialog for the next call.
        Dialog d = dialogWith(R.id.view_bd);
        ((EditText) d.findViewById(R.id.view_bd)).setText(name);
        click(d.findViewById(R.id.queren_bd));
    }

    @Test
    public void unboundParentBindsAChildFromTheFenceScreen() {
        int me = newParent();
        // Starting from home makes the fence intent the one home launched, so its result can later
        // be returned to home.
        ParenthomepageActivity home = start(ParenthomepageActivity.class, new Intent());
        click(home.findViewById(R.id.ph_tv_fence));
        Intent toFence = shadowOf(home).getNextStartedActivity();
        GeoFenceMultipleActivity a = start(GeoFenceMultipleActivity.class, new Intent(toFence));
        Dialog binding = toBinding(a);
        assertNotNull(((android.widget.ImageView) binding.findViewById(R.id.erweima)).getDrawable());

        // A code read from the expected host, naming the child with id 2, leads to the plain bind
        // question.
        scan(a, binding, "http://qrcode.example/-1%M3N8R5");
        click(question("扫码成功！确定要绑定【HUAWEI nova 9】孩子端设备？").findViewById(R.id.queren));
        remark("女儿");
        // A successful binding closes the fence screen with result code 2.
        waitFor(a::isFinishing);
        assertEquals(2, shadowOf(a).getResultCode());

        Map<String, Object> child = server.rows("SELECT * FROM child_table WHERE id = 2").get(0);
        assertEquals(me, child.get("relevancePatriarchId"));
        assertEquals("女儿", child.get("nickname"));
        // The parent's own row now names child 2 as bound.
        assertEquals(2, server.rows("SELECT binDingChildId FROM patriarch WHERE id = ?", me).get(0).get("binDingChildId"));
        // The bind record is written later, so the test polls for it instead of asserting at once.
        waitFor(() -> server.rows("SELECT * FROM bind_record WHERE parentId = ? AND childId = 2", me).size() == 1);
        // The cached parent file is rewritten as well, so a screen that reads the cache sees the
        // new child without reloading.
        assertEquals(2, FileCacheUtil.getPatriachs(FileCacheUtil.getCache(context, NEW_PARENT + "patriarch.txt")).getBinDingChildId());
        // The preferences file is named by the parent id plus "data", not by the mobile.
        assertEquals(1, context.getSharedPreferences(me + "data", Context.MODE_PRIVATE).getInt("showPowerAll2", 0));

        // home takes result 2 as a new binding: the services start again to load the new child
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // The started-service list is cleared first, so the next two entries are only the services
        // started in response to result 2, in that order.
        shadowOf(home).receiveResult(toFence, 2, shadowOf(a).getResultIntent());
        assertEquals(UpdService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(MyService2.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void scansOfOtherCodesUnknownChildrenAndEmptyRemarksAreRefused() {
        newParent();
        GeoFenceMultipleActivity a = start(GeoFenceMultipleActivity.class, new Intent());
        Dialog binding = toBinding(a);
        // A code from another host is refused before any lookup.
        scan(a, binding, "http://bindsite.example/-1%M3N8R5");
        assertEquals("请扫描正确二维码", ShadowToast.getTextOfLatestToast());
        // The same host with a different part before the percent sign gets a different refusal.
        scan(a, binding, "http://qrcode.example/-2%M3N8R5");
        assertEquals("请扫描孩子安装码", ShadowToast.getTextOfLatestToast());
        scan(a, binding, "http://qrcode.example/-1%ZZZZZZ");
        // This refusal needs a server lookup, so the test polls for the toast.
        waitFor(() -> "未查询到孩子信息".equals(ShadowToast.getTextOfLatestToast()));

        scan(a, binding, "http://qrcode.example/-1%M3N8R5");
        click(question("扫码成功！确定要绑定【HUAWEI nova 9】孩子端设备？").findViewById(R.id.queren));
        // An empty remark is refused by a toast, and the remark dialog stays open.
        remark("");
        assertEquals("备注名不能为空", toast());
        // A space counts as a forbidden character, so this name is refused too.
        remark("女 儿");
        assertEquals("备注名不可含有标点\n及特殊符号", toast());
        // The refused remarks wrote nothing: child 2 still has no parent.
        assertEquals(0, server.rows("SELECT relevancePatriarchId FROM child_table WHERE id = 2").get(0).get("relevancePatriarchId"));
        assertTrue(!a.isFinishing());
    }

    @Test
    public void childBoundToAnotherParentIsTakenOver() {
        int me = newParent();
        GeoFenceMultipleActivity a = start(GeoFenceMultipleActivity.class, new Intent());
        // This code names child 1, who is already bound to another parent, so the question asks
        // about taking over rather than binding.
        scan(a, toBinding(a), "http://qrcode.example/-1%K7P2Q9");
        click(question("当前孩子设备【Redmi Note 11】已被【爸爸】绑定,是否确定接管").findViewById(R.id.queren));
        remark("儿子");
        waitFor(a::isFinishing);
        assertEquals(2, shadowOf(a).getResultCode());

        assertEquals(me, server.rows("SELECT relevancePatriarchId FROM child_table WHERE id = 1").get(0).get("relevancePatriarchId"));
        assertEquals(1, server.rows("SELECT binDingChildId FROM patriarch WHERE id = ?", me).get(0).get("binDingChildId"));
        // the former parent keeps no child, his binding is closed, the child is told
        assertEquals(0, server.rows("SELECT binDingChildId FROM patriarch WHERE id = 1").get(0).get("binDingChildId"));
        assertNotNull(server.rows("SELECT unbindTime FROM bind_record WHERE id = 1").get(0).get("unbindTime"));
        waitFor(() -> server.rows("SELECT * FROM bind_record WHERE parentId = ? AND childId = 1", me).size() == 1);
        waitFor(() -> server.rows("SELECT * FROM message WHERE childId = 1 AND contentTitle = '换绑成功' AND corp = '孩子'"
                + " AND contentText LIKE '%被【妈妈】绑定'").size() == 1);
        // The new parent's bind record stays open, with no unbind time.
        assertNull(server.rows("SELECT unbindTime FROM bind_record WHERE parentId = ?", me).get(0).get("unbindTime"));
    }
}
