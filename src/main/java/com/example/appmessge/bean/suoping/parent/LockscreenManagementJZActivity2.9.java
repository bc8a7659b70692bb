package com.example.appmessge.bean.suoping.parent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.myTextView.PreventInjection;
import com.example.appmessge.Utils.textDetection.SensitiveWord;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.gerenzhongxin.parent.AddContactsActivity;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.TimingLock;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent-side screen for binding a child device to this parent account. Database work goes through
 * DBThread helpers; some of them block the caller until they finish and others return at once. The
 * result code passed back to the caller is jishu.
 */
public class LockscreenManagementJZActivity2 extends Activity  implements View.OnClickListener {
    List<ChildTable> childTableList2 = new ArrayList<>();
    private int hzId = 0;
    private Dialog loadding1;
    private int jzids = 0;//家长id
    private int isNewUser = 0;
    private int uploadNumber = 0;
    TextView textsize_bd;
    Handler loadHandler2 = null;
    Runnable loadRun2 = null;
    int loadSec = 0;
    DateTransUtils dtUtil = new DateTransUtils();
    private int jishu = 0;
    List<ChildTable> childTableList = new ArrayList<>();
    private int childID=0;
    private int parentRole=0;
    /**
     * Non-cancelable dialog for a failed load. It offers to exit or to retry. loadding1,
     * loadHandler2 and loadRun2 must already be set before the retry button can be pressed.
     */
    void showDialogTips2(){
        final Dialog dialogSDT = new Dialog(LockscreenManagementJZActivity2.this, R.style.DialogThemeOld);
        dialogSDT.setCancelable(false);
        View vieww = View.inflate(LockscreenManagementJZActivity2.this, R.layout.dialog_title, null);
        dialogSDT.setContentView(vieww);
        Window dialogWindowNoInfoSDT = dialogSDT.getWindow();
        dialogWindowNoInfoSDT.setGravity(Gravity.CENTER);
        dialogWindowNoInfoSDT.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button ald_yes = dialogSDT.findViewById(R.id.btn_ald_yes5);
        Button ald_no = dialogSDT.findViewById(R.id.btn_ald_no5);
        TextView ald_one = dialogSDT.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = dialogSDT.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = dialogSDT.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        ald_one.setText("网络异常，数据加载失败！");
        ald_no.setText("退出");
        ald_no.setTextColor(0xFF2E2E2E);
        ald_yes.setText("刷新重试");
        ald_no.setVisibility(View.VISIBLE);
        ald_yes.setVisibility(View.VISIBLE);
        ald_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSDT.dismiss();
                loadSec = 0;
                finish();
            }
        });
        ald_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps, so a double tap cannot post loadRun2 twice.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                dialogSDT.dismiss();
                loadding1.show();
                // Resets the load counter so the retry starts counting from zero, then runs the
                // loader at once with no delay.
                loadSec = 0;
                loadHandler2.postDelayed(loadRun2, 0);
            }
        });

        dialogSDT.show();
    }
    /**
     * Confirms binding the scanned device. xsid is passed on to addnickname with type 2.
     */
    private void showDailog(final int  xsid, String nickname) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.denglu_tk, null);//设置布局
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//设置window的位置
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗口宽高
        dialog.setCancelable(false);
        TextView biaoti = view.findViewById(R.id.biaoti);
        biaoti.setVisibility(View.GONE);
        MyAutoSplitTextView dt_view2 = view.findViewById(R.id.dt_view2);
        dt_view2.setText("扫码成功！确定要绑定【"+nickname+"】孩子端设备？");
        Button quxiao = view.findViewById(R.id.quxiao);
        Button queren =  view.findViewById(R.id.queren);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open and nothing happens unless both the parent id and xsid are
                // non-zero.
                if ( !(jzids==0 || xsid==0)){
                    dialog.dismiss();
                    addnickname(xsid,2);
                }
            }
        });

        dialog.show();
    }
    /**
     * Asks for a remark name, then rebinds (type 1) or binds (type 2). Both background services
     * are stopped before the dialog appears, so they stay stopped even if the user cancels.
     */
    private void addnickname(final int  xsid, final int type){
        Boolean isServiceWork = isServiceRunning(LockscreenManagementJZActivity2.this, "com.example.appmessge.MyService2");
        Intent serviceIntent = new Intent(LockscreenManagementJZActivity2.this, MyService2.class);
        if (isServiceWork) {
            stopService(serviceIntent);
        }
        Boolean isServiceWork2 = isServiceRunning(LockscreenManagementJZActivity2.this, "com.example.appmessge.UpdService");
        Intent serviceIntent2 = new Intent(LockscreenManagementJZActivity2.this, UpdService.class);
        if (isServiceWork2) {
            stopService(serviceIntent2);
        }
        final Dialog dialog = new Dialog(LockscreenManagementJZActivity2.this, R.style.diaoziweilan_dialog);
        View view = View.inflate(LockscreenManagementJZActivity2.this, R.layout.bangding_tk, null);//设置布局
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//设置window的位置
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗口宽高
        dialog.setCancelable(false);
        textsize_bd = view.findViewById(R.id.textsize_bd);//备注大小
        final EditText view_bd = view.findViewById(R.id.view_bd);//备注输入框
        Button quxiao_bd = view.findViewById(R.id.quxiao_bd);
        Button queren_bd =  view.findViewById(R.id.queren_bd);

        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//文字居中
        // childTableList must hold at least one entry here, or get(0) throws.
        view_bd.setText(childTableList.get(0).getNickname());//把昵称放在输入框
        quxiao_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        queren_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //昵称不可为空
                if ("".equals(view_bd.getText().toString().trim())) {
                    MyToast.show3sDialog3("备注名不能为空",LockscreenManagementJZActivity2.this ,1);
                }else{
                    //输入的备注名
                    String nickname = view_bd.getText().toString();
                    //验证备注名是否含有敏感词汇
                    List<String> sl=new ArrayList<>();
                    SensitiveWord vv = new SensitiveWord();
                    sl = vv.SensitiveWordDetection(nickname,LockscreenManagementJZActivity2.this);
                    // A null or empty result means no sensitive word was found. Only the first
                    // match is shown to the user.
                    if ( sl != null && sl.size()>0){
                        MyToast.show3sDialog3("您输入的”"+sl.get(0)+"”为敏感词汇，请重新录入" ,LockscreenManagementJZActivity2.this, 3);
                    }else{
                        //防止修改接口注入
                        boolean flag = !" ".equals(PreventInjection.TransactSQLInjection(nickname));
                        if(flag==false)
                        {
                            MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号" , LockscreenManagementJZActivity2.this, 3);
                        }else{
                            dialog.dismiss();
                            if (type==1){
                                String ps=null;
                                // parentRole values 1 to 6 map to a role title. Any other value
                                // leaves ps null.
                                if (parentRole > 0){
                                    if (parentRole==1)
                                        ps="爸爸";
                                    if (parentRole==2)
                                        ps="妈妈";
                                    if (parentRole==3)
                                        ps="爷爷";
                                    if (parentRole==4)
                                        ps="奶奶";
                                    if (parentRole==5)
                                        ps="外公";
                                    if (parentRole==6)
                                        ps="外婆";
                                }
                                // These calls join their threads, so they run in this order on the
                                // calling thread and each one finishes before the next starts.
                                xiugaiBindingID(jzids,nickname,childID);
                                xiugaiParentBindingId(jzids,childID);
                                jishu = 2;
                                // childTableList2 is read only after this lookup has joined. An
                                // empty or null list falls back to child id 0.
                                selectchildTableList(xsid);
                                if (childTableList2 != null && childTableList2.size()>0){
                                    xiugaiParentBindingId(xsid,childTableList2.get(0).getId());
                                }else{
                                    xiugaiParentBindingId(xsid,0);
                                }

                                // The message goes to the previous hzId, because hzId is
                                // reassigned to childID only after addMsg.
                                Message message = new Message();
                                message.setChildId(hzId);
                                message.setContentTitle("换绑成功");
                                message.setContentText("当前设备于"+dtUtil.getDateTime(0)+"被【"+ps+"】绑定");
                                message.setToActivity("时间管家");
                                message.setContentFlag(1);
                                message.setCreateTime(dtUtil.getDateTime(0));
                                message.setRemark("无");
                                message.setCorp("孩子");
                                addMsg(message);
                                // xsid is passed as the old parent id whose binding gets an
                                // unbound time.
                                xiugaiDindingUnboundTime(xsid,childID,dtUtil.getDateTime(0));
                                hzId =childID;

                                insertDindingList(jzids,childID,dtUtil.getDateTime(0));
                                // The preferences file is per parent and the key is per child. For
                                // example, jzids 12 and childID 34 give file "12data" and key
                                // "showPowerAll34". commit writes synchronously before the screen
                                // closes.
                                SharedPreferences sharedPreferences = getSharedPreferences(jzids + "data", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor3 = sharedPreferences.edit();
                                editor3.putInt("showPowerAll" + childID, 1);
                                editor3.commit();
                            }
                            if (type==2){
                                xiugaiBindingID(jzids,nickname,xsid);
                                xiugaiParentBindingId(jzids,childID);
                                jishu = 2;
                                hzId =childID;
                                insertDindingList(jzids,xsid,dtUtil.getDateTime(0));
                                SharedPreferences sharedPreferences = getSharedPreferences(jzids + "data", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor3 = sharedPreferences.edit();
                                editor3.putInt("showPowerAll" + childID, 1);
                                editor3.commit();
                            }
                            // Both branches end by closing the screen with result code jishu,
                            // which is 2 after a successful bind.
                            isNewUser = 1;
                            fanhui();
                        }
                    }
                }

            }
        });

        dialog.show();
    }
    /**
     * Shows the current remark length as "n/4" in textsize_bd. The length is counted in chars, so
     * "abc" gives "3/4". The watcher only displays the count; it does not trim or reject text.
     */
    private TextWatcher beizhuListener(){
        TextWatcher textWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                int number = s.length();
                textsize_bd.setText(number + "/4");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        };
        return textWatcher;
    }
    /**
     * 设置返回结果并关闭界面
     */
    private void fanhui(){
        Intent intent = new Intent();
        // The result must be set before finish so the calling activity receives it.
        setResult(jishu,intent);//设置返回数据
        finish();
    }

    /**
     * 判断服务是否启动,context上下文对象 ， className服务的name
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back ends the screen through fanhui, so the caller always gets jishu as the result
            // code, which is 0 unless a bind completed. Returning false leaves every key event
            // unconsumed.
            if (keyCode == event.KEYCODE_BACK) {
                fanhui();
            }
        return false;
    }
    /**
     * Fire-and-forget: starts the insert and returns without waiting.
     */
    private void addMsg(Message mes) {
        DBThread dt = new DBThread();
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.setMessage(mes);
        dt.addMsgT.start();
    }
    private void insertDindingList(int jiazhangid,int childId,String date) {
        DBThread dt = new DBThread();
        dt.setJiazhangid(jiazhangid);
        dt.setChildId(childId);
        dt.setNowDateTime(date);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.insertDindingList.start();
    }
    private void xiugaiDindingUnboundTime(int oldjzid,int childId,String date) {
        DBThread dt = new DBThread();
        dt.setOldjzid(oldjzid);
        dt.setChildId(childId);
        dt.setNowDateTime(date);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.xiugaiDindingUnboundTime.start();
        // Waits for the update so the steps that follow see the new unbound time. An interrupt is
        // only logged and the caller carries on.
        try {
            dt.xiugaiDindingUnboundTime.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void selectchildTableList(int jiazhangid) {
        DBThread dt = new DBThread();
        dt.setJiazhangid(jiazhangid);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.selectchildTableList.start();
        // Joined so childTableList2 can be read straight after this call returns.
        try {
            dt.selectchildTableList.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void xiugaiParentBindingId(int jiazhangid,int childId) {
        DBThread dt = new DBThread();
        dt.setJiazhangid(jiazhangid);
        dt.setChildId(childId);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.xiugaiParentBindingId.start();
        // Blocks until the binding id is written. This keeps the repeated calls in addnickname in
        // order.
        try {
            dt.xiugaiParentBindingId.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void xiugaiBindingID(int jiazhangid,String beizhu,int childId) {
        DBThread dt = new DBThread();
        dt.setJiazhangid(jiazhangid);
        dt.setBeizhu(beizhu);
        dt.setChildId(childId);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.xiugaiBindingID.start();
        // Blocks until the remark and binding are stored, before any later step runs.
        try {
            dt.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns immediately, so no caller can rely on the role being loaded when this returns.
     */
    private void chaxunParentRole(int jiazhangid) {
        DBThread dt = new DBThread();
        dt.setJiazhangid(jiazhangid);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.chaxunParentRole.start();
    }
    private void chaxunBindingId(String childNumber) {
        DBThread dt = new DBThread();
        dt.setChildNumber(childNumber);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.chaxunBindingId.start();
    }
    /**
     * Fire-and-forget insert. The caller gets no completion or failure signal.
     */
    private void addTemporary(int childId,String lockDate,int lockLongTime,int lockState,String lockBeginTime,String lockEndTime,String createDate) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setLockDate(lockDate);
        dt.setLockLongTime(lockLongTime);
        dt.setLockState(lockState);
        dt.setLockBeginTime(lockBeginTime);
        dt.setLockEndTime(lockEndTime);
        dt.setCreateDate(createDate);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.addTemporaryT.start();
    }
    private void removeByid(int childId,int id) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setId(id);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.deleteByid3.start();
    }
    private void selIdByInfo(int childId, String lockBeginTime, String lockEndTime, int lockState, int lockType, int lockDay) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setLockBeginTime(lockBeginTime);
        dt.setLockEndTime(lockEndTime);
        dt.setLockState(lockState);
        dt.setLockType(lockType);
        dt.setLockDay(lockDay);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.selIdByInfoT.start();
    }
    private void selAllTiming(int childId) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.selAllTimingT.start();
    }
    /**
     * Joined, so whatever this lookup produces is ready when the method returns.
     */
    private void selOneNowele(int childId) {
        DBThread dt = new DBThread();
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.setChildId(childId);
        dt.selOneNoweleT.start();
        try {
            dt.selOneNoweleT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void selAllTemporaryByDate(int childId,String nowDate) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setNowDate(nowDate);
        dt.selAllTemporaryByDateT.start();
    }
    private void addTimingLocks(int childId, List<TimingLock> allTiming) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setAllTiming(allTiming);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.addTimingLocksT.start();
    }
    private void fenyechaxun() {
        DBThread dt = new DBThread();
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.fenye.start();
    }
    private void addMesssage(int childId,String jyMsg, int msgState) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setJyMsg(jyMsg);
        dt.setMsgState(msgState);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.insertMsg.start();
    }
    private void removeMsg(int childId,int state) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setMsgState(state);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.deleteMsg.start();
        // Waits for the delete so a later insert for the same child cannot run before it.
        try {
            dt.deleteMsg.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void chaxunByid(int childId) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.selectByid.start();
    }
    private void upDateTableById(int childId, String updateTable, int flag) {
        DBThread dt = new DBThread();
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.setChildId(childId);
        dt.setUpdateTable(updateTable);
        dt.setTableFlag(flag);
        dt.upDateTableByIdT.start();
    }
    //第一次登陆弹出提示
    private void shwodialog(){
        final Dialog dialog = new Dialog(LockscreenManagementJZActivity2.this, R.style.diaoziweilan_dialog);
        View view = View.inflate(LockscreenManagementJZActivity2.this, R.layout.parent_homepage_dialog3, null);//设置布局
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//设置window的位置
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗口宽高
        dialog.setCancelable(false);
        TextView biaoti = view.findViewById(R.id.biaoti);
        biaoti.setText("温馨提示");
        MyAutoSplitTextView wenben = view.findViewById(R.id.wenben);
        wenben.setText("孩子设备锁屏期间手机只能接打电话，不可进行其他任何操作，首次使用平台用户需完善孩子手机紧急联系人的信息");
        TextView zhidaole =  view.findViewById(R.id.zhidaole);
        zhidaole.setText("去完善");
        zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // uploadNumber is reset before leaving for the contacts screen.
                uploadNumber=0;
                Intent intent = new Intent(LockscreenManagementJZActivity2.this, AddContactsActivity.class);
                intent.putExtra("childId",hzId);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
