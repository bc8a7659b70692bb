package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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

public class TimeExtendActivity extends Activity{
    Handler loadHandler2 = null;
    Runnable loadRun2 = null;
    int loadSec = 0;//控制加载时间
    Dialog loadding1;
    private int childId = 0;//小孩id
    private int parentRole = 0;  //家长角色
    int sqlParentId=0;
    int sqlChildId=0;
    private int isNewUser = 0;
    DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    /**
     * Set to 1 when the child lookup (isLoad3) or the parent-role lookup (isLoad4) has finished.
     * The polling Runnable only reads them.
     */
    int isLoad3 = 0;
    int isLoad4 = 0;
    private int jishu = 0;//返回计数
    TextView textsize_bd;
    List<ChildTable> childTableList = new ArrayList<ChildTable>();
    /**
     * Holds the children of the parent being replaced, filled by selectchildTableList.
     */
    List<ChildTable> childTableList2 = new ArrayList<ChildTable>();
    /**
     * 返回
     */
    private void fanhui(){
        // The result code is jishu, which is 0 unless a binding completed and set it to 2.
        Intent intent = new Intent();
        setResult(jishu,intent);
        finish();
}
    /**
     * 调用相关方法
     * @param resultString
     */
    private void logicalprocessing(String resultString) {
        // Both flags and the counter are cleared before the query starts, so a result left over
        // from an earlier scan is not taken as the answer for this one.
        isLoad3 = 0;
        isLoad4 = 0;
        loadSec = 0;
        showLoadDialog("数据载入中，请稍后...");
        // This is a one-element array because the anonymous Runnable can only capture effectively
        // final locals. It makes chaxunParentRole run once per logicalprocessing call, on the
        // first poll that sees another parent's binding.
        final int[] use1 = {0};
        childTableList.clear();
        chaxunBindingId(resultString);
        loadHandler2 = new Handler();
        // Polls once a second until the loaded flags turn 1. loadSec is a single budget shared by
        // both waiting stages, so after 10 reposts in total (about 10 seconds plus the first
        // delay) the network-failure dialog is shown instead.
        loadRun2 = new Runnable() {
            @Override
            public void run() {
                if (isLoad3 == 1){
                    if (childTableList!=null && childTableList.size()>0){
                        childId = childTableList.get(0).getId();
                        final int patriarchId = childTableList.get(0).getRelevancePatriarchId();
                        // A relevance parent id of 0 means the scanned child is bound to nobody,
                        // so binding is offered directly. If the id equals this parent, the child
                        // is already bound here. Any other id belongs to another parent and leads
                        // to the takeover flow.
                        if (patriarchId == 0){
                            loadding1.dismiss();
                            showDialog(childId,childTableList.get(0).getMobileIdentification());
                        }else {
                            if (sqlParentId == patriarchId){
                                loadding1.dismiss();
                                Dialog dialog = new Dialog(TimeExtendActivity.this, R.style.diaoziweilan_dialog);
                                View mView = View.inflate(TimeExtendActivity.this,R.layout.denglu_tk,null);
                                dialog.setContentView(mView);
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                final TextView biaoti = (TextView) dialog.findViewById(R.id.biaoti);
                                biaoti.setVisibility(View.GONE);
                                MyAutoSplitTextView dt_view2 = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
                                dt_view2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                dt_view2.setText("本孩子设备已绑定，无需重复操作!");
                                Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
                                quxiao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                Button caozuoqueren = (Button) dialog.findViewById(R.id.queren);
                                caozuoqueren.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }else {
                                if (use1[0] == 0){
                                    use1[0] = 1;
                                    chaxunParentRole(patriarchId);
                                    if (loadSec < 10) {
                                        loadSec++;
                                        loadHandler2.postDelayed(this, 1000);
                                    }else {
                                        loadding1.dismiss();
                                        showDialogTips2();
                                    }
                                }else {
                                    if (isLoad4 == 1){
                                        // Maps parentRole 1 to 6 onto a role name through the
                                        // chained ternaries. Any other value, 0 included, falls
                                        // through to "妈妈" because rolename1 already defaults to
                                        // it.
                                        String rolename1 = parentRole == 1?"爸爸":"妈妈";
                                        String rolename2 = parentRole == 2?"妈妈":rolename1;
                                        String rolename3 = parentRole == 3?"爷爷":rolename2;
                                        String rolename4 = parentRole == 4?"奶奶":rolename3;
                                        String rolename5 = parentRole == 5?"外公":rolename4;
                                        String rolename = parentRole == 6?"外婆":rolename5;
                                        final Dialog dialog = new Dialog(TimeExtendActivity.this, R.style.diaoziweilan_dialog);
                                        View mView = View.inflate(TimeExtendActivity.this,R.layout.denglu_tk,null);
                                        dialog.setContentView(mView);
                                        Window window = dialog.getWindow();
                                        window.setGravity(Gravity.CENTER);
                                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // Unlike the already-bound notice, this takeover prompt
                                        // cannot be dismissed with back or an outside touch, so
                                        // one of its two buttons has to be pressed.
                                        dialog.setCancelable(false);
                                        final TextView biaoti = (TextView) dialog.findViewById(R.id.biaoti);
                                        biaoti.setVisibility(View.GONE);
                                        MyAutoSplitTextView dt_view2 = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
                                        dt_view2.setText("当前孩子设备【"+childTableList.get(0).getMobileIdentification()+"】已被【"+rolename+"】绑定,是否确定接管");
                                        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
                                        quxiao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                        Button caozuoqueren = (Button) dialog.findViewById(R.id.queren);
                                        caozuoqueren.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                // The takeover only proceeds when this parent has a
                                                // non-zero id.
                                                if (sqlParentId!=0)
                                                {
                                                    addnickname(patriarchId,1);
                                                }

                                            }
                                        });
                                        loadding1.dismiss();
                                        dialog.show();
                                    }else {
                                        if (loadSec < 10) {
                                            loadSec++;
                                            loadHandler2.postDelayed(this, 1000);
                                        }else {
                                            loadding1.dismiss();
                                            showDialogTips2();
                                        }
                                    }
                                }
                            }
                        }
                    }else {
                        loadding1.dismiss();
                        // The lookup completed but returned no child, so no retry is offered.
                        Toast.makeText(TimeExtendActivity.this,"未查询到孩子信息",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if (loadSec < 10) {
                        loadSec++;
                        loadHandler2.postDelayed(this, 1000);
                    }else {
                        loadding1.dismiss();
                        showDialogTips2();
                    }
                }
            }
        };

        loadHandler2.postDelayed(loadRun2, 1000);
    }
    /**
     * 给添加备注名
     * @param idd
     */
    private void addnickname(final int idd,final int type){
        //获取service运行状态
        Boolean bl = isServiceRunning(TimeExtendActivity.this,"com.example.appmessge.MyService2");
        final Intent intentth = new Intent(TimeExtendActivity.this,MyService2.class);
        //关闭该service
        if (bl){
            stopService(intentth);
        }
        //获取service运行状态
        Boolean bl2 = isServiceRunning(TimeExtendActivity.this,"com.example.appmessge.UpdService");
        final Intent intentth2 = new Intent(TimeExtendActivity.this,UpdService.class);
        //关闭该service
        if (bl2){
            stopService(intentth2);
        }
        final Dialog dialog = new Dialog(TimeExtendActivity.this, R.style.diaoziweilan_dialog);
        View mView = View.inflate(TimeExtendActivity.this,R.layout.bangding_tk,null);
        dialog.setContentView(mView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        textsize_bd = (TextView) dialog.findViewById(R.id.textsize_bd);
        final EditText view_bd = (EditText) dialog.findViewById(R.id.view_bd);
        Button queren_bd = (Button) dialog.findViewById(R.id.queren_bd);
        Button quxiao_bd = (Button) dialog.findViewById(R.id.quxiao_bd);
        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The text watcher is attached first, so it also receives the prefilled nickname.
        view_bd.setText(childTableList.get(0).getNickname());
        quxiao_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dialog.dismiss();
            }
        });
        queren_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止连续点击
                if (DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                if(!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeExtendActivity.this,3);
                    return;
                }

                // The checks run in this order: double-click guard, network, blank after trimming,
                // sensitive words, special characters. Only the trim is used for the blank test;
                // the untrimmed text is what gets saved.
                if ("".equals(view_bd.getText().toString().trim())){
                    MyToast.show3sDialog3("备注名不能为空",TimeExtendActivity.this,1);
                    return;
                }
                String beizhu = view_bd.getText().toString();
                SensitiveWord sensitiveWord = new SensitiveWord();
                List<String> tassdffds = sensitiveWord.SensitiveWordDetection(beizhu,TimeExtendActivity.this);
                if (tassdffds!=null && tassdffds.size()>0){
                    MyToast.show3sDialog3("您输入的”"+tassdffds.get(0)+"”为敏感词汇，请重新录入",TimeExtendActivity.this,3);
                    return;
                }
                //特殊符号判断
                if (" ".equals(PreventInjection.TransactSQLInjection(beizhu))){
                    MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号",TimeExtendActivity.this,3);
                    return;
                }
                dialog.dismiss();
                // type 1 takes the child over from parent idd. type 2 binds a child that has no
                // parent, and showDialog passes idd 0 for it.
                if(type == 1){
                    String rolename=null;
                    if(parentRole>0){
                        if (parentRole == 1){
                            rolename = "爸爸";
                        }
                        if (parentRole == 2){
                            rolename = "妈妈";
                        }
                        if (parentRole == 3){
                            rolename = "爷爷";
                        }
                        if (parentRole == 4){
                            rolename = "奶奶";
                        }
                        if (parentRole == 5){
                            rolename = "外公";
                        }
                        if (parentRole == 6){
                            rolename = "外婆";
                        }
                    }
                    xiugaiBindingID(sqlParentId,beizhu,childId);
                    xiugaiParentBindingId(sqlParentId,childId);
                    // This value becomes the result code that fanhui passes to setResult.
                    jishu = 2;
                    // After the takeover, the previous parent idd is pointed at the first entry of
                    // childTableList2, or at 0 when that list is empty.
                    selectchildTableList(idd);
                    if (childTableList2!=null && childTableList2.size()>0){
                        xiugaiParentBindingId(idd,childTableList2.get(0).getId());
                    }else {
                        xiugaiParentBindingId(idd,0);
                    }
                    Message message = new Message();
                    message.setChildId(sqlChildId);
                    message.setContentTitle("换绑成功");
                    message.setContentText("当前设备于"+dtUtil.getDateTime(0)+"被【"+rolename+"】绑定");
                    message.setToActivity("时间管家");
                    message.setContentFlag(1);
                    message.setCreateTime(dtUtil.getDateTime(0));
                    message.setRemark("无");
                    message.setCorp("孩子");
                    addMsg(message);
                    upDateTableById(sqlChildId,"message",1);
                    xiugaiDindingUnboundTime(idd,childId,dtUtil.getDateTime(0));
                    // The switch-message and the message-table update above go to the previously
                    // bound child, because sqlChildId is only replaced with the newly bound
                    // childId here. Moving this line earlier would send them to the new child
                    // instead.
                    sqlChildId = childId;
                    insertDindingList(sqlParentId,childId,dtUtil.getDateTime(0));
                    // The preferences file is named after the parent id, and the key after the
                    // newly bound child. For example, parent 12 and child 34 give file "12data"
                    // and key "showPowerAll34".
                    SharedPreferences sp = getSharedPreferences(sqlParentId+"data",0);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("showPowerAll"+sqlChildId,1);
                    editor.commit();
                }
                if (type == 2){
                    xiugaiBindingID(sqlParentId,beizhu,childId);
                    xiugaiParentBindingId(sqlParentId,childId);
                    jishu = 2;
                    sqlChildId = childId;
                    insertDindingList(sqlParentId,idd,dtUtil.getDateTime(0));
                    SharedPreferences sp = getSharedPreferences(sqlParentId+"data",0);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("showPowerAll"+sqlChildId,1);
                    editor.commit();
                }
                isNewUser = 1;
                fanhui();
            }
        });
        dialog.show();
    }
    /**
     * 二维码弹窗
     */
    private void showDialog(int xsid,String mobileIdentification){
        // Copied into a final local so that the click listener can capture it.
        final int xsid1 = xsid;
        final Dialog dialog = new Dialog(TimeExtendActivity.this, R.style.diaoziweilan_dialog);
        View mView = View.inflate(TimeExtendActivity.this,R.layout.denglu_tk,null);
        dialog.setContentView(mView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        final TextView biaoti = (TextView) dialog.findViewById(R.id.biaoti);
        biaoti.setVisibility(View.GONE);
        MyAutoSplitTextView dt_view2 = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
        dt_view2.setText("扫码成功！确定要绑定【"+mobileIdentification+"】孩子端设备？");
        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button caozuoqueren = (Button) dialog.findViewById(R.id.queren);
        caozuoqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止连续点击
                if (DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                if(!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeExtendActivity.this,3);
                    return;
                }
                // Confirming does nothing while either id is 0, and the dialog then stays open.
                if (sqlParentId!=0 && xsid1!=0){
                    dialog.dismiss();
                    addnickname(0,2);
                }

            }
        });
        dialog.show();
    }
    /**
     * 网络不佳，数据加载失败，专门用来处理此问题
     */
    private void showDialogTips2(){
        final Dialog dialogSDT = new Dialog(TimeExtendActivity.this,R.style.DialogThemeOld);
        dialogSDT.setCancelable(false);
        dialogSDT.setContentView(View.inflate(TimeExtendActivity.this, R.layout.dialog_title, null));
        Window window = dialogSDT.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button queding = (Button) dialogSDT.findViewById(R.id.btn_ald_yes5);
        Button quxiao_loading = (Button) dialogSDT.findViewById(R.id.btn_ald_no5);
        TextView textView = (TextView) dialogSDT.findViewById(R.id.tv_ald_one5);
        LinearLayout choicel = (LinearLayout) dialogSDT.findViewById(R.id.ll_ald_why);
        LinearLayout contentl = (LinearLayout) dialogSDT.findViewById(R.id.ll_ald_why2);
        choicel.setVisibility(View.GONE);
        contentl.setVisibility(View.GONE);
        textView.setText("网络异常，数据加载失败！");
        quxiao_loading.setText("退出");
        quxiao_loading.setTextColor(0xff2e2e2e);
        queding.setText("刷新重试");
        quxiao_loading.setVisibility(View.VISIBLE);
        queding.setVisibility(View.VISIBLE);
        quxiao_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSDT.dismiss();
                // The counter is reset before finishing, which leaves no stale budget behind if
                // loadRun2 is posted again.
                loadSec = 0;
                finish();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止连续点击
                if (DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                dialogSDT.dismiss();
                showLoadDialog("数据载入中，请稍后...");
                loadSec = 0;
                // The retry dialog reposts loadRun2 with loadSec reset, but isLoad3, isLoad4 and
                // use1 keep their values. A retry therefore resumes waiting at the stage where it
                // timed out, and chaxunBindingId and chaxunParentRole are not called again.
                loadHandler2.postDelayed(loadRun2, 0);
            }
        });
        dialogSDT.show();
    }
}
