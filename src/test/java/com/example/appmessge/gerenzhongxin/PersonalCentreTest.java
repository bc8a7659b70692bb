/*
 * Tests the parent's personal centre and profile screens: membership display, avatar upload from
 * gallery or camera, nickname, birthday and region. Each edit is checked in three places: the
 * screen, the patriarch row on the test server (read through patriarch) and the "1data"
 * preferences. Those writes finish later, so the tests poll with waitFor. The centre opens the
 * profile for a result and the profile opens the nickname editor for a result; the tests deliver
 * these results by hand with receiveResult, passing the child screen's result code and intent back
 * to the screen that started it.
 */
package com.example.appmessge.gerenzhongxin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.appmessge.AppTest;
import com.example.appmessge.R;
import com.example.appmessge.bean.denglu2.ParentIdentitySelectActivity2;
import com.example.appmessge.bean.denglu2.UserLoginActivity2;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentEditNicknameActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentPersonalCenterActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentUserDataActivity;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;
import com.example.appmessge.shijian_kongjian.PickerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre and the parent's profile (avatar, nickname, birthday, region). */
public class PersonalCentreTest extends AppTest {

    /**
     * Shared text reader for any activity's TextView by id.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Object patriarch(String column) {
        // Reads one column of the test parent's row; get(0) expects that row to exist. The column
        // name is placed into the SQL because only values, not column names, can be bound as
        // parameters.
        return server.rows("SELECT " + column + " FROM patriarch WHERE mobile = ?", PARENT_MOBILE).get(0).get(column);
    }

    /** Home → "我的" → the personal centre, once its profile is shown. */
    private ParentPersonalCenterActivity openCentre() {
        ParenthomepageActivity home = start(ParenthomepageActivity.class, new Intent());
        click(home.findViewById(R.id.ph_tv_mine));
        // Checks which screen the click launched before starting it, so a wrong target fails here
        // rather than later.
        Intent toMine = shadowOf(home).getNextStartedActivity();
        assertEquals(ParentPersonalCenterActivity.class.getName(), toMine.getComponent().getClassName());
        ParentPersonalCenterActivity a = start(ParentPersonalCenterActivity.class, toMine);
        waitFor(() -> text(a, R.id.parent_nicheng).length() > 0);
        return a;
    }

    /** The centre's "个人资料" entry: the profile screen with the extras the centre passes. */
    private ParentUserDataActivity openProfile(ParentPersonalCenterActivity centre) {
        click(centre.findViewById(R.id.parent_geren_zl_gh));
        // Peeks instead of taking the request, so it stays queued; backToCentre later takes it and
        // pairs the profile's result with the intent the centre really sent. new Intent(toData)
        // starts the profile from a copy.
        Intent toData = shadowOf(centre).peekNextStartedActivityForResult().intent;
        assertEquals(ParentUserDataActivity.class.getName(), toData.getComponent().getClassName());
        return start(ParentUserDataActivity.class, new Intent(toData));
    }

    /** The profile screen closes by its back control; its result goes to the centre as the system would. */
    private void backToCentre(ParentUserDataActivity data, ParentPersonalCenterActivity centre) {
        // After the back control the profile must be finishing. Its result code and intent then go
        // to the centre against the queued request. idle(0) lets the centre's pending work run
        // before the caller checks the refreshed views.
        click(data.findViewById(R.id.parent_user_fanhui));
        assertTrue(data.isFinishing());
        ShadowActivity.IntentForResult req = shadowOf(centre).getNextStartedActivityForResult();
        shadowOf(centre).receiveResult(req.intent, shadowOf(data).getResultCode(), shadowOf(data).getResultIntent());
        idle(0);
    }

    /**
     * Returns null when the ImageView holds no drawable or holds one that is not a BitmapDrawable,
     * so waitFor can poll until a picture arrives.
     */
    private static Bitmap bitmapOf(View v) {
        Drawable d = ((ImageView) v).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    @Test
    public void personalCentreShowsNicknameMembershipAndEndDate() {
        // member() sets up a membership whose end date the centre shows as today plus 20 days,
        // formatted yyyy.MM.dd and followed by "到期".
        member();
        loginAndLoad(PARENT_MOBILE);
        ParentPersonalCenterActivity a = openCentre();
        assertEquals("爸爸", text(a, R.id.parent_nicheng));
        assertEquals("VIP月卡会员", text(a, R.id.memberTypes));
        Calendar in20 = Calendar.getInstance();
        in20.add(Calendar.DAY_OF_MONTH, 20);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(in20.getTime()) + "到期", text(a, R.id.parent_end_date));
        assertTrue(text(a, R.id.tv_ppc_versionName).startsWith("当前版本V"));
    }

    @Test
    public void expiredMembershipShowsRenewalWithoutEndDate() {
        // An end date in the past shows the renewal label and leaves the end-date text empty.
        server.exec("UPDATE patriarch SET endDate = ? WHERE mobile = ?", "2020-01-01 00:00:00", PARENT_MOBILE);
        loginAndLoad(PARENT_MOBILE);
        ParentPersonalCenterActivity a = openCentre();
        assertEquals("会员过期待续费", text(a, R.id.memberTypes));
        assertEquals("", text(a, R.id.parent_end_date));
    }

    @Test
    public void membershipWithoutEndDateOpensAndComesBackFromTheMemberCentre() {
        // A NULL end date is treated the same way as an expired one.
        server.exec("UPDATE patriarch SET endDate = NULL WHERE mobile = ?", PARENT_MOBILE);
        loginAndLoad(PARENT_MOBILE);
        ParentPersonalCenterActivity a = openCentre();
        assertEquals("会员过期待续费", text(a, R.id.memberTypes));
        click(a.findViewById(R.id.btn_member));
        // A cancelled return from the member centre must leave the label unchanged.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("会员过期待续费", text(a, R.id.memberTypes));
    }

    @Test
    public void avatarFromTheGalleryIsUploadedStoredAndDownloadedAgain() throws Exception {
        loginAndLoad(PARENT_MOBILE);
        ParentPersonalCenterActivity centre = openCentre();
        ParentUserDataActivity data = openProfile(centre);
        // Storage permission is granted before the avatar control is tapped, so the gallery path
        // runs without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(data.findViewById(R.id.parent_editImg));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.user_tv_album));

        // the gallery hands back a picture, then the system crop returns it as "data"
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertFalse(pop.isShowing());
        Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        // uploaded; the stored name and the first local picture are kept on the account
        waitFor(() -> !"avatar_13800000001.jpg".equals(patriarch("networkPicturePath")) && !"无".equals(patriarch("headPortrait")));
        String stored = (String) patriarch("networkPicturePath");
        String local = (String) patriarch("headPortrait");
        byte[] picture = Files.readAllBytes(new File(local).toPath());
        // Downloads the stored name from the test file server and expects exactly the bytes of the
        // local picture file.
        try (InputStream in = new URL(server.fileUrl() + "/download?filename=" + stored).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
        assertEquals(stored, context.getSharedPreferences("1data", Context.MODE_PRIVATE).getString("networkPicturePath", null));

        backToCentre(data, centre);
        // Robolectric records the path a bitmap was decoded from, so this proves the centre showed
        // the local file written during the upload.
        assertEquals(local, shadowOf(bitmapOf(centre.findViewById(R.id.parent_avatar_img))).getCreatedFromPath());

        // on a phone without the local file the centre downloads the picture and keeps the new copy
        assertTrue(new File(local).delete());
        context.getSharedPreferences("1data", Context.MODE_PRIVATE).edit().clear().commit();
        ParentPersonalCenterActivity again = openCentre();
        waitFor(() -> !local.equals(patriarch("headPortrait")));
        String copy = (String) patriarch("headPortrait");
        assertArrayEquals(picture, Files.readAllBytes(new File(copy).toPath()));
        waitFor(() -> bitmapOf(again.findViewById(R.id.parent_avatar_img)) != null);
        assertEquals(copy, shadowOf(bitmapOf(again.findViewById(R.id.parent_avatar_img))).getCreatedFromPath());
    }

    @Test
    public void aNewlyRegisteredParentSeesTheProfileAndSetsTheFirstAvatar() {
        // Registers a new number by logging in with a code, then chooses a role on the identity
        // screen with an empty "yqm" extra before loading that account.
        UserLoginActivity2 login = start(UserLoginActivity2.class, new Intent());
        ((EditText) login.findViewById(R.id.ul2_et_phone)).setText("13700000009");
        ((EditText) login.findViewById(R.id.ul2_et_code)).setText("123456");
        click(login.findViewById(R.id.ul2_btn_login));
        waitFor(login::isFinishing);
        ParentIdentitySelectActivity2 role = start(ParentIdentitySelectActivity2.class,
                shadowOf(login).getNextStartedActivity().putExtra("yqm", ""));
        click(role.findViewById(R.id.role2));
        click(role.findViewById(R.id.quwren));
        waitFor(role::isFinishing);
        loginAndLoad("13700000009");

        ParentPersonalCenterActivity centre = start(ParentPersonalCenterActivity.class, new Intent());
        waitFor(() -> text(centre, R.id.parent_nicheng).length() > 0);
        // A newly registered parent is shown as "体验会员", and after choosing role2 the nickname is
        // "妈妈" with the role "家长-妈妈".
        assertEquals("体验会员", text(centre, R.id.memberTypes));
        ParentUserDataActivity data = openProfile(centre);
        assertEquals("妈妈", text(data, R.id.parent_nickname2));
        assertEquals("家长-妈妈", text(data, R.id.parent_role));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(data.findViewById(R.id.parent_editImg));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.user_tv_album));
        // The two results answer the gallery pick and then the crop, in that order, just as in the
        // avatar test above.
        shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        // Done once the new row holds values other than "无" in both avatar columns.
        waitFor(() -> server.rows("SELECT * FROM patriarch WHERE mobile = ? AND headPortrait <> '无' AND networkPicturePath <> '无'",
                "13700000009").size() == 1);
    }

    @Test
    public void cameraNeedsItsPermissionThenHandsThePhotoToTheCrop() {
        loginAndLoad(PARENT_MOBILE);
        ParentUserDataActivity data = openProfile(openCentre());
        click(data.findViewById(R.id.parent_editImg));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Without the camera permission, tapping camera shows a toast and asks for CAMERA.
        click(pop.getContentView().findViewById(R.id.user_tv_camera));
        assertEquals("请打开相机权限", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest asked = shadowOf(data).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // the camera was not opened, only the permission asked for
        for (ShadowActivity.IntentForResult r; (r = shadowOf(data).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        }
        // the user allows the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // 0 is PackageManager.PERMISSION_GRANTED. The permission is granted on the shadow app
        // first, so any check the screen makes afterwards also passes.
        data.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        Intent capture = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo is written to the EXTRA_OUTPUT Uri, so the capture result below carries no
        // intent. The crop must then read that same Uri and needs the read-grant flag to do so.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.hansion.chosehead", out.getAuthority());
        shadowOf(data).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(out, crop.getData());
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void nicknameIsStoredAndShownInProfileAndCentre() {
        loginAndLoad(PARENT_MOBILE);
        ParentPersonalCenterActivity centre = openCentre();
        ParentUserDataActivity data = openProfile(centre);
        assertEquals("爸爸", text(data, R.id.parent_nickname2));
        assertEquals("家长-爸爸", text(data, R.id.parent_role));
        assertEquals("138****0001", text(data, R.id.parent_telephonenumber));
        click(data.findViewById(R.id.parent_user_exditName));
        Intent toEdit = shadowOf(data).peekNextStartedActivityForResult().intent;
        ParentEditNicknameActivity edit = start(ParentEditNicknameActivity.class, new Intent(toEdit));
        // The counter is the current length over a maximum of 4: "爸爸" gives "2/4".
        assertEquals("2/4", text(edit, R.id.max_textSize));
        ((EditText) edit.findViewById(R.id.nikeName_edit)).setText("大熊爸爸");
        click(edit.findViewById(R.id.uen_iv_ok2));
        assertTrue(edit.isFinishing());
        // The server row and the preferences are updated separately, so each is awaited on its
        // own.
        waitFor(() -> "大熊爸爸".equals(patriarch("patriarchName")));
        waitFor(() -> "大熊爸爸".equals(context.getSharedPreferences("1data", Context.MODE_PRIVATE).getString("patriarchName", null)));

        // The editor's result goes to the profile against the request the profile queued.
        shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivityForResult().intent,
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("大熊爸爸", text(data, R.id.parent_nickname2));
        backToCentre(data, centre);
        assertEquals("大熊爸爸", text(centre, R.id.parent_nicheng));
    }

    @Test
    public void nicknameRefusesEmptySensitiveAndPunctuatedNames() {
        // Here the editor is started directly with the extras the profile would pass, without the
        // centre or the profile.
        login(PARENT_MOBILE);
        ParentEditNicknameActivity edit = start(ParentEditNicknameActivity.class, new Intent()
                .putExtra("haoma", PARENT_MOBILE).putExtra("nicheng", "爸爸").putExtra("parentId", 1));
        EditText field = edit.findViewById(R.id.nikeName_edit);
        // An empty name shows "0/4" and swaps the active confirm control uen_iv_ok2 for the
        // inactive uen_iv_ok.
        field.setText("");
        assertEquals("0/4", text(edit, R.id.max_textSize));
        assertEquals(View.GONE, edit.findViewById(R.id.uen_iv_ok2).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.uen_iv_ok).getVisibility());

        // A sensitive word and punctuation are each refused with their own toast, and the screen
        // stays open.
        field.setText("傻逼");
        click(edit.findViewById(R.id.uen_iv_ok2));
        assertEquals("您输入的”傻逼”为敏感词汇，请重新录入", toast());
        field.setText("爸,爸");
        click(edit.findViewById(R.id.uen_iv_ok2));
        assertEquals("昵称不可含有标点\n及特殊符号", toast());
        assertFalse(edit.isFinishing());

        // the same name again only closes the screen
        field.setText("爸爸");
        click(edit.findViewById(R.id.uen_iv_ok2));
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        assertEquals("爸爸", patriarch("patriarchName"));
    }

    /** Taps a picker column one row above its centre, as a user picks the previous value. */
    private void tapAboveCentre(PickerView pv, float x) {
        // The tap lands one fifth of the height above the centre; at 500 px high that is 250 - 100
        // = 150. x picks the column. Down and up 50 ms apart at the same point make a tap, and
        // idle(1000) lets the picker settle.
        float y = pv.getHeight() / 2f - pv.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    @Test
    public void birthdayAndRegionAreStored() {
        loginAndLoad(PARENT_MOBILE);
        ParentPersonalCenterActivity centre = openCentre();
        ParentUserDataActivity data = openProfile(centre);

        click(data.findViewById(R.id.parent_user_editBirthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        PickerView pv = picker.findViewById(R.id.pv_time);
        idle(100);
        // The picker must be laid out, otherwise a tap position computed from its height means
        // nothing.
        assertTrue(pv.getHeight() > 0);
        // width/6 is the middle of the left third. The expected result is one year before today,
        // so that column is the year and it starts on today's date.
        tapAboveCentre(pv, pv.getWidth() / 6f);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        // Month and day are not zero-padded: March 5 becomes "3-5", matching the text the screen
        // writes.
        String birthday = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        click(picker.findViewById(R.id.ok));
        assertEquals(birthday, text(data, R.id.parent_birthday));
        waitFor(() -> birthday.equals(patriarch("birthday")));
        waitFor(() -> birthday.equals(context.getSharedPreferences("1data", Context.MODE_PRIVATE).getString("birthday", null)));

        // the region picker reads the shipped province list; a city named as its province is written once
        click(data.findViewById(R.id.parent_user_editAddr));
        Dialog region = ShadowDialog.getLatestDialog();
        NumberPicker[] wheels = numberPickers(region.getWindow().getDecorView());
        // The first wheel's values run from 0 to maxValue, so 34 entries means a maximum of 33.
        assertEquals(34, wheels[0].getMaxValue() + 1); // every province and region of China
        // Index 3 of the third wheel, with the first two wheels left where they start, must give
        // "北京市丰台区", where the city name that repeats the province appears once.
        wheels[2].setValue(3);
        click(buttonWithText(region.getWindow().getDecorView(), "确定"));
        assertEquals("北京市丰台区", text(data, R.id.parent_location));
        waitFor(() -> "北京市丰台区".equals(patriarch("location")));
        waitFor(() -> "北京市丰台区".equals(context.getSharedPreferences("1data", Context.MODE_PRIVATE).getString("location", null)));
    }

    /**
     * Finds every NumberPicker under root, in depth-first order, which is the left-to-right order
     * of the region wheels.
     */
    private static NumberPicker[] numberPickers(View root) {
        List<NumberPicker> found = new ArrayList<>();
        collect(root, NumberPicker.class, found);
        return found.toArray(new NumberPicker[0]);
    }

    /**
     * Depth-first search; it stops descending at a match, so a view of the type nested inside
     * another match is not collected.
     */
    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Returns the first Button under root whose text equals label, and fails the test with an
     * AssertionError if there is none.
     */
    private static View buttonWithText(View root, String label) {
        List<Button> buttons = new ArrayList<>();
        collect(root, Button.class, buttons);
        for (Button b : buttons) {
            if (label.equals(b.getText().toString())) return b;
        }
        throw new AssertionError("no button " + label);
    }
}
