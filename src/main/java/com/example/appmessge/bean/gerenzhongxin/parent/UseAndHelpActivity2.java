/*
 * Shows a read-only help screen whose visible section is picked by the integer extra "ym" from the
 * launching Intent. onCreate first checks the network, then wires the back buttons and the button
 * that swaps sections, draws a QR code, and loads three rule lists from Intent extras. Any list
 * that is missing or empty is filled with built-in defaults. The three inner BaseAdapter classes
 * render those lists by reading the activity's list fields directly, so each field is set to a
 * non-null list before its adapter is attached.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.appmessge.R;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.erweima.EncodingUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.Extend;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class UseAndHelpActivity2 extends Activity {
    private LinearLayout fanhui;
    private LinearLayout ym3;
    private LinearLayout ym4;
    private LinearLayout ym5;
    private LinearLayout ym8;
    private ScrollView ym1;
    private ScrollView ym2;
    private ScrollView ym6;
    private ScrollView ym7;
    private TextView xuefensm;
    private ImageView erweima;
    private ImageView fanhui2;//返回

    /**
     * Each rule list backs one ListView through its adapter; the adapters read the field at call
     * time, so replacing a field later without setting a new adapter changes what getCount and
     * getView see.
     */
    private List<Extend> allExtendRule = new ArrayList<>();
    private ListView amrs_lv_list2;
    private mrsExtendAdapter mrsExtend;//拓展学分适配器
    private List<TimeControl> allTimeControlRule = new ArrayList<>();
    private ListView amrs_lv_list1;
    private mrsStudyAdapter mrsStudy;//学习学分适配器
    private List<StarRule> allStarRule = new ArrayList<>();
    private ListView amrs_lv_list3;
    private mrsStarAdapter mrsStar;//学习星级适配器

    NetWorkUtils netWorkUtils = new NetWorkUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with both lists kept by MyActivityManager before any layout
        // work.
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);
        setContentView(R.layout.use_and_help2);

        StatusBarCompat.setStatusBarColor(this,0xFFED6439,true);

        fanhui = (LinearLayout) findViewById(R.id.uah2_ll_fanhui);
        fanhui2 = (ImageView) findViewById(R.id.uah2_iv_fanhui2);//返回
        ym1 = (ScrollView) findViewById(R.id.uah2_sv_ym1);
        ym2 = (ScrollView) findViewById(R.id.uah2_sv_ym2);

        ym3 = (LinearLayout) findViewById(R.id.uah2_ll_ym3);
        ym4 = (LinearLayout) findViewById(R.id.uah2_ll_ym4);
        ym5 = (LinearLayout) findViewById(R.id.uah2_ll_ym5);

        ym6 = (ScrollView) findViewById(R.id.uah2_sv_ym6);
        ym7 = (ScrollView) findViewById(R.id.uah2_sv_ym7);
        ym8 = (LinearLayout) findViewById(R.id.uah2_ll_ym8);

        erweima = (ImageView) findViewById(R.id.uah2_iv_erweima);
        xuefensm = (TextView) findViewById(R.id.xuefensm);
        amrs_lv_list1 = (ListView) findViewById(R.id.amrs_lv_list1);
        amrs_lv_list2 = (ListView) findViewById(R.id.amrs_lv_list2);
        amrs_lv_list3 = (ListView) findViewById(R.id.amrs_lv_list3);

        /**
         * 检测网络
         */
        if(!NetWorkUtils.isNetworkConnected(this)){
            // When offline, onCreate returns right after the three-second dialog, so no listeners,
            // QR image, rule lists or section selection are set up; even the two back controls do
            // nothing then.
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",UseAndHelpActivity2.this,3);
            return;
        }

        // Switches from section ym6 to ym7 within this same activity by flipping visibility; no
        // new screen is started.
        xuefensm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ym6.setVisibility(View.GONE);
                ym7.setVisibility(View.VISIBLE);
            }
        });

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fanhui2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 生成二维码
         */
        Bitmap logo = ((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap();
        // Renders a 942 by 942 QR bitmap with the logo drawn in; the cast above assumes the
        // ewm_logo mipmap resolves to a BitmapDrawable.
        Bitmap qrCodeBitmap = EncodingUtils.createQRCode("http://www.app-host.example/admin/children", 942, 942, logo);
        erweima.setImageBitmap(qrCodeBitmap);

        // Without the "ym" extra the first section is shown; missing list extras come back as null
        // and are handled below.
        int ym = getIntent().getIntExtra("ym", 1);
        // These generic casts are unchecked, so only the raw List type is checked here; a list
        // holding other element types would fail later, when an adapter reads an item.
        allExtendRule = (List<Extend>) getIntent().getSerializableExtra("extenrule");
        allTimeControlRule = (List<TimeControl>) getIntent().getSerializableExtra("timeControlRule");
        allStarRule = (List<StarRule>) getIntent().getSerializableExtra("starrule");


        //拓展学分
        if(allExtendRule == null){
            // A null extra and an empty list both lead to the same twelve default rows; the null
            // case only has to create the list first.
            allExtendRule = new ArrayList<>();
            List<String> desList = new ArrayList<>();
            desList.add("背默古诗文1篇,5,5");desList.add("朗读课文1篇,5,5");
            desList.add("课外阅读1篇,10,10");desList.add("作文写作1篇,10,10");
            desList.add("练习册1页,5,5");desList.add("背默单词词组30个,10,10");
            desList.add("背默英语课文1篇,10,10");desList.add("整理错题1次,5,5");
            desList.add("画画30分钟,5,5");desList.add("练琴1小时,5,5");
            desList.add("练字或者书法30分钟,5,5");desList.add("跳绳30分钟,5,5");
            for(int i = 0;i < 12;i++){
                Extend extend = new Extend();
                extend.setYesOrNo(31);
                // Each entry is "name,points,minutes": for "课外阅读1篇,10,10" the split gives the
                // name, number 10 and extendMin "10" (kept as a string), and the loop bound of 12
                // matches the twelve entries added above.
                extend.setName(desList.get(i).split(",")[0]);
                extend.setNumber(Integer.parseInt(desList.get(i).split(",")[1]));
                extend.setExtendMin(desList.get(i).split(",")[2]);
                allExtendRule.add(extend);
            }
            mrsExtend = new mrsExtendAdapter();
            amrs_lv_list2.setAdapter(mrsExtend);
        }else{
            // A non-empty list from the Intent is shown exactly as passed, with no defaults merged
            // in.
            if(allExtendRule.size() > 0){
                mrsExtend = new mrsExtendAdapter();
                amrs_lv_list2.setAdapter(mrsExtend);
            }else{
                List<String> desList = new ArrayList<>();
                desList.add("背默古诗文1篇,5,5");desList.add("朗读课文1篇,5,5");
                desList.add("课外阅读1篇,10,10");desList.add("作文写作1篇,10,10");
                desList.add("练习册1页,5,5");desList.add("背默单词词组30个,10,10");
                desList.add("背默英语课文1篇,10,10");desList.add("整理错题1次,5,5");
                desList.add("画画30分钟,5,5");desList.add("练琴1小时,5,5");
                desList.add("练字或者书法30分钟,5,5");desList.add("跳绳30分钟,5,5");
                for(int i = 0;i < 12;i++){
                    Extend extend = new Extend();
                    extend.setYesOrNo(31);
                    extend.setName(desList.get(i).split(",")[0]);
                    extend.setNumber(Integer.parseInt(desList.get(i).split(",")[1]));
                    extend.setExtendMin(desList.get(i).split(",")[2]);
                    allExtendRule.add(extend);
                }
                mrsExtend = new mrsExtendAdapter();
                amrs_lv_list2.setAdapter(mrsExtend);
            }
        }
        //学习任务学分
        if(allTimeControlRule == null){
            // Five default study-task rows are built the same way when the extra is null.
            allTimeControlRule = new ArrayList<>();
            List<String> desList = new ArrayList<>();
            desList.add("创建学习时间任务,10");desList.add("创建激励任务任务,5");
            desList.add("完成激励任务任务并上传凭证,5");desList.add("完成学习时间任务并上传凭证,5");
            desList.add("完成专注时间任务并上传凭证,5");
            // The loop runs i from 1 to 5 and reads index i-1, so all five entries are used; the
            // first, "创建学习时间任务,10", yields number 10.
            for(int i = 1;i < 6;i++){
                TimeControl timeControl = new TimeControl();
                timeControl.setName(desList.get(i-1).split(",")[0]);
                // Every default row gets the same quantity text and the same yes-or-no value; only
                // the name and points differ.
                timeControl.setQuantity("1条");
                timeControl.setNumber(Integer.parseInt(desList.get(i-1).split(",")[1]));
                timeControl.setYesOrNo(31);
                allTimeControlRule.add(timeControl);
            }
            mrsStudy = new mrsStudyAdapter();
            amrs_lv_list1.setAdapter(mrsStudy);
        }else{
            if(allTimeControlRule.size() > 0){
                // A passed non-empty list is shown unchanged.
                mrsStudy = new mrsStudyAdapter();
                amrs_lv_list1.setAdapter(mrsStudy);
            }else{
                List<String> desList = new ArrayList<>();
                desList.add("创建学习时间任务,10");desList.add("创建激励任务任务,5");
                desList.add("完成激励任务任务并上传凭证,5");desList.add("完成学习时间任务并上传凭证,5");
                desList.add("完成专注时间任务并上传凭证,5");
                for(int i = 1;i < 6;i++){
                    TimeControl timeControl = new TimeControl();
                    timeControl.setName(desList.get(i-1).split(",")[0]);
                    timeControl.setQuantity("1条");
                    timeControl.setNumber(Integer.parseInt(desList.get(i-1).split(",")[1]));
                    timeControl.setYesOrNo(31);
                    allTimeControlRule.add(timeControl);
                }
                mrsStudy = new mrsStudyAdapter();
                amrs_lv_list1.setAdapter(mrsStudy);
            }
        }

        if(allStarRule == null){
            allStarRule = new ArrayList<>();
            // Points are indexed by star count minus one: a 1-star rating maps to -25 and a 5-star
            // rating to 15.
            int[] list = new int[]{-25,-10,5,10,15};
            for(int j = 1;j < 6;j++){
                StarRule starRuleAll = new StarRule();
                starRuleAll.setName("评星");
                starRuleAll.setStar(j);
                starRuleAll.setNumber(list[j-1]);
                starRuleAll.setRemarks("无");
                allStarRule.add(starRuleAll);

                mrsStar = new mrsStarAdapter();
                amrs_lv_list3.setAdapter(mrsStar);
            }
            // This adapter, set after the loop, is the one the ListView keeps.
            mrsStar = new mrsStarAdapter();
            amrs_lv_list3.setAdapter(mrsStar);
        }else{
            if(allStarRule.size() > 0){
                // A passed non-empty star list is shown unchanged.
                mrsStar = new mrsStarAdapter();
                amrs_lv_list3.setAdapter(mrsStar);
            }else {
                int[] list = new int[]{-25,-10,5,10,15};
                for(int j = 1;j < 6;j++){
                    StarRule starRuleAll = new StarRule();
                    starRuleAll.setName("评星");
                    starRuleAll.setStar(j);
                    starRuleAll.setNumber(list[j-1]);
                    starRuleAll.setRemarks("无");
                    allStarRule.add(starRuleAll);

                    mrsStar = new mrsStarAdapter();
                    amrs_lv_list3.setAdapter(mrsStar);
                }
                mrsStar = new mrsStarAdapter();
                amrs_lv_list3.setAdapter(mrsStar);
            }
        }


        // Only the section named by ym is made visible; any value outside 1 to 8 leaves every
        // visibility as the layout set it.
        switch (ym){
            case 1:
                ym1.setVisibility(View.VISIBLE);
                break;
            case 2:
                ym2.setVisibility(View.VISIBLE);
                break;
            case 3:
                ym3.setVisibility(View.VISIBLE);
                // Cases 3, 4, 5, 7 and 8 also set ym6 to GONE, while cases 1, 2 and 6 leave it
                // alone.
                ym6.setVisibility(View.GONE);
                break;
            case 4:
                ym4.setVisibility(View.VISIBLE);
                ym6.setVisibility(View.GONE);
                break;
            case 5:
                ym5.setVisibility(View.VISIBLE);
                ym6.setVisibility(View.GONE);
                break;
            case 6:
                ym6.setVisibility(View.VISIBLE);
                break;
            case 7:
                ym7.setVisibility(View.VISIBLE);
                ym6.setVisibility(View.GONE);
                break;
            case 8:
                ym8.setVisibility(View.VISIBLE);
                ym6.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    //失去焦点
    @Override
    protected void onPause() {
        super.onPause();
    }
    //毁灭
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the MyToast dialog so it is not left showing after this activity is destroyed,
        // for example the offline notice from onCreate.
        MyToast.dialogDissMiss();
    }

    /*学习星级适配器*/
    class mrsStarAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Reads the field at call time; the field is always non-null here because onCreate
            // replaces a null extra before attaching this adapter.
            return allStarRule.size();
        }

        @Override
        public Object getItem(int i) {
            return allStarRule.get(i);
        }

        @Override
        public long getItemId(int i) {
            // All rows report id 0, so nothing can tell rows apart by id; only the position
            // identifies them.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row view is reused, and every field is rewritten below so no data from an
            // old row remains.
            if(view == null){
                view = View.inflate(UseAndHelpActivity2.this,R.layout.item_study_ruleall,null);
            }
            StarRule starRuleAll = allStarRule.get(i);
            TextView name = (TextView) view.findViewById(R.id.mrsas_item_tv_name);//任务名称
            TextView quantity = (TextView) view.findViewById(R.id.mrsas_item_tv_quantity);//等级
            TextView number = (TextView) view.findViewById(R.id.mrsas_item_tv_number);//加减积分
            LinearLayout update = (LinearLayout) view.findViewById(R.id.mrsas_item_ll_update);//微调
            // Hides the per-row adjust control because this screen only displays rules.
            update.setVisibility(View.GONE);

            name.setText(starRuleAll.getName());
            // Shows the star count followed by the 颗 suffix, e.g. "3颗" for a 3-star rule.
            quantity.setText(starRuleAll.getStar()+"颗");
            number.setText(starRuleAll.getNumber()+"");

            return view;
        }
    }
    /*学习任务适配器*/
    class mrsStudyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Reads the activity's study-rule list, which onCreate always sets to a non-null list
            // first.
            return allTimeControlRule.size();
        }

        @Override
        public Object getItem(int i) {
            return allTimeControlRule.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if(view == null){
                // Shares the item_study_ruleall row layout with the star adapter, so both use the
                // same view ids.
                view = View.inflate(UseAndHelpActivity2.this,R.layout.item_study_ruleall,null);
            }
            TimeControl timeControl = allTimeControlRule.get(i);
            TextView name = (TextView) view.findViewById(R.id.mrsas_item_tv_name);//任务名称
            TextView quantity = (TextView) view.findViewById(R.id.mrsas_item_tv_quantity);//数量
            TextView number = (TextView) view.findViewById(R.id.mrsas_item_tv_number);//加减积分
            LinearLayout update = (LinearLayout) view.findViewById(R.id.mrsas_item_ll_update);//微调
            update.setVisibility(View.GONE);

            String bl = timeControl.getName();
            // Names longer than ten characters are cut to their first ten plus "...": the
            // 13-character "完成激励任务任务并上传凭证" shows as its first ten characters followed by "...",
            // while names of ten or fewer show in full.
            if(timeControl.getName().length() > 10){
                bl = timeControl.getName().substring(0,10);
                bl += "...";
            }
            name.setText(bl);
            // Quantity is shown as stored, e.g. "1条" for the default rows.
            quantity.setText(timeControl.getQuantity());
            number.setText(timeControl.getNumber()+"");

            return view;
        }
    }
    /*拓展学分适配器*/
    class mrsExtendAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Reads the extend-rule list, which onCreate always sets to a non-null list first.
            return allExtendRule.size();
        }

        @Override
        public Object getItem(int i) {
            return allExtendRule.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if(view == null){
                // Uses its own row layout, item_extend_ruleall, whose ids differ from the study
                // layout's.
                view = View.inflate(UseAndHelpActivity2.this,R.layout.item_extend_ruleall,null);
            }
            Extend extend = allExtendRule.get(i);
            TextView name = (TextView) view.findViewById(R.id.mrsae_item_tv_name);//任务名称
            TextView extendMin = (TextView) view.findViewById(R.id.mrsae_item_tv_extendMin);//延长分钟
            TextView number = (TextView) view.findViewById(R.id.mrsae_item_tv_number);//加减积分
            LinearLayout update = (LinearLayout) view.findViewById(R.id.mrsae_item_ll_update);//微调
            update.setVisibility(View.GONE);

            String bl = extend.getName();
            // The same ten-character cut-off applies here, but this adapter appends only "..".
            if(extend.getName().length() > 10){
                bl = extend.getName().substring(0,10);
                bl += "..";
            }
            name.setText(bl);
            // Appending "" turns the stored minutes into text; with the defaults this shows "5" or
            // "10".
            extendMin.setText(extend.getExtendMin()+"");
            number.setText(extend.getNumber()+"");

            return view;
        }
    }
}
