package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.myTextView.PreventInjection;
import com.example.appmessge.Utils.textDetection.SensitiveWord;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Message;
import java.util.ArrayList;
import java.util.List;

/**
 * Parent-side screen that, after a child device is scanned, either binds it, reports it already
 * bound to this parent, or offers to take it over from another parent.
 */
public class TimeStudyActivity extends Activity {
    Dialog loadding1;
    TextView textsize_bd;
        int sqlParentId = 0;
    int sqlChildId = 0;

    private int childId = 0;
    private int jishu = 0;


    Handler loadHandler2 = null;
    Runnable loadRun2 = null;
    int loadSec = 0;
    DateTransUtils dtUtil =new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();

    //数据同步
    private void logicalprocessing(String s) {

        //分别控制接口
        isLoad3 = 0;
        isLoad4 = 0;
        loadSec = 0;
        showLoadDialog("数据载入中，请稍后...");
        // One-element array so the anonymous Runnable can change it. It ensures chaxunParentRole
        // is requested only once per logicalprocessing call. The retry button reuses loadRun2, so
        // after a retry this stays 1 and the loop only waits for isLoad4.
        final int[] jump = {0};
        //按绑定id查询子账号
        childTableList.clear();
        chaxunBindingId(s);

        // No-arg Handler uses the calling thread's looper, so the polling runnable and the dialogs
        // it opens run on that thread.
        loadHandler2 = new Handler();
        loadRun2 = new Runnable() {
            @Override
            public void run() {

                // The loop treats isLoad3 == 1 as "child lookup finished". Until then it keeps
                // waiting within the loadSec budget.
                if (isLoad3 ==1) {

                    // A null or empty result ends the flow with a toast. Later code relies on
                    // index 0 existing.
                    if(childTableList != null &&childTableList.size()>0){
                        childId = childTableList.get(0).getId();
                        int relevancePatriarchId = childTableList.get(0).getRelevancePatriarchId();


                        // 0 means no parent is bound yet, so a plain bind is offered.
                        if (relevancePatriarchId == 0) {
                            //扫描成功、是否绑定
                            loadding1.dismiss();
                            showDialog(childId, childTableList.get(0).getMobileIdentification());
                        } else {

                            //扫卡家长与扫描绑定家长一致
                            if(sqlParentId == relevancePatriarchId){
                            loadding1.dismiss();

                            final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.diaoziweilan_dialog);
                            View contentView = View.inflate(TimeStudyActivity.this, R.layout.denglu_tk, null);
                            dialog.setContentView(contentView);

                            Window dialogWindow = dialog.getWindow();
                            dialogWindow.setGravity(Gravity.CENTER);
                            dialogWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, // 宽度
                                    FrameLayout.LayoutParams.WRAP_CONTENT); // 高度

                            TextView biaoti = dialog.findViewById(R.id.biaoti);
                            biaoti.setVisibility(View.GONE);

                            MyAutoSplitTextView dt_view2 = dialog.findViewById(R.id.dt_view2);
                            dt_view2.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);//居中
                            dt_view2.setText("本孩子设备已绑定，无需重复操作!");

                            Button quxiao = (Button) dialog.findViewById(R.id.quxiao);

                            quxiao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            Button queren = (Button) dialog.findViewById(R.id.queren);

                            queren.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();

                            }else{


                                // First pass of the takeover branch: request the bound parent's
                                // role, then keep polling for isLoad4.
                                if(jump[0]==0){

                                    jump[0]=1;
                                    //查询已绑定家长的角色
                                    chaxunParentRole(relevancePatriarchId);

                                    // loadSec is one budget shared by the isLoad3 wait and the
                                    // isLoad4 wait. With the first run at 1 s and up to 10
                                    // re-posts, the failure dialog appears on the 11th run, about
                                    // 11 s after the call.
                                    if(loadSec<10){
                                        loadSec++;
                                        loadHandler2.postDelayed(this, 1000);
                                    }else{

                                        loadding1.dismiss();
                                        showDialogTips2();
                                    }


                                }else {

                                    if(isLoad4==1){

                                        // Roles outside 1..6 keep the default label.
                                        String aaa = "妈妈";
                                        if (parentRole == 1) {
                                            aaa = "爸爸";
                                        }
                                        if (parentRole == 2) {
                                            aaa = "妈妈";
                                        }
                                        if (parentRole == 3) {
                                            aaa = "爷爷";
                                        }
                                        if (parentRole == 4) {
                                            aaa = "奶奶";
                                        }
                                        if (parentRole == 5) {
                                            aaa = "外公";
                                        }
                                        if (parentRole == 6) {
                                            aaa = "外婆";
                                        }


                                        final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.diaoziweilan_dialog);
                                        View contentView = View.inflate(TimeStudyActivity.this, R.layout.denglu_tk, null);
                                        dialog.setContentView(contentView);

                                        Window dialogWindow = dialog.getWindow();
                                        dialogWindow.setGravity(Gravity.CENTER);
                                        dialogWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, // 宽度
                                                FrameLayout.LayoutParams.WRAP_CONTENT); // 高度
                                        // Not cancelable, so the takeover must be confirmed or
                                        // declined with a button.
                                        dialog.setCancelable(false);

                                        TextView biaoti = dialog.findViewById(R.id.biaoti);
                                        biaoti.setVisibility(View.GONE);

                                        MyAutoSplitTextView dt_view2 = dialog.findViewById(R.id.dt_view2);
                                        dt_view2.setText("当前孩子设备【" + childTableList.get(0).getMobileIdentification() +
                                                "】已被【" + aaa + "】绑定,是否确定接管");

                                        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);

                                        quxiao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        Button queren = (Button) dialog.findViewById(R.id.queren);

                                        queren.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                // Takeover proceeds only with a known current
                                                // parent. The old parent's id is passed so its
                                                // binding can be moved.
                                                if (sqlParentId != 0) {
                                                   addnickname(relevancePatriarchId, 1);
                                                }
                                            }
                                        });
                                        loadding1.dismiss();
                                        dialog.show();

                                    }else {


                                        if(loadSec<10){
                                            loadSec++;
                                            loadHandler2.postDelayed(this, 1000);
                                        }else{
                                            loadding1.dismiss();
                                            showDialogTips2();
                                        }

                                    }


                                }
                            }

                        }

                    }else{
                        loadding1.dismiss();
                        Toast.makeText(TimeStudyActivity.this, "未查询到孩子信息", Toast.LENGTH_SHORT).show();
                    }

                }else {

                    if(loadSec<10){
                        // Same budget as the other waits: up to 10 one-second retries, then the
                        // failure dialog.
                        loadSec++;
                        loadHandler2.postDelayed(this, 1000);
                    }else{
                        loadding1.dismiss();
                        showDialogTips2();
                    }

                }
            }
        };
        // First check runs one second after the requests are issued.
        loadHandler2.postDelayed(loadRun2, 1000);
    }

    /**
     * type 1 takes the child over from parent idd; type 2 is a first bind, where idd is 0. Both
     * need childTableList to be non-empty, which the caller has checked.
     */
    private void addnickname(int idd,int type){

        // Both services are stopped as soon as this dialog opens, before the nickname is
        // confirmed. Cancelling does not restart them.
        Boolean isRunning = isServiceRunning(TimeStudyActivity.this, "com.example.appmessge.MyService2");
        Intent intentmss = new Intent(TimeStudyActivity.this, MyService2.class);
        if (isRunning) {
            stopService(intentmss);
        }

        Boolean isRunning1 = isServiceRunning(TimeStudyActivity.this, "com.example.appmessge.UpdService");
        Intent Updservice = new Intent(TimeStudyActivity.this, UpdService.class);
        if (isRunning1) {
            stopService(Updservice);
        }

        final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.diaoziweilan_dialog);
        View contentView = View.inflate(TimeStudyActivity.this, R.layout.bangding_tk, null);
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, // 宽度
                FrameLayout.LayoutParams.WRAP_CONTENT); // 高度
        dialog.setCancelable(false);
        textsize_bd = (TextView) dialog.findViewById(R.id.textsize_bd);
        final EditText view_bd = (EditText) dialog.findViewById(R.id.view_bd);
        Button queren = (Button) dialog.findViewById(R.id.queren_bd);
        Button quxiao = (Button) dialog.findViewById(R.id.quxiao_bd);

        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);//居中
        // Prefilled with the child's current nickname so the parent can keep or edit it.
        view_bd.setText(childTableList.get(0).getNickname());
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Checks run in order: double-click guard, network, empty, sensitive words, special
        // characters. The dialog closes only after all of them pass.
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                if(!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeStudyActivity.this,3);

                    return;
                }
                // Trimming is used only for the emptiness test. The text that is checked and saved
                // below keeps any surrounding spaces.
                if ("".equals(view_bd.getText().toString().trim())) {
                    MyToast.show3sDialog3("备注名不能为空",TimeStudyActivity.this,1);

                    return;
                }

                String sss;
                sss=view_bd.getText().toString();
                List<String> aaa = new SensitiveWord().SensitiveWordDetection(sss,TimeStudyActivity.this);

                // Only the first detected word is shown, wrapped in quotes.
                if(aaa!=null&&aaa.size()>0){

                    String aa = "\u201d";
                    MyToast.show3sDialog3("您输入的”"+aaa.get(0)+aa+"为敏感词汇，请重新录入",TimeStudyActivity.this,3);
                    return;
                }

                // A result of a single space from TransactSQLInjection is treated as rejection of
                // the nickname.
                if(" ".equals(PreventInjection.TransactSQLInjection(sss))) {

                    MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号",TimeStudyActivity.this,3);

                    return;
                }

                dialog.dismiss();
                // Takeover: rebind the child to this parent, move the old parent's binding, notify
                // the child, close the old binding record and open a new one.
                if(type ==1){

                    String roleName = null;


                    if (parentRole > 0) {
                        if (parentRole == 1) {
                            roleName = "爸爸";
                        }
                        if (parentRole == 2) {
                            roleName = "妈妈";
                        }
                        if (parentRole == 3) {
                            roleName = "爷爷";
                        }
                        if (parentRole == 4) {
                            roleName = "奶奶";
                        }
                        if (parentRole == 5) {
                            roleName = "外公";
                        }
                        if (parentRole == 6) {
                            roleName = "外婆";
                        }
                    }
                    //绑定新用户
                    xiugaiBindingID(sqlParentId,sss,childId);
                    //修改父账号，记录当前绑定用户
                    xiugaiParentBindingId(sqlParentId,childId);
                    jishu =2;
                    //查询原绑定家长的其他子账号
                    selectchildTableList(idd);
                    // If the old parent has other children, its binding moves to the first of
                    // them; otherwise it is set to 0.
                    if(childTableList2 != null&&childTableList2.size()>0) {
                        xiugaiParentBindingId(idd, childTableList2.get(0).getId());
                    }else {
                        xiugaiParentBindingId(idd, 0);
                    }



                    //推送接管
                    Message msg = new Message();
                    // sqlChildId still holds its earlier value here. It is switched to childId
                    // only after the message and the unbind time are recorded.
                    msg.setChildId(sqlChildId);
                    msg.setContentTitle("换绑成功");
                    msg.setContentText("当前设备于"+ dtUtil.getDateTime(0)+"被【" + roleName + "】绑定");
                    msg.setToActivity("时间管家");
                    msg.setContentFlag(1);
                    msg.setCreateTime(dtUtil.getDateTime(0));
                    msg.setRemark("无");
                    msg.setCorp("孩子");
                    addMsg(msg);
                    upDateTableById(sqlChildId,"message",1);

                    //更新原绑定家长注销时间
                    xiugaiDindingUnboundTime(idd,childId,dtUtil.getDateTime(0));

                    sqlChildId = childId;
                    insertDindingList(sqlParentId,sqlChildId,dtUtil.getDateTime(0));

                    // Preferences file per parent and key per child. For example, parent 12 and
                    // child 34 give file "12data" and key "showPowerAll34". commit() writes
                    // synchronously before fanhui() runs.
                    SharedPreferences getspa = getSharedPreferences(sqlParentId+ "data", MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = getspa.edit();
                    editor4.putInt("showPowerAll"+sqlChildId, 1);
                    editor4.commit();
                }

                // First bind: there is no previous parent to update or notify.
                if(type ==2){
                    xiugaiBindingID(sqlParentId,sss,childId);
                    //修改父账号，记录当前绑定用户
                    xiugaiParentBindingId(sqlParentId,childId);
                    jishu =2;
                    sqlChildId = childId;
                    insertDindingList(sqlParentId,idd,dtUtil.getDateTime(0));

                    SharedPreferences getspa = getSharedPreferences(sqlParentId+ "data", MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = getspa.edit();
                    editor4.putInt("showPowerAll"+sqlChildId, 1);
                    editor4.commit();
                }

                isNewUser = 1;

                fanhui();



            }
        });

        dialog.show();

    }
    /**
     * Confirm does nothing and leaves the dialog open unless both sqlParentId and xsid are
     * non-zero.
     */
    private void showDialog(int xsid,String s) {
        final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.diaoziweilan_dialog);
        View contentView = View.inflate(TimeStudyActivity.this, R.layout.denglu_tk, null);
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, // 宽度
                FrameLayout.LayoutParams.WRAP_CONTENT); // 高度
        dialog.setCancelable(false);

        TextView biaoti = dialog.findViewById(R.id.biaoti);
        biaoti.setVisibility(View.GONE);

        MyAutoSplitTextView dt_view2 = dialog.findViewById(R.id.dt_view2);
        dt_view2.setText("扫码成功！确定要绑定【"+s+"】孩子端设备？");

        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button queren = (Button) dialog.findViewById(R.id.queren);

        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                if(!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeStudyActivity.this,3);

                    return;
                }

                if(sqlParentId != 0){
                    if(xsid!=0){
                    dialog.dismiss();

                    // idd 0 with type 2 marks a first bind.
                    addnickname(0,2);

                    }

                }

            }
        });

        dialog.show();
    }
    private void showDialogTips2(){
        final Dialog dialogSDT = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld); //style样式
        // Not cancelable: the user must choose exit or retry.
        dialogSDT.setCancelable(false);
        View viewSDT = View.inflate(TimeStudyActivity.this, R.layout.dialog_title, null);
        dialogSDT.setContentView(viewSDT);
        Window window = dialogSDT.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        final Button btn_ald_yes5 = (Button) dialogSDT.findViewById(R.id.btn_ald_yes5);
        final Button btn_ald_no5 = (Button) dialogSDT.findViewById(R.id.btn_ald_no5);
        final TextView tv_ald_one5 = (TextView) dialogSDT.findViewById(R.id.tv_ald_one5);

        final LinearLayout ll_ald_why = (LinearLayout) dialogSDT.findViewById(R.id.ll_ald_why);
        final LinearLayout ll_ald_why2 = (LinearLayout) dialogSDT.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);


        tv_ald_one5.setText("网络异常，数据加载失败！");
        btn_ald_no5.setText("退出");
        btn_ald_no5.setTextColor(0xff2e2e2e);
        btn_ald_yes5.setText("刷新重试");
        btn_ald_no5.setVisibility(View.VISIBLE);
        btn_ald_yes5.setVisibility(View.VISIBLE);



        btn_ald_no5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSDT.dismiss();
                // loadSec is reset before finishing so no later run sees a spent budget.
                loadSec = 0;
                TimeStudyActivity.this.finish();
            }
        });
        btn_ald_yes5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                dialogSDT.dismiss();

                showLoadDialog("数据载入中，请稍后...");
                loadSec = 0;
                // Re-posts the same loadRun2 with no delay. isLoad3 and isLoad4 are not reset and
                // chaxunBindingId is not re-issued, so the retry gets a fresh 10-step budget to
                // see replies to the earlier requests.
                loadHandler2.postDelayed(loadRun2, 0);



            }
        });
        dialogSDT.show();

    }
    /**
     * Created with the instance, so clear() in logicalprocessing never sees null.
     */
    List<ChildTable> childTableList =new ArrayList<>();
    List<ChildTable> childTableList2 =new ArrayList<>();
    int isLoad3 =0;
    int isLoad4 =0;
    private int parentRole = 0;
    private int isNewUser = 0;
}
