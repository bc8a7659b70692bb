/*
 * Runs the last registration step for a parent: the user picks one of six family roles, and the
 * app creates or updates the parent record on a server and then opens the parent home page. Each
 * server call runs on its own background thread from a DBThread object, and the thread reports
 * back by setting an activity field such as isLoad3 or isLoad4. After the confirm tap, a
 * main-thread Handler checks these flags once a second and starts each next step in order. An
 * invitation code from the previous screen adds an inviter lookup, a membership check and an
 * invitation record. Separately, onCreate fetches a certificate and starts the device-identifier
 * SDK to fill oaid, which is sent with a new record.
 */
package com.example.appmessge.bean.denglu2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.example.appmessge.JudgeActivity2;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;
import com.example.appmessge.service.InvitationRecordService;
import com.example.appmessge.service.MyInclusiveService;
import com.example.appmessge.service.PatriarchService;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;
import java.util.Random;

public class ParentIdentitySelectActivity2 extends Activity implements View.OnClickListener {
    private RadioButton select_mother;
    private RadioButton select_father;
    private CheckBox role1;
    private CheckBox role2;
    private CheckBox role3;
    private CheckBox role4;
    private CheckBox role5;
    private CheckBox role6;
    private CheckBox quwren;
    /**
     * number, codes, YQM and userState are filled from the launching intent in onCreate; YQM may
     * be null or empty, and that chooses the flow without an inviter.
     */
    private String number = "";
    private String codes = null;
    private String YQM = "";
    /**
     * insGL takes the result of the invitation record call; SFBDHZ is tested before the two trial
     * grants in the inviter flow.
     */
    private int insGL = 0;
    private int SFBDHZ = 0;
    String TAG = "输出";
    private Random random = new Random();
    /**
     * Seventeen symbols, so six random picks give 17^6 = 24,137,569 possible codes.
     */
    private static final char[] CHARSS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g'};
    /**
     * createCodeS makes a new code only while isOk is 0.
     */
    private int isOk = 0;
    /**
     * The code generated for this parent: it is checked with selYQM and then sent with the add or
     * update call.
     */
    private String yaoqima = "";
    /**
     * Id found for the inviter's code; it stays -1 until setectBycodeT finishes, and it is used as
     * parentId for the trial grants and the invitation record.
     */
    private int prtid = -1;
    /**
     * Written by both the trial-grant thread and the membership lookup thread, so it holds the
     * result of whichever finishes last.
     */
    private int insertGBJL = 0;
    DateTransUtils dtUtils = new DateTransUtils();
    /**
     * 0 while no role is checked, otherwise 1 to 6, matching role1 to role6; the polling loop maps
     * it to a family name.
     */
    private int select_role = 0;
    /**
     * Id returned when yaoqima is looked up; a nonzero value makes the loop generate a new code
     * and look it up again.
     */
    private int userInvitationCode = 0;
    private int userState = 0;
    String selCertContent = null;
    /**
     * Set to 1 only in the invitation-code flow and sent by addparent; updparent always sends 0.
     */
    private int statu=0;
    /**
     * Progress flags written by background threads and read by the polling loop: isLoad3 is code
     * lookup done, isLoad4 is save result (1 ok, 2 failed), isLoad5 is inviter lookup done,
     * isLoad6 is membership lookup done, isLoad7 is invitation record done.
     */
    int isLoad1 = 0;
    int isLoad2 = 0;
    int isLoad3 = 0;
    int isLoad4 = 0;
    int isLoad5 = 0;
    int isLoad6 = 0;
    int isLoad7 = 0;
    /**
     * Filled by oaidHelper.onSupport; addparent passes whatever value it holds at that moment,
     * possibly null.
     */
    String oaid = null;
    /**
     * The polling loop, created when confirm is tapped; onDestroy removes loadRun so it stops once
     * the activity is gone.
     */
    Handler loadHandler = null;
    Runnable loadRun = null;
    /**
     * Passed as the user id argument of addparent.
     */
    private int userid2 = 0;
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    private ProgressBar loadOnActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Shows the certificate and SDK setup only when the network is up; without a connection a
        // dialog is shown, and oaid is not requested on this screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_jz_identity_select);
        //将状态栏文字颜色改为黑色
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        MyActivityManager.addActivity(this);
        //实例化 关联ID
        select_mother = findViewById(R.id.select_mother);
        select_mother.setOnClickListener(this);
        select_father = findViewById(R.id.select_father);
        select_father.setOnClickListener(this);
        role1 = findViewById(R.id.role1);
        role1.setOnClickListener(this);
        role2 = findViewById(R.id.role2);
        role2.setOnClickListener(this);
        role3 = findViewById(R.id.role3);
        role3.setOnClickListener(this);
        role4 = findViewById(R.id.role4);
        role4.setOnClickListener(this);
        role5 = findViewById(R.id.role5);
        role5.setOnClickListener(this);
        role6 = findViewById(R.id.role6);
        role6.setOnClickListener(this);
        quwren = findViewById(R.id.quwren);
        quwren.setOnClickListener(this);
        // Confirm cannot be tapped until a role is checked; onClick turns it on and off.
        quwren.setClickable(false);
        loadOnActivity = findViewById(R.id.loadOnActivity);
        loadOnActivity.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        loadOnActivity.setVisibility(View.GONE);
        //接收由上一个活景接收过来的手机号码
        Intent intent = getIntent();
        this.YQM = intent.getStringExtra("yqm");
        this.number = intent.getStringExtra("phonenumber");
        this.codes = intent.getStringExtra("code");
        this.userState = intent.getIntExtra("userState", 0);
        if (!netWorkUtils.isNetworkConnected(ParentIdentitySelectActivity2.this)) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
        } else {
            getCertContent();
        }
    }

    private void invitationRecord(int parentId, String invitationUser, String type, String invitation) {
        // Each helper builds a fresh DBThread because a Thread can be started only once;
        // constructing it creates all of its Thread fields, but only the one named here is
        // started.
        DBThread yqm = new DBThread();
        yqm.setParentId(parentId);
        yqm.setInvitationUser(invitationUser);
        yqm.setType(type);
        yqm.setInvitation(invitation);
        yqm.context = this;
        yqm.invitationRecord.start();
    }

    /**
     * Grants a trial item to the inviter prtid through MyInclusiveService; the result lands in
     * insertGBJL, and no flag is set, so the loop does not wait for it.
     */
    private void insertTYJ(int parentId, int forehead, String termOfvalidity, int typeer, int isUse) {
        DBThread yqm = new DBThread();
        yqm.setParentId(parentId);
        yqm.setForehead(forehead);
        yqm.setTermOfvalidity(termOfvalidity);
        yqm.setTypeer(typeer);
        yqm.setIsUse(isUse);
        yqm.context = this;
        yqm.insertTYJT.start();
    }

    /**
     * Starts the same insertTYJT thread as insertTYJ; the caller's values (forehead 3, typeer 2)
     * are what set this grant apart.
     */
    private void insertTKJ(int parentId, int forehead, String termOfvalidity, int typeer, int isUse) {
        DBThread yqm = new DBThread();
        yqm.setParentId(parentId);
        yqm.setForehead(forehead);
        yqm.setTermOfvalidity(termOfvalidity);
        yqm.setTypeer(typeer);
        yqm.setIsUse(isUse);
        yqm.context = this;
        yqm.insertTYJT.start();
    }

    /**
     * Checks membership by mobile number; completion is signalled by isLoad6 = 1.
     */
    private void selectBDHZ(String moblie) {
        DBThread yqm = new DBThread();
        yqm.setMoblie(moblie);
        yqm.context = this;
        yqm.selectBDHZT.start();
    }

    @Override
    public void onClick(View view) {
        // select_mother and select_father register this listener but have no case, so their taps
        // do nothing here.
        switch (view.getId()) {
            case R.id.role1:
                role2.setChecked(false);
                role3.setChecked(false);
                role4.setChecked(false);
                role5.setChecked(false);
                role6.setChecked(false);
                // Example: role1 unchecked and tapped becomes checked, so select_role = 1 and
                // confirm becomes tappable and checked; a second tap unchecks it, so select_role =
                // 0 and confirm is disabled again.
                if (role1.isChecked()) {
                    quwren.setClickable(true);
                    quwren.setChecked(true);
                    select_role = 1;
                } else {
                    quwren.setClickable(false);
                    quwren.setChecked(false);
                    select_role = 0;
                }
                break;
            case R.id.role2:
                role1.setChecked(false);
                role3.setChecked(false);
                role4.setChecked(false);
                role5.setChecked(false);
                role6.setChecked(false);
                if (role2.isChecked()) {
                    quwren.setClickable(true);
                    quwren.setChecked(true);
                    select_role = 2;
                } else {
                    quwren.setClickable(false);
                    quwren.setChecked(false);
                    select_role = 0;
                }
                break;
            case R.id.role3:
                role1.setChecked(false);
                role2.setChecked(false);
                role4.setChecked(false);
                role5.setChecked(false);
                role6.setChecked(false);
                if (role3.isChecked()) {
                    quwren.setClickable(true);
                    quwren.setChecked(true);
                    select_role = 3;
                } else {
                    quwren.setClickable(false);
                    quwren.setChecked(false);
                    select_role = 0;
                }
                break;
            case R.id.role4:
                role1.setChecked(false);
                role2.setChecked(false);
                role3.setChecked(false);
                role5.setChecked(false);
                role6.setChecked(false);
                if (role4.isChecked()) {
                    quwren.setClickable(true);
                    quwren.setChecked(true);
                    select_role = 4;
                } else {
                    quwren.setClickable(false);
                    quwren.setChecked(false);
                    select_role = 0;
                }
                break;
            case R.id.role5:
                role1.setChecked(false);
                role2.setChecked(false);
                role3.setChecked(false);
                role4.setChecked(false);
                role6.setChecked(false);
                if (role5.isChecked()) {
                    quwren.setClickable(true);
                    quwren.setChecked(true);
                    select_role = 5;
                } else {
                    quwren.setClickable(false);
                    quwren.setChecked(false);
                    select_role = 0;
                }
                break;
            case R.id.role6:
                role1.setChecked(false);
                role2.setChecked(false);
                role3.setChecked(false);
                role4.setChecked(false);
                role5.setChecked(false);
                if (role6.isChecked()) {
                    quwren.setClickable(true);
                    quwren.setChecked(true);
                    select_role = 6;
                } else {
                    quwren.setClickable(false);
                    quwren.setChecked(false);
                    select_role = 0;
                }
                break;
            case R.id.quwren:
                // Locks the role boxes and hides confirm so the choice cannot change and the save
                // cannot start twice while the loop runs.
                role1.setClickable(false);
                role2.setClickable(false);
                role3.setClickable(false);
                role4.setClickable(false);
                role5.setClickable(false);
                role6.setClickable(false);
                quwren.setVisibility(View.GONE);
                quwren.setChecked(true);
                loadOnActivity.setVisibility(View.VISIBLE);
                if (!netWorkUtils.isNetworkConnected(ParentIdentitySelectActivity2.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
                    // On lost network every control is restored so the user can tap confirm again.
                    role1.setClickable(true);
                    role2.setClickable(true);
                    role3.setClickable(true);
                    role4.setClickable(true);
                    role5.setClickable(true);
                    role6.setClickable(true);
                    quwren.setVisibility(View.VISIBLE);
                    loadOnActivity.setVisibility(View.GONE);
                } else {
                    // A non-empty YQM chooses the inviter flow; "".equals(null) is false, so a
                    // null YQM also falls to the else branch.
                    if (!"".equals(YQM) && YQM != null) {
                        // isLoad5, isLoad6 and isLoad7 are not reset here, unlike isLoad1 to
                        // isLoad4.
                        statu = 1;
                        isLoad1 = 0;
                        isLoad2 = 0;
                        isLoad3 = 0;
                        isLoad4 = 0;
                        // One-element arrays act as mutable "done once" markers, because the
                        // anonymous Runnable can capture only effectively final locals.
                        int[] use1 = {0};
                        int[] use2 = {0};
                        // The inviter lookup, the membership lookup and code generation start
                        // together; their results arrive through prtid/isLoad5, the membership
                        // thread/isLoad6, and yaoqima.
                        setectBycode(YQM);
                        selectBDHZ(number);
                        createCodeS();
                        loadHandler = new Handler();
                        loadRun = new Runnable() {
                            @Override
                            public void run() {
                                // Nothing proceeds until both the inviter lookup and the
                                // membership lookup have finished, since prtid is needed for the
                                // grants and the invitation record.
                                if (isLoad5 == 1 && isLoad6 == 1) {
                                    // First pass: starts the uniqueness lookup of yaoqima, then
                                    // marks use1 so later ticks move on to waiting for isLoad3.
                                    if (use1[0] == 0) {
                                        selYQM(yaoqima);
                                        if (SFBDHZ != 0) {
                                            String time = dtUtils.getDateTime(30);
                                            insertTYJ(prtid, 7, time, 1, 0);
                                            insertTKJ(prtid, 3, time, 2, 0);
                                        }
                                        use1[0] = 1;
                                        loadHandler.postDelayed(this, 1000);
                                    } else if (isLoad3 == 1) {
                                        if (use2[0] == 0) {
                                            String y = dtUtils.getDateTime(0);
                                            String name = null;
                                            // select_role 1 to 6 maps to father, mother, paternal
                                            // grandfather, paternal grandmother, maternal
                                            // grandfather, maternal grandmother; 0 leaves name
                                            // null.
                                            if (select_role == 1) {
                                                name = "爸爸";
                                            } else if (select_role == 2) {
                                                name = "妈妈";
                                            } else if (select_role == 3) {
                                                name = "爷爷";
                                            } else if (select_role == 4) {
                                                name = "奶奶";
                                            } else if (select_role == 5) {
                                                name = "外公";
                                            } else if (select_role == 6) {
                                                name = "外婆";
                                            }
                                            // A nonzero id from looking up yaoqima makes
                                            // createCodeS run again, and the new code is looked up
                                            // before it is sent with the parent record.
                                            if (userInvitationCode != 0) {
                                                createCodeS();
                                                isLoad3 = 0;
                                                selYQM(yaoqima);
                                                loadHandler.postDelayed(this, 1000);
                                                return;
                                            }
                                            // userState -2 updates an existing record by phone
                                            // number; any other value inserts a new record with
                                            // oaid and statu.
                                            if (userState != -2) {
                                                addparent(userid2, name, number, select_role, y, codes, yaoqima, oaid);
                                            } else {
                                                updparent(name, select_role, codes, yaoqima, number);
                                            }
                                            // Written once per save, with the new user's number
                                            // and the inviter's prtid; its thread sets isLoad7 =
                                            // 1, which the next branch waits for.
                                            invitationRecord(prtid, number, "暂未绑定", "");
                                            use2[0] = 1;
                                            loadHandler.postDelayed(this, 1000);
                                        } else if (isLoad4 == 1 && isLoad7 == 1) {
                                            // Success needs both the save (isLoad4 = 1) and the
                                            // invitation record; it starts both services, opens
                                            // the home page with become and isRegister set to 1,
                                            // and ends this screen.
                                            loadOnActivity.setVisibility(View.GONE);
                                            //跳页
                                            Intent in = new Intent(ParentIdentitySelectActivity2.this, ParenthomepageActivity.class);
                                            in.putExtra("become", 1);
                                            in.putExtra("isRegister", 1);
                                            startService(new Intent(ParentIdentitySelectActivity2.this, UpdService.class));
                                            startService(new Intent(ParentIdentitySelectActivity2.this, MyService2.class));
                                            startActivity(in);
                                            ParentIdentitySelectActivity2.this.finish();
                                        } else if (isLoad4 == 1 && isLoad7 == 2) {
                                            loadOnActivity.setVisibility(View.GONE);
                                            //跳页
                                            Intent in = new Intent(ParentIdentitySelectActivity2.this, ParenthomepageActivity.class);
                                            in.putExtra("become", 1);
                                            in.putExtra("isRegister", 1);
                                            startService(new Intent(ParentIdentitySelectActivity2.this, UpdService.class));
                                            startService(new Intent(ParentIdentitySelectActivity2.this, MyService2.class));
                                            startActivity(in);
                                            ParentIdentitySelectActivity2.this.finish();
                                        } else if (isLoad4 == 2) {
                                            // A failed save stops MyService2 and UpdService if
                                            // they are running, then sends the user to
                                            // JudgeActivity2.
                                            loadOnActivity.setVisibility(View.GONE);
                                            if (isServiceRunning(ParentIdentitySelectActivity2.this, "com.example.appmessge.MyService2")) {
                                                Intent service = new Intent(ParentIdentitySelectActivity2.this, MyService2.class);
                                                stopService(service);
                                            }
                                            if (isServiceRunning(ParentIdentitySelectActivity2.this, "com.example.appmessge.UpdService")) {
                                                Intent it = new Intent(ParentIdentitySelectActivity2.this, UpdService.class);
                                                stopService(it);
                                            }
                                            Intent intent = new Intent(ParentIdentitySelectActivity2.this, JudgeActivity2.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            // Every branch that is still waiting posts the
                                            // runnable again one second later; only the navigation
                                            // branches stop the loop by not posting.
                                            loadHandler.postDelayed(this, 1000);
                                        }
                                    } else {
                                        loadHandler.postDelayed(this, 1000);
                                    }
                                } else {
                                    loadHandler.postDelayed(this, 1000);
                                }
                            }
                        };
                        loadHandler.postDelayed(loadRun, 1000);
                    } else {
                        // Without an invitation code there is no inviter lookup, membership check,
                        // trial grant or invitation record, so the loop waits only for isLoad3 and
                        // then isLoad4.
                        isLoad1 = 0;
                        isLoad2 = 0;
                        isLoad3 = 0;
                        isLoad4 = 0;
                        int[] use1 = {0};
                        int[] use2 = {0};
                        createCodeS();
                        loadHandler = new Handler();
                        loadRun = new Runnable() {
                            @Override
                            public void run() {
                                // The first tick starts the lookup of the code created just above;
                                // the next ticks wait for isLoad3.
                                if (use1[0] == 0) {
                                    selYQM(yaoqima);
                                    use1[0] = 1;
                                    loadHandler.postDelayed(this, 1000);
                                } else if (isLoad3 == 1) {
                                    if (use2[0] == 0) {
                                        String y = dtUtils.getDateTime(0);
                                        String name = null;
                                        if (select_role == 1) {
                                            name = "爸爸";
                                        } else if (select_role == 2) {
                                            name = "妈妈";
                                        } else if (select_role == 3) {
                                            name = "爷爷";
                                        } else if (select_role == 4) {
                                            name = "奶奶";
                                        } else if (select_role == 5) {
                                            name = "外公";
                                        } else if (select_role == 6) {
                                            name = "外婆";
                                        }
                                        // A taken code is replaced: a new code is generated,
                                        // isLoad3 is cleared and the lookup repeats, so the loop
                                        // saves only when the lookup returns 0.
                                        if (userInvitationCode != 0) {
                                            createCodeS();
                                            isLoad3 = 0;
                                            selYQM(yaoqima);
                                            loadHandler.postDelayed(this, 1000);
                                            return;
                                        }
                                        if (userState != -2) {
                                            addparent(userid2, name, number, select_role, y, codes, yaoqima, oaid);
                                        } else {
                                            updparent(name, select_role, codes, yaoqima, number);
                                        }
                                        use2[0] = 1;
                                        loadHandler.postDelayed(this, 1000);
                                    } else if (isLoad4 == 1) {
                                        loadOnActivity.setVisibility(View.GONE);
                                        //跳页
                                        Intent in = new Intent(ParentIdentitySelectActivity2.this, ParenthomepageActivity.class);
                                        in.putExtra("become", 1);
                                        in.putExtra("isRegister", 1);
                                        startService(new Intent(ParentIdentitySelectActivity2.this, UpdService.class));
                                        startService(new Intent(ParentIdentitySelectActivity2.this, MyService2.class));
                                        startActivity(in);
                                        ParentIdentitySelectActivity2.this.finish();
                                    } else if (isLoad4 == 2) {
                                        loadOnActivity.setVisibility(View.GONE);
                                        if (isServiceRunning(ParentIdentitySelectActivity2.this, "com.example.appmessge.MyService2")) {
                                            Intent service = new Intent(ParentIdentitySelectActivity2.this, MyService2.class);
                                            stopService(service);
                                        }
                                        if (isServiceRunning(ParentIdentitySelectActivity2.this, "com.example.appmessge.UpdService")) {
                                            Intent it = new Intent(ParentIdentitySelectActivity2.this, UpdService.class);
                                            stopService(it);
                                        }
                                        Intent intent = new Intent(ParentIdentitySelectActivity2.this, JudgeActivity2.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        loadHandler.postDelayed(this, 1000);
                                    }
                                } else {
                                    loadHandler.postDelayed(this, 1000);
                                }
                            }
                        };
                        loadHandler.postDelayed(loadRun, 1000);
                    }
                }
                break;
        }
    }

    private void wirte(String moblie) {
        // Saves login state in the private "data" preferences: phone number, the codes value from
        // the intent, and isLogin = 1; commit writes synchronously and is called on the UI thread
        // after a successful save.
        SharedPreferences spf = getSharedPreferences("data", MODE_PRIVATE);//使用sharedpreferences保存已登录信息
        SharedPreferences.Editor editor = spf.edit();//编辑内容
        editor.putString("dianhuahaoma", moblie);
        editor.putString("discriminationCode", codes);
        editor.putInt("isLogin", 1);
        editor.commit();
    }

    //校验服务是否开启
    public static boolean isServiceRunning(Context mContext, String className) {
        //判断服务是否开启
        boolean isRunning = false;
        //得到activity管理着
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
        //得到正在开启的服务（判断服务是否在运行）
        List<ActivityManager.RunningServiceInfo> servicesList = activityManager.getRunningServices(30);
        // An empty list means no match, so the result is false; otherwise the first service whose
        // fully qualified class name equals className gives true.
        if (servicesList.size() <= 0) {
            return isRunning;
        }
        for (int i = 0; i < servicesList.size(); i++) {
            if (servicesList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * The code from the previous screen is passed as the invitation field, which setectBycodeT
     * uses to find prtid.
     */
    private void setectBycode(String moblie) {
        DBThread yqm = new DBThread();
        yqm.setInvitation(moblie);
        yqm.context = this;
        yqm.setectBycodeT.start();
    }

    private void createCodeS() {
        if (isOk == 0) {
            // Each of the six characters is picked on its own from CHARSS, so repeats are allowed;
            // for example "a03ffb" is a valid result.
            StringBuilder sb = new StringBuilder();
            //产生一个字符串，内容位参数做一下指定次数的循环选择，字符串长度6
            for (int i = 0; i < 6; i++) {
                //每次循环去Random一下
                sb.append(CHARSS[random.nextInt(CHARSS.length)]);
            }
            yaoqima = sb.toString();
        }
    }

    //传值到服务器添加本人的身份信息
    private void addparent(int yhId, String name, String phoneNumber, int shenfen, String time, String code, String InvitationCode, String oaid) {
        // The result comes back through the zhuce thread, which sets isLoad4; the polling loop
        // then decides where to go.
        DBThread zhuce = new DBThread();
        zhuce.setYhId(yhId);
        zhuce.setName(name);
        zhuce.setPhoneNumber(phoneNumber);
        zhuce.setShenfen(shenfen);
        zhuce.setTime(time);
        zhuce.setCode(code);
        zhuce.setInvitationCode(InvitationCode);
        zhuce.context = this;
        zhuce.setOaid(oaid);
        zhuce.zhuce.start();
    }

    private void getCertContent() {
        // Only fetches the certificate; the SDK setup that fills oaid happens on the UI thread
        // inside certContentT.
        DBThread cert = new DBThread();
        cert.context = this;
        cert.certContentT.start();
    }

    //传值到后台修改本人的身份信息
    private void updparent(String name, int shenfen, String code, String InvitationCode, String moble) {
        // Takes no time or oaid; its thread supplies the current time itself and sends 0 as the
        // status.
        DBThread zhuce = new DBThread();
        zhuce.setName(name);
        zhuce.setPhoneNumber(moble);
        zhuce.setShenfen(shenfen);
        zhuce.setCode(code);
        zhuce.setInvitationCode(InvitationCode);
        zhuce.context = this;
        zhuce.updParentInfo.start();
    }

    private void selYQM(String yaoqima) {
        // Callers pass the yaoqima field, which is also the value the selYQM thread reads when it
        // runs.
        DBThread yqm = new DBThread();
        yqm.setInvitationCode(yaoqima);
        yqm.context = this;
        yqm.selYQM.start();
    }

    /**
     * Bundles the parameters of one server call with one Thread field per call; the setters fill
     * the fields and the caller starts exactly one thread, which reads them.
     */
    class DBThread {
        private Context context;
        private int yhId;
        private String name;
        private String phoneNumber;
        private int shenfen;
        private String time;
        private String code;
        private int parentId;
        private String invitationUser;
        private String type;
        private String invitation;
        private int isUse;
        private int forehead;
        private String termOfvalidity;
        private int typeer;
        private String moblie;
        private String invitationCode;
        private int jzid;
        private String oaid;

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public void setInvitationUser(String invitationUser) {
            this.invitationUser = invitationUser;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public void setForehead(int forehead) {
            this.forehead = forehead;
        }

        public void setMoblie(String moblie) {
            this.moblie = moblie;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public void setTypeer(int typeer) {
            this.typeer = typeer;
        }

        public void setTermOfvalidity(String termOfvalidity) {
            this.termOfvalidity = termOfvalidity;
        }

        public void setJzid(int jzid) {
            this.jzid = jzid;
        }

        public void setType(String type) {
            this.type = type;
        }

        Thread invitationRecord = new Thread(new Runnable() {
            @Override
            public void run() {
                //调运远程连接接口
                insGL = InvitationRecordService.addInvitationRecord(parentId, invitationUser, type, invitation);
                isLoad7 = 1;
            }
        });

        public void setInvitation(String invitation) {
            this.invitation = invitation;
        }

        Thread insertTYJT = new Thread(new Runnable() {
            @Override
            public void run() {
                //调运远程连接接口
                insertGBJL = MyInclusiveService.addMyInclusive(parentId, forehead, termOfvalidity, typeer, isUse);
            }
        });

        Thread selectBDHZT = new Thread(new Runnable() {
            @Override
            public void run() {
                //调运远程连接接口
                insertGBJL = PatriarchService.selIsMemberByMobile(moblie);
                isLoad6 = 1;
            }
        });

        public void setYhId(int yhId) {
            this.yhId = yhId;
        }

        //注册添加新用户
        Thread zhuce = new Thread(new Runnable() {
            @Override
            public void run() {
                // The device is described as brand plus model, for example "BrandX ModelY", and is
                // sent with the new record.
                String brand = Build.BRAND + " " + Build.MODEL;
                final int count = PatriarchService.addParentInfo(yhId, name, phoneNumber, shenfen, time, code,
                        invitationCode,statu,brand,oaid);
                // The result is applied on the UI thread: a count of 1 saves login data and
                // reports success, while any other count reports failure through isLoad4 = 2.
                ParentIdentitySelectActivity2.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (count == 1) {
                            wirte(phoneNumber);
                            isLoad4 = 1;
                        } else {
                            isLoad4 = 2;
                        }
                    }
                });
            }
        });
        Thread selYQM = new Thread(new Runnable() {
            @Override
            public void run() {
                // A nonzero id means another parent already has this code, which makes the loop
                // regenerate it.
                userInvitationCode = PatriarchService.selIdByInvitationCode(yaoqima);
                isLoad3 = 1;
            }
        });

        Thread setectBycodeT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sets isLoad5 after the call returns, whatever prtid comes back.
                prtid = PatriarchService.selParentIdByInvitationCode(invitation);
                isLoad5 = 1;
            }
        });

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setShenfen(int shenfen) {
            this.shenfen = shenfen;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setCode(String code) {
            this.code = code;
        }

        Thread updParentInfo = new Thread(new Runnable() {
            @Override
            public void run() {
                String brand = Build.BRAND + " " + Build.MODEL;
                // Sends the current time from getDateTime(0) and status 0; the result is handled
                // like zhuce, through isLoad4.
                final int count = PatriarchService.updParentInfo(name, shenfen, dtUtils.getDateTime(0), code, invitationCode, 0, brand, phoneNumber);
                ParentIdentitySelectActivity2.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (count == 1) {
                            wirte(phoneNumber);
                            isLoad4 = 1;
                        } else {
                            isLoad4 = 2;
                        }
                    }
                });
            }
        });

        Thread certContentT = new Thread(new Runnable() {
            @Override
            public void run() {
                // The certificate comes from the server on this background thread; the SDK is
                // started on the UI thread with it.
                String selCertContent = PatriarchService.getCertContent();
                ParentIdentitySelectActivity2.this.runOnUiThread(new Runnable() {
                    public void run() {
                        MdidSdkHelper.InitCert(ParentIdentitySelectActivity2.this, selCertContent);
                        oaidHelper helper = new oaidHelper();
                        int errCode = MdidSdkHelper.InitSdk(ParentIdentitySelectActivity2.this, true, true, false, false, helper);
                        IdSupplierImpl _supplier = new IdSupplierImpl();
                        // For each failure code the log names, onSupport is called at once with a
                        // new IdSupplierImpl so that oaid gets a value from it; for the delayed
                        // result the SDK itself is expected to call helper later.
                        if (errCode == 1008616) {
                            Log.w(TAG, "cert not init or check not pass");
                            helper.onSupport(_supplier);
                            return;
                        } else if (errCode == 1008612) {
                            Log.w(TAG, "device not supported");
                            helper.onSupport(_supplier);
                            return;
                        } else if (errCode == 1008613) {
                            Log.w(TAG, "failed to load config file");
                            helper.onSupport(_supplier);
                            return;
                        } else if (errCode == 1008611) {
                            Log.w(TAG, "manufacturer not supported");
                            helper.onSupport(_supplier);
                            return;
                        } else if (errCode == 1008614) {
                            Log.i(TAG, "result delay (async)");
                            return;
                        } else if (errCode == 1008610) {
                            Log.i(TAG, "result ok (sync)");
                            return;
                        } else if (errCode == 1008615) {
                            Log.w(TAG, "sdk call error");
                            helper.onSupport(_supplier);
                            return;
                        }
                        // Codes outside the seven handled above are only logged, and onSupport is
                        // not called.
                        Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removing loadRun keeps the polling loop from starting activities or services after this
        // screen is destroyed.
        super.onDestroy();
        if (loadHandler != null && loadRun != null) {
            loadHandler.removeCallbacks(loadRun);
        }
        /* 消除所有提示 */
        MyToast.dialogDissMiss();
    }

    /**
     * Receives the identifier supplier from the SDK or from the fallback calls in certContentT and
     * copies its OAID into the activity's oaid field.
     */
    class oaidHelper implements IIdentifierListener {
        @Override
        public void onSupport(IdSupplier _supplier) {
            // A null supplier leaves oaid unchanged.
            if (_supplier == null) {
                Log.w(TAG, "onSupport: supplier is null");
                return;
            }
            oaid = _supplier.getOAID();
        }
    }
}
