package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.example.appmessge.R;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.entity.NowAppUseTime;
import com.example.appmessge.entity.SuperVision;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeActivity extends Activity {
    //加载dialog
    Dialog loadding1;
    int sqlChildId = 0;


    final boolean[] i1 = {false};
    final boolean[] i2 = {false};


//网络加载超时检测
    Handler loadHandler = null;
    Runnable loadRun = null;
    int loadSec = 0;
    private int jishu = 0;

    Handler loadHandler2 = null;
    Runnable loadRun2 = null;


    NetWorkUtils netWorkUtils = new NetWorkUtils();



    @Override
    protected void onDestroy() {
        super.onDestroy();
        //加载中的圆圈销毁
        MyToast.dialogDissMiss();
    }



    // 屏蔽回车,禁止输入空格
    public void setEditTextInputSpace(EditText editText) {

        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // A newline is dropped and the soft keyboard is hidden, so Enter closes input
                // instead of adding a line.
                if (source.toString().contentEquals("\n")) {
                    InputMethodManager imm = (InputMethodManager) FreeActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(),
                            0);
                    return "";
                }
                // Only input that is exactly one space is removed; pasted text that contains
                // spaces is kept.
                if (source.equals(" ")) {
                    return "";
                }
                // Returning null keeps the input unchanged.
                return null;
            }
        };
        // This replaces every filter already on the field, such as a length limit.
        editText.setFilters(new InputFilter[]{filter});

    }

    // 排序方法
    List<SuperVision> sortSuperVision(List<SuperVision> superVisions) {
        // Apps with recorded use time come first, ordered by minutes from most to least; apps with
        // no time follow in their incoming order.
        Map<String, Integer> appUseTime = getAppUseTime();
        List<SuperVision> haveUseTime = new ArrayList<>();
        List<SuperVision> unHaveUseTime = new ArrayList<>();


        for (int i = 0; i < superVisions.size(); i++) {
            //判断 获取过来的应用信息 在不在 有使用时长 的管控列表里面
            Integer useTime = appUseTime.get(superVisions.get(i).getAppName());
            if (useTime != null && useTime > 0) {
                //在
                haveUseTime.add((SuperVision) superVisions.get(i));
            } else {
                //不在
                unHaveUseTime.add((SuperVision) superVisions.get(i));
            }
        }

        //有使用时长的数组排序

            for (int i = 0; i < haveUseTime.size() ; i++) {
                // Exchange sort that swaps only when the later entry has strictly more minutes,
                // giving descending order; e.g. 10, 40, 25 becomes 40, 25, 10.
                for (int j = i + 1; j <= haveUseTime.size() - 1 ; j++) {
                    Integer iUseTime = appUseTime.get(haveUseTime.get(i).getAppName());
                    Integer jUseTime = appUseTime.get(haveUseTime.get(j).getAppName());
                    //null对比
                    if (iUseTime==null) {
                        iUseTime=0;
                    }

                    if (jUseTime == null) {
                        jUseTime=0;
                    }

                    if (iUseTime < jUseTime) {
                        SuperVision obj = haveUseTime.get(i);
                        haveUseTime.set(i, (SuperVision) haveUseTime.get(j));
                        haveUseTime.set(j, obj);
                    }
                }
            }

        // Apps without use time are appended after the sorted part, so their relative order is
        // kept.
        for (SuperVision su:unHaveUseTime) {
            haveUseTime.add(su);
        }





        return haveUseTime;
    }



    // 获取APP使用时长信息
    Map<String, Integer> getAppUseTime() {
        new FileCacheUtil();
        Map<String, Integer> appUseTimes = new HashMap<>();//key:appName value:该应用的使用时长
        List<NowAppUseTime> nowAppUseTimes = new ArrayList<>();
        // The cache file is per child: with sqlChildId 12 the name is "12allAppUseTime.txt".
        String cache = FileCacheUtil.getCache(this, sqlChildId + "allAppUseTime.txt");
        // A cache without any comma is treated as having no entries, so the map comes back empty.
        if (cache != null && cache.indexOf(",") >= 0) {
            nowAppUseTimes = FileCacheUtil.getNowAppUseTimeLists(cache);
        } else {
            nowAppUseTimes.clear();
        }
        for (NowAppUseTime now : nowAppUseTimes
        ) {
            String useTime = now.getUseTime();
            int i = 0;

            // useTime must be "hours:minutes", e.g. "1:30" gives 1*60+30 = 90; text without a
            // colon or with non-numeric parts throws here.
            int mins = Integer.parseInt(useTime.split(":")[0]) * 60 + Integer.parseInt(useTime.split(":")[1]);
            if (mins >= 1) {
                i = mins;
            } else {
                i = 0;
            }
            // Only apps with at least one minute enter the map, so a missing key means zero use.
            if (i > 0) {
                // Several cache entries for the same app are added up, e.g. 30 and 15 minutes give
                // 45 for that app name.
                if (appUseTimes.size() > 0 && appUseTimes.get(now.getAppName()) != null) {
                    appUseTimes.put(now.getAppName(), appUseTimes.get(now.getAppName()) + i);
                } else {
                    appUseTimes.put(now.getAppName(), i);
                }
            }
        }

        return appUseTimes;
    }

    //获取首字母的编号，非字母按1处理
    int getSpellNum(String spell) {
        // Letters a to z map to 1 to 26, case ignored; anything else also gives 1, so it ties with
        // "a". The string must be non-empty or substring throws.
        int num = 1;
        switch (spell.substring(0, 1).toLowerCase()) {
            case "a":
                num = 1;
                break;
            case "b":
                num = 2;
                break;
            case "c":
                num = 3;
                break;
            case "d":
                num = 4;
                break;
            case "e":
                num = 5;
                break;
            case "f":
                num = 6;
                break;
            case "g":
                num = 7;
                break;
            case "h":
                num = 8;
                break;
            case "i":
                num = 9;
                break;
            case "j":
                num = 10;
                break;
            case "k":
                num = 11;
                break;
            case "l":
                num = 12;
                break;
            case "m":
                num = 13;
                break;
            case "n":
                num = 14;
                break;
            case "o":
                num = 15;
                break;
            case "p":
                num = 16;
                break;
            case "q":
                num = 17;
                break;
            case "r":
                num = 18;
                break;
            case "s":
                num = 19;
                break;
            case "t":
                num = 20;
                break;
            case "u":
                num = 21;
                break;
            case "v":
                num = 22;
                break;
            case "w":
                num = 23;
                break;
            case "x":
                num = 24;
                break;
            case "y":
                num = 25;
                break;
            case "z":
                num = 26;
                break;
        }

        return num;
    }



    //网络连接失败弹出dialog
    void showDialogTips() {
        final Dialog dialog = new Dialog(this, R.style.DialogThemeOld);
        // The dialog cannot be cancelled, so the user has to pick exit or retry.
        dialog.setCancelable(false);
        dialog.setContentView(View.inflate(this, R.layout.dialog_title, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button yes = (Button) dialog.findViewById(R.id.btn_ald_yes5);
        Button no = (Button) dialog.findViewById(R.id.btn_ald_no5);
        TextView tv_ald_one5 = (TextView) dialog.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = (LinearLayout) dialog.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = (LinearLayout) dialog.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        tv_ald_one5.setText("网络异常，数据加载失败！");
        no.setText("退出");
        no.setTextColor(0xff2E2E2E);
        yes.setText("刷新重试");
        no.setVisibility(View.VISIBLE);
        yes.setVisibility(View.VISIBLE);


        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
                // The timeout counter is reset on both buttons so a new load starts counting from
                // zero.
                loadSec = 0;
                finish();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Repeated fast taps are ignored so the load is not started twice.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }

                dialog.dismiss();
                loadding1.show();
                loadSec = 0;
                // A zero delay runs the first load step at once, with the loading dialog already
                // visible.
                loadHandler.postDelayed(loadRun, 0);
            }
        });
        dialog.show();
    }


    //网络连接失败弹出dialog
    void showDialogTips2() {
        final Dialog dialog = new Dialog(this, R.style.DialogThemeOld);
        dialog.setCancelable(false);
        dialog.setContentView(View.inflate(this, R.layout.dialog_title, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button yes = (Button) dialog.findViewById(R.id.btn_ald_yes5);
        Button no = (Button) dialog.findViewById(R.id.btn_ald_no5);
        TextView tv_ald_one5 = (TextView) dialog.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = (LinearLayout) dialog.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = (LinearLayout) dialog.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        tv_ald_one5.setText("网络异常，数据加载失败！");
        no.setText("退出");
        no.setTextColor(0xff2E2E2E);
        yes.setText("刷新重试");
        no.setVisibility(View.VISIBLE);
        yes.setVisibility(View.VISIBLE);


        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
                loadSec = 0;
                finish();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                dialog.dismiss();
                loadding1.show();
                loadSec = 0;
                // Same retry as the first network dialog, but it restarts the second handler and
                // runnable pair.
                loadHandler2.postDelayed(loadRun2, 0);
            }
        });
        dialog.show();
    }



    //手机会员信息显示dialog
    private void useidNewuseAndisIsMemberDialog(int type) {
        final Dialog dialog;
        dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        dialog.setContentView(View.inflate(this, R.layout.parent_homepage_dialog2_4, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        final MyAutoSplitTextView tv_ald_one4 = (MyAutoSplitTextView) dialog.findViewById(R.id.tv_ald_one24);

        final Button no = (Button) dialog.findViewById(R.id.btn_ald_no24);
        final Button yes = (Button) dialog.findViewById(R.id.btn_ald_yes24);
        // Types outside 1 to 5 keep whatever text the layout already holds.
        if (type == 1) {//3天免费体验期，未绑定孩子设备
            tv_ald_one4.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        } else if (type == 2) {//已解绑
            tv_ald_one4.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if (type == 3) {//您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费
            tv_ald_one4.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            yes.setText("去开通");
        } else if (type == 4) {//还未开通会员
            tv_ald_one4.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            yes.setText("去开通");
        } else if (type == 5) {//会员用户，还未绑定孩子设备
            tv_ald_one4.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }

        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                //判断网络是否连接
                if (!NetWorkUtils.isNetworkConnected(FreeActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", FreeActivity.this, 3);
                    return;
                }
                dialog.dismiss();
                // Types 3 and 4 open the member center under request code 9966; types 1, 2 and 5
                // go to device binding.
                if (type > 2 && type != 5) {
                    Intent intent = new Intent(FreeActivity.this, MemberCenterActivity.class);
                    startActivityForResult(intent, 9966);
                } else {

                    bangDingTanChuang();
                }

            }
        });
        dialog.show();
    }


    // 绑定弹出框  扫一扫二维码
    private boolean isOpee = false;
//启动zxing第3方库，页面跳转，回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
// requestCode：请求码（A请求码），resultCode结果码（B结果码），由B传递给A
        super.onActivityResult(requestCode, resultCode, data);
//扫描二维码结果
        if (isOpee) {
            // The flag is cleared before any result is parsed, so a later result from another
            // screen is never read as a scan.
            isOpee = false;
            // Zero is Activity.RESULT_CANCELED; a cancelled scan returns here, which also skips
            // the 9966 check below.
            if (resultCode == 0) {
                return;
            }
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
// handle scan result
                if (scanResult.getContents() == null) {

                    Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
                } else {
                    String contents = scanResult.getContents();

                    // Scanned text is read as "<prefix>-<type>%<code>"; e.g. "P-1%abc" gives
                    // prefix "P", type 1 and code "abc". A value with no "-" or "%" after the
                    // matching prefix throws while splitting.
                    String contents1 = contents.split("-")[0];

                    if (contents1.equals("http://qrcode.example/")) {
// 执行扫描后的逻辑代码
                        int type = Integer.parseInt(contents.split("-")[1].split("%")[0]);
                        String safetyCode = contents.split("%")[1];
                        // Only type 1 is accepted as a child install code; any other number shows
                        // a hint and does nothing more.
                        if (type == 1) {
                            logicalprocessing(safetyCode);
                        } else {
                            Toast.makeText(this, "请扫描孩子安装码", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // This check does not depend on the scan flag, so the member center result code is stored
        // whatever the flag was.
        if (requestCode == 9966) {
            jishu = resultCode;
            fanhui();
        }
    }
}
