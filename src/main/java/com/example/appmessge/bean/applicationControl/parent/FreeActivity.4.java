package com.example.appmessge.bean.applicationControl.parent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.erweima.QrCodeActivity;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.myTextView.PreventInjection;
import com.example.appmessge.Utils.textDetection.SensitiveWord;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Message;
import com.google.zxing.integration.android.IntentIntegrator;
import java.util.ArrayList;
import java.util.List;

public class FreeActivity extends Activity {

    private DateTransUtils dtUtil = new DateTransUtils();

    Handler loadHandler2 = null;
    Runnable loadRun2 = null;
    int isLoad3 = 0;
    int isLoad4 = 0;
    List<ChildTable> childTableList = new ArrayList<>();
    List<ChildTable> childTableList2 = new ArrayList<>();

    /**
     * Polls once a second until the binding lookup sets isLoad3 to 1. Counters and the list are
     * reset first so results from an earlier scan cannot satisfy this one.
     */
    private void logicalprocessing(String MobileIdentification) {
        loadSec = 0;//恢复计时器
        isLoad3 = 0;
        isLoad4 = 0;
        loadding1.show();
        // A one-element array so the anonymous Runnable can change it. It makes chaxunParentRole
        // run once per scan; later ticks only check isLoad4.
        int use1[] = {0};
        childTableList.clear();
        chaxunBindingId(MobileIdentification);//1.根据设备识别码查询有没有被绑定
        loadHandler2 = new Handler();
        loadRun2 = new Runnable() {
            @Override
            public void run() {

                if (isLoad3 == 1) {
                    if (childTableList != null && childTableList.size() > 0) {
                        childID = childTableList.get(0).getId();
                        int patrId = childTableList.get(0).getRelevancePatriarchId();
                        // A relevance id of 0 means no parent holds this child yet, so the plain
                        // bind dialog is shown.
                        if (patrId == 0) {
                            loadding1.dismiss();
                            showDailog(childID, childTableList.get(0).getMobileIdentification());
                        } else {
                            // The child is already bound to the current parent. Only a notice is
                            // shown and nothing is written.
                            if (parentID == patrId) {
                                loadding1.dismiss();
                                Dialog dialog = new Dialog(FreeActivity.this, R.style.diaoziweilan_dialog);
                                View view = View.inflate(FreeActivity.this, R.layout.denglu_tk, null);
                                dialog.setContentView(view);

                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


                                TextView text_biaoti = (TextView) dialog.findViewById(R.id.biaoti);
                                text_biaoti.setVisibility(View.GONE);
                                MyAutoSplitTextView title = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
                                title.setText("本孩子设备已绑定，无需重复操作!");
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
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else {
                                // The child belongs to another parent. Fetch that parent's role
                                // once, then keep polling until isLoad4 is 1.
                                if (use1[0] == 0) {
                                    use1[0] = 1;
                                    chaxunParentRole(patrId);
                                    // loadSec is not reset between phases. The 20-tick budget
                                    // (about 20 s at 1000 ms per tick) covers the wait for isLoad3
                                    // and the wait for isLoad4 together. If the first phase used
                                    // 15 ticks, only 5 remain for the role lookup.
                                    if (loadSec < 20) {
                                        loadSec++;
                                        loadHandler2.postDelayed(this, 1000);
                                    } else {
                                        loadding1.dismiss();
                                        showDialogTips2();//数据查询超时
                                    }
                                } else {
                                    if (isLoad4 == 1) {
                                        // Role values outside 1 to 6 fall back to the default
                                        // label.
                                        String juese = "妈妈";
                                        if (parentRole == 1) juese = "爸爸";
                                        if (parentRole == 2) juese = "妈妈";
                                        if (parentRole == 3) juese = "爷爷";
                                        if (parentRole == 4) juese = "奶奶";
                                        if (parentRole == 5) juese = "外公";
                                        if (parentRole == 6) juese = "外婆";
                                        Dialog dialog = new Dialog(FreeActivity.this, R.style.diaoziweilan_dialog);
                                        View view = View.inflate(FreeActivity.this, R.layout.denglu_tk, null);
                                        dialog.setContentView(view);

                                        Window window = dialog.getWindow();
                                        window.setGravity(Gravity.CENTER);
                                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                        dialog.setCancelable(false);
                                        TextView text_biaoti = (TextView) dialog.findViewById(R.id.biaoti);
                                        text_biaoti.setVisibility(View.GONE);
                                        MyAutoSplitTextView title = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
                                        title.setText("当前孩子设备【" + childTableList.get(0).getMobileIdentification() + "】已被【" + juese + "】绑定,是否确定接管");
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
                                                dialog.dismiss();
                                                // The takeover is skipped while parentID is still 0.
                                                // The dialog has already closed, so nothing happens.
                                                if (parentID != 0)
                                                    addnickname(patrId, 1);
                                            }
                                        });
                                        loadding1.dismiss();
                                        dialog.show();
                                    } else {
                                        if (loadSec < 20) {
                                            loadSec++;
                                            loadHandler2.postDelayed(this, 1000);
                                        } else {
                                            loadding1.dismiss();
                                            showDialogTips2();//数据查询超时
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        loadding1.dismiss();
                        Toast.makeText(FreeActivity.this, "未查询到孩子信息", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (loadSec < 20) {
                        loadSec++;
                        loadHandler2.postDelayed(this, 1000);
                    } else {
                        loadding1.dismiss();
                        showDialogTips2();//数据查询超时
                    }
                }
            }
        };
        // The first check runs one second after the query is started, not immediately.
        loadHandler2.postDelayed(loadRun2, 1000);
    }

    private void showDailog(int xsid, String MobileIdentification) {
        Dialog dialog = new Dialog(FreeActivity.this, R.style.diaoziweilan_dialog);
        View view = View.inflate(FreeActivity.this, R.layout.denglu_tk, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        TextView text_biaoti = (TextView) dialog.findViewById(R.id.biaoti);
        text_biaoti.setVisibility(View.GONE);
        MyAutoSplitTextView title = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
        title.setText("扫码成功！确定要绑定【" + MobileIdentification + "】孩子端设备？");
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
                // Taps are ignored while either id is 0. The dialog cannot be cancelled, so only
                // the cancel button closes it then.
                if (parentID != 0 && xsid != 0) {
                    dialog.dismiss();
                    addnickname(xsid, 2);
                }

            }
        });
        dialog.show();
    }

    TextView textsize_bd;

    /**
     * type 1 takes the child over from parent idd. type 2 binds the unbound child idd. Both read
     * childTableList.get(0), which the callers only reach after checking that the list is
     * non-empty.
     */
    private void addnickname(int idd, int type) {

        // Both services are stopped if running before the binding is rewritten. They are not
        // restarted here.
        boolean isMini2 = isServiceRunning(FreeActivity.this, "com.example.appmessge.MyService2");
        Intent iMini2 = new Intent(FreeActivity.this, MyService2.class);
        if (isMini2) {
            stopService(iMini2);
        }

        boolean isMini1 = isServiceRunning(FreeActivity.this, "com.example.appmessge.UpdService");
        Intent iMini1 = new Intent(FreeActivity.this, UpdService.class);
        if (isMini1) {
            stopService(iMini1);
        }
        Dialog dialog = new Dialog(FreeActivity.this, R.style.diaoziweilan_dialog);
        View view = View.inflate(FreeActivity.this, R.layout.bangding_tk, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        textsize_bd = (TextView) dialog.findViewById(R.id.textsize_bd);
        EditText view_bd = (EditText) dialog.findViewById(R.id.view_bd);
        Button quxiao = (Button) dialog.findViewById(R.id.quxiao_bd);
        Button queren = (Button) dialog.findViewById(R.id.queren_bd);
        // The watcher is attached before setText so the counter already shows the length of the
        // prefilled nickname.
        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        view_bd.setText(childTableList.get(0).getNickname());
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is judged on the trimmed text, but the untrimmed text is what gets
                // stored.
                if ("".equals(view_bd.getText().toString().trim())) {
                    MyToast.show3sDialog3("备注名不能为空", FreeActivity.this, 1);
                } else {
                    String nickname = view_bd.getText().toString();
                    List<String> stringList = new SensitiveWord().SensitiveWordDetection(nickname, FreeActivity.this);
                    if (stringList != null && stringList.size() > 0) {
                        MyToast.show3sDialog3("您输入的”" + stringList.get(0) + "”为敏感词汇，请重新录入", FreeActivity.this, 3);
                    } else {

                        // The checks run in a fixed order: empty text, then sensitive words, then
                        // PreventInjection. A single space returned by PreventInjection counts as
                        // a rejection.
                        if (" ".equals(PreventInjection.TransactSQLInjection(nickname))) {
                            MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号", FreeActivity.this, 3);

                        } else {
                            dialog.dismiss();

                            if (type == 1) {
                                String juese = null;
                                if (parentRole > 0) {
                                    if (parentRole == 1) juese = "爸爸";
                                    if (parentRole == 2) juese = "妈妈";
                                    if (parentRole == 3) juese = "爷爷";
                                    if (parentRole == 4) juese = "奶奶";
                                    if (parentRole == 5) juese = "外公";
                                    if (parentRole == 6) juese = "外婆";
                                }
                                xiugaiBindingID(parentID, nickname, childID);
                                xiugaiParentBindingId(parentID, childID);
                                  // jishu becomes the result code in fanhui. 2 reports a completed
                                  // binding; it stays 0 when the user backs out.
                                  jishu = 2;
                                // The previous parent idd is moved to the first child left in
                                // childTableList2, or to 0 when it has none.
                                selectchildTableList(idd);
                                if (childTableList2 != null && childTableList2.size() > 0) {
                                    xiugaiParentBindingId(idd, childTableList2.get(0).getId());
                                } else {
                                    xiugaiParentBindingId(idd, 0);
                                }

                                // The notice is addressed to sqlChildId before that field is
                                // reassigned to childID further down. Moving the reassignment
                                // earlier would send it to the new child.
                                Message msg = new Message();
                                msg.setChildId(sqlChildId);//被动方
                                msg.setContentTitle("换绑成功");
                                msg.setContentText("当前设备于" + dtUtil.getDateTime(0) + "被【" + juese + "】绑定");
                                msg.setToActivity("时间管家");
                                msg.setContentFlag(1);
                                msg.setCreateTime(dtUtil.getDateTime(0));
                                msg.setRemark("无");
                                msg.setCorp("孩子");
                                addMsg(msg);
                                upDateTableById(sqlChildId, "message", 1, 0);
                                xiugaiDindingUnboundTime(idd, childID, dtUtil.getDateTime(0));
                                sqlChildId = childID;
                                insertDindingList(parentID, childID, dtUtil.getDateTime(0));
                                // Flags are kept in a per-parent file named parentID + "data",
                                // keyed by child id. commit writes synchronously, so the flag is
                                // stored before finish.
                                SharedPreferences settings = getSharedPreferences(parentID + "data", MODE_PRIVATE);
                                SharedPreferences.Editor edit = settings.edit();
                                edit.putInt("showPowerAll" + sqlChildId, 1);
                                edit.commit();
                            }
                            if (type == 2) {

                                xiugaiBindingID(parentID, nickname, idd);
                                xiugaiParentBindingId(parentID, childID);
                                  jishu = 2;
                                sqlChildId = childID;
                                insertDindingList(parentID, idd, dtUtil.getDateTime(0));
                                SharedPreferences settings = getSharedPreferences(parentID + "data", MODE_PRIVATE);
                                SharedPreferences.Editor edit = settings.edit();
                                edit.putInt("showPowerAll" + sqlChildId, 1);
                                edit.commit();
                            }
                            // Set on both binding paths just before the activity closes.
                            isNewUser = 1;
                            fanhui();
                        }
                    }
                }
            }
        });
        dialog.show();

    }

    private TextWatcher beizhuListener() {

        return new TextWatcher() {

            @Override

            public void afterTextChanged(Editable s) {

                // The count is shown against 4. This watcher only displays the length and does not
                // cut the text.
                int tvt = s.length();

                //输入字数提示赋值

                textsize_bd.setText(tvt + "/4");

            }

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        };

    }

    int sqlChildId = 0;
    int parentID = 0;
    private int isNewUser = 0;
    private int childID = 0;
    private int parentRole = 0;

    private void fanhui() {
        Intent intent = new Intent();
        // Always finishes, returning jishu as the result code with an empty Intent.
        setResult(jishu, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes through fanhui so the caller still gets a result code. Returning
        // false leaves other keys to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) fanhui();
        return false;
    }

    Dialog dialog;
    Dialog loadding1;
    final boolean[] i1 = {false};
    final boolean[] i2 = {false};
    final boolean[] i3 = {false};

    private void openQr() {
        // When the permission is missing, the request is made and the toast is shown at the same
        // time. The scan then starts from onRequestPermissionsResult once access is granted.
        if (hasPermission()) {
            new IntentIntegrator(this)
                    .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                    .setCameraId(0)
                    .setBeepEnabled(false)
                    .setCaptureActivity(QrCodeActivity.class)
                    .initiateScan();
            isOpee = true;
        } else {
            Toast.makeText(this, "请打开相机权限，才能使用扫码绑定功能,如已打开，请忽略", Toast.LENGTH_LONG).show();
        }
    }

    private boolean isOpee = false;

    /**
     * Returns false after firing the request, so callers must not wait for the answer here.
     */
    private boolean hasPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 8899 must match the code checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 8899);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Checks the actual permission state rather than grantResults, which can be empty when the
        // request is interrupted.
        if (requestCode == 8899 &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            new IntentIntegrator(this)
                    .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                    .setCameraId(0)
                    .setBeepEnabled(false)
                    .setCaptureActivity(QrCodeActivity.class)
                    .initiateScan();
            // Set on both scan launch paths.
            isOpee = true;
        }
    }

    int loadSec = 0;
    private int jishu = 0;

}
