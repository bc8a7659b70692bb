/*
 * Shows a parent's vouchers in two tabs: ones still usable, and ones used or expired. On create,
 * find binds the views, checks the network, and reads the parent id from a cached file. It then
 * starts a background voucher load and a member-info load. Each server call runs on a Thread held
 * by a fresh DBThread. The voucher load parses JSON, sorts items by expiry and use flag, and swaps
 * them into list and list2 on the UI thread. Using a type 1 voucher writes new membership dates,
 * marks the voucher used, adds an order and later reloads. A type 2 voucher opens
 * MemberCenterActivity and reloads on return.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.entity.MemberOrder;
import com.example.appmessge.entity.MyInclusive;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.service.MemberOrderService;
import com.example.appmessge.service.MyInclusiveService;
import com.example.appmessge.service.PatriarchService;
import com.githang.statusbar.StatusBarCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyInclusiveActivity extends Activity implements View.OnClickListener {

	private LinearLayout fanhui;
	private ImageView fanhui2;// 返回键2
	/**
	 * ym1 holds the unused list and ym3 the used list, and the tab clicks toggle between them. ym2
	 * and ym4 are the empty-state views shown when the matching list has no items.
	 */
	private LinearLayout ym1, ym2, ym3, ym4;// 总界面
	private TextView text1, text2;
	private TextView xian1, xian2;
	private ListView list_item;// 未使用列表
	private ListView list_item2;// 已使用列表
	private MyInclusiveAdapter myInclusiveAdapter;
	private MyInclusiveAdapter2 myInclusiveAdapter2;

	DateTransUtils dtUtils = new DateTransUtils();// 时间工具类
	/**
	 * Cleared and refilled only inside the runOnUiThread block of selectAllbyid, so the adapter
	 * never sees a half-built list.
	 */
	private List<MyInclusive> list = new ArrayList<MyInclusive>();// 根据家长id查所有兑换券-未使用
	private List<MyInclusive> list2 = new ArrayList<MyInclusive>();// 根据家长id查所有兑换券-已使用

	NetWorkUtils netWorkUtils = new NetWorkUtils();// 网络判断
	/**
	 * Set on a worker thread by selParentInfoByIdT. The type 1 voucher handler reads its mobile,
	 * id and insert time.
	 */
	Patriarch onePatriarch;// 会员信息
	/**
	 * Read from the cached patriarch file in find. The type 1 handler branches on 1 or -1, on 2,
	 * and on 0; any other value only dismisses the dialog and sets change.
	 */
	int userIsMember = 0;// 会员状态
	/**
	 * Written by selEndDateT. selEndDate joins that thread, so its caller reads the value after
	 * the query has returned.
	 */
	String sqlEndDate = null;// sql到期时间
	/**
	 * Stays 0 when no cached parent record is found; find then shows both empty states and starts
	 * no query. It is also the prefix for the per-parent preference file names.
	 */
	int jzid = 0;// 用户id
	/**
	 * One handler runs every countdown from show3sDialog, so onDestroy can clear all of them with
	 * one call.
	 */
	private final Handler timeLimitHandler3 = new Handler();// 提示框计时
	/**
	 * Holds the latest dialog built by show3sDialog, so onDestroy can dismiss it.
	 */
	private Dialog dialog3s;// 当前提示框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinclusive);
		// 将状态栏文字设置为黑色
		StatusBarCompat.setStatusBarColor(this, 0xffed6439, true);

		/*********************** 引用Actvity ********************/
		MyActivityManager.addActivity(this);
		MyActivityManager.addActivity2(this);

		// find must run after setContentView, because it looks up views in that layout before it
		// starts any load.
		find();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyToast.dialogDissMiss();
		// Drops any pending countdown tick, so no tick can dismiss the dialog or start a reload
		// after the activity is gone.
		timeLimitHandler3.removeCallbacksAndMessages(null);
		if (dialog3s != null) {
			dialog3s.dismiss();
		}
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		// Both back views go through returnActivity so the result code is set. The two tab headers
		// swap line colour, text colour, bold and the visible panel.
		switch (v.getId()) {
		case R.id.mi_iv_fanhui2:
			returnActivity();
			break;

		case R.id.mi_ll_fanhui:
			returnActivity();
			break;

		case R.id.mi_tv_text1:// 未使用
			xian1.setBackgroundColor(0xffd94a1d);// 底部线的颜色
			xian2.setBackgroundColor(0xffF2F2F2);
			ym1.setVisibility(View.VISIBLE);// 显示
			ym3.setVisibility(View.GONE);// 隐藏
			text1.setTextColor(0xffd94a1d);// 字体颜色
			text1.getPaint().setFakeBoldText(true);// 加粗
			text2.setTextColor(0xff494949);
			text2.getPaint().setFakeBoldText(false);// 去掉加粗
			break;

		case R.id.mi_tv_text2:// 已使用
			xian1.setBackgroundColor(0xffF2F2F2);
			xian2.setBackgroundColor(0xffd94a1d);
			ym1.setVisibility(View.GONE);
			ym3.setVisibility(View.VISIBLE);
			text1.setTextColor(0xff494949);
			text1.getPaint().setFakeBoldText(false);
			text2.setTextColor(0xffd94a1d);
			text2.getPaint().setFakeBoldText(true);
			break;

		default:
			break;
		}

	}

	// 返回事件
	void returnActivity() {
		// change is 2 after a type 1 voucher is used, or the positive result code from
		// MemberCenterActivity. When it is still 0, finish runs without setResult and the caller
		// gets the default canceled result.
		if (change > 0) {
			Intent intent = new Intent();
			setResult(change, intent);
		}
		finish();
	}

	int change = 0;// 兑换发生变化

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 9965 is the request code used when a type 2 voucher opens MemberCenterActivity. The list
		// is reloaded whatever the result, so a voucher used there leaves the unused tab.
		if (requestCode == 9965) {
			if (resultCode > 0) {
				change = resultCode;
			}
			// 根据家长id查所有兑换券
			selectAllbyi(jzid);
		}
	}

	// 实体键盘监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same path as the on-screen back views, so the result code is
		// delivered. false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnActivity();
		}
		return false;
	}

	// 3秒后自动关闭提示框并刷新列表
	private void show3sDialog(String str) {
		// This local dialog shadows the field. The assignment further down stores it in the field,
		// so onDestroy can reach the dialog currently shown.
		final Dialog dialog3s = new Dialog(MyInclusiveActivity.this, R.style.DialogTheme0);
		View view3s = View.inflate(MyInclusiveActivity.this, R.layout.dialog_ok_add2, null);
		dialog3s.setContentView(view3s);

		Window window = dialog3s.getWindow();
		window.setGravity(Gravity.CENTER);// 设置对话框显示在中间
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);// 设置对话框大小
		dialog3s.setCancelable(true);

		TextView tv_ald_message2 = (TextView) dialog3s.findViewById(R.id.tv_ald_message2);
		tv_ald_message2.setText(str);

		// A one-element array lets the anonymous Runnable change the counter, since it can only
		// capture effectively final locals.
		int[] time3 = { 0 };
		this.dialog3s = dialog3s;
		// The first tick runs at once and raises the counter to 1, and each later tick is posted
		// 1000 ms after the one before. Ticks at 0, 1 and 2 s give counts 1, 2 and 3 and repost.
		// The tick at 3 s gives 4, which is above 3, so it dismisses the dialog and reloads the
		// vouchers.
		timeLimitHandler3.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (++time3[0] > 3) {
					// 3秒 执行
					dialog3s.dismiss();
					// 根据家长id查所有兑换券
					selectAllbyi(jzid);
				} else {
					timeLimitHandler3.postDelayed(this, 1000);
				}
			}
		}, 0);
		dialog3s.show();
	}

	// 刷新页面
	private void selectAllbyi(int iid) {
		// Each helper builds a new DBThread, sets only the fields its chosen thread reads, and
		// starts that one thread. The other Thread objects in the instance are created but never
		// started.
		DBThread dBThread = new DBThread();
		dBThread.setId(iid);
		dBThread.setContext(this);
		dBThread.selectAllbyid.start();
	}

	// 更新家长状态
	private void updParentStateT(int id, int isMember, int memberType, String insertTime) {
		DBThread dBThread = new DBThread();
		dBThread.setContext(this);
		dBThread.setId(id);
		dBThread.setIsMember(isMember);
		dBThread.setMemberType(memberType);
		dBThread.setInsertTime(insertTime);
		dBThread.updParentStateT.start();
	}

	// 查询会员信息
	private void selParentInfoById(int id) {
		DBThread dBThread = new DBThread();
		dBThread.setId(id);
		dBThread.setContext(this);
		dBThread.selParentInfoByIdT.start();
	}

	// 更新会员时间
	private void updMemberDate(String userMobile, int memberState, String startDate, String endDate) {
		DBThread dBThread = new DBThread();
		dBThread.setUserMobile(userMobile);
		dBThread.setMemberState(memberState);
		dBThread.setStartDate(startDate);
		dBThread.setEndDate(endDate);
		dBThread.setContext(this);
		dBThread.updMemberDateT.start();
	}

	// 增加兑换券订单
	private void addInclusiveOrder(MemberOrder memberOrder) {
		DBThread dBThread = new DBThread();
		dBThread.setMemberOrder(memberOrder);
		dBThread.setContext(this);
		dBThread.addInclusiveOrderT.start();
	}

	// 修改到期时间
	private void updEndDate(String userMobile, String sqlEndDate) {
		DBThread dBThread = new DBThread();
		dBThread.setUserMobile(userMobile);
		dBThread.setEndDate(sqlEndDate);
		dBThread.setContext(this);
		dBThread.updEndDateT.start();
	}

	// 查询到期时间
	private void selEndDate(String userMobile) {
		DBThread dBThread = new DBThread();
		dBThread.setUserMobile(userMobile);
		dBThread.setContext(this);
		dBThread.selEndDateT.start();
		// Blocks the caller until the end-date query finishes, so sqlEndDate is ready on the next
		// line of the caller. When called from the voucher click handler, the UI thread waits
		// here.
		try {
			dBThread.selEndDateT.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// 修改兑换券的使用状态
	private void updIsUse(int id, int isUse) {
		DBThread dBThread = new DBThread();
		dBThread.setContext(this);
		dBThread.setId(id);
		dBThread.setIsUse(isUse);
		dBThread.updIsUseT.start();
	}

	/**
	 * Every Thread field is built when a DBThread is constructed. Its runnable reads the parameter
	 * fields only when it runs, so the setters must be called before start. A Java Thread can be
	 * started only once, which is why each call site makes a new DBThread.
	 */
	class DBThread {

		int id;
		Context context;
		private String endDate;
		private int isMember;
		private int memberType;
		private String insertTime;
		private int isUse;
		private String startDate;
		private String userMobile;
		private int memberState;
		private MemberOrder memberOrder;

		public void setMemberOrder(MemberOrder memberOrder) {
			this.memberOrder = memberOrder;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setContext(Context context) {
			this.context = context;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public void setIsMember(int isMember) {
			this.isMember = isMember;
		}

		public void setMemberType(int memberType) {
			this.memberType = memberType;
		}

		public void setInsertTime(String insertTime) {
			this.insertTime = insertTime;
		}

		public void setIsUse(int isUse) {
			this.isUse = isUse;
		}

		public void setMemberState(int memberState) {
			this.memberState = memberState;
		}

		public void setUserMobile(String userMobile) {
			this.userMobile = userMobile;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		// 查询会员信息
		Thread selParentInfoByIdT = new Thread(new Runnable() {
			// The field is first reset to an empty Patriarch. It is then replaced only if the
			// service returns a record whose id is neither 0 nor -1.
			public void run() {
				onePatriarch = new Patriarch();
				Patriarch patriarch = PatriarchService.selParentInfoById(id);
				if (patriarch != null && patriarch.getId() != 0 && patriarch.getId() != -1) {
					onePatriarch = patriarch;
				}
			}
		});

		// 修改会员时间
		Thread updMemberDateT = new Thread(new Runnable() {
			public void run() {
				// When offline, a notice is shown and the update is skipped, so the membership
				// dates stay unchanged on the server.
				if (!netWorkUtils.isNetworkConnected(context)) {
					MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", context, 3);
					return;
				}
				PatriarchService.updParentEndDateByMobile(userMobile, memberState, startDate, endDate);
			}
		});

		// 修改兑换券的使用状态
		Thread updIsUseT = new Thread(new Runnable() {
			public void run() {
				// When offline, the voucher keeps its use state on the server, though the caller
				// has already moved on.
				if (!netWorkUtils.isNetworkConnected(context)) {
					MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", context, 3);
					return;
				}
				MyInclusiveService.updMyInclusiveById(id, isUse);
			}
		});

		// 更新家长状态
		Thread updParentStateT = new Thread(new Runnable() {
			public void run() {
				// 更新家长状态
				PatriarchService.updParentMemberById(id, isMember, memberType, insertTime);
			}
		});

		// 修改到期时间
		Thread updEndDateT = new Thread(new Runnable() {
			public void run() {
				if (!netWorkUtils.isNetworkConnected(context)) {
					MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", context, 3);
					return;
				}
				// Writes only the end date, keyed by mobile number. It is used when an existing
				// membership is extended.
				PatriarchService.updEndDateByMobile(userMobile, endDate);
			}
		});

		// 增加兑换券订单
		Thread addInclusiveOrderT = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!netWorkUtils.isNetworkConnected(context)) {
					MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", context, 3);
					return;
				}
				// 增加兑换券订单
				MemberOrderService.addMemberOrderByInclusive(memberOrder);
				// 修改家长注册表标
				SharedPreferences.Editor edit2 = getSharedPreferences(jzid + "tableUpdate", Context.MODE_PRIVATE).edit();
				edit2.putInt(jzid + "memberOrder", 1);
				edit2.commit();
			}
		});

		// 查询到期时间
		Thread selEndDateT = new Thread(new Runnable() {
			@Override
			public void run() {
				sqlEndDate = PatriarchService.selEndDateByMobile(userMobile);
			}
		});

		// 查家长所有兑换券
		Thread selectAllbyid = new Thread(new Runnable() {
			// 子线程
			public void run() {
				// 查询-根据家长id查所有兑换券
				String selAllMyInclusive = "";
				// The service returns JSON text, or the marker strings "IOException" or "Not
				// Find". For null or a marker, only a log line is written and the lists on screen
				// stay unchanged.
				selAllMyInclusive = MyInclusiveService.selAllMyInclusive(id);
				// 转成类实体，用作转换类
				if (selAllMyInclusive != null && !selAllMyInclusive.equals("IOException")
						&& !selAllMyInclusive.equals("Not Find")) {
					List<MyInclusive> aList = JSON.parseArray(selAllMyInclusive, MyInclusive.class);// 根据家长id查所有兑换券
					/************* 分类 *********************/
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = new Date();
					// 新的数据
					final List<MyInclusive> newList = new ArrayList<MyInclusive>();
					final List<MyInclusive> newList2 = new ArrayList<MyInclusive>();
					if (aList != null && aList.size() > 0) {
						// 根据时间分类
						for (int i = 0; i < aList.size(); i++) {
							try {
								Date parse = df.parse(aList.get(i).getTermOfvalidity());
								// 不在有效期内的放在使用完里面
								if (parse.getTime() < date.getTime() || aList.get(i).getIsUse() == 1) {
									// 优惠券记录集合
									newList2.add(aList.get(i));
								} else {
									// 优惠券记录集合
									newList.add(aList.get(i));
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}
					/*******************************************/
					// 主线程更新
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// 删除之前的数据
							list.clear();
							list.addAll(newList);
							list2.clear();
							list2.addAll(newList2);
							/********************** 未使用 *******************************/
							if (list.size() > 0) {
								text1.setText("未使用(" + list.size() + ")");
								myInclusiveAdapter = new MyInclusiveAdapter(list);
								list_item.setAdapter(myInclusiveAdapter);// ListView显示器
								myInclusiveAdapter.notifyDataSetChanged();// 刷新列表
								list_item.setVisibility(View.VISIBLE);
								ym2.setVisibility(View.GONE);/////////影藏空
							} else {
								text1.setText("未使用(0)");
								list_item.setVisibility(View.GONE);
								ym2.setVisibility(View.VISIBLE);/////////显示空
							}

							/********************** 已使用 ***************************************/
							if (list2.size() > 0) {// 已使用兑换券集合
								text2.setText("已使用(" + list2.size() + ")");
								myInclusiveAdapter2 = new MyInclusiveAdapter2(list2);
								list_item2.setAdapter(myInclusiveAdapter2);// ListView显示器
								myInclusiveAdapter2.notifyDataSetChanged();// 刷新列表
								// /////不显示空
								list_item2.setVisibility(View.VISIBLE);
								ym4.setVisibility(View.GONE);
							} else {
								text2.setText("已使用(0)");
								// /////显示空
								list_item2.setVisibility(View.GONE);
								ym4.setVisibility(View.VISIBLE);
							}

						}
					});
				} else {
					Log.d("TAG", "error: 数据异常---selAllMyInclusive");
				}
			}
		});
	}

	/***************************************
	 * 绑定全局变量
	 ********************************/
	private void find() {
		// Binds views and listeners, sets the default tab styling, then decides whether to load
		// data.
		fanhui = (LinearLayout) findViewById(R.id.mi_ll_fanhui);
		fanhui.setOnClickListener(this);
		fanhui2 = (ImageView) findViewById(R.id.mi_iv_fanhui2);
		fanhui2.setOnClickListener(this);
		ym1 = (LinearLayout) findViewById(R.id.ym1);
		ym2 = (LinearLayout) findViewById(R.id.ym2);
		ym3 = (LinearLayout) findViewById(R.id.ym3);
		ym4 = (LinearLayout) findViewById(R.id.ym4);
		text1 = (TextView) findViewById(R.id.mi_tv_text1);
		text1.setOnClickListener(this);
		text2 = (TextView) findViewById(R.id.mi_tv_text2);
		text2.setOnClickListener(this);
		text1.getPaint().setFakeBoldText(true);// 加粗
		text2.getPaint().setFakeBoldText(false);// 去掉加粗
		xian1 = (TextView) findViewById(R.id.mi_tv_xian1);
		xian1.setBackgroundColor(0xffd94a1d);// 底部线的颜色
		xian2 = (TextView) findViewById(R.id.mi_tv_xian2);
		list_item = (ListView) findViewById(R.id.list_item);
		list_item2 = (ListView) findViewById(R.id.list_item2);

		// 网络连接状态判断
		if (!netWorkUtils.isNetworkConnected(MyInclusiveActivity.this)) {
			MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", MyInclusiveActivity.this, 3);
			return;
		}

		/***************************************
		 * 判断缓存中是否存在信息,生成家长标识
		 ********************************/
		FileCacheUtil fileCacheUtil = new FileCacheUtil();
		// The cache file name is the stored phone number followed by "patriarch.txt".
		String cache = getSharedPreferences("data", Context.MODE_PRIVATE).getString("dianhuahaoma", null);

		// 根据电话号码查询是否存在用户信息
		String patriarchCache = FileCacheUtil.getCache(MyInclusiveActivity.this, cache + "patriarch.txt");
		// Only content containing a comma is parsed as a parent record. Otherwise jzid and
		// userIsMember keep their defaults.
		if (patriarchCache != null && patriarchCache.contains(",")) {
			Patriarch patriachs = FileCacheUtil.getPatriachs(patriarchCache);
			// 家长id
			jzid = patriachs.getId();
			userIsMember = patriachs.getIsMember();
		}
		/**********************************************************************************/

		if (jzid != 0) {
			// 根据家长id查所有兑换券
			selectAllbyi(jzid);
			// 查询会员信息
			selParentInfoById(jzid);
		} else {
			text1.setText("未使用(0)");
			list_item.setVisibility(View.GONE);
			ym2.setVisibility(View.VISIBLE);/////////显示空

			text2.setText("已使用(0)");
			list_item2.setVisibility(View.GONE);
			ym4.setVisibility(View.VISIBLE);
		}
	}

	/***************************************************************
	 ***************************************************************** 适配器1
	 */
	static class ViewHolder {
		/**
		 * Holds the row views of the unused list, so recycled rows skip repeated findViewById
		 * calls.
		 */
		TextView icon, icon2, number, wenben, times, txt1, dibu;// 使用按钮
		LinearLayout view1, view2;// 兑换的view
	}

	/**
	 * Rows for usable vouchers. It uses the same row layout as MyInclusiveAdapter2 but shows view1
	 * and hides view2.
	 */
	class MyInclusiveAdapter extends BaseAdapter {

		/** 数据源
		 * 
		 * */
		private List<MyInclusive> integrallist;
		/** 布局填充器
		 * 
		 * */
		private LayoutInflater mInflater;

		// 适配器構造器
		public MyInclusiveAdapter(List<MyInclusive> integrallist) {
			this.integrallist = integrallist;
			mInflater = LayoutInflater.from(MyInclusiveActivity.this);
		}

		// 獲取數據源的長度
		public int getCount() {
			return integrallist.size();
		}

		// 以指定下標獲取每一行數據
		public Object getItem(int position) {
			return integrallist.get(position);
		}

		// 獲取數據源的索引
		public long getItemId(int position) {
			return position;
		}

		// View綁定
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// A row is inflated only when no recycled view is passed in. A recycled row carries
			// its holder in its tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.myinclusive_view, null);
				holder = new ViewHolder();
				// 綁定零部件
				holder.view1 = (LinearLayout) convertView.findViewById(R.id.view1);
				holder.view2 = (LinearLayout) convertView.findViewById(R.id.view2);
				holder.icon = (TextView) convertView.findViewById(R.id.icon);
				holder.icon2 = (TextView) convertView.findViewById(R.id.icon2);
				holder.number = (TextView) convertView.findViewById(R.id.number);
				holder.wenben = (TextView) convertView.findViewById(R.id.wenben);
				holder.times = (TextView) convertView.findViewById(R.id.times);
				holder.txt1 = (TextView) convertView.findViewById(R.id.txt1);
				holder.dibu = (TextView) convertView.findViewById(R.id.dibu);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			MyInclusive myInclusive = integrallist.get(position);
			if (myInclusive != null) {
				holder.view1.setVisibility(View.VISIBLE);
				holder.view2.setVisibility(View.GONE);

				// 时间
				String termOfvalidity = myInclusive.getTermOfvalidity();
				// 19 is the length of the "yyyy-MM-dd HH:mm:ss" form. A longer value, such as one
				// ending in ".0", is cut to that length; a shorter one is shown whole.
				if (termOfvalidity.length() >= 19) {
					String substring = termOfvalidity.substring(0, 19);
					holder.times.setText("有效期至" + substring);
				} else {
					holder.times.setText("有效期至" + termOfvalidity);
				}

				// 类型
				int type = myInclusive.getTYPE();
				// Type 1 shows the day count next to icon2. Type 2 shows the forehead value next
				// to icon. For any other type, neither branch updates these views.
				if (type == 1) {
					holder.icon.setVisibility(View.GONE);
					holder.icon2.setVisibility(View.VISIBLE);
					holder.number.setText(myInclusive.getDays() + "");
					holder.wenben.setText("会员免费体验券");
				}
				if (type == 2) {
					holder.icon.setVisibility(View.VISIBLE);
					holder.icon2.setVisibility(View.GONE);
					holder.number.setText(myInclusive.getForehead() + "");
					holder.wenben.setText("会员充值抵扣券");
				}

				// 使用
				holder.txt1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//// 防止快速点击
						if (DesbuttonOnclick.isFastDoubleClick()) {
							return;
						}

						// 网络连接状态判断
						if (!netWorkUtils.isNetworkConnected(MyInclusiveActivity.this)) {
							MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", MyInclusiveActivity.this, 3);
							return;
						}

						// 使用弹出框
						Dialog dUseInclusive = new Dialog(MyInclusiveActivity.this, R.style.DialogThemeOld);
						View view2 = View.inflate(MyInclusiveActivity.this, R.layout.dialog_yes_no3, null);
						dUseInclusive.setContentView(view2);
						Window window = dUseInclusive.getWindow();
						window.setGravity(Gravity.CENTER);// 设置对话框显示在中间
						window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);// 设置对话框大小
						TextView tv_ald_one3 = (TextView) view2.findViewById(R.id.tv_ald_one3);

						Button btnNo3 = (Button) view2.findViewById(R.id.btn_ald_no3);// 取消
						Button btnYes3 = (Button) view2.findViewById(R.id.btn_ald_yes3);// 确定
						btnNo3.setText("取消");
						btnYes3.setText("确定");

						if (type == 1) {
							tv_ald_one3.setText("确定要使用会员免费体验券？");
						} else {
							tv_ald_one3.setText("确定要使用会员充值抵扣券？");
						}

						// 取消
						btnNo3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dUseInclusive.dismiss();// 关闭弹出框
							}
						});

						// 确定
						btnYes3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 会员免费体验券
								if (type == 1) {
									dUseInclusive.dismiss();// 关闭弹出框
									// Recorded so that returnActivity reports result 2 when the
									// user leaves.
									change = 2;// 兑换发生变化
									// 电话号码
									String dianhuahaoma = getSharedPreferences("data", Context.MODE_PRIVATE)
											.getString("dianhuahaoma", null);
									// 缓存工具类
									FileCacheUtil fileCacheUtil = new FileCacheUtil();

									// For an existing member (flag 1 or -1), the new period is
									// placed after the stored end date.
									if (userIsMember == 1 || userIsMember == -1) {// 之前是会员
										// 查询到期时间
										selEndDate(onePatriarch.getMobile());
										String startDateSql = null;
										String endDateSql = null;
										if (sqlEndDate != null) {
											// 拆分到期时间
											String[] split = sqlEndDate.split(" ");
											String sqlDate = split[0];
											// 往后推算一天
											String dateLater = dtUtils.getDateLater(sqlDate, 1);
											startDateSql = dateLater + " " + sqlEndDate.split(" ")[1];
											// 往后推算7天
											String dateLater2 = dtUtils.getDateLater(sqlDate, 7);
											endDateSql = dateLater2 + " " + sqlEndDate.split(" ")[1];
										} else {
											// With no stored end date, start and end come from
											// getDateTime with offsets 0 and 6.
											startDateSql = dtUtils.getDateTime(0);
											endDateSql = dtUtils.getDateTime(6);
										}
										// 更新家长到期时间
										updEndDate(onePatriarch.getMobile(), endDateSql);
										// 更新兑换券的使用状态
										updIsUse(myInclusive.getId(), 1);
										// 增加兑换券订单
										MemberOrder memberOrder = new MemberOrder();
										memberOrder.setOrderNo("xxxxxxxxxxxxxxx");
										memberOrder.setMemberType("券包");
										memberOrder.setUserMobile(onePatriarch.getMobile());
										memberOrder.setTotalFree("7天体验券");
										memberOrder.setPayType("体验券");
										memberOrder.setStatu("1");
										memberOrder.setStartDate(startDateSql);
										memberOrder.setEndDate(endDateSql);
										addInclusiveOrder(memberOrder);
										// 修改家长注册表标
										SharedPreferences.Editor edit3 = getSharedPreferences(jzid + "data",
												Context.MODE_PRIVATE).edit();
										// Stores the new end date locally under key "endDate" in
										// the preference file jzid + "data".
										edit3.putString("endDate", endDateSql);
										edit3.commit();
										// Only the date part before the space goes into the
										// message. The dialog closes and the list reloads about 3
										// seconds later.
										show3sDialog("会员时间延长至" + endDateSql.split(" ")[0]);
									} else if (userIsMember == 2) {// 之前是会员体验
										// 初始化会员信息
										String startDate = dtUtils.getDateTime(0);
										String endDate = dtUtils.getDateTime(6);
										// 更新会员到期时间
										updMemberDate(onePatriarch.getMobile(), -1, startDate, endDate);
										// 更新家长
										updParentStateT(onePatriarch.getId(), -1, 1, onePatriarch.getInsertTime());
										// 更新兑换券的使用状态
										updIsUse(myInclusive.getId(), 1);
										// 增加兑换券订单
										MemberOrder memberOrder = new MemberOrder();
										memberOrder.setOrderNo("xxxxxxxxxxxxxxx");
										memberOrder.setMemberType("券包");
										memberOrder.setUserMobile(onePatriarch.getMobile());
										memberOrder.setTotalFree("7天体验券");
										memberOrder.setPayType("体验券");
										memberOrder.setStatu("1");
										memberOrder.setStartDate(startDate);
										memberOrder.setEndDate(endDate);
										addInclusiveOrder(memberOrder);
										// 修改家长注册表标
										SharedPreferences.Editor edit3 = getSharedPreferences(jzid + "data",
												Context.MODE_PRIVATE).edit();
										edit3.putString("endDate", endDate);
										edit3.commit();
										show3sDialog("获得7天体验会员时间");
									} else if (userIsMember == 0) {// 之前不是会员
										// 初始化会员信息
										String startDate = dtUtils.getDateTime(0);
										String endDate = dtUtils.getDateTime(6);
										// 更新会员到期时间
										updMemberDate(onePatriarch.getMobile(), -1, startDate, endDate);
										// 更新家长
										updParentStateT(onePatriarch.getId(), -1, 1, startDate);
										// 更新兑换券的使用状态
										updIsUse(myInclusive.getId(), 1);
										// 增加兑换券订单
										MemberOrder memberOrder = new MemberOrder();
										memberOrder.setOrderNo("xxxxxxxxxxxxxxx");
										memberOrder.setMemberType("券包");
										memberOrder.setUserMobile(onePatriarch.getMobile());
										memberOrder.setTotalFree("7天体验券");
										memberOrder.setPayType("体验券");
										memberOrder.setStatu("1");
										memberOrder.setStartDate(startDate);
										memberOrder.setEndDate(endDate);
										addInclusiveOrder(memberOrder);
										// 修改家长注册表标
										SharedPreferences.Editor edit3 = getSharedPreferences(jzid + "data",
												Context.MODE_PRIVATE).edit();
										edit3.putString("endDate", endDate);
										edit3.commit();
										show3sDialog("获得7天体验会员时间");
									}
								} else {// 会员充值抵扣券
									dUseInclusive.dismiss();// 关闭弹出框
									// A deduction voucher is not used here. Its id and forehead
									// value go to MemberCenterActivity, and onActivityResult
									// reloads when that screen returns.
									Intent intent = new Intent(MyInclusiveActivity.this, MemberCenterActivity.class);
									intent.putExtra("selMyInclusiveId", myInclusive.getId());
									intent.putExtra("selMyInclusiveFor", myInclusive.getForehead());
									startActivityForResult(intent, 9965);
								}
							}
						});
						dUseInclusive.show();// 显示弹出框
					}
				});

				// The footer view dibu is shown only on the last row. Otherwise a recycled last
				// row would keep it at other positions.
				if (position == integrallist.size() - 1) {
					holder.dibu.setVisibility(View.VISIBLE);
				} else {
					holder.dibu.setVisibility(View.GONE);
				}

			}

			return convertView;
		}
	}

	/***************************************************************
	 ***************************************************************** 适配器2
	 */
	static class ViewHolder2 {
		TextView icon3, icon4, number2, wenben2, times2, dibu;// 使用按钮
		LinearLayout view1, view2;// 兑换的view
		ImageView img, img2;
	}

	/**
	 * Rows for used or expired vouchers. It shows view2 and hides view1 in the shared row layout,
	 * and has no use button.
	 */
	class MyInclusiveAdapter2 extends BaseAdapter {

		/** 数据源
		 * 
		 * */
		private List<MyInclusive> integrallist2;
		/** 布局填充器
		 * 
		 * */
		private LayoutInflater mInflater2;

		// 适配器構造器
		public MyInclusiveAdapter2(List<MyInclusive> integrallist2) {
			this.integrallist2 = integrallist2;
			mInflater2 = LayoutInflater.from(MyInclusiveActivity.this);
		}

		// 獲取數據源的長度
		public int getCount() {
			return integrallist2.size();
		}

		// 以指定下標獲取每一行數據
		public Object getItem(int position) {
			return integrallist2.get(position);
		}

		// 獲取數據源的索引
		public long getItemId(int position) {
			return position;
		}

		// View綁定
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder2 holder2 = null;

			if (convertView == null) {
				convertView = mInflater2.inflate(R.layout.myinclusive_view, null);
				holder2 = new ViewHolder2();
				// 綁定零部件
				holder2.view1 = (LinearLayout) convertView.findViewById(R.id.view1);
				holder2.view2 = (LinearLayout) convertView.findViewById(R.id.view2);
				holder2.icon3 = (TextView) convertView.findViewById(R.id.icon3);
				holder2.icon4 = (TextView) convertView.findViewById(R.id.icon4);
				holder2.number2 = (TextView) convertView.findViewById(R.id.number2);
				holder2.wenben2 = (TextView) convertView.findViewById(R.id.wenben2);
				holder2.times2 = (TextView) convertView.findViewById(R.id.times2);
				holder2.img = (ImageView) convertView.findViewById(R.id.img);
				holder2.img2 = (ImageView) convertView.findViewById(R.id.img2);
				holder2.dibu = (TextView) convertView.findViewById(R.id.dibu);
				convertView.setTag(holder2);

			} else {
				holder2 = (ViewHolder2) convertView.getTag();
			}

			MyInclusive myInclusive2 = integrallist2.get(position);
			if (myInclusive2 != null) {
				holder2.view1.setVisibility(View.GONE);
				holder2.view2.setVisibility(View.VISIBLE);

				// 时间
				String termOfvalidity = myInclusive2.getTermOfvalidity();
				// Cut to 19 characters as in the first adapter, matching the "yyyy-MM-dd HH:mm:ss"
				// length.
				if (termOfvalidity.length() >= 19) {
					String substring = termOfvalidity.substring(0, 19);
					holder2.times2.setText("有效期至" + substring);
				} else {
					holder2.times2.setText("有效期至" + termOfvalidity);
				}

				// 类型
				int type2 = myInclusive2.getTYPE();
				if (type2 == 1) {
					holder2.icon3.setVisibility(View.GONE);
					holder2.icon4.setVisibility(View.VISIBLE);
					holder2.number2.setText(myInclusive2.getDays() + "");
					holder2.wenben2.setText("会员免费体验券");

				}
				if (type2 == 2) {
					holder2.icon3.setVisibility(View.VISIBLE);
					holder2.icon4.setVisibility(View.GONE);
					holder2.number2.setText(myInclusive2.getForehead() + "");
					holder2.wenben2.setText("会员充值抵扣券");
				}

				// The list holds expired items as well as used ones. isUse 1 shows img2; an
				// expired item never used shows img.
				if (myInclusive2.getIsUse() == 1) {
					holder2.img.setVisibility(View.GONE);
					holder2.img2.setVisibility(View.VISIBLE);
				} else {
					holder2.img.setVisibility(View.VISIBLE);
					holder2.img2.setVisibility(View.GONE);
				}

				if (position == integrallist2.size() - 1) {
					holder2.dibu.setVisibility(View.VISIBLE);
				} else {
					holder2.dibu.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
	}
}
