package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.example.appmessge.R;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.erweima.EncodingUtils;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.shijian_kongjian.PickerView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeManagerActivity extends Activity {

    LinearLayout ll_dialogItem_ok, ll_dialogItem_cancel;
    TextView tv_dialogItem_selDate;
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    int parentID = 0;//家长编号
    int sqlChildId = 0;

    private TextView tv_daf2_selDate, tv_daf2_selTime1, tv_daf2_selTime2;
    private List<StarRule> allStarRule = new ArrayList<>();


    Dialog loadding1;
    Handler loadHandler2 = null;
    Runnable loadRun2 = null;
    int loadSec = 0, isLoad3 = 0, isLoad4 = 0;
    private int jishu = 0;
    List<ChildTable> childTableList = new ArrayList<>();
    private int childID = 0;
    private int parentRole = 0;
    private boolean isOpee = false;

    private void showdialog(final int type) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTime = sdf.format(date);
        // Only the year is kept as an int. Month and day stay as the two-digit strings from the
        // formatter, so the initial value stays zero-padded.
        int nian = Integer.parseInt(currentTime.split(" ")[0].split("-")[0]);
        String yue = currentTime.split(" ")[0].split("-")[1];
        String ri = currentTime.split(" ")[0].split("-")[2];
        String currentTime2 = nian + "年" + yue + "月" + ri + "日";
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.dialog_date_select, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_dialogItem_ok = dialog.findViewById(R.id.ll_dialogItem_ok);
        ll_dialogItem_cancel = dialog.findViewById(R.id.ll_dialogItem_cancel);
        tv_dialogItem_selDate = dialog.findViewById(R.id.tv_dialogItem_selDate);
        tv_dialogItem_selDate.setText(currentTime2);

        PickerView pv_month_day = dialog.findViewById(R.id.pv_time);
        int se_hour = 0, se_minutes = 0;
        if (type == 0) {
            pv_month_day.setNameFormat(null, "月", "日", null, null, null, null);

            String selectDate = tv_daf2_selDate.getText().toString();
            // The field is parsed only once it holds a date with "-". Otherwise the picker keeps
            // its own month and day.
            if (selectDate.indexOf("-") >= 0) {
                pv_month_day.setMonth(Integer.parseInt(selectDate.split("-")[1]));
                yue = selectDate.split("-")[1];
                pv_month_day.setDay(Integer.parseInt(selectDate.split("-")[2]));
                ri = selectDate.split("-")[2];
            }

        } else if (type == 1) {
            pv_month_day.setNameFormat(null, null, null, "时", "分", null, null);
            String selectDate = tv_daf2_selTime1.getText().toString();
            // Without a ":" the field holds no time yet, so the picker starts at 00:00.
            if (selectDate.indexOf(":") >= 0) {
                se_hour = Integer.parseInt(selectDate.split(":")[0]);
                pv_month_day.setHour(se_hour);
                se_minutes = Integer.parseInt(selectDate.split(":")[1]);
                pv_month_day.setMinute(se_minutes);
            }else{
                pv_month_day.setHour(0);
                pv_month_day.setMinute(0);
            }
        } else if (type == 2) {
            pv_month_day.setNameFormat(null, null, null, "时", "分", null, null);
            String selectDate = tv_daf2_selTime2.getText().toString();
            if (selectDate.indexOf(":") >= 0) {
                se_hour = Integer.parseInt(selectDate.split(":")[0]);
                pv_month_day.setHour(se_hour);
                se_minutes = Integer.parseInt(selectDate.split(":")[1]);
                pv_month_day.setMinute(se_minutes);
            }else{
                pv_month_day.setHour(0);
                pv_month_day.setMinute(0);
            }
        }else if (type == 3) {
            pv_month_day.setNameFormat(null, null, null, "时", "分", null, null);
            pv_month_day.setHour(0);
            pv_month_day.setMinute(0);
        }
        pv_month_day.setFontColor(0xff878787, 0xffcc6a00);
        pv_month_day.setFontSize(25, 50);
        pv_month_day.setSeparateTvStyle(null, 0xffdd8e0f);

        // The one-element array lets the listener below replace the value. Until the picker fires,
        // it holds this initial value, e.g. hour 9 and minute 5 give "... 09:05". The month and
        // day come from the field for type 0, or from today otherwise.
        final String[] sTime = {nian + "-" + yue + "-" + ri + " " + (se_hour < 10 ? ("0" + se_hour) : ("" + se_hour)) + ":" + (se_minutes < 10 ? ("0" + se_minutes) : ("" + se_minutes))};
        pv_month_day.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {

            @Override
            public void onChange(PickerView pickerView) {
                int year = pickerView.getYear();
                int month = pickerView.getMonth();
                int day = pickerView.getDay();
                int hour = pickerView.getHour();
                int minute = pickerView.getMinute();
                String mi = month < 10 ? ("0" + month) : ("" + month);
                String dii = day < 10 ? ("0" + day) : ("" + day);
                String hh = hour < 10 ? ("0" + hour) : ("" + hour);
                String mm = minute < 10 ? ("0" + minute) : ("" + minute);
                // Each part is padded to two digits, so the OK handler can always split on " ",
                // "-" and ":" at fixed positions.
                sTime[0] = "" + year + "-" + mi + "-" + dii + " " + hh + ":" + mm;
            }
        });


        ll_dialogItem_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Today's month and day are taken when the dialog opens, not when OK is pressed.
        final String endMonth = currentTime.split(" ")[0].split("-")[1];
        final String endDay = currentTime.split(" ")[0].split("-")[2];

        ll_dialogItem_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    // Month and day are joined as strings before parsing, so "03" + "15" gives
                    // 315. Both parts are two-digit, so numeric order matches calendar order
                    // within one year. The year is not part of the comparison. A value equal to
                    // today's is rejected, so only later days pass.
                    int sid = Integer.parseInt((sTime[0].split(" ")[0].split("-")[1]) + (sTime[0].split(" ")[0].split("-")[2]));
                    int eid = Integer.parseInt(endMonth + endDay);
                    if (sid <= eid) {
                        show3sDialog("选择的日期必须在今天之后");
                    } else {
                        tv_daf2_selDate.setText(sTime[0].split(" ")[0]);
                        dialog.dismiss();
                    }

                } else if (type == 1) {
                    tv_daf2_selTime1.setText(sTime[0].split(" ")[1]);
                    dialog.dismiss();
                } else if (type == 2) {
                    // The start field still shows its placeholder text until a start time is
                    // picked. This check runs before the parsing below, which could not read that
                    // text as a number.
                    if (tv_daf2_selTime1.getText().toString().equals("开始")) {
                        show3sDialog("请先选择开始时间");
                        dialog.dismiss();
                    } else {
                        // Start and end are turned into minutes since midnight, e.g. "08:30"
                        // becomes 8*60+30 = 510. The end must be strictly greater than the start,
                        // so equal times are rejected.
                        int sid = Integer.parseInt(tv_daf2_selTime1.getText().toString().split(":")[0]) * 60
                                + Integer.parseInt(tv_daf2_selTime1.getText().toString().split(":")[1]);
                        int eid = Integer.parseInt(sTime[0].split(" ")[1].split(":")[0]) * 60
                                + Integer.parseInt(sTime[0].split(" ")[1].split(":")[1]);
                        if (sid >= eid) {
                            show3sDialog("开始时间不能早于结束时间");
                        } else {
                            tv_daf2_selTime2.setText(sTime[0].split(" ")[1]);
                            dialog.dismiss();
                        }
                    }
                }

            }
        });
        dialog.show();
    }

    public void bangDingTanChuang() {
        //首次绑定童程弹窗
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View inflate = View.inflate(this, R.layout.bangding_liucheng, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView zhidaole = dialog.findViewById(R.id.tv_zhidaole);
        ImageView blf = dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout ll_fanhui = dialog.findViewById(R.id.bl_ll_fanhui);
        ImageView bt_erweima = inflate.findViewById(R.id.erweima);
        //生成中间图片
        String filePath = "http://www.vendor.example/admin/children";
        Drawable drawable = getDrawable(R.mipmap.ewm_logo);
        // The cast requires the logo resource to be a bitmap drawable.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap mBitroot = bd.getBitmap();//LOGO文件
        // The logo bitmap is passed in to be placed in the middle of a 460x460 code.
        Bitmap mBit = EncodingUtils.createQRCode(filePath, 460, 460, mBitroot);
        bt_erweima.setImageBitmap(mBit);//生成的二维码

        blf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ll_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes only once a child is already bound. openQr runs on every tap
                // either way.
                if (childID != 0) {
                    dialog.dismiss();

                }
                openQr();
            }
        });

        dialog.show();
    }

    /**
     * Types 1, 2 and 5 lead to the binding dialog. Types 3 and 4 open the member center with
     * request code 9966. The dialog cannot be cancelled, so it closes only through its buttons.
     */
    private void useidNewuseAndisIsMemberDialog(int type) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.parent_homepage_dialog2_4, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        MyAutoSplitTextView tv_uad = dialog.findViewById(R.id.tv_ald_one24);
        Button btn_uad_no = dialog.findViewById(R.id.btn_ald_no24);
        Button btn_uad_yes = dialog.findViewById(R.id.btn_ald_yes24);

        if (type == 1) {
            tv_uad.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        } else if (type == 2) {
            tv_uad.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if (type == 3) {
            tv_uad.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            btn_uad_yes.setText("去开通");
        } else if (type == 4) {
            tv_uad.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            btn_uad_yes.setText("去开通");
        } else if (type == 5) {
            tv_uad.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }
        btn_uad_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_uad_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored.
                if (DesbuttonOnclick.isFastDoubleClick()) {// 判断按钮是否快速点击 有的话就不执行代码。
                    return;
                } else {
                    // The network is checked before dismissing, so the dialog stays open when
                    // there is no connection.
                    if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                        return;
                    } else {
                        dialog.dismiss();
                        if (type <= 2 || type == 5) {
                            //首次绑定童程弹窗
                            bangDingTanChuang();
                        } else {
                            Intent intent = new Intent(TimeManagerActivity.this, MemberCenterActivity.class);
                            startActivityForResult(intent, 9966);
                        }
                    }
                }
            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is read as a scan only while isOpee is set. The flag is cleared first, so a
        // later result cannot be taken as a scan again. A cancelled scan returns before the
        // request codes below are checked.
        if (isOpee) {
            isOpee = false;
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            } else {
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult != null) {
                    String scanResult2 = scanResult.getContents();
                    if (scanResult2 == null) {
                        Toast.makeText(TimeManagerActivity.this, "扫描失败!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The text before the first "-" must equal the expected prefix. The number
                        // between that "-" and the first "%" is the code type, and everything
                        // after the first "%" is the identification. E.g. "<prefix>-1%abc" gives
                        // type 1 and identification "abc". A matching prefix is expected to be
                        // followed by both separators.
                        String gongzhonghao = scanResult2.split("-")[0];
                        if (gongzhonghao.equals("http://vendor.example/")) {
                            int typeId = Integer.parseInt(scanResult2.split("-")[1].split("%")[0]);
                            final String identification = scanResult2.split("%")[1];

                            // Only type 1 starts the binding flow. Other types just show a
                            // message.
                            if (typeId == 1) {
                                logicalprocessing(identification);
                            } else {
                                Toast.makeText(TimeManagerActivity.this, "请扫描孩子安装码", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(TimeManagerActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
        }
        // A scan result that did not return early also reaches these request-code checks.
        // resultCode is kept in jishu.
        if (requestCode == 9966) {
            jishu = resultCode;
            fanhui();
        } else if (requestCode == 99066) {
            jishu = resultCode;

            // The cache file name is keyed by sqlChildId. The list is replaced only when the
            // cached text contains a space. Otherwise the current rules stay.
            String ruleStr = FileCacheUtil.getCache(this, sqlChildId + "allStarRule.txt");
            if (ruleStr != null) {
                if (ruleStr.contains(" ")) allStarRule = FileCacheUtil.getStarRuleLists(ruleStr);
            }
            if (jishu == 2) {
                fanhui();
            }
        }
    }

    /***
     * 孩子绑定逻辑
     ***/
    private void logicalprocessing(String identification) {
        // The flags are reset before each query, so values from an earlier scan cannot satisfy the
        // polling below.
        isLoad3 = 0;
        isLoad4 = 0;
        loadSec = 0;
        showLoadDialog("数据载入中，请稍后...");
        // This array is mutable from the runnable. It ensures the parent-role query is sent only
        // once, even though the runnable repeats.
        final int[] use1 = new int[]{0};
        childTableList.clear();
        chaxunBindingId(identification);
        loadHandler2 = new Handler();
        // The runnable reschedules itself every second until the data it waits for arrives.
        // loadSec is shared by both waits, so there are at most 10 retries in total, after which
        // the loading dialog closes and showDialogTips2 runs.
        loadRun2 = new Runnable() {
            @Override
            public void run() {
                if (isLoad3 == 1) {
                    if (childTableList != null && childTableList.size() > 0) {
                        // Only the first returned child is used.
                        childID = childTableList.get(0).getId();
                        final int relevancePatriarchId = childTableList.get(0).getRelevancePatriarchId();
                        // A relevancePatriarchId of 0 means no parent is linked yet, so binding
                        // goes ahead directly.
                        if (relevancePatriarchId == 0) {
                            loadding1.dismiss();
                            showDailog(childID, childTableList.get(0).getMobileIdentification());
                        } else if (parentID == relevancePatriarchId) {
                            loadding1.dismiss();
                            final Dialog dialog = new Dialog(TimeManagerActivity.this, R.style.diaoziweilan_dialog);
                            View view = View.inflate(TimeManagerActivity.this, R.layout.denglu_tk, null);
                            dialog.setContentView(view);
                            Window dialogWindow = dialog.getWindow();
                            dialogWindow.setGravity(Gravity.CENTER);
                            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView biaoti = dialog.findViewById(R.id.biaoti);
                            biaoti.setVisibility(View.GONE);
                            MyAutoSplitTextView view1 = dialog.findViewById(R.id.dt_view2);
                            view1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            view1.setText("本孩子设备已绑定，无需重复操作!");

                            Button btn_quxiao = dialog.findViewById(R.id.quxiao);
                            Button btn_queren = dialog.findViewById(R.id.queren);
                            btn_quxiao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            btn_queren.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            // Another parent holds the device. The first pass sends the role
                            // query, and later passes wait for isLoad4.
                            if (use1[0] == 0) {
                                use1[0] = 1;
                                chaxunParentRole(relevancePatriarchId);
                                if (loadSec < 10) {
                                    loadSec++;
                                    loadHandler2.postDelayed(this, 1000);
                                } else {
                                    loadding1.dismiss();
                                    showDialogTips2();
                                }
                            } else {
                                if (isLoad4 == 1) {
                                    // Role 1 gives the first label. Every other value starts with
                                    // the second label, and roles 2 to 6 then set their own. Any
                                    // role outside 1 to 6 keeps the second label.
                                    String chongqiu = parentRole == 1 ? "爸爸" : "妈妈";
                                    if (parentRole == 2) {
                                        chongqiu = "妈妈";
                                    } else if (parentRole == 3) {
                                        chongqiu = "爷爷";
                                    } else if (parentRole == 4) {
                                        chongqiu = "奶奶";
                                    } else if (parentRole == 5) {
                                        chongqiu = "外公";
                                    } else if (parentRole == 6) {
                                        chongqiu = "外婆";
                                    }
                                    final Dialog dialog = new Dialog(TimeManagerActivity.this, R.style.diaoziweilan_dialog);
                                    View view = View.inflate(TimeManagerActivity.this, R.layout.denglu_tk, null);
                                    dialog.setContentView(view);
                                    Window dialogWindow = dialog.getWindow();
                                    dialogWindow.setGravity(Gravity.CENTER);
                                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    dialog.setCancelable(false);
                                    TextView biaoti = dialog.findViewById(R.id.biaoti);
                                    biaoti.setVisibility(View.GONE);
                                    MyAutoSplitTextView view1 = dialog.findViewById(R.id.dt_view2);
                                    view1.setText("当前孩子设备【" + childTableList.get(0).getMobileIdentification() + "】已被【" + chongqiu + "】绑定,是否确定接管");
                                    Button btn_quxiao = dialog.findViewById(R.id.quxiao);
                                    Button btn_queren = dialog.findViewById(R.id.queren);
                                    btn_quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btn_queren.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // The takeover is requested only when this parent's ID
                                            // is known, i.e. non-zero.
                                            if (parentID != 0) {

                                                addnickname(relevancePatriarchId, 1);
                                            }
                                        }
                                    });
                                    // The loading dialog is closed right before the confirmation
                                    // appears, so the two are never shown together.
                                    loadding1.dismiss();
                                    dialog.show();
                                } else {
                                    if (loadSec < 10) {
                                        loadSec++;
                                        loadHandler2.postDelayed(this, 1000);
                                    } else {
                                        loadding1.dismiss();
                                        showDialogTips2();
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty result ends the flow with a message and no retry.
                        loadding1.dismiss();
                        Toast.makeText(TimeManagerActivity.this, "未查询到孩子信息", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (loadSec < 10) {
                        loadSec++;
                        loadHandler2.postDelayed(this, 1000);
                    } else {
                        loadding1.dismiss();
                        showDialogTips2();
                    }
                }
            }
        };
        loadHandler2.postDelayed(loadRun2, 1000);
    }


}
