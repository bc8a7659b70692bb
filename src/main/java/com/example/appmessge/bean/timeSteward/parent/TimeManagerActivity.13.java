package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.AppUseTime;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.IntegralDetails;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.service.AppUseTimeService;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.IntegralDetailsService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.NoweleService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.service.TimeControlService;
import java.util.ArrayList;
import java.util.List;

/**
 * Parent-side screen for a child's focus tasks and the study-time mode. Server calls run on worker
 * threads built by DBThread, and results reach the views through runOnUiThread.
 */
public class TimeManagerActivity extends Activity {

	//集合
	List<TimeControl> toDayAllByFocus =new ArrayList<TimeControl>();
	List<Nowele> allNowEle = new ArrayList<Nowele>();

	AppUseTime toDayAppId = null;  // 今天应用使用时间记录
	private List<TimeControl> allTimeControl =new ArrayList<TimeControl>(); // 强制任务数据集

	// 转换工具类
    DateTransUtils dtUtil = new DateTransUtils();
	
	private TextView atm_tv_strong;// 学习时间模式开关
	private LinearLayout atm_ll_null; // 无任务时的提示布局
	private ListView atm_lv_allList;
	private FocusAdapter focusadapter;
	
	private String TAG = "输出";
	
	// 变量
	boolean isStudy = false;
	/**
	 * Id found by title, date and child, filled in by selIdByTimeFT.
	 */
	int sqlId = 0;
    int sqlChildId = 0;
    /**
     * Prefix of the patriarch.txt cache file name.
     */
    String hm = null;
    
    /**
     * Set to 1 when the child lookup by number has finished.
     */
    int isLoad3 = 0; // 是否完成加载3
    /**
     * Set to 1 when the parent role lookup has finished.
     */
    int isLoad4 = 0; // 是否完成加载4
    int parentID = 0;
    
    List<ChildTable> childTableList = new ArrayList<ChildTable>(); // 按编号查询到的孩子列表
    List<ChildTable> childTableList2 = new ArrayList<ChildTable>(); // 按家长id查询到的孩子列表
    private int parentRole = 0; // 家长角色
	// 常用工具类
			NetWorkUtils netWorkUtils = new NetWorkUtils();
	/**
	 * 子线程所需的参数及数据库操作线程
	 */
	class DBThread {


		private Message message;
		private int oldjzid;
		private String beizhu;
		private int star;
		private int number;
		private int id;
		private Context context;
		private int childId;
		private int parentid;
		private int extendTime; 
		private int allExtendTime; 
		
		private String pmp3url;
		private String type;
		private String formulateDate;
		private String title;
		private String purl;
		private int tableFlag;
	    private String updateTable;
	    private String state;
	    private String createTime;
	    private IntegralDetails integralDetails;
	    private String childNumber;
	    private AppUseTime appUseTime;
	    private int flag;
	    private String appName;
	    private int appState; // 学习时间模式状态
	    private String name;
	    private String nowDateTime; // 当前时间字符串
	    private TimeControl timeControl;
	    public void setTimeControl(TimeControl timeControl) {
			this.timeControl = timeControl;
		}
		public void setId(int int1) {
			this.id = int1;
		}
		public void setTitle(String string) {
			this.title = string;
		}
		
		
		public void setFormulateDate(String string) {
			this.formulateDate = string;
		}
		public void setContext(Context timeControlActivity) {
			this.context = timeControlActivity;
		}
		public void setType(String type2) {
			this.type = type2;
		}
		public void setAppName(String appName2) {
			this.appName = appName2;
		}
		public void setState(String state2) {
			this.state = state2;
		}
		public void setChildId(int int1) {
			this.childId = int1;
		}
		public void setNumber(int int1) {
			this.number = int1;
		}
		public void setStar(int int1) {
			this.star = int1;
		}
		public void setMessage(Message message2) {
			this.message = message2;
		}
		public void setFlag(int int1) {
			this.flag = int1;
		}
		public void setAppUseTime(AppUseTime appUseTime2) {
			this.appUseTime = appUseTime2;
		}
		public void setCreateTime(String string) {
			this.createTime = string;
		}
		public void setAllExtendTime(int int1) {
			this.allExtendTime = int1;
		}
		public void setExtendTime(int int1) {
			this.extendTime = int1;
		}
		public void setPurl(String purl2) {
			this.purl = purl2;
		}
		public void setPmp3url(String pmp3url2) {
			this.pmp3url = pmp3url2;
		}
		public void setName(String string) {
			this.name = string;
		}
		public void setIntegralDetails(IntegralDetails integralDetails2) {
			this.integralDetails = integralDetails2;
		}
		public void setChildNumber(String childNumber2) {
			this.childNumber = childNumber2;
		}
		public void setParentid(int int1) {
			this.parentid = int1;
		}
		public void setBeizhu(String string) {
			this.beizhu = string;
		}
		public void setOldjzid(int int1) {
			this.oldjzid = int1;
		}
		public void setNowDateTime(String nowDateTime) {
			this.nowDateTime = nowDateTime;
		}
		public void setAppState(int appState) {
			this.appState = appState;
		}
		public void setTableFlag(int tableFlag) {
	    	this.tableFlag = tableFlag;
	    }
		public void setUpdateTable(String updateTable) {
	    	this.updateTable = updateTable;
	    }
		
		
		/**
		 * 更新表标签
		 */
		Thread upDateTableByIdT = new Thread(new Runnable() {

			@Override
			public void run() {
				TableUpdateService.updTableUpdateFlag(childId,updateTable, tableFlag);
			}
		});
		/**
		 * 插入消息
		 */
		Thread addMsgT = new Thread(new Runnable() {

			@Override
			public void run() {
				MessageService.addMessage(message);
			}
		});
		
		/**
		 * 按日期删除专注任务
		 */
		Thread delTimeControlByDateT = new Thread(new Runnable() {

			@Override
			public void run() {
				TimeControlService.delTimeControlByDate(childId, formulateDate,title);
				
				upDateTableById(sqlChildId, "timecontrol", 1);
				// The per-child "tableUpdate" preferences hold a flag for each table that has
				// changed locally.
				SharedPreferences preferences=getSharedPreferences(childId+"tableUpdate", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit(); 
				editor.putInt(childId+"timeControl", 1);
				editor.commit(); //完成提交
			
			}
		});
		Thread chaxunBindingId = new Thread(new Runnable() {
			
			@Override
			public void run() {
				ChildTable cTable = ChildTableService.selChildInfoByCode(childNumber);
				// Only a record with a positive id counts as a found child.
				if (cTable != null && cTable.getId()>0) {
					childTableList.add(cTable);
				}
				// Set after the lookup ends, whether or not a child was found. It marks
				// completion, not success.
				isLoad3 = 1;
			}
		});
		Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
			
			@Override
			public void run() {
				int bangId = PatriarchService.selBindRecordId(oldjzid, childId);
				// A record id of 0 means no binding record exists for this parent and child, so
				// nothing is updated.
				if (bangId != 0) {
					PatriarchService.updBindTimeById(nowDateTime, bangId);
				}
			}
		});
		Thread insertDindingList = new Thread(new Runnable() {
			
			@Override
			public void run() {
				PatriarchService.addBindRecord(parentID, childId, nowDateTime);
			}
		});
		Thread selectchildTableList = new Thread(new Runnable() {
			
			@Override
			public void run() {
				List<ChildTable> childTableList3 = new ArrayList<ChildTable>();
				String result = ChildTableService.selChildInfoByParentId(parentid);
				// "IOException" and "Not Find" are error strings returned in place of JSON.
				// Anything else is parsed as a ChildTable array.
				if (result != null && !result.equals("IOException") && !result.equals("Not Find")){
					childTableList3 = JSON.parseArray(result, ChildTable.class);
					// Results are appended without clearing childTableList2 first, so running this
					// again adds duplicates.
					for (ChildTable cT : childTableList3) {
	    				childTableList2.add(cT);
	    			}
				}else{
					Log.d("TAG", "error: 数据异常---selChildInfoByParentId");
				}
				
			}
		});
		Thread xiugaiParentBindingId = new Thread(new Runnable() {
			
			@Override
			public void run() {
				PatriarchService.updChildByParentId(childId, parentid);
				
				FileCacheUtil fileCacheUtil = new FileCacheUtil();
				String cache = fileCacheUtil.getCache(TimeManagerActivity.this, hm+"patriarch.txt");
				// The cached parent is rewritten only when a cache exists and contains a comma.
				// Otherwise only the server record changes.
				if (cache != null && cache.contains(",")) {
					Patriarch Parent = fileCacheUtil.getPatriachs(cache);
					Parent.setBinDingChildId(childId);
					String parentStr = fileCacheUtil.setStrings(Parent);
					fileCacheUtil.setCache(parentStr, TimeManagerActivity.this,  hm+"patriarch.txt", 0);
				}
				
			}
		});
		Thread xiugaiBindingID = new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				if (!netWorkUtils.isNetworkConnected(context)) {
					MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", context, 3);
				}else{
					ChildTableService.updBindIdAndNickNameById(parentid, beizhu, childId);
				}
				
			}
		});
		Thread chaxunParentRole = new Thread(new Runnable() {
			
			@Override
			public void run() {
				parentRole = PatriarchService.selParentRoleById(parentid);
				// Set after parentRole has been assigned.
				isLoad4 = 1;
			}
		});
		Thread updTControlStarT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				final int count = TimeControlService.updTimeControlById(id, star, number);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The local list and the allTimeControl.txt cache change only when exactly
						// one row was updated, so the cache does not drift from the server on
						// failure.
						if (count == 1) {
							for (TimeControl aa : allTimeControl) {
								if (aa.getId() == id) {
									aa.setStar(star);
									aa.setNumber(number);
								}
							}
							FileCacheUtil fileCacheUtil = new FileCacheUtil();
							String timeCs = fileCacheUtil.setTimeControlStrings(allTimeControl);
							fileCacheUtil.setCache(timeCs, TimeManagerActivity.this, sqlChildId+"allTimeControl.txt", 0);
							MyToast.show3sDialog3("审阅完成！", context, 2);
						}else {
							MyToast.show3sDialog3("审阅失败！", context, 2);
						}
					}
				});
			}
		});
		
		Thread updNowStateT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				final int count = NoweleService.updStateById(childId, appState);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Any positive row count counts as success here, while the star update
						// below requires exactly one row.
						if (count >= 1) { // 更新状态成功
							// appState 0 means the mode was switched off. The button text then
							// offers the opposite action.
							if (appState == 0) {
								atm_tv_strong.setText("开启学习时间模式");
								// 添加提示详情
								Message message = new Message();
			                  	message.setChildId(childId);
			                  	message.setContentTitle("学习时间模式提醒");
			                  	message.setContentText("家长已关闭学习时间模式");
			                  	message.setToActivity("时间管家");
			                  	message.setContentFlag(1);
			                  	message.setCreateTime(dtUtil.getDateTime(0));
			                  	message.setRemark("无");
			                  	message.setCorp("孩子");
			                  	addMsg(message);
			                  	
								upDateTableById(childId, "nowele", 1);
								upDateTableById(childId, "message", 1);
								MyToast.show3sDialog3("学习时间模式已关闭", TimeManagerActivity.this, 2);
								isStudy = false;
							}else {
								atm_tv_strong.setText("关闭学习时间模式");
								upDateTableById(childId, "nowele", 1);
								upDateTableById(childId, "message", 1);
								MyToast.show3sDialog3("学习时间模式已开启", TimeManagerActivity.this, 2);
								Message message1 = new Message();
			                  	message1.setChildId(childId);
			                  	message1.setContentTitle("学习时间模式提醒");
			                  	message1.setContentText("家长已开启学习时间模式");
			                  	message1.setToActivity("时间管家");
			                  	message1.setContentFlag(1);
			                  	message1.setCreateTime(dtUtil.getDateTime(0));
			                  	message1.setRemark("无");
			                  	message1.setCorp("孩子");
			                  	addMsg(message1);
			                  	isStudy = true;
							}
						}else {
							if (appState == 0) {
								MyToast.show3sDialog3("学习时间模式关闭失败", TimeManagerActivity.this, 2);
							}else{
								MyToast.show3sDialog3("学习时间模式开启失败", TimeManagerActivity.this, 2);
							}
						}
					}
				});
				// This runs on the worker thread whether or not the state update succeeded. It may
				// also run before the posted UI block.
				if(allNowEle != null && allNowEle.size()>0){
					FileCacheUtil fileCacheUtil = new FileCacheUtil();
					String nowStr = fileCacheUtil.setStrings(allNowEle);
					fileCacheUtil.setCache(nowStr, TimeManagerActivity.this, childId+"noweleList.txt", 0);
				}
			}
		});
		
		
		Thread addTimeControlStudyT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				final int count = TimeControlService.addTimeControl(timeControl);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (count > 0) { // 添加成功
							toDayAllByFocus.add(timeControl); // 添加到集合
							sortToDayAllByFocus(); // 排序
							 MyToast.show3sDialog3("任务保存成功", TimeManagerActivity.this, 2);
							
							// 添加提示详情
							Message message = new Message();
		                  	message.setChildId(sqlChildId);
		                  	message.setContentTitle("专注任务添加提醒");
                            // Splits a date-time shaped like "yyyy-MM-dd HH:mm:ss" into
                            // "MM月dd日HH时mm分". For example, a time of "… 14:30:00" on month 05, day
                            // 08 gives "05月08日14时30分". A value without a space, '-' or ':' throws
                            // ArrayIndexOutOfBoundsException.
                            String dateTempt = dtUtil.getDateTime(0).split(" ")[0];
                            String timeTempt = dtUtil.getDateTime(0).split(" ")[1];
                            String hlR = dateTempt.split("-")[1]+"月"+dateTempt.split("-")[2]+"日";
                            String hmR = timeTempt.split(":")[0]+"时"+timeTempt.split(":")[1]+"分";
		                  	message.setContentText("家长已于"+hlR+hmR+"添加1条『"+timeControl.getTitle()+"』的专注任务，请合理安排好任务的执行时间哦。");
		                  	message.setToActivity("时间管家");
		                  	message.setContentFlag(1);
		                  	message.setCreateTime(dtUtil.getDateTime(0));
		                  	message.setRemark("无");
		                  	message.setCorp("孩子");
		                  	addMsg(message);
		                  	
		                  	upDateTableById(sqlChildId, "message", 1);
		                  	upDateTableById(sqlChildId, "timecontrol", 1);
							// 刷新控件
		                  	if (toDayAllByFocus != null && toDayAllByFocus.size() <= 1) {
								atm_ll_null.setVisibility(View.GONE);
								atm_lv_allList.setVisibility(View.VISIBLE);
								focusadapter = new FocusAdapter();
					    		atm_lv_allList.setAdapter(focusadapter);
							}else {
								focusadapter.notifyDataSetChanged();
							}
						}
					}
				});
				// This runs on the worker thread right after posting to the UI thread, whatever
				// count was. The timeControl table is marked as changed even when the insert
				// failed.
				SharedPreferences preferences=getSharedPreferences(sqlChildId+"tableUpdate", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit(); 
				editor.putInt(sqlChildId+"timeControl", 1);
				editor.commit(); //完成提交
			}
		});
		
		Thread updFlagToTimeT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				TimeControlService.updTimeControlFlagById(id, flag);
				// The local list and the cache are updated without checking the server result.
				for (TimeControl aa:allTimeControl) {
					if (aa.getId() == id) {
						aa.setFlag(flag);
					}
				}
				FileCacheUtil fileCacheUtil = new FileCacheUtil();
				String toTimeStr = fileCacheUtil.setTimeControlStrings(allTimeControl);
				fileCacheUtil.setCache(toTimeStr, TimeManagerActivity.this, sqlChildId+"allTimeControl.txt", 0);
			}
		});
		
		Thread selIdByTimeFT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The result lands in the outer sqlId and is readable only after this thread has
				// finished.
				sqlId = TimeControlService.selIdByTimeControlInfo(title, formulateDate,childId);
			}
		});
		
		Thread addAppUseTimeT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				AppUseTimeService.addAppUseTime(appUseTime);
				upDateTableById(sqlChildId, "appUseTime", 1);
			}
		});
		
		Thread addIntegralDetailsT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				IntegralDetailsService.addIntegralDetails(integralDetails);
				SharedPreferences preferences=getSharedPreferences(sqlChildId+"tableUpdate", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit(); 
				editor.putInt(sqlChildId+"integralDetail", 1);
				editor.commit(); //完成提交
			}
		});
		
		Thread selIdByTodayT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				String result = AppUseTimeService.selIdByAppUseTimeInfo(createTime, appName, type, childId);
				if (result != null && !result.equals("IOException") && !result.equals("Not Find")){
					List<AppUseTime> appUseTimeList = JSON.parseArray(result, AppUseTime.class);
					// Only the first matching record is kept. If nothing matches, toDayAppId keeps
					// its earlier value.
					if (appUseTimeList != null && appUseTimeList.size() > 0) {
						toDayAppId = appUseTimeList.get(0);
					}
				}else{
					Log.d(TAG, "error: 数据异常---selIdByAppUseTimeInfo");
				}
				
			}
		});
		
		Thread updExTimeByIdT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				AppUseTimeService.updExtendTimeById(id, extendTime, allExtendTime);
				upDateTableById(sqlChildId, "appUseTime", 1);
			}
		});
		
		Thread updPurlT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				TimeControlService.updImgUrlById(id, purl);
				for (TimeControl aa:allTimeControl) {
					if (aa.getId() == id) {
						aa.setPurl(purl);
					}
				}
				FileCacheUtil fileCacheUtil = new FileCacheUtil();
				String toTimeStr = fileCacheUtil.setTimeControlStrings(allTimeControl);
				fileCacheUtil.setCache(toTimeStr, TimeManagerActivity.this, sqlChildId+"allTimeControl.txt", 0);
			}
		});
		
		Thread updPmp3urlT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				TimeControlService.updMp3UrlById(id, pmp3url);
				for (TimeControl aa:allTimeControl) {
					if (aa.getId() == id) {
						aa.setPmp3url(pmp3url);
					}
				}
				FileCacheUtil fileCacheUtil = new FileCacheUtil();
				String toTimeStr = fileCacheUtil.setTimeControlStrings(allTimeControl);
				fileCacheUtil.setCache(toTimeStr, TimeManagerActivity.this, sqlChildId+"allTimeControl.txt", 0);
			}
		});
	}
	class StudyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 0;
		}

		

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return convertView;
		}

	}
	

	
}
