package com.example.appmessge.bean.suoping.parent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.erweima.EncodingUtils;
import com.example.appmessge.Utils.erweima.QrCodeActivity;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimingLock;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockscreenManagementJZActivity2 extends Activity implements View.OnClickListener {
    private Dialog loadding1;
    /**非当天其他时段锁屏*/
    private Map<String, Integer> otherTimingLock=new HashMap<>();
    private List<TemporaryLock> allTemporaryLock=new ArrayList<>();
    private List<TemporaryLock> onTemporaryLock=new ArrayList<>();
    private int hzId=0;//默认
    private int jzids=0;//绑定的家长
    /**
     * loadSec counts the one-second re-posts of loadRun2. It is capped at 10 per scan.
     */
    Handler loadHandler2=null;Runnable loadRun2=null;int loadSec=0;
    /**
     * isLoad3 and isLoad4 are polled for 1, which means the binding query and the role query have
     * finished.
     */
    int isLoad3=0;int isLoad4=0;//控制本地存储子设备的加载
    NetWorkUtils netWorkUtils=new NetWorkUtils();
    private int jishu=0;//是否需要刷新数据
    List<ChildTable> childTableList=new ArrayList<>();
    private int childID=0;
    private int parentRole=0;

    /**
     * 判断非会员对应的显示
     */
    private void useidNewuseAndisIsMemberDialog(final int type) {
        final Dialog dialog = new Dialog(this,R.style.diaoziweilan_dialog);
        View view = View.inflate(this,R.layout.parent_homepage_dialog2_4,null);
        dialog.setContentView(view);
        Window window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        window.setLayout(-1,-2);
        dialog.setCancelable(false);
        MyAutoSplitTextView tv_ald_one=dialog.findViewById(R.id.tv_ald_one24);//提示语
        Button btn_ald_no=dialog.findViewById(R.id.btn_ald_no24);//提醒我
        Button btn_ald_yes=dialog.findViewById(R.id.btn_ald_yes24);//去开通
        // A type outside 1 to 5 keeps the layout's own text.
        if(type==1){
            tv_ald_one.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }else if(type==2){
            tv_ald_one.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        }else if(type==3){
            tv_ald_one.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            btn_ald_yes.setText("去开通");
        }else if(type==4){
            tv_ald_one.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            btn_ald_yes.setText("去开通");
        }else if(type==5){
            tv_ald_one.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }

        btn_ald_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                // The network check comes before dismiss, so the prompt stays open after a
                // connection failure.
                if(!netWorkUtils.isNetworkConnected(LockscreenManagementJZActivity2.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",LockscreenManagementJZActivity2.this,3);
                    return;
                }
                dialog.dismiss();
                // Types 1, 2 and 5 concern binding and open the QR bind flow. Types 3 and 4
                // concern membership and open the member center with request 9966.
                if(type<3||type==5){
                    bangDingTanChuang();
                }else {
                    Intent i1 = new Intent(LockscreenManagementJZActivity2.this, MemberCenterActivity.class);
                    startActivityForResult(i1, 9966);
                }
            }
        });

        dialog.show();
    }

    private void powerIsOver(final int type,String deviceName) {
        final Dialog dialog = new Dialog(this,R.style.diaoziweilan_dialog);
        View view = View.inflate(this,R.layout.parent_homepage_dialog2_5,null);
        dialog.setContentView(view);
        Window window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(-1,-2);
        dialog.setCancelable(false);

        MyAutoSplitTextView tv_ald_one=dialog.findViewById(R.id.tv_ald_one25);//提示语
        Button btn_ald_yes=dialog.findViewById(R.id.btn_ald_yes25);//知道了
        MyAutoSplitTextView tv_ald_two=dialog.findViewById(R.id.tv_ald_two25);//为何脱管
        MyAutoSplitTextView tv_ald_three=dialog.findViewById(R.id.tv_ald_three25);//提交结果

        btn_ald_yes.setText("知道了");
        tv_ald_three.setText("数据提交成功！");
        tv_ald_one.setText("当前『"+deviceName+"』设备处于“脱管”状态，锁屏数据无法更新，请及时检查脱管原因！");
        tv_ald_two.setText("为何脱管？");
        tv_ald_two.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_ald_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "why" explanation opens only for type 2 and above. For type 1 the underlined
                // link does nothing.
                if(type>1){
                    if(DesbuttonOnclick.isFastDoubleClick()){
                        return;
                    }
                    final Dialog dialogM = new Dialog(LockscreenManagementJZActivity2.this,R.style.DialogTheme1);
                    View viewM = View.inflate(LockscreenManagementJZActivity2.this,R.layout.dialog_why8,null);
                    dialogM.setContentView(viewM);
                    Window windowM = dialogM.getWindow();
                    windowM.setGravity(Gravity.CENTER);
                    windowM.setLayout(-1,-2);
                    dialogM.setCancelable(false);
                    LinearLayout app_ll_zdl=dialogM.findViewById(R.id.app_ll_zdl8);

                    app_ll_zdl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogM.dismiss();
                        }
                    });
                    dialogM.show();
                }
            }
        });
        dialog.show();

    }

    public void bangDingTanChuang(){
        final Dialog dialogx = new Dialog(this,R.style.diaoziweilan_dialog);
        View viewx = View.inflate(this,R.layout.bangding_liucheng,null);
        dialogx.setContentView(viewx);
        Window windowx = dialogx.getWindow();
        windowx.setGravity(Gravity.CENTER);
        // MATCH_PARENT in both directions, so the bind guide fills the screen.
        windowx.setLayout(-1,-1);

        TextView tv_zhidaole=dialogx.findViewById(R.id.tv_zhidaole);
        ImageView iv_fanhui=dialogx.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout ll_bl_fanhui=dialogx.findViewById(R.id.bl_ll_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogx.dismiss();
            }
        });
        ll_bl_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogx.dismiss();
            }
        });

        ImageView erweima=viewx.findViewById(R.id.erweima);
        // The bind address is drawn as a 460 by 460 QR image with the app logo in the middle.
        erweima.setImageBitmap(EncodingUtils.createQRCode("http://www.bindsite.example/admin/children",460,460,((BitmapDrawable)getDrawable(R.mipmap.ewm_logo)).getBitmap()));

        tv_zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bind dialog closes only when a child is already known. The scanner opens
                // either way.
                if(childID!=0){
                    dialogx.dismiss();
                }
                openQr();
            }
        });

        dialogx.show();
    }

    private void openQr() {
        // hasPermission starts the system request when access is missing. The toast then shows
        // while that request is pending, and the scan opens from onRequestPermissionsResult.
        if (hasPermission()) {//如果已经授权
            new IntentIntegrator(LockscreenManagementJZActivity2.this)
                    .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES) // 扫描的类型,可选：一维码，二维码，或RFID，默认包括所有支持的格式
                    .setCameraId(0) // 选择摄像头,可使用前置或者后置
                    .setBeepEnabled(false)// 是否启用扫描成功后的“哔哔”声，默认为true
                    .setCaptureActivity(QrCodeActivity.class)// 设置自定义的activity
                    .initiateScan(); // 初始化扫描
            // Set after launching so onActivityResult handles the returned scan.
            isOpee=true;
        }
        else {
            Toast.makeText(LockscreenManagementJZActivity2.this,"请打开相机权限，才能使用扫码绑定功能,如已打开，请忽略",Toast.LENGTH_LONG).show();
        }

    }

    private boolean hasPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    8899);
            return false;
        } else {
            return true;
        }
    }
    private boolean isOpee=false;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 8899://扫码
                // Permission is checked again here rather than read from grantResults. A denial
                // simply does nothing.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED){//如果用户授权成功
                    // Same scanner setup as openQr. Keep both in step.
                    new IntentIntegrator(LockscreenManagementJZActivity2.this)
                            .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES) // 扫描的类型,可选：一维码，二维码，或RFID，默认包括所有支持的格式
                            .setCameraId(0) // 选择摄像头,可使用前置或者后置
                            .setBeepEnabled(false)// 是否启用扫描成功后的“哔哔”声，默认为true
                            .setCaptureActivity(QrCodeActivity.class)// 设置自定义的activity
                            .initiateScan(); // 初始化扫描
                    isOpee=true;
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan started by openQr or the permission callback sets isOpee. The flag is
        // cleared before parsing so a later unrelated result is not read as a scan.
        if(isOpee){
            isOpee=false;
            // A result code of 0 means the scan was cancelled. The early return also skips the
            // 9966 and 9997 handling below.
            if (resultCode == 0) {//没有数据
                return;
            }
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                //处理扫描结果（在界面上显示）
                if (null == scanResult.getContents()) {
                    Toast.makeText(LockscreenManagementJZActivity2.this,"扫描失败!",Toast.LENGTH_SHORT).show();
                } else {
                    //如果是需要的文本信息
                    String getQrValue=scanResult.getContents();
                    String []kl=getQrValue.split("-");
                    if(!kl[0].equals("http://bindsite.example/")){
                        Toast.makeText(LockscreenManagementJZActivity2.this,"请扫描正确二维码",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The number between "-" and the first "%" picks the code type. Only 1 goes on
                    // to binding; any other number gets the "scan the child install code" toast.
                    int lstx=Integer.parseInt(kl[1].split("%")[0]);
                    // Everything after the first "%" is passed on as the scanned code. A second
                    // "%" would cut it short, because only element 1 is taken.
                    String kll=getQrValue.split("%")[1];
                    if(lstx!=1){
                        Toast.makeText(LockscreenManagementJZActivity2.this,"请扫描孩子安装码",Toast.LENGTH_SHORT).show();
                    }else {
                        logicalprocessing(kll);
                    }
                }
            }
        }
        // These request-code branches run after the scan block, so a scan result still reaches
        // them when its codes happen to match.
        if(requestCode==9966){
            // The member center's result code is kept in jishu before fanhui() runs.
            this.jishu=resultCode;
            fanhui();
        }else if(requestCode==9997&&resultCode==2){
            /**重载本地所有临时锁*/
            FileCacheUtil fileCache=new FileCacheUtil();
            String cache=fileCache.getCache(this,hzId+"allTemporaryLock.txt");
            allTemporaryLock.clear();onTemporaryLock.clear();
            // The lists were cleared above. A missing cache, or one without ",", leaves them empty
            // rather than stale.
            if(cache!=null&&cache.contains(",")){
                List<TemporaryLock> strings=new ArrayList<>();
                strings=fileCache.getTemporaryLockLists(cache);
                String ptime= DateTransUtils.getDateString(0);
                for (TemporaryLock tme:strings) {
                    // Only locks dated today are kept. onTemporaryLock is the subset whose lstatu
                    // is 1.
                    if(tme.getLockcreendata().equals(ptime)){
                        allTemporaryLock.add(tme);
                        if(tme.getLstatu()==1){
                            onTemporaryLock.add(tme);
                        }
                    }
                }
            }
            /**加载其他非今日锁*/
            String cache1=fileCache.getCache(this,hzId+"allTimingLock.txt");
            otherTimingLock.clear();
            if(cache1!=null&&cache1.contains(",")){
                List<TimingLock> tlmlist=new ArrayList<>();
                tlmlist=fileCache.getTimingLockLists(cache1);
                for (TimingLock tk:tlmlist) {
                    // Keeps status 1 and any status whose last digit is 3, such as 13 or 23. A
                    // negative status never matches, because Java's % keeps the sign.
                    if(tk.getLstatu()==1||tk.getLstatu()%10==3){//生效和重复过期锁
                        // The key is the start time joined with the lock type as a string. A later
                        // lock with the same pair overwrites the earlier status.
                        otherTimingLock.put(tk.getStartTime()+tk.getLockType(),tk.getLstatu());
                    }
                }
            }
        }
    }
    /**扫码逻辑处理*/
    private void logicalprocessing(String sca){
        // The poll counters start at zero for each scan. loadSec is one budget shared by the
        // binding wait and the role wait.
        isLoad3=0;isLoad4=0;loadSec=0;loadding1.show();
        // Uses a one-element array so the anonymous Runnable can change it. It makes sure the
        // parent-role query is sent only once per scan.
        final int [] use1={0};
        childTableList.clear();
        chaxunBindingId(sca);//查询绑定关系
        loadHandler2=new Handler();
        loadRun2=new Runnable() {
            @Override
            public void run() {
                // Polls once a second until isLoad3 reaches 1. loadSec caps the re-posts at 10, so
                // the loading dialog closes after about 11 seconds at most.
                if(isLoad3==1){
                    if(childTableList!=null&& childTableList.size()>0) {
                        childID = childTableList.get(0).getId();int usexis=childTableList.get(0).getRelevancePatriarchId();//关联的家长ID
                        // A relevance parent ID of 0 means the child is not bound yet, so the bind
                        // dialog opens straight away.
                        if(usexis==0){
                            loadding1.dismiss();
                            showDailog(childID,childTableList.get(0).getMobileIdentification());
                        }else {
                            /**判断当前登录用户是否绑定该孩子*/
                            if(jzids==usexis){
                                loadding1.dismiss();
                                final Dialog dialog = new Dialog(LockscreenManagementJZActivity2.this,R.style.diaoziweilan_dialog);
                                View view = View.inflate(LockscreenManagementJZActivity2.this,R.layout.denglu_tk,null);
                                dialog.setContentView(view);
                                Window window=dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(-1,-2);
                                TextView bt = dialog.findViewById(R.id.biaoti);
                                MyAutoSplitTextView dt=dialog.findViewById(R.id.dt_view2);//分割自动换行
                                Button btn_qx=dialog.findViewById(R.id.quxiao);
                                Button btn_qr=dialog.findViewById(R.id.queren);
                                bt.setVisibility(View.GONE);
                                dt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                dt.setText("本孩子设备已绑定，无需重复操作!");
                                btn_qx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                btn_qr.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }else if(use1[0]==0){
                                use1[0]=1;//防止回调一直循环
                                chaxunParentRole(usexis);//查询绑定家长的身份
                                // Runs only if the earlier waits have not used up the budget.
                                // Otherwise the timeout tip is shown and the role query result is
                                // ignored.
                                if(loadSec<10){
                                    loadSec++;loadHandler2.postDelayed(this,1000);
                                }else {
                                    loadding1.dismiss();
                                    showDialogTips2();
                                }
                            }else {
                                if(isLoad4==1) {
                                    // Roles 1 to 6 map to family titles. Any other value falls
                                    // back to 妈妈.
                                    String btname = "妈妈";
                                    if(parentRole==1){
                                        btname="爸爸";
                                    }else if(parentRole==2){
                                        btname="妈妈";
                                    }else if(parentRole==3){
                                        btname="爷爷";
                                    }else if(parentRole==4){
                                        btname="奶奶";
                                    }else if(parentRole==5){
                                        btname="外公";
                                    }else if(parentRole==6){
                                        btname="外婆";
                                    }
                                    final Dialog dialog = new Dialog(LockscreenManagementJZActivity2.this, R.style.diaoziweilan_dialog);
                                    View view = View.inflate(LockscreenManagementJZActivity2.this, R.layout.denglu_tk, null);
                                    dialog.setContentView(view);
                                    Window window = dialog.getWindow();
                                    window.setGravity(Gravity.CENTER);
                                    window.setLayout(-1, -2);
                                    dialog.setCancelable(false);
                                    TextView bt = dialog.findViewById(R.id.biaoti);
                                    MyAutoSplitTextView dt = dialog.findViewById(R.id.dt_view2);//分割自动换行
                                    Button btn_qx = dialog.findViewById(R.id.quxiao);
                                    Button btn_qr = dialog.findViewById(R.id.queren);
                                    bt.setVisibility(View.GONE);
                                    dt.setText("当前孩子设备【" + childTableList.get(0).getMobileIdentification() + "】已被【" + btname + "】绑定,是否确定接管");
                                    btn_qx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btn_qr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            // Takeover is only sent when a logged-in parent ID is
                                            // known. With jzids at 0, confirming just closes the
                                            // dialog.
                                            if(jzids!=0){
                                                addnickname(usexis,1);
                                            }
                                        }
                                    });
                                    loadding1.dismiss();dialog.show();
                                }else {
                                    if(loadSec<10){
                                        loadSec++;loadHandler2.postDelayed(this,1000);
                                    }else {
                                        loadding1.dismiss();
                                        showDialogTips2();
                                    }
                                }
                            }
                        }
                    }else {
                        loadding1.dismiss();
                        Toast.makeText(LockscreenManagementJZActivity2.this,"未查询到孩子信息",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if(loadSec<10){
                        loadSec++;loadHandler2.postDelayed(this,1000);
                    }else {
                        loadding1.dismiss();
                        showDialogTips2();
                    }
                }
            }
        };
        loadHandler2.postDelayed(loadRun2,1000);
    }
}
