package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.AppIcon;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.entity.TencentCheckInfo;
import java.util.List;

/**
 * Parent-side screen for an app's free-use limits. Its adapters render supervised apps, WeChat/QQ
 * entries and the per-app time-period list.
 */
public class FreeActivity extends Activity {

    private DateTransUtils dtUtil = new DateTransUtils();

    /**
     * A value of 2 switches app rows to the checkbox-or-arrow mode used in getView.
     */
    int nowView2 = 1;

    /**
     * Read only while nowView2 is 2. When true, rows show checkboxes instead of the arrow.
     */
    boolean checkAll = false;

    Boolean isUpdate = false;

    private TimeListAdapter timeListAdapter;
    /**
     * Apps being edited. The count decides how a deleted time period is saved.
     */
    List<SuperVision> checkDataS;
    final boolean[] i1 = { false };

    /**
     * Rows for supervised apps, each with its icon, name, a summary of its per-day limits and a
     * selection checkbox.
     */
    class AppListAdapter extends BaseAdapter {
        /**
         * Checkbox visibility outside mode 2. It is public so the activity can toggle it before
         * refreshing.
         */
        public boolean appFlag = true;
        private LayoutInflater mInflater;
        private List<SuperVision> appTypeList;


        public AppListAdapter(List<SuperVision> appTypeList) {
            this.appTypeList = appTypeList;
            //根据context上下文加载布局，这里的是FreeActivity本身
            this.mInflater = LayoutInflater.from(FreeActivity.this);
        }

        @Override
        public int getCount() {
            return appTypeList.size();
        }
        @Override
        public Object getItem(int position) {
            return appTypeList.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Ids are list positions, so they shift when items are removed.
            return position;
        }

        /**
         * Every view field is set again on each bind because rows are reused across positions.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //复用convertView和ViewHolder，只按需改变该view的内容，以提高性能
            AppListViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_app_list,null );//加载布局
                viewHolder = new AppListViewHolder();
                viewHolder.af_item_ial_check = (CheckBox) convertView.findViewById(R.id.af_item_ial_check);
                viewHolder.af_item_ial_icon = (ImageView) convertView.findViewById(R.id.af_item_ial_icon);
                viewHolder.af_item_ial_name = (TextView) convertView.findViewById(R.id.af_item_ial_name);
                viewHolder.af_item_ial_detail = (TextView) convertView.findViewById(R.id.af_item_ial_detail);
                viewHolder.af_item_ial_and = (ImageView) convertView.findViewById(R.id.af_item_ial_and);
                convertView.setTag(viewHolder);  //view的私有数据，存入ViewHolder
            } else {
                viewHolder = (AppListViewHolder) convertView.getTag();
            }
            //设置list_item的内容
            SuperVision appType = appTypeList.get(position);
            if(appType != null){
                // The stored icon is a byte array, turned into a drawable by the shared
                // DateTransUtils.
                viewHolder.af_item_ial_icon.setImageDrawable(dtUtil.byteToDrawable(appType.getAppIcon()));
                viewHolder.af_item_ial_name.setText(appType.getAppName());

                // The view may be recycled, so the detail line is hidden first. It stays hidden
                // unless some day adds text below.
                viewHolder.af_item_ial_detail.setVisibility(View.GONE);
                String detailText = "";
                int flag = 0;
                // Each day value is either a period containing "~", shown as-is, or an "H:M"
                // duration. A missing value or the literal text "null" means no limit is set for
                // that day. Any other value must hold two integers around a colon, or parsing
                // throws.
                if(appType.getDayOne()!=null && !appType.getDayOne().equals("null")){
                    if(appType.getDayOne().indexOf("~")>=0){
                        detailText += "周一可用时段"+appType.getDayOne()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDayOne().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDayOne().split(":")[1]);
                        String timeText = "";
                        // The product is zero when either part is zero. For example, "0:45" gives
                        // "45分钟", "2:0" gives "2小时", and "1:30" takes the else branch to give
                        // "1小时30分钟". "0:0" passes both checks, and the assignment in the second
                        // replaces the first, so it shows "0小时".
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            // This uses assignment rather than append, so when both parts are zero
                            // the hours text wins.
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周一可用时长"+timeText+"；";
                        flag = 1;
                    }
                }
                // Tuesday through Sunday repeat Monday's rules exactly. Only the getter and the
                // day label differ, and text is appended in week order.
                if(appType.getDayTwo()!=null && !appType.getDayTwo().equals("null")){
                    if(appType.getDayTwo().indexOf("~")>=0){
                        detailText += "周二可用时段"+appType.getDayTwo()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDayTwo().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDayTwo().split(":")[1]);
                        String timeText = "";
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周二可用时长"+timeText+"；";
                        flag = 1;
                    }
                }
                if(appType.getDayThree()!=null && !appType.getDayThree().equals("null")){
                    if(appType.getDayThree().indexOf("~")>=0){
                        detailText += "周三可用时段"+appType.getDayThree()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDayThree().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDayThree().split(":")[1]);
                        String timeText = "";
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周三可用时长"+timeText+"；";
                        flag = 1;
                    }
                }
                if(appType.getDayFour()!=null && !appType.getDayFour().equals("null")){
                    if(appType.getDayFour().indexOf("~")>=0){
                        detailText += "周四可用时段"+appType.getDayFour()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDayFour().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDayFour().split(":")[1]);
                        String timeText = "";
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周四可用时长"+timeText+"；";
                        flag = 1;
                    }
                }
                if(appType.getDayFive()!=null && !appType.getDayFive().equals("null")){
                    if(appType.getDayFive().indexOf("~")>=0){
                        detailText += "周五可用时段"+appType.getDayFive()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDayFive().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDayFive().split(":")[1]);
                        String timeText = "";
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周五可用时长"+timeText+"；";
                        flag = 1;
                    }
                }
                if(appType.getDaySix()!=null && !appType.getDaySix().equals("null")){
                    if(appType.getDaySix().indexOf("~")>=0){
                        detailText += "周六可用时段"+appType.getDaySix()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDaySix().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDaySix().split(":")[1]);
                        String timeText = "";
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周六可用时长"+timeText+"；";
                        flag = 1;
                    }
                }
                if(appType.getDaySeven()!=null && !appType.getDaySeven().equals("null")){
                    if(appType.getDaySeven().indexOf("~")>=0){
                        detailText += "周日可用时段"+appType.getDaySeven()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDaySeven().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDaySeven().split(":")[1]);
                        String timeText = "";
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周日可用时长"+timeText+"；";
                        flag = 1;
                    }
                }

                // flag is set once any day has a limit. With none, the detail line stays hidden
                // instead of showing empty text.
                if(flag==1){
                    viewHolder.af_item_ial_detail.setVisibility(View.VISIBLE);
                    viewHolder.af_item_ial_detail.setText(detailText+"");
                }

                // When nowView2 is 2, checkAll chooses between checkbox and arrow, and appFlag is
                // ignored. In any other mode the arrow is always hidden and appFlag alone decides
                // the checkbox.
                if(nowView2==2){
                    if(checkAll){
                        viewHolder.af_item_ial_check.setVisibility(View.VISIBLE);
                        viewHolder.af_item_ial_and.setVisibility(View.GONE);
                    }else{
                        viewHolder.af_item_ial_check.setVisibility(View.GONE);
                        viewHolder.af_item_ial_and.setVisibility(View.VISIBLE);
                    }
                }else{
                    viewHolder.af_item_ial_and.setVisibility(View.GONE);
                    if(appFlag){
                        viewHolder.af_item_ial_check.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.af_item_ial_check.setVisibility(View.GONE);
                    }
                }


                // The checkbox only mirrors the item's isCheck() state. Making it non-clickable
                // lets taps fall through to the list row, so the box cannot change apart from the
                // data.
                viewHolder.af_item_ial_check.setChecked(appType.isCheck());
                viewHolder.af_item_ial_check.setClickable(false);
            }


            return convertView;
        }
    }

    static class AppListViewHolder {
        ImageView af_item_ial_icon;
        CheckBox af_item_ial_check;
        TextView af_item_ial_name;
        TextView af_item_ial_detail;

        ImageView af_item_ial_and;
    }

    /**
     * Rows for WeChat/QQ entries. Each shows an icon picked by the entry's icon key, its name and
     * its check state.
     */
    class TencentListAdapter extends BaseAdapter{
        private List<TencentCheckInfo> tencentList;
        private LayoutInflater mInflater;
        public boolean appFlag = true;

        public TencentListAdapter(List<TencentCheckInfo> tencentList) {
            this.tencentList = tencentList;
            //根据context上下文加载布局，这里的是FreeActivity本身
            this.mInflater = LayoutInflater.from(FreeActivity.this);
        }
        @Override
        public int getCount() {
            return tencentList.size();
        }
        @Override
        public Object getItem(int position) {
            return tencentList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            //复用convertView和ViewHolder，只按需改变该view的内容，以提高性能
            TencentListViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_tencent_list,null );//加载布局
                viewHolder = new TencentListViewHolder();
                viewHolder.itlCbTencentCheck = (CheckBox) convertView.findViewById(R.id.itl_cb_tencentCheck);
                viewHolder.itlIvIcon = (ImageView) convertView.findViewById(R.id.itl_iv_icon);
                viewHolder.itlTvTencentName = (TextView) convertView.findViewById(R.id.itl_tv_tencentName);
                viewHolder.itlTvTencentInfo = (TextView) convertView.findViewById(R.id.itl_tv_tencentInfo);
                convertView.setTag(viewHolder);  //view的私有数据，存入ViewHolder
            } else {
                viewHolder = (TencentListViewHolder) convertView.getTag();
            }
            //设置list_item的内容
            TencentCheckInfo appClass = tencentList.get(position);
            if(appClass != null){
                // Only the exact value "weChat" selects the WeChat icon. Any other value gets the
                // QQ icon.
                if(appClass.getTencentIcon().equals("weChat")){
                    viewHolder.itlIvIcon.setImageDrawable(dtUtil.byteToDrawable(new AppIcon().getWeChat()));
                }else{
                    viewHolder.itlIvIcon.setImageDrawable(dtUtil.byteToDrawable(new AppIcon().getMobileqq()));
                }
                viewHolder.itlTvTencentName.setText(appClass.getTencentName());
                // The info line is always hidden in this list, even on a recycled view.
                viewHolder.itlTvTencentInfo.setVisibility(View.GONE);
                viewHolder.itlCbTencentCheck.setChecked(appClass.getCheck());
            }

            return convertView;
        }
    }

    static class TencentListViewHolder {
        ImageView itlIvIcon;
        CheckBox itlCbTencentCheck;
        TextView itlTvTencentName;
        TextView itlTvTencentInfo;
    }

    /**
     * Rows for an app's time periods, stored as "start~end" strings. Each row has a delete button
     * that edits appLimit in place.
     */
    class TimeListAdapter extends BaseAdapter{
        private List<String> appLimit;
        private LayoutInflater mInflater;
        private int number;

        public TimeListAdapter(List<String> appLimit,int number) {
            this.appLimit = appLimit;
            this.number = number;
            //根据context上下文加载布局，这里的是FreeActivity本身
            this.mInflater = LayoutInflater.from(FreeActivity.this);
        }
        @Override
        public int getCount() {
            return appLimit.size();
        }
        @Override
        public Object getItem(int position) {
            return appLimit.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * position is final so the delete listener can capture it.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            //复用convertView和ViewHolder，只按需改变该view的内容，以提高性能
            TimeListViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_settime_list,null );//加载布局
                viewHolder = new TimeListViewHolder();
                viewHolder.isl_ll_timeLimit = (LinearLayout) convertView.findViewById(R.id.isl_ll_timeLimit);
                viewHolder.isl_ll_timeLimitDel = (LinearLayout) convertView.findViewById(R.id.isl_ll_timeLimitDel);
                viewHolder.isl_tv_timeLimit = (TextView) convertView.findViewById(R.id.isl_tv_timeLimit);
                convertView.setTag(viewHolder);  //view的私有数据，存入ViewHolder
            } else {
                viewHolder = (TimeListViewHolder) convertView.getTag();
            }
            //设置list_item的内容
            String timeLimit = appLimit.get(position);
            // Only entries with "~" after the first character are shown as periods. Other entries
            // get a hidden row but still count in getCount().
            if(timeLimit.indexOf("~")>0){
                viewHolder.isl_ll_timeLimit.setVisibility(View.VISIBLE);
                // A stored "08:00~09:00" is shown as "08:00 ~ 09:00". Only the first two parts of
                // the split are used.
                viewHolder.isl_tv_timeLimit.setText(timeLimit.split("~")[0]+" ~ "+timeLimit.split("~")[1]);
                // A new listener is set on every bind, so a recycled row deletes its current
                // position, not the one it was first built for.
                viewHolder.isl_ll_timeLimitDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This removes the entry at the position captured at bind time. The
                        // refresh below rebinds every row, so the remaining listeners get their
                        // new positions.
                        appLimit.remove(position);

                        // With exactly one selected app, the change is saved for that app alone.
                        // With no list or several apps, it goes through isUpdatePlus().
                        if(checkDataS!=null && checkDataS.size()==1){
                            isUpdate(checkDataS.get(0));
                        }else{
                            isUpdatePlus();
                        }

                        MyToast.show3sDialog3("删除成功", FreeActivity.this, 2);
                        // The refresh goes through the activity's timeListAdapter field, not
                        // through this adapter directly.
                        timeListAdapter.notifyDataSetChanged();
                    }
                });
            }else{
                viewHolder.isl_ll_timeLimit.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    static class TimeListViewHolder {
        LinearLayout isl_ll_timeLimit;
        LinearLayout isl_ll_timeLimitDel;
        TextView isl_tv_timeLimit;
    }
}
