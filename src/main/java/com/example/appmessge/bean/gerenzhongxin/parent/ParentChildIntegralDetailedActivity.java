/*
 * Shows the credit details of one child account chosen by the parent, read from a local cache file
 * rather than the network. onCreate checks connectivity, reads the child id and a data flag from
 * the intent, parses the cached list, sorts it with sortByCreate, sums the credits into jifen and
 * hands the list to IntegralDetailsAdapter, or shows the empty view instead. Both the back button
 * and the back key write jifen to the "data" preferences under "jifen" before finishing.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.IntegralDetails;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长端二级账户积分明细
 */
public class ParentChildIntegralDetailedActivity extends Activity{
	private ListView integral_tview; //学分明细列表
	private IntegralDetailsAdapter integralDetailsAdapter; //学分明细适配器
	Dialog loadding1; //数据载入弹窗
	List<IntegralDetails> details = new ArrayList<>(); //学分明细集合
	NetWorkUtils netWorkUtils = new NetWorkUtils();
	DateTransUtils dtUtils = new DateTransUtils();
	private LinearLayout no_data,uiv_ll_all; //没有数据提示
	/**
	 * Running total of the listed credits; it stays 0 unless a non-empty list is loaded, and it is
	 * what both back paths store.
	 */
	int jifen = 0;
	private TextView user_integral2; // 总积分
	private LinearLayout integral_back;
	int childId = 0; //选择的二级学生账号id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_integral_view);
		MyActivityManager.addActivity(this);
		MyActivityManager.addActivity2(this);
		// 状态栏颜色
		StatusBarCompat.setStatusBarColor(this, 0xffED6439,true);
		
		no_data = (LinearLayout) findViewById(R.id.uiv_no_data);
		integral_tview = (ListView) findViewById(R.id.integral_tview);
		user_integral2 = (TextView) findViewById(R.id.user_integral2);
		integral_back = (LinearLayout) findViewById(R.id.integral_back);
		
		uiv_ll_all = (LinearLayout) findViewById(R.id.uiv_ll_all);
		// Hidden until a branch below picks the list or the empty view; if the network check fails
		// it stays hidden and the back button gets no listener.
		uiv_ll_all.setVisibility(View.GONE);
		
		//检查网络是否可连接
		if(!NetWorkUtils.isNetworkConnected(this)){
			MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
		}else{
		    integral_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A synchronous commit puts the total on disk before finish() runs.
					SharedPreferences sp =getSharedPreferences("data", Context.MODE_PRIVATE);
					SharedPreferences.Editor et = sp.edit();
					et.putInt("jifen", jifen);
					et.commit();
					finish();
				}
			});
		    
			//加载Loadding动画
			loadding1 = new Dialog(this, R.style.DialogTheme0);
			View view = View.inflate(this, R.layout.dialog_loadding, null);// 得到加载view
			loadding1.setContentView(view);
			Window window = loadding1.getWindow();
			window.setGravity(Gravity.CENTER);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 设置窗体大小
			ProgressBar loadding_ba = (ProgressBar) loadding1.findViewById(R.id.loadding_pb);
			Drawable drawable = getDrawable(R.drawable.loadding_bar);
			loadding_ba.setIndeterminateDrawable(drawable);
			TextView textView = (TextView) loadding1.findViewById(R.id.load_text);
			textView.setText("数据载入中，请稍后...");
			loadding1.setCancelable(false); // 不可通过返回键关闭
			
			Intent intent = getIntent();
			//从缓存文件获取学分明细集合及显示总学分
			int list = intent.getIntExtra("list", 0); //数据是否存在
			childId = intent.getIntExtra("childrenID2", 0); //二级学生账号id
			if(childId!=0){ //获取到数据
				if(list!=0){ //获取到数据
					FileCacheUtil cacheUtil = new FileCacheUtil();
					// The cache file name is the child id followed by "integralList.txt", so id 7
					// reads "7integralList.txt".
					String response = cacheUtil.getCache(this,childId+"integralList.txt");
					// Only content containing a comma is parsed; otherwise details keeps its empty
					// list and the empty view is shown.
					if(response!=null&&response.contains(",")){
						details = cacheUtil.getIntegralDetailsLists(response);
					}
					uiv_ll_all.setVisibility(View.VISIBLE);
					
					// The null check also covers a null result from getIntegralDetailsLists.
					if(details!=null && details.size()>0){
						sortByCreate();// 排序
						this.integral_tview.setVisibility(View.VISIBLE);
						this.no_data.setVisibility(View.GONE);
						//显示总学分
						jifen = 0;
						// Sums every entry's number, so entries of 5, -2 and 3 give a total of 6.
						for (int i = 0; i < details.size(); i++) { //循环遍历集合每学分之加
							jifen = jifen+details.get(i).getNumber();
						}
						user_integral2.setText(jifen+"");
						//初始化ListView
						integralDetailsAdapter = new IntegralDetailsAdapter(details);
						integral_tview.setAdapter(integralDetailsAdapter);
						integralDetailsAdapter.notifyDataSetChanged();
						
					}else{
						this.integral_tview.setVisibility(View.GONE);
						this.no_data.setVisibility(View.VISIBLE);
					}
					loadding1.dismiss();
				}else{ //没有获取到数据
					uiv_ll_all.setVisibility(View.VISIBLE);
					this.integral_tview.setVisibility(View.GONE);
					this.no_data.setVisibility(View.VISIBLE);
				}
			}else{ //没有获取到数据
				uiv_ll_all.setVisibility(View.VISIBLE);
				this.integral_tview.setVisibility(View.GONE);
				this.no_data.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 数据排序
	 */
	private void sortByCreate() {
		// Lists of zero or one entry are left as they are.
		if(details.size()>1){
			//按生成时间交换排序
			for (int i = 0; i <details.size(); i++) {
				int y=i+1;
				for (int j = y; j <=(details.size()-1); j++) {
					//前面单位数组的时间大于后面的（以此按时间分组）
					if(DateTransUtils.getSSNumberToNow(details.get(i).getGenerationDate())>DateTransUtils.getSSNumberToNow(details.get(j).getGenerationDate())){
						IntegralDetails sn = details.get(i);
						details.set(i, details.get(j));
						details.set(j, sn);
					}
				}
			}
		}
	}

	/**
	 * 监听返回按钮
	 * @Title: onKeyDown 
	 */
	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent){
		// The back key saves jifen and finishes, the same as the back button. The method returns
		// false for every key, including back.
		if(paramInt==KeyEvent.KEYCODE_BACK){
			SharedPreferences sp =getSharedPreferences("data", Context.MODE_PRIVATE);
			SharedPreferences.Editor et = sp.edit();
			et.putInt("jifen", jifen);
			et.commit();
			finish();
		}
		return false;
	}
	
	/**
	 * 内部类，用于存储listview中所需的组件
	 * */
	static class ViewHolder {
		/**
		 * Holds one row's views so recycled rows skip the findViewById lookups.
		 */
		TextView jf_type,jf_name,jf_num,jf_time,dibu;
	}
	
	/**
	 * 学分明细adapter
	 * @Title: IntegralDetailsAdapter
	 */
	class IntegralDetailsAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<IntegralDetails> integrallist;
		public IntegralDetailsAdapter(List<IntegralDetails> integrallist){
			this.integrallist=integrallist;
			mInflater=LayoutInflater.from(ParentChildIntegralDetailedActivity.this);
		}
		@Override
		public int getCount() {
			return integrallist.size();
		}

		@Override
		public Object getItem(int position) {
			return integrallist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when there is no recycled view; otherwise it reuses the holder
			// stored in the view's tag.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.parent_childintegral_list,null);
				holder =  new ViewHolder();
				holder.jf_type=(TextView) convertView.findViewById(R.id.jf_type);  //数据类型
				holder.jf_name=(TextView) convertView.findViewById(R.id.jf_name);   //数据名称
				holder.jf_num=(TextView) convertView.findViewById(R.id.jf_num);    //数据数值
				holder.jf_time=(TextView) convertView.findViewById(R.id.jf_time);   //获得时间
				holder.dibu = (TextView) convertView.findViewById(R.id.dibu);//底部留白，最后一个专用
				convertView.setTag(holder); 
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			IntegralDetails details = integrallist.get(position);
			
			if(details!=null) {
				holder.jf_type.setText(details.getType());
				holder.jf_name.setText(details.getItemName());
				holder.jf_num.setText(details.getNumber()+"学分");
				//处理时间格式
				String generationDate = details.getGenerationDate();
				// Drops everything from the last dot on, so a time ending "10:00:00.0" shows as
				// "10:00:00". Text without a dot is shown unchanged.
				if (generationDate.contains(".")) {
					generationDate = generationDate.substring(0,
							generationDate.lastIndexOf("."));
				}
				holder.jf_time.setText(generationDate);
				
				// The bottom spacer shows only on the last row. It is set back to GONE in the else
				// branch because a recycled row keeps its earlier visibility.
				if(position == (integrallist.size()-1)){
					holder.dibu.setVisibility(View.VISIBLE);
				}else{
					holder.dibu.setVisibility(View.GONE);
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
		// Called as the activity is destroyed; the network-failure message above was raised
		// through MyToast with this activity as its context.
		MyToast.dialogDissMiss();
	}
}
