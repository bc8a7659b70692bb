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
import androidx.recyclerview.widget.RecyclerView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.SuperVision;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for the free-time selection screen; it holds the list adapters for the app header, the
 * available time periods and the per-app schedule list.
 */
public class FreeSelectActivity extends Activity {

    TimeListAdapter timeListAdapter;

    final boolean[] i1 = {false};

    List<SuperVision> viewOne = new ArrayList<>();
    /**
     * The delete handler in TimeListAdapter reads element 0, so this list must hold at least one
     * entry before any period can be deleted.
     */
    List<SuperVision> selDate = new ArrayList<>();

    private DateTransUtils dtUtil = new DateTransUtils();
    boolean isUpdate = false;


    class MyViewHoder extends RecyclerView.ViewHolder {
        ImageView dus2_iv_icon;
        TextView dus2_tv_name;

        ImageView dus2_iv_icon2;
        TextView dus2_tv_name2;

        public MyViewHoder(View view) {
            super(view);
            dus2_iv_icon = view.findViewById(R.id.dus2_iv_icon);
            dus2_tv_name = view.findViewById(R.id.dus2_tv_name);

            dus2_iv_icon2 = view.findViewById(R.id.dus2_iv_icon2);
            dus2_tv_name2 = view.findViewById(R.id.dus2_tv_name2);
        }
    }

    /**
     * Binds entries of viewOne into item_appinfo_list rows; only the first icon/name pair of each
     * holder is filled here.
     */
    class MyAdapter extends
        RecyclerView.Adapter<MyViewHoder> {
        @Override
        public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(FreeSelectActivity.this,
                R.layout.item_appinfo_list, null);
            MyViewHoder holder = new MyViewHoder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHoder holder, int position) {

            holder.dus2_iv_icon.setImageDrawable(
                dtUtil.byteToDrawable(viewOne.get(position).getAppIcon()));
            holder.dus2_tv_name.setText(viewOne.get(position).getAppName());
        }

        /**
         * Only one row is ever shown, so viewOne must hold at least one element or binding
         * position 0 throws.
         */
        @Override
        public int getItemCount() {
            return 1;
        }
    }


    //可用时间段列表的adapter
    static class TimeListViewHolder {
        TextView isl_tv_timeLimit;
        LinearLayout isl_ll_timeLimit;
        LinearLayout isl_ll_timeLimitDel;
    }

    /**
     * Lists available time periods stored as "start~end" strings; the list is kept by reference,
     * so deletes here change the caller's list too.
     */
    class TimeListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<String> appLimit;
        private int number;

        public TimeListAdapter(List<String> appLimit, int number) {
            this.appLimit = appLimit;
            this.number = number;
            this.mInflater = LayoutInflater.from(FreeSelectActivity.this);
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TimeListViewHolder holder = null;
            // Views are reused: a new row stores its holder as the tag, and a recycled row reads
            // the same holder back.
            if (convertView == null) {
                convertView = mInflater
                    .inflate(R.layout.item_settime_list, null);
                holder = new TimeListViewHolder();
                holder.isl_ll_timeLimit = convertView
                    .findViewById(R.id.isl_ll_timeLimit);
                holder.isl_ll_timeLimitDel = convertView
                    .findViewById(R.id.isl_ll_timeLimitDel);
                holder.isl_tv_timeLimit = convertView
                    .findViewById(R.id.isl_tv_timeLimit);
                convertView.setTag(holder);
            } else {
                holder = (TimeListViewHolder) convertView.getTag();
            }
            String appItem = appLimit.get(position);
            // Only entries with "~" after the first character are shown; any other entry,
            // including one starting with "~", collapses to GONE.
            if (appItem.indexOf("~") > 0) {
                holder.isl_ll_timeLimit.setVisibility(View.VISIBLE);
                // Adds spaces around the separator, e.g. "08:00~09:00" shows as "08:00 ~ 09:00".
                holder.isl_tv_timeLimit.setText(
                    appItem.split("~")[0] + " ~ " + appItem.split("~")[1]);
                holder.isl_ll_timeLimitDel
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the tapped entry from the shared list first, so the update
                            // call below sees the list without it.
                            appLimit.remove(position);
                            // selDate must be non-empty here, as get(0) throws on an empty list.
                            isUpdate(selDate.get(0));
                            MyToast.show3sDialog3("删除成功", FreeSelectActivity.this, 2);
                            // Refreshes through the activity's timeListAdapter field, so that
                            // field must point at this adapter for the row to disappear.
                            timeListAdapter.notifyDataSetChanged();
                        }
                    });
            } else {
                holder.isl_ll_timeLimit.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    static class AppListViewHolder {
        TextView af_item_ial_name;
        TextView af_item_ial_detail;
        ImageView af_item_ial_icon;
        CheckBox af_item_ial_check;
        ImageView af_item_ial_and;
    }

    /**
     * Shows each app with its icon, name and a summary line of the limits set for each weekday.
     */
    class AppListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<SuperVision> appTypeList;
        public boolean appFlag = true;

        public AppListAdapter(List<SuperVision> list) {
            appTypeList = list;
            this.mInflater = LayoutInflater.from(FreeSelectActivity.this);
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppListViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_app_list, null);
                holder = new AppListViewHolder();
                holder.af_item_ial_check = (CheckBox) convertView.findViewById(R.id.af_item_ial_check);
                holder.af_item_ial_icon = (ImageView) convertView.findViewById(R.id.af_item_ial_icon);
                holder.af_item_ial_name = (TextView) convertView.findViewById(R.id.af_item_ial_name);
                holder.af_item_ial_detail = (TextView) convertView.findViewById(R.id.af_item_ial_detail);
                holder.af_item_ial_and = (ImageView) convertView.findViewById(R.id.af_item_ial_and);
                // The checkbox is hidden once when the row is created; recycled rows keep it
                // hidden.
                holder.af_item_ial_check.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (AppListViewHolder) convertView.getTag();
            }
            SuperVision appitem = appTypeList.get(position);
            if (appitem != null) {
                holder.af_item_ial_icon
                    .setImageDrawable(dtUtil.byteToDrawable(appitem.getAppIcon()));
                holder.af_item_ial_name.setText(appitem.getAppName());

                String timeDetails = "";
                int isHas = 0;
                // A day counts as set only when it is neither null nor the text "null"; either one
                // means no limit for that day.
                if (appitem.getDayOne() != null && !appitem.getDayOne().equals("null")) {
                    isHas = 1;
                    // A value containing "~" is a time period and is shown as stored; any other
                    // value is taken as an "H:M" duration.
                    if (appitem.getDayOne().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周一可用时段" + appitem.getDayOne() + "；";
                    } else {
                        // Both parts of the duration must be plain integers; parseInt throws
                        // otherwise.
                        int hours = Integer.parseInt(appitem.getDayOne().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDayOne().split(":")[1]);
                        String huor = "";
                        // A zero product means at least one part is zero, so only the non-zero
                        // unit is shown. For example, "1:30" gives "1小时30分钟", "0:45" gives "45分钟"
                        // and "2:00" gives "2小时". For "0:00" both checks run and the hours form
                        // wins, giving "0小时".
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周一可用时长" + huor + "；";
                    }
                }


                // Tuesday through Sunday follow the same rules as Monday; each set day adds one
                // part ending in "；" to the summary, in weekday order.
                if (appitem.getDayTwo() != null && !appitem.getDayTwo().equals("null")) {
                    isHas = 1;
                    if (appitem.getDayTwo().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周二可用时段" + appitem.getDayTwo() + "；";
                    } else {
                        int hours = Integer.parseInt(appitem.getDayTwo().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDayTwo().split(":")[1]);
                        String huor = "";
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周二可用时长" + huor + "；";
                    }
                }

                if (appitem.getDayThree() != null && !appitem.getDayThree().equals("null")) {
                    isHas = 1;
                    if (appitem.getDayThree().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周三可用时段" + appitem.getDayThree() + "；";
                    } else {
                        int hours = Integer.parseInt(appitem.getDayThree().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDayThree().split(":")[1]);
                        String huor = "";
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周三可用时长" + huor + "；";
                    }
                }

                if (appitem.getDayFour() != null && !appitem.getDayFour().equals("null")) {
                    isHas = 1;
                    if (appitem.getDayFour().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周四可用时段" + appitem.getDayFour() + "；";
                    } else {
                        int hours = Integer.parseInt(appitem.getDayFour().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDayFour().split(":")[1]);
                        String huor = "";
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周四可用时长" + huor + "；";
                    }
                }


                if (appitem.getDayFive() != null && !appitem.getDayFive().equals("null")) {
                    isHas = 1;
                    if (appitem.getDayFive().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周五可用时段" + appitem.getDayFive() + "；";
                    } else {
                        int hours = Integer.parseInt(appitem.getDayFive().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDayFive().split(":")[1]);
                        String huor = "";
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周五可用时长" + huor + "；";
                    }
                }
                if (appitem.getDaySix() != null && !appitem.getDaySix().equals("null")) {
                    isHas = 1;
                    if (appitem.getDaySix().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周六可用时段" + appitem.getDaySix() + "；";
                    } else {
                        int hours = Integer.parseInt(appitem.getDaySix().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDaySix().split(":")[1]);
                        String huor = "";
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周六可用时长" + huor + "；";
                    }
                }

                if (appitem.getDaySeven() != null && !appitem.getDaySeven().equals("null")) {
                    isHas = 1;
                    if (appitem.getDaySeven().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周日可用时段" + appitem.getDaySeven() + "；";
                    } else {
                        int hours = Integer.parseInt(appitem.getDaySeven().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDaySeven().split(":")[1]);
                        String huor = "";
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周日可用时长" + huor + "；";
                    }
                }
                // With no day set, the summary line is hidden; it is never left showing an empty
                // string.
                if (isHas == 1) {
                    holder.af_item_ial_detail.setVisibility(View.VISIBLE);
                    holder.af_item_ial_detail.setText(timeDetails+"");
                }else{
                    holder.af_item_ial_detail.setVisibility(View.GONE);
                }

            }


            return convertView;
        }
    }

}
