/*
 * Lets a parent edit up to six emergency contacts for one child, each a title plus an eleven-digit
 * mobile number, and sync them to the server. onCreate reads the parent id and the child's saved
 * contacts from local cache files and fills the rows. A watcher on each phone box marks bad
 * formats while typing. On submit, tijiao checks every row, builds the new list and compares it
 * index by index with the loaded list. From that comparison it starts background add, update or
 * delete calls through DBThread, and each call also flags the contact table as changed. The ids
 * and loaded list set in onCreate are what tijiao relies on.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.appmessge.R;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.textDetection.SensitiveWord;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.Contact;
import com.example.appmessge.service.ContactService;
import com.example.appmessge.service.TableUpdateService;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rows are matched by position: phone box lxrN, title box nameN and warning label attionN all
 * belong to row N, and row N maps to allContact index N-1.
 */
public class AddContactsActivity extends Activity implements View.OnClickListener {

    private EditText lxr1, lxr2, lxr3, lxr4, lxr5, lxr6, name1, name2, name3, name4, name5, name6;

    private TextView attion1, attion2, attion3, attion4, attion5, attion6;

    private Button tijiao;

    /**
     * Child id from the "childId" intent extra; 0 means it was absent, and tijiao then refuses to
     * save.
     */
    private int hzId = 0;

    /**
     * Parent id parsed from the cached patriarch file; stays 0 when that file is missing or has no
     * comma, which also blocks saving.
     */
    private int jzids = 0;

    /**
     * Contacts loaded from the cache in display order; tijiao treats index i as the stored version
     * of row i+1 when deciding whether to update, delete or add.
     */
    private List<Contact> allContact = new ArrayList<>();

    private LinearLayout fanhui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_contacts);
        StatusBarCompat.setStatusBarColor(this, 0xFFED6439, true);
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);

        fanhui = findViewById(R.id.ac_ll_fanhui);
        fanhui.setOnClickListener(this);
        lxr1 = (EditText) findViewById(R.id.lxr1);
        lxr2 = (EditText) findViewById(R.id.lxr2);
        lxr3 = (EditText) findViewById(R.id.lxr3);
        lxr4 = (EditText) findViewById(R.id.lxr4);
        lxr5 = (EditText) findViewById(R.id.lxr5);
        lxr6 = (EditText) findViewById(R.id.lxr6);
        lxr1.addTextChangedListener(textWatcher(1));
        lxr2.addTextChangedListener(textWatcher(2));
        lxr3.addTextChangedListener(textWatcher(3));
        lxr4.addTextChangedListener(textWatcher(4));
        lxr5.addTextChangedListener(textWatcher(5));
        lxr6.addTextChangedListener(textWatcher(6));

        name1 = (EditText) findViewById(R.id.name1);
        name2 = (EditText) findViewById(R.id.name2);
        name3 = (EditText) findViewById(R.id.name3);
        name4 = (EditText) findViewById(R.id.name4);
        name5 = (EditText) findViewById(R.id.name5);
        name6 = (EditText) findViewById(R.id.name6);

        attion1 = (TextView) findViewById(R.id.attion1);
        attion2 = (TextView) findViewById(R.id.attion2);
        attion3 = (TextView) findViewById(R.id.attion3);
        attion4 = (TextView) findViewById(R.id.attion4);
        attion5 = (TextView) findViewById(R.id.attion5);
        attion6 = (TextView) findViewById(R.id.attion6);
        tijiao = (Button) findViewById(R.id.tijiao);
        tijiao.setOnClickListener(this);

        Intent intent = getIntent();

        // The stored phone number names the parent's cache file; if the key is missing, Java
        // string concatenation turns null into the text "null", so the lookup uses
        // "nullpatriarch.txt" and normally finds nothing.
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        String dianhuahaoma = sharedPreferences.getString("dianhuahaoma", null);
        FileCacheUtil fileCacheUtil = new FileCacheUtil();
        String str = fileCacheUtil.getCache(AddContactsActivity.this, dianhuahaoma + "patriarch.txt");
        if (str != null) {
            // Content without a comma is treated as not parseable and skipped, so jzids stays 0.
            if (str.contains(",")) {
                jzids = fileCacheUtil.getPatriachs(str).getId();
            }
        }

        hzId = intent.getIntExtra("childId", 0);
        // Contacts are only loaded when both ids are known, which matches the condition tijiao
        // checks before saving.
        if (hzId != 0 && jzids != 0) {
            String res = fileCacheUtil.getCache(AddContactsActivity.this, hzId + "allContact.txt");
            if (res != null) {
                if (res.contains(",")) {
                    allContact = fileCacheUtil.getContactLists(res);
                }
            }
            // Fills at most six rows; any cached contacts past the sixth are not shown, yet they
            // still take part in tijiao's index comparison because allContact keeps them.
            if (allContact != null && allContact.size() > 0) {
                if (allContact.size() >= 1) {
                    name1.setText(allContact.get(0).getPhoneName());
                    lxr1.setText(allContact.get(0).getPhone());
                }
                if (allContact.size() >= 2) {
                    name2.setText(allContact.get(1).getPhoneName());
                    lxr2.setText(allContact.get(1).getPhone());
                }

                if (allContact.size() >= 3) {
                    name3.setText(allContact.get(2).getPhoneName());
                    lxr3.setText(allContact.get(2).getPhone());
                }

                if (allContact.size() >= 4) {
                    name4.setText(allContact.get(3).getPhoneName());
                    lxr4.setText(allContact.get(3).getPhone());
                }
                if (allContact.size() >= 5) {
                    name5.setText(allContact.get(4).getPhoneName());
                    lxr5.setText(allContact.get(4).getPhone());
                }
                if (allContact.size() >= 6) {
                    name6.setText(allContact.get(5).getPhoneName());
                    lxr6.setText(allContact.get(5).getPhone());
                }
            }
        }
    }

    /**
     * Builds a watcher bound to row j (1 to 6) so one implementation can update the matching
     * attion label; only afterTextChanged does any work.
     */
    private TextWatcher textWatcher(final int j) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mainland-style mobile check: exactly eleven digits, a leading 1, then a digit
                // from 3 to 9. "13812345678" matches; "12812345678" fails on the second digit and
                // "1381234567" fails on length.
                String regExp = "^[1][3-9][0-9]{9}$";

                Pattern p = Pattern.compile(regExp);

                Matcher m = p.matcher(s);

                // Non-matching text shows the format warning, but an empty box clears it again, so
                // a row left blank is not flagged while typing.
                if (!m.matches()) {
                    if (j == 1) {
                        attion1.setText("* 号码格式不正确");
                        if (s.length() == 0) {
                            attion1.setText("");
                        }
                    }
                    if (j == 2) {
                        attion2.setText("* 号码格式不正确");
                        if (s.length() == 0) {
                            attion2.setText("");
                        }
                    }
                    if (j == 3) {
                        attion3.setText("* 号码格式不正确");
                        if (s.length() == 0) {
                            attion3.setText("");
                        }
                    }
                    if (j == 4) {
                        attion4.setText("* 号码格式不正确");
                        if (s.length() == 0) {
                            attion4.setText("");
                        }
                    }
                    if (j == 5) {
                        attion5.setText("* 号码格式不正确");
                        if (s.length() == 0) {
                            attion5.setText("");
                        }
                    }
                    if (j == 6) {
                        attion6.setText("* 号码格式不正确");
                        if (s.length() == 0) {
                            attion6.setText("");
                        }
                    }

                } else {
                    // A valid number clears any warning the row had before.
                    if (j == 1) {
                        attion1.setText("");
                    }
                    if (j == 2) {
                        attion2.setText("");
                    }
                    if (j == 3) {
                        attion3.setText("");
                    }
                    if (j == 4) {
                        attion4.setText("");
                    }
                    if (j == 5) {
                        attion5.setText("");
                    }
                    if (j == 6) {
                        attion6.setText("");
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only the submit button and the back area are registered with this listener in onCreate.
        switch (v.getId()) {
            case R.id.tijiao:
                tijiao();
                break;
            case R.id.ac_ll_fanhui:
                finish();
                break;
        }
    }

    private void tijiao() {
        // Without a child id and a parent id there is nothing to attach contacts to, so the
        // failure dialog is shown and nothing is sent.
        if (hzId == 0 || jzids == 0) {
            show3sDialog3("紧急联系人信息完善失败", AddContactsActivity.this, 2);
            return;
        }
        // Same pattern as the live watcher, applied again on submit so rows filled
        // programmatically or never edited are still checked.
        String regExp = "^[1][3-9][0-9]{9}$";
        Pattern p = Pattern.compile(regExp);

        /**
         * 校验一号联系人
         */
        String phoneName1 = name1.getText().toString();
        // Each row is checked in a fixed order: sensitive words in the title, then a missing title
        // for a filled phone, then the phone format. The first failure shows a dialog and stops
        // the whole submit, so later rows are not checked.
        int a = jianyan(phoneName1);
        if (a > 0) {
            return;
        }
        // A title with an empty phone is allowed and the row is simply skipped later; only a phone
        // without a title is rejected.
        if ("".equals(name1.getText().toString().trim()) && !"".equals(lxr1.getText().toString().trim())) {
            tips2("一号");
            return;
        }
        String phone1 = String.valueOf(lxr1.getText());
        // Emptiness is tested on the trimmed text but the regex runs on the raw text. Spaces only
        // count as empty and pass, while "13812345678 " with a trailing space fails the format
        // check.
        if (!p.matcher(phone1).matches() && !"".equals(lxr1.getText().toString().trim())) {
            tips(phoneName1);
            return;
        }

        /**
         * 校验二号联系人
         */
        String phoneName2 = name2.getText().toString();
        int b = jianyan(phoneName2);
        if (b > 0) {
            return;
        }
        if ("".equals(name2.getText().toString().trim()) && !"".equals(lxr2.getText().toString().trim())) {
            tips2("二号");
            return;
        }
        String phone2 = String.valueOf(lxr2.getText());
        if (!p.matcher(phone2).matches() && !"".equals(lxr2.getText().toString().trim())) {
            tips(phoneName2);
            return;
        }


        /**
         * 校验三号联系人
         */
        String phoneName3 = name3.getText().toString();
        int c = jianyan(phoneName3);
        if (c > 0) {
            return;
        }
        if ("".equals(name3.getText().toString().trim()) && !"".equals(lxr3.getText().toString().trim())) {
            tips2("三号");
            return;
        }
        String phone3 = String.valueOf(lxr3.getText());
        if (!p.matcher(phone3).matches() && !"".equals(lxr3.getText().toString().trim())) {
            tips(phoneName3);
            return;
        }


        /**
         * 校验四号联系人
         */
        String phoneName4 = name4.getText().toString();
        int d = jianyan(phoneName4);
        if (d > 0) {
            return;
        }
        if ("".equals(name4.getText().toString().trim()) && !"".equals(lxr4.getText().toString().trim())) {
            tips2("四号");
            return;
        }
        String phone4 = String.valueOf(lxr4.getText());
        if (!p.matcher(phone4).matches() && !"".equals(lxr4.getText().toString().trim())) {
            tips(phoneName4);
            return;
        }


        /**
         * 校验五号联系人
         */
        String phoneName5 = name5.getText().toString();
        int e = jianyan(phoneName5);
        if (e > 0) {
            return;
        }
        if ("".equals(name5.getText().toString().trim()) && !"".equals(lxr5.getText().toString().trim())) {
            tips2("五号");
            return;
        }
        String phone5 = String.valueOf(lxr5.getText());
        if (!p.matcher(phone5).matches() && !"".equals(lxr5.getText().toString().trim())) {
            tips(phoneName5);
            return;
        }


        /**
         * 校验六号联系人
         */
        String phoneName6 = name6.getText().toString();
        int f = jianyan(phoneName6);
        if (f > 0) {
            return;
        }
        if ("".equals(name6.getText().toString().trim()) && !"".equals(lxr6.getText().toString().trim())) {
            tips2("六号");
            return;
        }
        String phone6 = String.valueOf(lxr6.getText());
        if (!p.matcher(phone6).matches() && !"".equals(lxr6.getText().toString().trim())) {
            tips(phoneName6);
            return;
        }

        // Only rows with both a non-blank phone and a non-blank title become Contact objects, so
        // blank rows are dropped and later rows move up. If row 2 is blank, row 3 lands at index
        // 1.
        List<Contact> contacts = new ArrayList<>();

        /**
         *  执行数据的封装
         */
        if (!"".equals(lxr1.getText().toString().trim()) && !"".equals(name1.getText().toString().trim())) {
            Contact contact = new Contact();
            contact.setChildId(hzId);
            contact.setPatriarchId(jzids);
            contact.setPhoneName(phoneName1);
            contact.setPhone(phone1);
            contacts.add(contact);
        }
        if (!"".equals(lxr2.getText().toString().trim()) && !"".equals(name2.getText().toString().trim())) {
            Contact contact = new Contact();
            contact.setChildId(hzId);
            contact.setPatriarchId(jzids);
            contact.setPhoneName(phoneName2);
            contact.setPhone(phone2);
            contacts.add(contact);
        }
        if (!"".equals(lxr3.getText().toString().trim()) && !"".equals(name3.getText().toString().trim())) {
            Contact contact = new Contact();
            contact.setChildId(hzId);
            contact.setPatriarchId(jzids);
            contact.setPhoneName(phoneName3);
            contact.setPhone(phone3);
            contacts.add(contact);
        }
        if (!"".equals(lxr4.getText().toString().trim()) && !"".equals(name4.getText().toString().trim())) {
            Contact contact = new Contact();
            contact.setChildId(hzId);
            contact.setPatriarchId(jzids);
            contact.setPhoneName(phoneName4);
            contact.setPhone(phone4);
            contacts.add(contact);
        }
        if (!"".equals(lxr5.getText().toString().trim()) && !"".equals(name5.getText().toString().trim())) {
            Contact contact = new Contact();
            contact.setChildId(hzId);
            contact.setPatriarchId(jzids);
            contact.setPhoneName(phoneName5);
            contact.setPhone(phone5);
            contacts.add(contact);
        }
        if (!"".equals(lxr6.getText().toString().trim()) && !"".equals(name6.getText().toString().trim())) {
            Contact contact = new Contact();
            contact.setChildId(hzId);
            contact.setPatriarchId(jzids);
            contact.setPhoneName(phoneName6);
            contact.setPhone(phone6);
            contacts.add(contact);
        }

        // When all six phone boxes are empty and the titles still equal these six fixed values,
        // the user is asked to enter at least one number instead of saving. Any other titles with
        // empty phones fall through with an empty list.
        if (("".equals(lxr6.getText().toString().trim())) && ("外婆".equals(name6.getText().toString().trim()))
                && ("".equals(lxr5.getText().toString().trim())) && ("外公".equals(name5.getText().toString().trim()))
                && ("".equals(lxr4.getText().toString().trim())) && ("奶奶".equals(name4.getText().toString().trim()))
                && ("".equals(lxr3.getText().toString().trim())) && ("爷爷".equals(name3.getText().toString().trim()))
                && ("".equals(lxr2.getText().toString().trim())) && ("妈妈".equals(name2.getText().toString().trim()))
                && ("".equals(lxr1.getText().toString().trim())) && ("爸爸".equals(name1.getText().toString().trim()))) {
            MyToast.show3sDialog2("请录入任意一位联系人手机号", AddContactsActivity.this, 2);
            return;
        }
        /**
         * 执行数据的更新操作
         */

        int lxrSize = allContact.size();
        // The sync pairs stored and new contacts by index. Example: 3 stored and 2 new compares
        // indices 0 and 1 and deletes stored index 2. 1 stored and 3 new compares index 0 and adds
        // new indices 1 and 2.
        int contactsSize = contacts.size();
        // With an empty new list this branch deletes every stored contact; the local cache file is
        // rewritten only in the else branch.
        if (lxrSize >= contactsSize) {
            for (int i = 0; i < allContact.size(); i++) {
                if (i < contacts.size()) {
                    String pn1 = allContact.get(i).getPhoneName();
                    String pn2 = contacts.get(i).getPhoneName();

                    String p1 = allContact.get(i).getPhone();
                    String p2 = contacts.get(i).getPhone();

                    // A server update is sent only when the title or the phone differs, so
                    // unchanged rows cause no network call.
                    if (!pn1.equals(pn2) || !p1.equals(p2))
                        updContact(allContact.get(i).getId(), pn2, p2);
                } else {
                    // Stored entries beyond the length of the new list have no partner and are
                    // deleted by their server id.
                    delContact(allContact.get(i).getId());
                }
            }
        } else {
            for (int i = 0; i < contacts.size(); i++) {
                if (i < allContact.size()) {
                    String pn1 = allContact.get(i).getPhoneName();
                    String pn2 = contacts.get(i).getPhoneName();

                    String p1 = allContact.get(i).getPhone();
                    String p2 = contacts.get(i).getPhone();

                    if (!pn1.equals(pn2) || !p1.equals(p2))
                        updContact(allContact.get(i).getId(), pn2, p2);
                } else {
                    // New entries beyond the stored list are added under the current child and
                    // parent ids.
                    addContact(hzId, jzids, contacts.get(i).getPhoneName(), contacts.get(i).getPhone());
                }
            }
            // The cache is replaced with the submitted list so the next visit shows the new rows;
            // the background calls may still be running at this point.
            FileCacheUtil fileCacheUtil = new FileCacheUtil();
            String str = fileCacheUtil.setStrings(contacts);
            fileCacheUtil.setCache(str, AddContactsActivity.this, hzId + "allContact.txt", 0);

        }
        // Shown whether or not the background calls succeed, since they run on their own threads
        // and report nothing back.
        show3sDialog3("紧急联系人信息完善成功", AddContactsActivity.this, 2);
    }

    /**
     * 自定义对话框
     */
    public void show3sDialog3(String content, Context context, int time) {
        // Builds a centred, non-cancellable dialog that closes itself after roughly `time`
        // seconds.
        final Dialog dialog = new Dialog(context, R.style.DialogTheme0);
        View view = View.inflate(context, R.layout.dialog_ok_add3, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        TextView message = (TextView) dialog.findViewById(R.id.tv_ald_message3);
        message.setText(content);
        // The counter sits in an array so the anonymous Runnable can change it. The first run is
        // immediate and sets it to 1, then it rises once per second. With time 2 the dialog closes
        // on the third run, about 2 seconds after showing.
        final int[] time3 = {0};
        final String text = content;
        final int seconds = time;
        final Handler timeLimitHandler3 = new Handler();
        timeLimitHandler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                time3[0]++;
                if (time3[0] > seconds) {
                    dialog.dismiss();
                    // Only the success text also closes this screen; after the failure text the
                    // user stays to correct input.
                    if (text.equals("紧急联系人信息完善成功")) {
                        finish();
                    }
                } else {
                    timeLimitHandler3.postDelayed(this, 1000);
                }
            }
        }, 0);
        dialog.show();
    }

    /**
     * Returns 1 when the text contains any sensitive word, after showing a dialog naming the first
     * match. Returns 0 when the detector returns null or an empty list.
     */
    private int jianyan(String str) {
        SensitiveWord sensitiveWord = new SensitiveWord();
        List<String> sensitiveWords = sensitiveWord.SensitiveWordDetection(str, AddContactsActivity.this);
        if (sensitiveWords != null) {
            if (sensitiveWords.size() > 0) {
                MyToast.show3sDialog2("您输入的“" + sensitiveWords.get(0) + "”为敏感词汇，请重新录入", AddContactsActivity.this, 3);
                return 1;
            }
        }
        return 0;
    }

    /**
     * Takes the row label (for example the ordinal for row one), not the contact's title, because
     * the title is what is missing.
     */
    private void tips2(String myMobile) {
        MyToast.show3sDialog2(myMobile + "联系人称谓不能为空”", AddContactsActivity.this, 1);
    }

    /**
     * Takes the contact's title so the message names which contact has the bad number.
     */
    private void tips(String name) {
        MyToast.show3sDialog2(name + "联系人号码格式不正确", AddContactsActivity.this, 1);
    }

    /**
     * Carries the arguments for one background call. Every instance builds all four Thread objects
     * when it is created, but the helper methods below start only one of them, after calling the
     * setters that thread reads.
     */
    class DBThread {
        private List<Contact> contacts = new ArrayList<>();
        private int haiziid;
        private int jiazhangid;
        private String phoneName;
        private String phone;
        private Context context;
        private int id;
        private String updateTable;//需要更新的表
        private int tableFlag;

        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }

        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneName(String phoneName) {
            this.phoneName = phoneName;
        }

        public void setHaiziid(int haiziid) {
            this.haiziid = haiziid;
        }

        public void setJiazhangid(int jiazhangid) {
            this.jiazhangid = jiazhangid;
        }

        public void setContacts(List<Contact> contacts) {
            this.contacts = contacts;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        /**
         * Adds one contact on a worker thread, then on the UI thread flags the contact table and
         * sets the child's "allContact" preference to 1. The flag uses haiziid, which addContact
         * sets.
         */
        Thread addContactT = new Thread(new Runnable() {
            @Override
            public void run() {
                ContactService.addContact(haiziid, jiazhangid, phoneName, phone);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // upDateTableById starts yet another worker thread, so the flag update
                        // does not block the UI thread here.
                        upDateTableById(hzId, "contact", 1);
                        SharedPreferences sharedPreferences = getSharedPreferences(haiziid + "tableUpdate", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt(haiziid + "allContact", 1);
                        editor.commit();

                    }
                });
            }
        });
        /**
         * updContact never sets haiziid on this instance, so this thread reads the activity's hzId
         * for the flag and the preference file.
         */
        Thread updContactT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Here the table flag is started before the update call rather than after it as in
                // the add and delete threads; both run without waiting on each other.
                upDateTableById(hzId, "contact", 1);
                ContactService.updContactByMobile(id, phoneName, phone);
                SharedPreferences sharedPreferences = getSharedPreferences(hzId + "tableUpdate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(hzId + "allContact", 1);
                editor.commit();
            }
        });
        /**
         * Deletes by the server id of the stored contact, then flags the contact table and
         * preference like the other two threads.
         */
        Thread delContactT = new Thread(new Runnable() {
            @Override
            public void run() {
                ContactService.delContactById(id);
                upDateTableById(hzId, "contact", 1);
                SharedPreferences sharedPreferences = getSharedPreferences(hzId + "tableUpdate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(hzId + "allContact", 1);
                editor.commit();
            }
        });
        /**
         * Sends the changed-table flag for one child; the child id, table name and flag must be
         * set before start.
         */
        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                TableUpdateService.updTableUpdateFlag(haiziid, updateTable, tableFlag);
            }
        });
    }

    /**
     * Each call uses a fresh DBThread, so several adds started in one submit run at the same time
     * with no fixed order between them.
     */
    private void addContact(int haiziid, int jiazhangid, String phoneName, String phone) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(AddContactsActivity.this);
        dbThread.setHaiziid(haiziid);
        dbThread.setJiazhangid(jiazhangid);
        dbThread.setPhoneName(phoneName);
        dbThread.setPhone(phone);
        dbThread.addContactT.start();
    }

    /**
     * Sets only the id, title and phone; the update thread takes the child id from hzId instead.
     */
    private void updContact(int id, String phoneName, String phone) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(AddContactsActivity.this);
        dbThread.setId(id);
        dbThread.setPhoneName(phoneName);
        dbThread.setPhone(phone);
        dbThread.updContactT.start();
    }


    private void delContact(int id) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(AddContactsActivity.this);
        dbThread.setId(id);
        dbThread.delContactT.start();
    }

    /**
     * Used for the "contact" table with flag 1 by all three contact threads above.
     */
    private void upDateTableById(int haiziid, String updateTable, int tableFlag) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(AddContactsActivity.this);
        dbThread.setHaiziid(haiziid);
        dbThread.setUpdateTable(updateTable);
        dbThread.setTableFlag(tableFlag);
        dbThread.upDateTableByIdT.start();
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
        super.onDestroy();
        // MyToast dialogs are shown with this activity as context, and this call is made when the
        // activity is destroyed.
        MyToast.dialogDissMiss();
    }
}
