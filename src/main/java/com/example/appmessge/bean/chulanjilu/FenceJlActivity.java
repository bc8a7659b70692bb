/*
 * Shows a bound child's fence-exit history in up to five fixed slots, each a header (fence name,
 * exit count) over a ListView of records. onCreate reads the cached patriarch JSON to learn the
 * bound child id and membership state. It then either fills two slots locally or starts
 * DBThread.chaxun2, which fetches fences and records off the UI thread, groups records by fence
 * name into lilanlist1..5 and applies them through runOnUiThread. A delete icon goes through
 * tanchukuang, which either shows an explanatory dialog or confirms and runs DBThread.shanchuWL;
 * its success callback hides the slot and bumps jishu. wlList index i always corresponds to slot
 * i+1.
 */
package com.example.appmessge.bean.chulanjilu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.R;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.Enclosure;
import com.example.appmessge.entity.FenceRecord;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.service.EnclosureService;
import com.example.appmessge.service.FenceRecordService;
import com.example.appmessge.service.TableUpdateService;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity for the fence-record screen; it implements the click listener itself, so every
 * clickable view set up in onCreate is routed to onClick by view id.
 */
public class FenceJlActivity extends Activity implements View.OnClickListener {
	private LinearLayout chulan_fanhui;
	private FenceAdapter fenceAdapter;
	/**
	 * Slot views are parallel by number: listView/lilanlist1/wl1/elname1/jg1/cwcs1/sc belong to
	 * slot 1, and the ones suffixed 2..5 to slots 2..5.
	 */
	private ListView listView,listView2,listView3,listView4,listView5;
	/**
	 * Each list is the backing data for its slot's FenceAdapter, passed by reference, so clearing
	 * one here empties what that adapter sees.
	 */
	private List<FenceRecord> lilanlist1=new ArrayList<>(),lilanlist2=new ArrayList<>(),lilanlist3=new ArrayList<>(),lilanlist4=new ArrayList<>(),lilanlist5=new ArrayList<>();
	/**
	 * Fence names in server order, filled by chaxun2; tanchukuang reads the name to delete from
	 * here by slot index.
	 */
	private List<String> wlList=new ArrayList<>();
    private LinearLayout no_data,you_date,wl1 ,wl2,wl3,wl4,wl5,jg1,jg2,jg3,jg4,jg5;
	/**
	 * hzIds is the bound child id (0 means unbound), isMembers and isNewUsers come from the cached
	 * patriarch, and jishu counts deletions that succeeded on this screen.
	 */
	private int hzIds = 0,jishu=0,isNewUsers = 0,isMembers = 0;
	private ImageView sc,sc2,sc3,sc4,sc5;
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    private  TextView elname1,elname2,elname3,elname4,elname5,cwcs1,cwcs2,cwcs3,cwcs4,cwcs5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weilan_jilu);
		MyActivityManager.addActivity(this);
		MyActivityManager.addActivity2(this);
		StatusBarCompat.setStatusBarColor(this, 0xffED6739, true);
		chulan_fanhui = (LinearLayout) findViewById(R.id.wj_chulan_fanhui);
		chulan_fanhui.setOnClickListener(this);
		no_data = (LinearLayout) findViewById(R.id.wj_no_data);
		you_date =  findViewById(R.id.you_date);
		listView = (ListView) findViewById(R.id.array_list);
		listView2 = (ListView) findViewById(R.id.array_list2);
		listView3 = (ListView) findViewById(R.id.array_list3);
		listView4 = (ListView) findViewById(R.id.array_list4);
		listView5 = (ListView) findViewById(R.id.array_list5);
        wl1 = findViewById(R.id.wl1);
        wl2 = findViewById(R.id.wl2);
		wl3 = findViewById(R.id.wl3);
		wl4 = findViewById(R.id.wl4);
		wl5 = findViewById(R.id.wl5);
        elname1=findViewById(R.id.elname1);
        elname2=findViewById(R.id.elname2);
		elname3=findViewById(R.id.elname3);
		elname4=findViewById(R.id.elname4);
		elname5=findViewById(R.id.elname5);
        jg1=findViewById(R.id.jg1);
        jg2=findViewById(R.id.jg2);
		jg3=findViewById(R.id.jg3);
		jg4=findViewById(R.id.jg4);
		jg5=findViewById(R.id.jg5);
        cwcs1=findViewById(R.id.cwcs1);
		cwcs2=findViewById(R.id.cwcs2);
		cwcs3=findViewById(R.id.cwcs3);
		cwcs4=findViewById(R.id.cwcs4);
		cwcs5=findViewById(R.id.cwcs5);
		sc = findViewById(R.id.sc);
		sc.setOnClickListener(this);
		sc2 = findViewById(R.id.sc2);
		sc2.setOnClickListener(this);
		sc3 = findViewById(R.id.sc3);
		sc3.setOnClickListener(this);
		sc4 = findViewById(R.id.sc4);
		sc4.setOnClickListener(this);
		sc5 = findViewById(R.id.sc5);
		sc5.setOnClickListener(this);
		FileCacheUtil fileCacheUtil1 = new FileCacheUtil();
		// The stored phone number prefixes the cache file name, so each account reads its own
		// patriarch cache.
		SharedPreferences mdehsp = getSharedPreferences("data", Context.MODE_PRIVATE);
		String dhhao = mdehsp.getString("dianhuahaoma", null);
		String jsonStr = fileCacheUtil1.getCache(this,dhhao+"patriarch.txt");
		// Without a cached string containing a comma, hzIds, isMembers and isNewUsers stay 0,
		// which sends the code below down the unbound path.
		if (jsonStr != null && jsonStr.contains(",")) {
			Patriarch patriarch = FileCacheUtil.getPatriachs(jsonStr);
			hzIds = patriarch.getBinDingChildId();
			isMembers = patriarch.getIsMember();
			isNewUsers = patriarch.getIsNewUser();
		}
		// With no network the method returns here, before either slot filling path, so the slots
		// stay as the layout defines them.
		if(!NetWorkUtils.isNetworkConnected(this)){
			MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",FenceJlActivity.this,3);
			return;
		}
		// Only an unbound account gets the locally built slots; a bound account always queries the
		// server, whatever its membership value.
		if( hzIds==0||isMembers==0||isMembers==2){//2已过期  1会员 0非会员
			if(hzIds==0){//如果未绑定
				// Slot 1 is filled from three records built in code, with a fixed exit count, and
				// no server call is made.
				FenceRecord o1 = new FenceRecord();
				o1.setLaunchtime("2022-07-04 09:56:11");
				o1.setSpecificLocation("某市某区幸福路12号");
				lilanlist1.add(o1);
				FenceRecord o2 = new FenceRecord();
				o2.setLaunchtime("2022-07-05 17:25:11");
				o2.setSpecificLocation("某市某区幸福路12号");
				lilanlist1.add(o2);
				FenceRecord o3 = new FenceRecord();
				o3.setLaunchtime("2022-07-06 18:15:11");
				o3.setSpecificLocation("某市某区和平街道长安路88号");
				lilanlist1.add(o3);
				wl1.setVisibility(View.VISIBLE);
				elname1.setText("某市某区光明街6号");
				jg1.setVisibility(View.VISIBLE);
				cwcs1.setText("出围次数 3 次");
				listView.setVisibility(View.VISIBLE);
				// fenceAdapter is reassigned for each slot, so the field only ever refers to the
				// last adapter created.
				fenceAdapter = new FenceAdapter(lilanlist1);
				listView.setAdapter(fenceAdapter);
				fenceAdapter.notifyDataSetChanged();
                FenceRecord o4 = new FenceRecord();
				o4.setLaunchtime("2022-07-04 18:56:11");
				o4.setSpecificLocation("某市某区建设路100弄-1号-101室");
				lilanlist2.add(o4);

				// o2 and o3 are shared with slot 1; the lists are separate, so clearing one slot's
				// list does not change the other's.
				lilanlist2.add(o2);
				lilanlist2.add(o3);
				wl2.setVisibility(View.VISIBLE);
				elname2.setText("某市某区人民路200弄-2号");
				jg2.setVisibility(View.VISIBLE);
				cwcs2.setText("出围次数 3 次");
				listView2.setVisibility(View.VISIBLE);
				fenceAdapter = new FenceAdapter(lilanlist2);
				listView2.setAdapter(fenceAdapter);
				fenceAdapter.notifyDataSetChanged();
			}else{
				cxWLbyid2(hzIds);
			}
		}else {
			cxWLbyid2(hzIds);
		}
	}
	//点击硬件返回键  直接触发这个方法
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(jishu>0){
				Intent intent = new Intent();
				setResult(2, intent);
				finish();
			}else {
                finish();
            }
		}
		return false;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Unlike hardware back, this on-screen return refuses to leave while the network is down.
		case R.id.wj_chulan_fanhui://返回
			if(!NetWorkUtils.isNetworkConnected(this)){
				MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",FenceJlActivity.this,3);
			}else {
				if(jishu>0){
					Intent intent = new Intent();
					setResult(2, intent);
					finish();
				}else {
                    finish();
                }
			}

			break;
			// Each delete icon passes its zero-based wlList index and its one-based slot number,
			// always differing by one. Fast repeat taps are dropped before the network check.
			case R.id.sc ://删除
				if(DesbuttonOnclick.isFastDoubleClick()){
					return;
				}else {
					if(!NetWorkUtils.isNetworkConnected(this)){
						MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",FenceJlActivity.this, 3);
					}else {
						tanchukuang(0,1);
					}
				}
				break;
			case R.id.sc2 ://删除
				if(DesbuttonOnclick.isFastDoubleClick()){
					return;
				}else {
					if(!NetWorkUtils.isNetworkConnected(this)){
						MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",FenceJlActivity.this,3);
					}else {
						tanchukuang(1,2);
					}
				}
				break;
			case R.id.sc3 ://删除
				if(DesbuttonOnclick.isFastDoubleClick()){
					return;
				}else {
					if(!NetWorkUtils.isNetworkConnected(this)){
						MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",FenceJlActivity.this,3);
					}else {
						tanchukuang(2,3);
					}
				}
				break;
			case R.id.sc4 ://删除
				if(DesbuttonOnclick.isFastDoubleClick()){
					return;
				}else {
					if(!NetWorkUtils.isNetworkConnected(this)){
						MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",FenceJlActivity.this,3);
					}else {
						tanchukuang(3,4);
					}
				}
				break;
			case R.id.sc5 ://删除
				if(DesbuttonOnclick.isFastDoubleClick()){
					return;
				}else {
					if(!NetWorkUtils.isNetworkConnected(this)){
						MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",FenceJlActivity.this,3);
					}else {
						tanchukuang(4,5);
					}
				}
				break;

		default:
			break;
		}
	}
	/**
	 * Decides from hzIds, isNewUsers and isMembers whether deletion is allowed. If not, it shows
	 * one of the bindOrNot messages; otherwise it asks for confirmation.
	 */
	private  void   tanchukuang(int wellanNameIdex,int type) {


		// Unbound account: isNewUsers 0 gives message 1; otherwise isMembers -1 or 1 gives 4, 2
		// gives 3, 0 gives 1, and any other value shows nothing.
		if (hzIds == 0) {

			if (isNewUsers == 0) {
				bindOrNot(1);
			} else {
				if (isMembers == -1 || isMembers == 1) {
					bindOrNot(4);
				}
				if (isMembers == 2) {
					bindOrNot(3);
				}
				if (isMembers == 0) {
					bindOrNot(1);
				}
			}

		} else if (hzIds > 0) {
			if (isNewUsers == 1 && isMembers == 0) {
				bindOrNot(2);
			} else if (isMembers == 0) {//新用户首开-会员3天-到期
				bindOrNot(6);
			} else if (isNewUsers== 1 && isMembers== 2) {
				bindOrNot(5);//会员已到期，提示续费
			} else {
				final Dialog dialog = new Dialog(FenceJlActivity.this, R.style.diaoziweilan_dialog);
				View view2 = View.inflate(FenceJlActivity.this, R.layout.denglu_tk, null);
				dialog.setContentView(view2);
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
				dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				MyAutoSplitTextView quxiao2 = dialog.findViewById(R.id.dt_view2);
				// The fence name comes from wlList, so this needs chaxun2 to have filled at least
				// wellanNameIdex+1 names.
				quxiao2.setText("确定删除围栏：" + wlList.get(wellanNameIdex) + "及其围栏数据？");
				quxiao2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				Button quxiao1 = (Button) dialog.findViewById(R.id.quxiao);
				Button btn_queren = (Button) dialog.findViewById(R.id.queren);
				quxiao1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				btn_queren.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();//消失
						// The table flag update and the slot changes below run only after the
						// delete request has succeeded.
						if (hzIds != 0) {
							shanchuByname(wlList.get(wellanNameIdex), hzIds, new Runnable() {//根据围栏名进行删除
								@Override
								public void run() {
									// The table flag update starts on its own thread and its
									// result is not checked, so the slot is hidden whether or not
									// the flag update succeeds.
									upDateTableById(hzIds, "enclosure", 1);//更新围栏表为修改状态
									// Any positive jishu makes leaving the screen return result
									// code 2.
									jishu = jishu + 1;
									// The slot is hidden and its list cleared once the server reports the
									// delete.
									if(type==1){
										wl1.setVisibility(View.GONE);
										listView.setVisibility(View.GONE);
										lilanlist1.clear();
									}
									if(type==2){
										wl2.setVisibility(View.GONE);
										listView2.setVisibility(View.GONE);
										lilanlist2.clear();
									}
									if(type==3){
										wl3.setVisibility(View.GONE);
										listView3.setVisibility(View.GONE);
										lilanlist3.clear();
									}
									if(type==4){
										wl4.setVisibility(View.GONE);
										listView4.setVisibility(View.GONE);
										lilanlist4.clear();
									}
									if(type==5){
										wl5.setVisibility(View.GONE);
										listView5.setVisibility(View.GONE);
										lilanlist5.clear();
									}
									// All five headers are checked, so slots that were never shown
									// count as empty when deciding to show the no-data view.
									if(wl1.getVisibility()==View.GONE&&wl2.getVisibility()==View.GONE&&wl3.getVisibility()==View.GONE&&wl4.getVisibility()==View.GONE&&wl5.getVisibility()==View.GONE){
										you_date.setVisibility(View.GONE);
										no_data.setVisibility(View.VISIBLE);
									}
									MyToast.show3sDialog2("删除成功", FenceJlActivity.this, 1);
								}
							});
						}
					}
				});
				dialog.show();
			}
		} else {
			// Reached only when hzIds is negative. It builds the same confirm dialog and delete
			// callback as the bound branch above, and the hzIds != 0 check inside still lets the
			// delete run.
			Dialog dialog = new Dialog(FenceJlActivity.this, R.style.diaoziweilan_dialog);
			View view2 = View.inflate(FenceJlActivity.this, R.layout.denglu_tk, null);
			dialog.setContentView(view2);
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
			dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			MyAutoSplitTextView quxiao2 = dialog.findViewById(R.id.dt_view2);
			quxiao2.setText("确定删除围栏：" + wlList.get(wellanNameIdex) + "及其围栏数据？");
			quxiao2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			Button quxiao1 = (Button) dialog.findViewById(R.id.quxiao);
			Button btn_queren = (Button) dialog.findViewById(R.id.queren);
			quxiao1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			btn_queren.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();//消失
					if (hzIds != 0) {
						shanchuByname(wlList.get(wellanNameIdex), hzIds, new Runnable() {//根据围栏名进行删除
							@Override
							public void run() {
								upDateTableById(hzIds, "enclosure", 1);//更新围栏表为修改状态
								jishu = jishu + 1;
								if(type==1){
									wl1.setVisibility(View.GONE);
									listView.setVisibility(View.GONE);
									lilanlist1.clear();
								}
								if(type==2){
									wl2.setVisibility(View.GONE);
									listView2.setVisibility(View.GONE);
									lilanlist2.clear();
								}
								if(type==3){
									wl3.setVisibility(View.GONE);
									listView3.setVisibility(View.GONE);
									lilanlist3.clear();
								}
								if(type==4){
									wl4.setVisibility(View.GONE);
									listView4.setVisibility(View.GONE);
									lilanlist4.clear();
								}
								if(type==5){
									wl5.setVisibility(View.GONE);
									listView5.setVisibility(View.GONE);
									lilanlist5.clear();
								}
								if(wl1.getVisibility()==View.GONE&&wl2.getVisibility()==View.GONE&&wl3.getVisibility()==View.GONE&&wl4.getVisibility()==View.GONE&&wl5.getVisibility()==View.GONE){
									you_date.setVisibility(View.GONE);
									no_data.setVisibility(View.VISIBLE);
								}
								MyToast.show3sDialog2("删除成功", FenceJlActivity.this, 1);
							}
						});
					}
				}
			});
			dialog.show();
		}
	}
	/**
	 * Shows a one-button notice whose text is picked by flag 1 to 6. Any other flag leaves the
	 * layout's own text. The button only dismisses the dialog, and nothing is deleted.
	 */
	private void bindOrNot(int flag) {
		final Dialog dialog = new Dialog(FenceJlActivity.this, R.style.diaoziweilan_dialog);
		View view2 = View.inflate(FenceJlActivity.this, R.layout.weilan_dialog, null);
		dialog.setContentView(view2);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		MyAutoSplitTextView txt = dialog.findViewById(R.id.txt);
		if (flag == 1) {
			txt.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
		}
		if (flag == 2) {
			txt.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
		}
		if (flag == 3) {
			txt.setText("您与孩子设备已解绑？只有绑定孩子设备后才可体验完整功能。");
		}
		if (flag == 4) {
			txt.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
		}
		if (flag == 5) {
			txt.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费！");
		}
		if (flag == 6) {
			txt.setText("您的3天免费会员特权体验已到期？所有操作结果不生效，新用户首开特惠有礼。");
		}
		Button btn_queren = (Button) dialog.findViewById(R.id.queren);

		btn_queren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Each call needs a new DBThread, because a Java Thread can be started only once. The setters
	 * run before start(), so the query thread sees hzid and the context.
	 */
	private void cxWLbyid2(int id) {
		DBThread dbThread = new DBThread();
		dbThread.setHzid(id);
		dbThread.setContext(FenceJlActivity.this);
		dbThread.chaxun2.start();
	}
	/**
	 * Fire-and-forget: writes tableflag for tablename and the given id on a background thread, and
	 * nothing reports back to the activity.
	 */
	private void upDateTableById (int id, String tablename, int tableflag) {
		DBThread dbThread=new DBThread();
		dbThread.setContext(this);
		dbThread.setHzid(id);
		dbThread.setUpdateTable(tablename);
		dbThread.setTableFlag(tableflag);
		dbThread.upDateTableByIdT.start();
	}
	/**
	 * Runs the server delete of fence wlname for child hzid on a background thread; failures only
	 * produce an error toast.
	 */
	private void shanchuByname(String wlname,int hzid,Runnable houxu){
		DBThread dbThread=new DBThread();
		dbThread.setWlname(wlname);
		dbThread.setHzid(hzid);
		dbThread.setContext(FenceJlActivity.this);
		// houxu runs on the UI thread after the delete request has succeeded.
		dbThread.setOnDeleted(houxu);
		dbThread.shanchuWL.start();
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
		// MyToast dialogs are shown with this activity, so it is asked to dismiss its dialog as
		// the activity is destroyed.
		MyToast.dialogDissMiss();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
     * 列表项视图缓存
     */
    static class  ViewHolder {
    	/**
    	 * Cached row views, so recycled rows skip findViewById. ishide is shown only on the first
    	 * row, ishide2 and dibu only on the last.
    	 */
    	TextView chulan_shijian;
    	TextView chulan_dizhi;
		View ishide;
		View ishide2;
		TextView dibu;
    }

	/**
	 * Adapter over one slot's record list. It keeps the caller's list, so changes to that list
	 * show up after a notifyDataSetChanged.
	 */
	class FenceAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<FenceRecord> fencelist;
		public FenceAdapter(List<FenceRecord> listb) {
			this.fencelist = listb;
			mInflater = LayoutInflater.from(FenceJlActivity.this);
		}

		public int getCount() {
			return fencelist.size();
		}

		@Override
		public Object getItem(int position) {
			return fencelist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated only when there is no recycled view; otherwise the holder
			// stored in the tag is reused.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.weilan_list, null);
				holder = new ViewHolder();

				holder.ishide = convertView.findViewById(R.id.ishide);
				holder.ishide2 = convertView.findViewById(R.id.ishide2);
				holder.chulan_shijian = (TextView) convertView.findViewById(R.id.chulan_shijian);
				holder.chulan_dizhi = (TextView) convertView.findViewById(R.id.chulan_dizhi);
				holder.dibu = (TextView) convertView.findViewById(R.id.dibu);

				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			FenceRecord child = fencelist.get(position);
			if (child != null) {
				String data = child.getLaunchtime();
				// Launch time is cut to its first 19 characters, dropping anything after them;
				// null or shorter values are set unchanged.
				if (data != null && data.length()>=19) {
					String temp=data.substring(0,19);
					holder.chulan_shijian.setText(temp);                            //显示具体时间
				}else {
					holder.chulan_shijian.setText(data);                        //显示具体时间
				}
				holder.chulan_dizhi.setText(child.getSpecificLocation());


				// Both checks are independent, so a one-record list shows the first-row marker and
				// the last-row views on the same row.
				if (position == 0) {
					holder.ishide.setVisibility(View.VISIBLE);
				} else {
					holder.ishide.setVisibility(View.GONE);
				}
				if (position == fencelist.size() - 1) {
					holder.ishide2.setVisibility(View.VISIBLE);
					holder.dibu.setVisibility(View.VISIBLE);
				} else {
					holder.ishide2.setVisibility(View.GONE);
					holder.dibu.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
	}
	/**
	 * Despite its name this is not a Thread. It holds request parameters and three Thread fields
	 * created when it is built, and each run() reads the parameters only when started, so all
	 * setters must be called before start().
	 */
	class DBThread{
		private String wlname ;
		private int hzid;
		private String updateTable;
		private int tableFlag;
		private Context context;
		private Runnable onDeleted;

		public void setOnDeleted(Runnable onDeleted) {
			this.onDeleted = onDeleted;
		}

		public void setUpdateTable(String updateTable) {
			this.updateTable = updateTable;
		}

		public void setTableFlag(int tableFlag) {
			this.tableFlag = tableFlag;
		}

		public void setWlname(String wlname) {
			this.wlname = wlname;
		}

		public void setHzid(int hzid) {
			this.hzid = hzid;
		}

		public void setContext(Context context) {
			this.context = context;
		}

		Thread chaxun2 =new Thread(new Runnable(){
			@Override
			public void run() {
				// wlList is cleared before the request, so a failed query leaves it empty and
				// later deletes have no name to read.
				wlList.clear();
				Map<String,Object> reqParm=new HashMap<>();
				reqParm.put("childId",hzid);
				List<Enclosure> list=new ArrayList<>();
				// The service returns a string, using "IOException" and "Not Find" as error
				// markers, which are checked before the JSON is parsed.
				String enclosure = EnclosureService.selAllEnclosure(hzid);
				if(enclosure!=null){
					if(!enclosure.equals("IOException")){
						if(enclosure!=null){
							if(!enclosure.equals("Not Find")){
								list=JSON.parseArray(enclosure, Enclosure.class);
								if(list!=null&&list.size()>0){
									for(int i=0;i<list.size();i++){
										Enclosure child=list.get(i);
										// Names keep server order; a sixth or later name is stored
										// in wlList but no slot shows it.
										wlList.add(child.getEname());
									}
									if(wlList!=null&&wlList.size()>0){
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												you_date.setVisibility(View.VISIBLE);
												no_data.setVisibility(View.GONE);
											}
										});
										// The content area was already made visible above; the
										// records are fetched in a second, separate request.
										List<FenceRecord> listRecord = new ArrayList<>();
										String json = FenceRecordService.selAllFenceRecord(hzid);
										if (json != null) {
											if(!json.equals("IOException")&&!json.equals("Not Find")){
												listRecord=JSON.parseArray(json, FenceRecord.class);
												if(listRecord!=null &&listRecord.size()>0){
													// Each slot's list is rebuilt by exact name match.
													// For example, with wlList [A, B] and records A, B,
													// A, slot 1 gets 2 records and slot 2 gets 1, while
													// slots 3 to 5 are not touched.
													lilanlist1.clear();
													for(int i=0;i<listRecord.size();i++){
														if(listRecord.get(i).getEnclosurename().equals(wlList.get(0))){
															lilanlist1.add(listRecord.get(i));
														}
													}
													if(wlList!=null&&wlList.size()>=2){
														lilanlist2.clear();
														for(int i=0;i<listRecord.size();i++){
															if(listRecord.get(i).getEnclosurename().equals(wlList.get(1))){
																lilanlist2.add(listRecord.get(i));
															}
														}
													}
													if(wlList!=null&&wlList.size()>=3){
														lilanlist3.clear();
														for(int i=0;i<listRecord.size();i++){
															if(listRecord.get(i).getEnclosurename().equals(wlList.get(2))){
																lilanlist3.add(listRecord.get(i));
															}
														}
													}
													if(wlList!=null&&wlList.size()>=4){
														lilanlist4.clear();
														for(int i=0;i<listRecord.size();i++){
															if(listRecord.get(i).getEnclosurename().equals(wlList.get(3))){
																lilanlist4.add(listRecord.get(i));
															}
														}
													}
													if(wlList!=null&&wlList.size()>=5){
														lilanlist5.clear();
														for(int i=0;i<listRecord.size();i++){
															if(listRecord.get(i).getEnclosurename().equals(wlList.get(4))){
																lilanlist5.add(listRecord.get(i));
															}
														}
													}
												}
												// Runs even when no records came back, so every slot
												// with a fence name gets its header, and a slot
												// whose list is empty shows an exit count of 0.
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														wl1.setVisibility(View.VISIBLE);
														elname1.setText(wlList.get(0));
														jg1.setVisibility(View.VISIBLE);
														if(lilanlist1!=null&&lilanlist1.size()>0){
															// The exit count shown is just the number of records
															// matched to that fence name.
															cwcs1.setText("出围次数 "+lilanlist1.size()+" 次");
															listView.setVisibility(View.VISIBLE);
															fenceAdapter = new FenceAdapter(lilanlist1);
															listView.setAdapter(fenceAdapter);
															fenceAdapter.notifyDataSetChanged();
														}else{
															// With no matching records the list is hidden, and
															// the header stays visible.
															listView.setVisibility(View.GONE);
															cwcs1.setText("出围次数 0 次");
														}
														if(wlList!=null&&wlList.size()>=2){
															wl2.setVisibility(View.VISIBLE);
															elname2.setText(wlList.get(1));
															jg2.setVisibility(View.VISIBLE);
															if(lilanlist2!=null&&lilanlist2.size()>0){
																cwcs2.setText("出围次数 "+lilanlist2.size()+" 次");
																listView2.setVisibility(View.VISIBLE);
																fenceAdapter = new FenceAdapter(lilanlist2);
																listView2.setAdapter(fenceAdapter);
																fenceAdapter.notifyDataSetChanged();
															}else{
																listView2.setVisibility(View.GONE);
																cwcs2.setText("出围次数 0 次");
															}
														}
														if(wlList!=null&&wlList.size()>=3){
															wl3.setVisibility(View.VISIBLE);
															elname3.setText(wlList.get(2));
															jg3.setVisibility(View.VISIBLE);
															if(lilanlist3!=null&&lilanlist3.size()>0){
																cwcs3.setText("出围次数 "+lilanlist3.size()+" 次");
																listView3.setVisibility(View.VISIBLE);
																fenceAdapter = new FenceAdapter(lilanlist3);
																listView3.setAdapter(fenceAdapter);
																fenceAdapter.notifyDataSetChanged();
															}else{
																listView3.setVisibility(View.GONE);
																cwcs3.setText("出围次数 0 次");
															}
														}
														if(wlList!=null&&wlList.size()>=4){
															wl4.setVisibility(View.VISIBLE);
															elname4.setText(wlList.get(3));
															jg4.setVisibility(View.VISIBLE);
															if(lilanlist4!=null&&lilanlist4.size()>0){
																cwcs4.setText("出围次数 "+lilanlist4.size()+" 次");
																listView4.setVisibility(View.VISIBLE);
																fenceAdapter = new FenceAdapter(lilanlist4);
																listView4.setAdapter(fenceAdapter);
																fenceAdapter.notifyDataSetChanged();
															}else{
																listView4.setVisibility(View.GONE);
																cwcs4.setText("出围次数 0 次");
															}
														}
														if(wlList!=null&&wlList.size()>=5){
															wl5.setVisibility(View.VISIBLE);
															elname5.setText(wlList.get(4));
															jg5.setVisibility(View.VISIBLE);
															if(lilanlist5!=null&&lilanlist5.size()>0){
																cwcs5.setText("出围次数 "+lilanlist5.size()+" 次");
																listView5.setVisibility(View.VISIBLE);
																fenceAdapter = new FenceAdapter(lilanlist5);
																listView5.setAdapter(fenceAdapter);
																fenceAdapter.notifyDataSetChanged();
															}else{
																listView5.setVisibility(View.GONE);
																cwcs5.setText("出围次数 0 次");
															}
														}
													}
												});

											}else{
												Log.d("TAG", "error: 数据异常---selAllFenceRecord");
											}
										}else{
											Log.d("TAG", "error: 数据异常---selAllFenceRecord");
										}
									}
								}else{
									// Reached when the enclosure JSON parses to no entries; the
									// empty state is shown instead of the slots.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											you_date.setVisibility(View.GONE);
											no_data.setVisibility(View.VISIBLE);
										}
									});
								}
							}else {
								// Error responses are only logged, and the views keep their
								// current state.
								Log.d("TAG", "error: 数据异常---selAllEnclosure");
							}
						}else{
							Log.d("TAG", "error: 数据异常---selAllEnclosure");
						}
					}else {
						Log.d("TAG", "error: 数据异常---selAllEnclosure");
					}
				}else{
					Log.d("TAG", "error: 数据异常---selAllEnclosure");
				}
			}
		});
		/**
		 * A positive count from delEnclosureById counts as success. Only then does the caller's
		 * callback run on the UI thread, and any other value shows a failure toast.
		 */
		Thread shanchuWL =new Thread(new Runnable(){
			@Override
			public void run() {
				int lb=EnclosureService.delEnclosureById(wlname,hzid);
				if(lb>0){
					EnclosureService.delEnclosureById(wlname,hzid);
					if(onDeleted!=null){
						// The callback changes views, so it is posted to the UI thread rather than
						// run on this worker thread.
						runOnUiThread(onDeleted);
					}
				}else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							MyToast.show3sDialog2("删除失败，请稍后重试！",FenceJlActivity.this,3);
						}
					});
				}
			}
		});
		/**
		 * Sends hzid, updateTable and tableFlag to TableUpdateService; the return value is
		 * ignored.
		 */
		Thread upDateTableByIdT =new Thread(new Runnable(){
			@Override
			public void run() {
				TableUpdateService.updTableUpdateFlag(hzid,updateTable,tableFlag);
			}
		});
	}
}
