/*
 * Shows a parent the wish list of one child, read from a per-child cache file, and lets the parent
 * approve a pending wish by giving it a points value. onCreate reads the child id and nickname
 * from the launching Intent, loads the cached wishes into the shared lists, orders them with
 * sortByState and binds them to WishAdapter. Approving runs through showMyDialog, which updates
 * the wish in memory and starts DBThread jobs that write the server record, rewrite the cache
 * file, add a notice message for the child and set table update flags. Row images are fetched with
 * OkHttp and kept in a synchronized map that the enlarge dialog reads. The cache writer thread and
 * sortByState both lock the activity, so the list is not reordered while it is being saved.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.MyImageView;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.WishList;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.service.WishListService;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;
import com.githang.statusbar.StatusBarCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ParentChildrenWishManagerActivity extends Activity {
    private TextView pcm_tv_title;
    private ListView wish_listview;
    private LinearLayout user_back,no_data,pcm_ll_all,pcm_ll_why;
    /**
     * Stays 0 when the Intent has no "childId" extra, and 0 means no child; updateShenhe then
     * writes nothing.
     */
    private int childrenID=0;
    private WishAdapter wishAdapter;
    /**
     * The adapter keeps this same list object, so later code may clear and refill it but must not
     * assign a new list once the adapter exists.
     */
    private List<WishList> lists = new ArrayList<>();
    NetWorkUtils netWorkUtils=new NetWorkUtils();
    DateTransUtils dtUtil = new DateTransUtils();
    String childName="孩子";
    /**
     * Written from the OkHttp callback thread and read on the UI thread, hence the synchronized
     * wrapper; keys are image file names.
     */
    Map<String, Bitmap> getBitmapByName=Collections.synchronizedMap(new HashMap<String, Bitmap>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_childrenwish_manager);
        // 设置状态栏
        StatusBarCompat.setStatusBarColor(this, -1219527, true);
        // 把当前Activity加入管理容器中
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);
        pcm_tv_title=(TextView)findViewById(R.id.pcm_tv_title);
        pcm_ll_all=(LinearLayout)findViewById(R.id.pcm_ll_all);
        // Hidden until the Intent has been read, so an early return for no network leaves only the
        // no-data view on screen.
        pcm_ll_all.setVisibility(View.GONE);
        pcm_ll_why=(LinearLayout)findViewById(R.id.pcm_ll_why);
        no_data=(LinearLayout)findViewById(R.id.pcm_no_data);
        wish_listview=(ListView)findViewById(R.id.wish_listview);
        no_data.setVisibility(View.VISIBLE);
        wish_listview.setVisibility(View.GONE);
        user_back=(LinearLayout)findViewById(R.id.user_back);
        user_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish();
            }
        });
        pcm_ll_why.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap that comes too soon after the first, so only one explanation
                // dialog opens.
                if (DesbuttonOnclick.isFastDoubleClick()) return;
                showWhyDialog();
            }
        });
        // With no network the screen stops here: no cache is read, the title is left unset and
        // wishAdapter stays null.
        if(!NetWorkUtils.isNetworkConnected(this)){
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",this,3);
            return;
        }
        FileCacheUtil fileCacheUtil=new FileCacheUtil();
        Intent intent = getIntent();
        childName = intent.getStringExtra("nickName");
        childrenID= intent.getIntExtra("childId",0);
        pcm_tv_title.setText("『"+childName+"』的心愿单");
        if(childrenID!=0){
            // The cache file name is the child id followed by "allWish.txt", so child 42 reads
            // "42allWish.txt".
            String str = fileCacheUtil.getCache(ParentChildrenWishManagerActivity.this,childrenID+"allWish.txt");
            // Only text containing a comma is parsed into wishes; a null or comma-free cache
            // leaves lists empty and the no-data view shows.
            if( str!= null && str.contains(",")){
                lists= fileCacheUtil.getWishLists(str);
            }
            pcm_ll_all.setVisibility(View.VISIBLE);
            if(lists!=null&&lists.size()>0){
                // Puts the list in display order before the adapter first reads it.
                sortByState();
                    no_data.setVisibility(View.GONE);
                    wish_listview.setVisibility(View.VISIBLE);
                    wishAdapter = new WishAdapter(lists);
                    wish_listview.setAdapter(wishAdapter);
                    wishAdapter.notifyDataSetChanged();
            }else{
                no_data.setVisibility(View.VISIBLE);
                wish_listview.setVisibility(View.GONE);
            }
        }else{
            pcm_ll_all.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.VISIBLE);
            wish_listview.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through the app_ll_zdl5_pcm view.
     */
    private void showWhyDialog() {
        View vxxx= View.inflate(this, R.layout.dialog_why5_pcm,null);
        final Dialog dialogF=new Dialog(this,R.style.DialogTheme1);
        dialogF.setContentView(vxxx);
        Window whyWindow=dialogF.getWindow();
        whyWindow.setGravity(Gravity.CENTER);
        whyWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogF.setCancelable(false);
        LinearLayout app_ll_zdl5_pcm=(LinearLayout)dialogF.findViewById(R.id.app_ll_zdl5_pcm);
        app_ll_zdl5_pcm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogF.dismiss();
            }
        });
        dialogF.show();
    }

    /**
     * Picks the dialog text by flagId from 1 to 6; any other value leaves whatever text the
     * weilan_dialog layout already has.
     */
    private void bindOrNot(int flagId){
        View v= View.inflate(this, R.layout.weilan_dialog,null);
        final Dialog dialogMsg=new Dialog(this,R.style.diaoziweilan_dialog);
        dialogMsg.setContentView(v);
        Window windowMsg=dialogMsg.getWindow();
        windowMsg.setGravity(Gravity.CENTER);
        windowMsg.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MyAutoSplitTextView savets_dialog_text=(MyAutoSplitTextView)dialogMsg.findViewById(R.id.txt);
        Button savets_dialog_bt = (Button)dialogMsg.findViewById(R.id.queren);
        if(flagId==1){
            savets_dialog_text.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }
        if(flagId==2){
            savets_dialog_text.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。" );
        }
        if(flagId==3){
            savets_dialog_text.setText("您与孩子设备已解绑？只有绑定孩子设备后才可体验完整功能。");
        }
        if(flagId==4){
            savets_dialog_text.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        }
        if(flagId==5){
            savets_dialog_text.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费！");
        }
        if(flagId==6){
            savets_dialog_text.setText("您的3天免费会员特权体验已到期？所有操作结果不生效，新用户首开特惠有礼。");
        }

        savets_dialog_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });

        dialogMsg.show();
    }

    /**
     * getView calls this each time a row is bound, with the image name already set as the view's
     * tag, so every bind starts a new thread and a new request.
     */
    public void downloadFromServer(final String imgname,final ImageView imageView ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(HttpConnectionUtil.FILE_URL_PREFIX + "/download?filename="+imgname).build();
                // enqueue is asynchronous, so the callbacks run on an OkHttp thread; both hop to
                // the UI thread before touching views.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ParentChildrenWishManagerActivity.this,"网络故障！",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final Bitmap bitmap;
                        try {
                            // If the body cannot be decoded the bitmap is null; that null is still
                            // stored, and the enlarge click then shows the failure toast.
                            bitmap= BitmapFactory.decodeStream(response.body().byteStream());
                        } finally {
                            // Closing in finally frees the connection even if decoding throws.
                            response.close();
                        }
                        getBitmapByName.put(imgname,bitmap);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A ListView recycles row views, so the bitmap is applied
                                        // only while the row still carries this image name as its
                                        // tag; a row rebound to another wish keeps its own image.
                                        if(imageView.getTag()==imgname){
                                            imageView.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                    }
                });

            }
        }).start();
    }

    /**
     * wishList is the same object that sits in lists, so the setters below change the adapter's
     * row straight away, before the server call ends.
     */
    private void showMyDialog( final WishList wishList){
        final View vm= View.inflate(this, R.layout.parent_childwish_manager,null);
        final Dialog dialog=new Dialog(this,R.style.diaoziweilan_dialog);
        dialog.setContentView(vm);
        Window window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText jifen = (EditText)dialog.findViewById(R.id.jifen);
        final TextView pcm_tv_wishName=(TextView)dialog.findViewById(R.id.pcm_tv_wishName);
        pcm_tv_wishName.setText("『"+wishList.getWishName()+"』");
        Button quxiao =(Button)dialog.findViewById(R.id.quxiao);
        Button queren = (Button)dialog.findViewById(R.id.queren);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dialog.dismiss();
            }
        });
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!netWorkUtils.isNetworkConnected(ParentChildrenWishManagerActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",ParentChildrenWishManagerActivity.this,3);
                    return;
                }
                // A blank or whitespace-only entry is refused here; the digit check below uses the
                // untrimmed text.
                if("".equals(jifen.getText().toString().trim())){
                    MyToast.show3sDialog2("积分不能为空",ParentChildrenWishManagerActivity.this,1);
                }
                else {
                    String s= jifen.getText().toString();
                    // Accepts only a string made entirely of digits that is not exactly "0";
                    // letters, signs or spaces fall through to the positive-integer prompt.
                    if(Pattern.compile("[0-9]*").matcher(s).matches() && !s.equals("0")){
                        int jf = Integer.parseInt(s);
                        /*数据库修改*/
                        updateShenhe(jf,wishList.getId(),1);
                        /*本地网络数据修改*/
                        wishList.setStatu(1);
                        wishList.setWishIntegral(jf);
                        /*给孩子发送审批提醒消息*/
                        Message message = new Message();
                        message.setChildId(childrenID);
                        message.setContentTitle("心愿审批提醒");
                        // Splits the current date-time on the space into a date part and a time
                        // part.
                        String chche = DateTransUtils.getDateTime(0).split(" ")[0];
                        String sd = DateTransUtils.getDateTime(0).split(" ")[1];
                        // Month and day come from the second and third dash-separated fields, hour
                        // and minute from the first two colon-separated fields, giving a text of
                        // the form MM月dd日HH时mm分.
                        String k = chche.split("-")[1]+"月"+chche.split("-")[2]+"日";
                        String m = sd.split(":")[0]+"时"+sd.split(":")[1]+"分";
                        message.setContentText("家长已于"+k+m+"批准同意你提交的【"+wishList.getWishName()+"】心愿单，快去做任务积累学分哦！加油！~~！");
                        message.setToActivity("时间管家");
                        message.setContentFlag(1);
                        message.setCreateTime(DateTransUtils.getDateTime(0));
                        message.setRemark("无");
                        message.setCorp("孩子");
                        // Blocks the UI thread until the message row has been added, so the
                        // message update flag below is set after the message exists.
                        addMsg(message);
                        // Flags the child's message table as changed, with flag 1.
                        upDateTableById(childrenID,"message",1);
                        MyToast.show3sDialog2("设置成功",ParentChildrenWishManagerActivity.this,1);
                        // Re-sorts under the activity lock, so the approved wish moves from the
                        // pending group to the awaiting-exchange group before the list is redrawn.
                        sortByState();
                        wishAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }else {
                        MyToast.show3sDialog2("请输入正整数",ParentChildrenWishManagerActivity.this,1);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Synchronized on the activity, the same lock the cache writer in DBThread holds while it
     * walks and saves lists.
     */
    private synchronized void sortByState(){
        List<WishList> l1 = new ArrayList<>();
        List<WishList> l2 = new ArrayList<>();
        List<WishList> l3 = new ArrayList<>();
        // A list of zero or one wish is left as it is.
        if(lists.size()>1){
            for(int i=0;i<lists.size();i++){
                // Status 0 means pending approval; any other status is split by isExchange, 0 for
                // awaiting exchange and anything else for exchanged.
                if(lists.get(i).getStatu()==0){
                    l1.add(lists.get(i));
                }else{
                    if(lists.get(i).getIsExchange()==0){
                        l2.add(lists.get(i));
                    }else{
                        l3.add(lists.get(i));
                    }
                }
            }
            /*按待审批、待兑换、已兑换的顺序重建lists*/
            lists.clear();
            // Groups are appended back in order: pending, then awaiting exchange, then exchanged;
            // order inside the first two groups is kept.
            if(l1.size()>0){
                for(int i=0;i<l1.size();i++){
                    lists.add(l1.get(i));
                }
            }
            if(l2.size()>0){
                for(int i=0;i<l2.size();i++){
                    lists.add(l2.get(i));
                }
            }
            if(l3.size()>0){
                for(int i=0;i<l3.size();i++){
                    // For each slot i, every later entry with a smaller getSSNumberToNow value is
                    // swapped in, so the exchanged group ends in ascending order of that value.
                    // Values 300, 100, 200: i=0 swaps to 100, 300, 200; i=1 swaps to 100, 200,
                    // 300.
                    for(int j=i+1;j<= l3.size()-1;j++){
                        if(DateTransUtils.getSSNumberToNow(l3.get(i).getExchangeTime()) >DateTransUtils.getSSNumberToNow(l3.get(j).getExchangeTime())){
                            WishList a1=l3.get(i);
                            l3.set(i,l3.get(j));
                            l3.set(j,a1);
                        }
                    }
                }
                /*已兑换的按兑换时间由近到远排列后加入lists*/
                for(int i=0;i<l3.size();i++){
                    lists.add(l3.get(i));
                }
            }
        }
    }

    /**
     * statu 1 marks the wish approved; showMyDialog always passes 1.
     */
    private void updateShenhe(int jifen, int id,int statu) {
        if(childrenID!=0){
            DBThread dbThread = new DBThread();
            dbThread.setJifen(jifen);
            dbThread.setStatu(statu);
            dbThread.setId(id);
            dbThread.setXsid(childrenID);
            dbThread.setContext(this);
            // Starts the thread that the DBThread built when it was constructed; the setters above
            // must run first because run() reads the fields when it executes.
            dbThread.updateShenhe.start();
        }
    }

    /**
     * The parameter shadows the field, so callers choose which child's table is flagged;
     * updateShenhe's thread calls this with its own xsid.
     */
    private void upDateTableById(int childrenID, String msg, int flag){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setXsid(childrenID);
        dbThread.setUpdateTable(msg);
        dbThread.setTableFlag(flag);
        dbThread.upDateTableByIdT.start();
    }

    private void addMsg(Message msg){
        DBThread dbThread = new DBThread();
        dbThread.setContext(ParentChildrenWishManagerActivity.this);
        dbThread.setMessage(msg);
        // A Thread can be started only once, which is why every call builds a new DBThread.
        dbThread.addMsgT.start();
        try{
            dbThread.addMsgT.join();
        }catch (InterruptedException e){
            e.printStackTrace();
        }
    }

    /**
     * Holds the inputs for one background job; the three Thread fields are created with each
     * instance, but a caller starts only the one it needs, after setting the fields that job
     * reads.
     */
    class DBThread{
        private Message message;
        /**
         * The child id that the jobs send to the services and use in the cache file name.
         */
        private int xsid;
        private int id;
        private int statu;
        private int jifen;
        private Context context;
        private String updateTable;
        private int tableFlag;
        public void setXsid(int xsid) {
            this.xsid = xsid;
        }
        public void setId(int id) { this.id = id; }
        public void setStatu(int statu) { this.statu = statu; }
        public void setJifen(int jifen) {
            this.jifen = jifen;
        }
        public void setContext(Context context) {
            this.context = context;
        }
        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }
        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }
        public void setMessage(Message message) {
            this.message = message;
        }

       private Thread updateShenhe= new Thread(new Runnable(){
            @Override
            public void run() {
                // The server update runs outside the lock; only the in-memory edit and the file
                // write hold it.
                WishListService.updWishIntegralById(jifen,statu,id,xsid);
                /*修改本地数据并写入缓存*/
                synchronized (ParentChildrenWishManagerActivity.this) {
                    // Finds the wish by id rather than by reference, then sets the same status and
                    // points the UI thread may already have set.
                    for (WishList list1 : lists) {
                        if(list1.getId()==id){
                            list1.setStatu(statu);
                            list1.setWishIntegral(jifen);
                        }
                    }
                    FileCacheUtil fileCacheUtil=new FileCacheUtil();
                    // Saves the whole list, in its current order, back to the same per-child cache
                    // file that onCreate reads.
                    fileCacheUtil.setCache(fileCacheUtil.setStrings(lists),ParentChildrenWishManagerActivity.this,xsid+"allWish.txt",0);
                }
                // Called from this background thread, so it starts one more thread to flag the
                // wishList table.
                upDateTableById(xsid,"wishList",1);
            }
        });

        Thread upDateTableByIdT = new Thread(new Runnable(){
            @Override
            public void run() {
                // Marks the given table for the child with tableFlag; callers here pass 1 for both
                // "message" and "wishList".
                TableUpdateService.updTableUpdateFlag(xsid,updateTable,tableFlag);
            }
        });

        Thread addMsgT=new Thread(new Runnable(){
            @Override
            public void run() {
                // Inserts the prepared message; addMsg joins this thread before it returns.
                MessageService.addMessage(message);
            }
        });

    }

    /**
     * Caches a row's views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView wish_name, wish_jifen,jianjie,wish_time,dibuxian,dibu;
        ImageView wish_img, wish_icon;
        Button yes_click,no_click;
    }

    class WishAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<WishList> wishLists;
        /**
         * Keeps a reference to the list it is given, not a copy, so sortByState and the setters in
         * showMyDialog show after notifyDataSetChanged.
         */
        public WishAdapter(List<WishList> wishLists) {
            this.wishLists=wishLists;
            mInflater = LayoutInflater.from(ParentChildrenWishManagerActivity.this);
        }
        @Override
        public int getCount() {
            return wishLists.size();
        }

        @Override
        public Object getItem(int position) {
            return wishLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids follow the current sort order rather than
            // the wish.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.parent_childwish_list, null);
                holder = new ViewHolder();
                holder.wish_name = (TextView)convertView.findViewById(R.id.wish_name);
                holder.wish_jifen = (TextView)convertView.findViewById(R.id.wish_jifen);
                holder.jianjie = (TextView)convertView.findViewById(R.id.jianjie);
                holder.wish_time = (TextView)convertView.findViewById(R.id.wish_time);
                holder.dibuxian = (TextView)convertView.findViewById(R.id.dibuxian);
                holder.dibu = (TextView)convertView.findViewById(R.id.dibu);
                holder.wish_img = (ImageView)convertView.findViewById(R.id.wish_img);
                holder.wish_icon = (ImageView)convertView.findViewById(R.id.wish_icon);
                holder.yes_click = (Button)convertView.findViewById(R.id.yes_click);
                holder.no_click = (Button)convertView.findViewById(R.id.no_click);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            final WishList wishList = wishLists.get(position);
            if(wishList!=null){
                String str1 = wishList.getWishName();
                holder.wish_name.setText(str1);
                String jj = wishList.getWishIntroduction();
                // An introduction of 21 or more characters is cut to its first 21 and given "...";
                // a 25-character text shows 21 characters plus "...", and one of exactly 21 also
                // gets "...".
                if(!"".equals(jj)&&jj!=null){
                    if(jj.length()>=21){
                        jj=jj.substring(0,21)+"...";
                    }
                }
             holder.jianjie.setText(jj);
                // The tag must be set before the download so the callback can tell whether this
                // view still shows this wish.
                holder.wish_img.setTag(wishList.getWishImage());
                downloadFromServer(wishList.getWishImage(),holder.wish_img);
                int s=wishList.getStatu();
                /*点击放大图片*/
                holder.wish_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialogSDT=new Dialog(ParentChildrenWishManagerActivity.this,R.style.DialogThemeOld);
                        View vi=View.inflate(ParentChildrenWishManagerActivity.this, R.layout.wish_img_look,null);
                        // Not cancelable; the dialog closes through wil_fanhui only.
                        dialogSDT.setCancelable(false);
                        dialogSDT.setContentView(vi);
                        Window qwindow=dialogSDT.getWindow();
                        qwindow.setGravity(Gravity.CENTER);
                        qwindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        LinearLayout wil_fanhui =  (LinearLayout)dialogSDT.findViewById(R.id.wil_fanhui);
                        MyImageView wil_big_img = (MyImageView) dialogSDT.findViewById(R.id.wil_big_img);
                        TextView wil_title = (TextView)dialogSDT.findViewById(R.id.wil_title);
                        wil_title.setText("『"+childName+"』的心愿单");
                        wil_fanhui.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSDT.dismiss();
                            }
                        });
                        if( getBitmapByName.get(wishList.getWishImage())!=null){
                            Bitmap bitmap=getBitmapByName.get(wishList.getWishImage());
                            wil_big_img.setImageBitmap(bitmap);
                            dialogSDT.show();
                        }else {
                            Toast.makeText(ParentChildrenWishManagerActivity.this,"图片获取失败，请稍后再试！",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Pending wishes show 0 points and the only control that opens the approval
                // dialog.
                if(s==0){ //未同意
                    holder.wish_jifen.setText(0+"");
                    holder.wish_jifen.setTextColor(-7895161);
                    holder.wish_icon.setImageResource(R.mipmap.xf_icon2);
                    holder.yes_click.setVisibility(View.VISIBLE);
                    holder.yes_click.setText("待审批");
                    holder.yes_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMyDialog(wishList);
                        }
                    });
                    holder.no_click.setVisibility(View.GONE);
                    holder.wish_time.setVisibility(View.GONE);
                }
                // Approved wishes show the points the parent set; the exchange flag picks the
                // icon, the label and whether a date shows.
                if(s==1){//同意
                    int ex =wishList.getIsExchange();
                    int ji = wishList.getWishIntegral();
                    holder.wish_jifen.setText(""+ji);
                    holder.wish_jifen.setTextColor(-1219527);
                    if(ex==0){//未兑换
                        holder.wish_icon.setImageResource(R.mipmap.xf_icon1);
                        holder.yes_click.setVisibility(View.GONE);
                        holder.no_click.setVisibility(View.VISIBLE);
                        holder.no_click.setText("待孩子兑换");
                        holder.wish_time.setVisibility(View.GONE);
                    }
                    if(ex==1){//已兑换
                        holder.wish_jifen.setText(""+ji);
                        holder.wish_jifen.setTextColor(-7895161);
                        holder.wish_icon.setImageResource(R.mipmap.xf_icon2);
                        holder.yes_click.setVisibility(View.GONE);
                        holder.no_click.setVisibility(View.VISIBLE);
                        holder.no_click.setText("已兑换");
                        String str = wishList.getExchangeTime();
                        // No date line is set when the exchange time is null or empty.
                        if(!"".equals(str)&&str!=null){
                            // Drops everything from the last dot, so a time ending in ".0" shows
                            // without that fraction.
                            if(str.contains(".")){
                                str= str.substring(0,str.lastIndexOf("."));
                            }
                            holder.wish_time.setText("兑换日期:"+str);
                            holder.wish_time.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The last row shows the bottom view in place of the divider; recycled rows reset
                // both, so the last row moves as the list changes.
                if( position== (wishLists.size()-1)){
                    holder.dibu.setVisibility(View.VISIBLE);
                    holder.dibuxian.setVisibility(View.GONE);
                }else {
                    holder.dibu.setVisibility(View.GONE);
                    holder.dibuxian.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }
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
        // Closes any dialog MyToast still holds so it does not outlive the activity.
        MyToast.dialogDissMiss();
    }
}
