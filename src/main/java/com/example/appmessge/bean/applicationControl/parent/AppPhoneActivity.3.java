package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.erweima.EncodingUtils;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.myTextView.PreventInjection;
import com.example.appmessge.Utils.textDetection.SensitiveWord;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Message;
import java.util.ArrayList;
import java.util.List;

public class AppPhoneActivity extends Activity{

    private DateTransUtils dtUtil=new DateTransUtils();
    int sqlChildId=0;//当前绑定的孩子id
    int sqlParentId=0;//当前登录的家长id

    TextView textsize_bd;//填写备注名有多少位的提示

    private int childId=0;//孩子id

    private int parentRole;//登录角色  6.外婆 5.外公 4.奶奶  3.爷爷  2.妈妈 1.爸爸
    Dialog loadding1;//加载框
    private int isNewUser=0;//是否换绑
    Handler loadHandler2=null;//加载轮询
    Runnable loadRun2=null;//加载轮询
    int isLoad3=0; //加载标记
    int isLoad4=0; //加载标记
    int loadSec=0; //加载计数
    private int jishu=0;//刷新数据计数
    List<ChildTable> childTableList=new ArrayList<>();//按绑定ID查询到的孩子
    List<ChildTable> childTableList2=new ArrayList<>();//原家长下的孩子
    private void logicalprocessing(final String BidId){

        loadSec=0;
        isLoad3=0;
        isLoad4=0;
        loadding1.show();
        final int[] use1={0};//防止重复代码    保证只执行一次

        childTableList.clear();
        chaxunBindingId(BidId);//查询该bindingID

        loadHandler2=new Handler();
        loadRun2=new Runnable() {
            @Override
            public void run() {// 处理具体的逻辑
                //本段代码先查询绑定ID  如果有  需要继续查询parent表
                if(isLoad3==1){//如果已返回

                    if(childTableList!=null&&childTableList.size()>0){//有此用户
                        childId=childTableList.get(0).getId();
                        int BPatriarchId = childTableList.get(0).getRelevancePatriarchId();

                        if(BPatriarchId==0){//此绑定ID未被绑定过
                            loadding1.dismiss();//关闭加载框
                            showDailog(childId,childTableList.get(0).getMobileIdentification());

                        }else{//有家长id

                            if(sqlParentId==BPatriarchId){//同一家长
                                loadding1.dismiss();//关闭加载框
                                final Dialog dialog=new Dialog(AppPhoneActivity.this,R.style.diaoziweilan_dialog);
                                View view=View.inflate(AppPhoneActivity.this,R.layout.denglu_tk,null);
                                dialog.setContentView(view);
                                Window  window=dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                TextView biaoti = dialog.findViewById(R.id.biaoti);
                                biaoti.setVisibility(View.GONE);
                                MyAutoSplitTextView textsize=dialog.findViewById(R.id.dt_view2);

                                textsize.setText("本孩子设备已绑定，无需重复操作!");

                                Button button=dialog.findViewById(R.id.quxiao);
                                Button button02=dialog.findViewById(R.id.queren);
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                button02.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();

                            }else{//不同家长

                                if(use1[0]==0){//第一次跳至此  应该查询
                                    use1[0]=1;
                                    chaxunParentRole(BPatriarchId);//查询家长角色
                                    if(loadSec<20){
                                        loadSec=loadSec+1;
                                        loadHandler2.postDelayed(this,1000);
                                    }else{
                                        loadding1.dismiss();//关闭加载框
                                        showDialogTips2();//弹出提示
                                    }
                                }else{
                                    if(isLoad4==1){//如果已返回
                                        String faXiu="妈妈";
                                        if(parentRole==1){faXiu="爸爸";}
                                        if(parentRole==2){faXiu="妈妈";}
                                        if(parentRole==3){faXiu="爷爷";}
                                        if(parentRole==4){faXiu="奶奶";}
                                        if(parentRole==5){faXiu="外公";}
                                        if(parentRole==6){faXiu="外婆";}

                                        final Dialog dialog=new Dialog(AppPhoneActivity.this,R.style.diaoziweilan_dialog);
                                        View view=View.inflate(AppPhoneActivity.this,R.layout.denglu_tk,null);
                                        dialog.setContentView(view);
                                        Window  window=dialog.getWindow();
                                        window.setGravity(Gravity.CENTER);
                                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        dialog.setCancelable(false);//将返回键黑屏

                                        TextView biaoti = dialog.findViewById(R.id.biaoti);
                                        biaoti.setVisibility(View.GONE);
                                        MyAutoSplitTextView textsize=dialog.findViewById(R.id.dt_view2);
                                        textsize.setText("当前孩子设备【"+childTableList.get(0).getMobileIdentification()+"】已被【"+faXiu+"】绑定,是否确定接管");
                                        Button button=dialog.findViewById(R.id.quxiao);
                                        Button button02=dialog.findViewById(R.id.queren);
                                        button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        button02.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                if(sqlParentId!=0){
                                                    addnickname(BPatriarchId,1);//添加备注名字
                                                }
                                            }
                                        });
                                        loadding1.dismiss();//关闭加载框
                                        dialog.show();
                                    }else{
                                        if(loadSec<20){
                                            loadSec=loadSec+1;
                                            loadHandler2.postDelayed(this,1000);
                                        }else{
                                            loadding1.dismiss();//关闭加载框
                                            showDialogTips2();//弹出提示
                                        }
                                    }
                                }
                            }
                        }

                    }else{
                        loadding1.dismiss();//关闭加载框
                        Toast.makeText(AppPhoneActivity.this,"未查询到孩子信息",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if(loadSec<20){
                        loadSec=loadSec+1;
                        loadHandler2.postDelayed(this,1000);
                    }else{
                        loadding1.dismiss();//关闭加载框
                        showDialogTips2();//弹出提示
                    }
                }
            }
        };
        loadHandler2.postDelayed(loadRun2, 1000);
    }

    private void showDailog(final int ddid,String sid) {
        final Dialog dialog=new Dialog(this,R.style.diaoziweilan_dialog);
        View view=View.inflate(this,R.layout.denglu_tk,null);
        dialog.setContentView(view);
        Window  window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);//将返回键黑屏

        TextView biaoti = dialog.findViewById(R.id.biaoti);
        biaoti.setVisibility(View.GONE);
        MyAutoSplitTextView textsize=dialog.findViewById(R.id.dt_view2);
        textsize.setText("扫码成功！确定要绑定【"+sid+"】孩子端设备？");

        Button button=dialog.findViewById(R.id.quxiao);
        Button button02=dialog.findViewById(R.id.queren);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sqlParentId!=0&&ddid!=0){
                    dialog.dismiss();
                    addnickname(ddid,2);//添加备注名字
                }
            }
        });
        dialog.show();


    }
    private void addnickname(final int idd,final int tp){
        //判断是否有后台服务，有停掉，无视
        Boolean isRunning1 = isServiceRunning(AppPhoneActivity.this, "com.example.appmessge.MyService2");
        Intent serviceIntent1 = null;
        serviceIntent1 = new Intent(AppPhoneActivity.this, MyService2.class);
        if (isRunning1) {
            stopService(serviceIntent1);
        }
        //判断是否有后台服务，有停掉，无视
        Boolean isRunning2 = isServiceRunning(AppPhoneActivity.this, "com.example.appmessge.UpdService");
        Intent serviceIntent2 = null;
        serviceIntent2 = new Intent(AppPhoneActivity.this, UpdService.class);
        if (isRunning2) {
            stopService(serviceIntent2);
        }
        final Dialog dialog=new Dialog(AppPhoneActivity.this,R.style.diaoziweilan_dialog);
        View view=View.inflate(AppPhoneActivity.this,R.layout.bangding_tk,null);
        dialog.setContentView(view);
        Window  window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);//将返回键黑屏
        textsize_bd=dialog.findViewById(R.id.textsize_bd);
        final EditText view_bd=dialog.findViewById(R.id.view_bd);
        Button button=dialog.findViewById(R.id.quxiao_bd);
        Button button02=dialog.findViewById(R.id.queren_bd);
        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        view_bd.setText(childTableList.get(0).getNickname());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("".equals(view_bd.getText().toString().trim())){
                    MyToast.show3sDialog3("备注名不能为空",AppPhoneActivity.this,1);
                    return;
                }else{
                    String sdss=view_bd.getText().toString();
                    //验证敏感词汇
                    List<String> list3=new SensitiveWord().SensitiveWordDetection(sdss,AppPhoneActivity.this);
                    if(list3!=null&&list3.size()>0){
                        MyToast.show3sDialog3("您输入的”"+list3.get(0)+"”为敏感词汇，请重新录入",AppPhoneActivity.this,3);
                        return;
                    }

                    //去除非法字符Check

                    String bzm= (String) PreventInjection.TransactSQLInjection(sdss);
                    if(" ".equals(bzm)){
                        MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号",AppPhoneActivity.this,3);
                        return;
                    }
                    dialog.dismiss();
                    //需要修改子表备注名   家长indingId   这里需更新子表绑定新的家长
                    if(tp==1){
                        String pt=null;
                        if(parentRole>0){
                            if(parentRole==1){pt="爸爸";}
                            if(parentRole==2){pt="妈妈";}
                            if(parentRole==3){pt="爷爷";}
                            if(parentRole==4){pt="奶奶";}
                            if(parentRole==5){pt="外公";}
                            if(parentRole==6){pt="外婆";}
                        }
                        xiugaiBindingID(sqlParentId,sdss,childId);//修改备注名、、孩子id
                        xiugaiParentBindingId(sqlParentId,childId);//修改家长绑定ID
                        jishu=2;//计数添加为两次
                        selectchildTableList(idd);
                        if(childTableList2!=null&&childTableList2.size()>0){
                            xiugaiParentBindingId(idd,childTableList2.get(0).getId());//去除老家长中孩子
                        }else{
                            xiugaiParentBindingId(idd,0);//删除老家长中孩子
                        }
                        //添加推送孩子端
                        Message msg=new Message();
                        msg.setChildId(sqlChildId);
                        msg.setContentTitle("换绑成功");
                        msg.setContentText("当前设备于"+dtUtil.getDateTime(0)+"被【"+pt+"】绑定");
                        msg.setToActivity("时间管家");
                        msg.setContentFlag(1);//默认未读
                        msg.setCreateTime(dtUtil.getDateTime(0));//创建时间
                        msg.setRemark("无");
                        msg.setCorp("孩子");
                        addMsg(msg);//添加消息
                        upDateTableById(sqlChildId,"message",1,0);
                        xiugaiDindingUnboundTime(idd,childId,dtUtil.getDateTime(0));//将原绑定时间修改为取消 时间  <解绑>
                        sqlChildId=childId;
                        insertDindingList(sqlParentId,childId,dtUtil.getDateTime(0));//添加绑定时间执行
                        //记录默认权限状态   为展开
                        SharedPreferences.Editor editor = getSharedPreferences(sqlParentId+"data", MODE_PRIVATE).edit();
                        editor.putInt("showPowerAll"+sqlChildId, 1);
                        editor.commit();//提交修改
                    }


                    if(tp==2){

                        xiugaiBindingID(sqlParentId,sdss,idd);//修改备注名、、孩子id
                        xiugaiParentBindingId(sqlParentId,childId);//修改家长绑定ID
                        jishu=2;//计数添加为两次
                        sqlChildId=childId;
                        insertDindingList(sqlParentId,idd,dtUtil.getDateTime(0));//添加绑定时间执行

                        //记录默认权限状态   为展开
                        SharedPreferences.Editor editor = getSharedPreferences(sqlParentId+"data", MODE_PRIVATE).edit();
                        editor.putInt("showPowerAll"+sqlChildId, 1);
                        editor.commit();//提交修改
                    }

                    isNewUser=1;//新用户
                    fanhui();
                }
            }
        });
        dialog.show();
    }

    public void bangDingTanChuang(){

        final Dialog dialog=new Dialog(AppPhoneActivity.this,R.style.diaoziweilan_dialog);
        View view=View.inflate(this,R.layout.bangding_liucheng,null);
        dialog.setContentView(view);

        Window window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);

        TextView bl_zhidaole = (TextView) dialog.findViewById(R.id.tv_zhidaole);
        ImageView bl_iv_fanhui2 = (ImageView) dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout bl_ll_fanhui = (LinearLayout) dialog.findViewById(R.id.bl_ll_fanhui);


        //生成二维码
        ImageView erweima=(ImageView) view.findViewById(R.id.erweima);
        Bitmap mBitmap = ((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap();
        Bitmap bt=EncodingUtils.createQRCode( "http://www.qrbind.example/admin/children", 460,460,mBitmap);
        erweima.setImageBitmap(bt);

        bl_iv_fanhui2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        bl_ll_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bl_zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(childId!=0){
                    dialog.dismiss();
                }
                //跳转至扫码绑定
                openQr();

            }
        });

        dialog.show();
    }
}
