package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.entity.TimeControl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时间管家
 */
public class TimeManagerActivity extends Activity {

	private CheckBox atm_cb_study,atm_cb_focus,atm_cb_extend;/*今日学习，今日专注，今日激励*/
	private LinearLayout atm_ll_null,atm_ll_all;/*atm_ll_all用于显示三项任务列表      atm_ll_null为无任务提示*/
	private TextView atm_tv_childName;/*孩子姓名*/
	private TextView atm_tv_missMsg,atm_tv_missMsg2;/*atm_tv_missMsg为孩子还未填写   atm_tv_missMsg2剩余文字*/
	private ListView atm_lv_allList ;/*所有任务列表*/
	 Dialog loadding1; /**加载框*/
	 int sqlChildId = 0;
	 private StudyAdapter studyadapter;
	 private FocusAdapter focusadapter;
	 private ExtendAdapter extendAdapter;
	
	 List<TimeControl> toDayAllByStudy = new ArrayList<TimeControl>();/*今日学习任务*/
	 List<TimeControl> toDayAllByFocus = new ArrayList<TimeControl>();/*今日专注任务*/
	 List<TimeControl> toDayAllByExtend = new ArrayList<TimeControl>();/*今日激励任务*/
	 List<TimeControl> toDayAllTimeControl = new ArrayList<TimeControl>();
	 /*一周七天对应的日期*/
	 String week1 = "";
	 String week2 = "";
	 String week3 = "";
	 String week4 = "";
	 String week5 = "";
	 String week6 = "";
	 String week7 = "";
	 private String childName = ""; /**孩子姓名*/

	 /**展示数据 页面*/
	//离线的图片数据下载后显示
		private void showView() {
			// Sorts today's tasks into the three type lists, queues media not yet on disk, then
			// fills the list for whichever tab is checked. If toDayAllTimeControl is null or
			// empty, the three type lists keep their previous contents.
			if(toDayAllTimeControl !=null&& toDayAllTimeControl.size()>0){
				//清空集合
				toDayAllByStudy.clear();
				toDayAllByFocus.clear();
				toDayAllByExtend.clear();
				//分类放入集合
				for (TimeControl timeControl : toDayAllTimeControl) {
					// Only "学习" and "激励" are matched by name. Every other type, including unknown
					// ones, goes to the focus list.
					if (timeControl.getType().equals("学习")) {/*当条目类型为学习时，把条目放进toDayAllByStudy集合*/
						toDayAllByStudy.add(timeControl);
						if(timeControl.getUrlName()!=null){
							// A name containing ';' holds several images. The i-th name is paired
							// with the i-th ';'-separated local path in getPurl.
							if(timeControl.getUrlName().indexOf(";")>=0){
								String[] arr = timeControl.getUrlName().split(";");
								if(timeControl.getPurl()!=null){
									String[] arr2 = timeControl.getPurl().split(";");
									for (int i = 0; i < arr.length; i++) {
										File file = new File(arr2[i]);
										if(!file.exists()){
											imgNameStudy.add(arr[i]);
										}
									}
								}else{
									for (int i = 0; i < arr.length; i++) {
										imgNameStudy.add(arr[i]);
									}
								}
							}else{
								// A single image is queued when it has no local path or its path
								// no longer exists on disk.
								if(timeControl.getPurl()!=null){
									File file = new File(timeControl.getPurl());
									if(!file.exists()){
										imgNameStudy.add(timeControl.getUrlName());
									}
								}else{
									imgNameStudy.add(timeControl.getUrlName());
								}
							}
						}
						// Only the first ';'-separated audio name is queued, and it is checked
						// against one local path only.
						if(timeControl.getMp3Name()!=null){
							if(timeControl.getPmp3url()==null){
								mp3NameStudy.add(timeControl.getMp3Name().split(";")[0]);
							}else{
								File file = new File(timeControl.getPmp3url());
								if(!file.exists()){
									mp3NameStudy.add(timeControl.getMp3Name().split(";")[0]);
								}
							}
						}
						
					
					}else if(timeControl.getType().equals("激励")){/*当条目类型为激励时，把条目放进toDayAllByExtend集合*/
						toDayAllByExtend.add(timeControl);
						if(timeControl.getUrlName()!=null){
							if(timeControl.getUrlName().indexOf(";")>=0){
								String[] arr = timeControl.getUrlName().split(";");
								if(timeControl.getPurl()!=null){
									String[] arr2 = timeControl.getPurl().split(";");
									for (int i = 0; i < arr.length; i++) {
										File file = new File(arr2[i]);
										if(!file.exists()){
											imgNameExtend.add(arr[i]);
										}
									}
								}else{
									for (int i = 0; i < arr.length; i++) {
										imgNameExtend.add(arr[i]);
									}
								}
							}else{
								if(timeControl.getPurl()!=null){
									File file = new File(timeControl.getPurl());
									if(!file.exists()){
										imgNameExtend.add(timeControl.getUrlName());
									}
								}else{
									imgNameExtend.add(timeControl.getUrlName());
								}
							}
						}
						if(timeControl.getMp3Name()!=null){
							if(timeControl.getPmp3url()==null){
								mp3NameExtend.add(timeControl.getMp3Name().split(";")[0]);
							}else{
								File file = new File(timeControl.getPmp3url());
								if(!file.exists()){
									mp3NameExtend.add(timeControl.getMp3Name().split(";")[0]);
								}
							}
						}
						
					
					}else{
						toDayAllByFocus.add(timeControl);
						if(timeControl.getUrlName()!=null){
							if(timeControl.getUrlName().indexOf(";")>=0){
								String[] arr = timeControl.getUrlName().split(";");
								if(timeControl.getPurl()!=null){
									String[] arr2 = timeControl.getPurl().split(";");
									for (int i = 0; i < arr.length; i++) {
										File file = new File(arr2[i]);
										if(!file.exists()){
											imgNameFocus.add(arr[i]);
										}
									}
								}else{
									for (int i = 0; i < arr.length; i++) {
										imgNameFocus.add(arr[i]);
									}
								}
							}else{
								if(timeControl.getPurl()!=null){
									File file = new File(timeControl.getPurl());
									if(!file.exists()){
										imgNameFocus.add(timeControl.getUrlName());
									}
								}else{
									imgNameFocus.add(timeControl.getUrlName());
								}
							}
						}
						if(timeControl.getMp3Name()!=null){
							if(timeControl.getPmp3url()==null){
								mp3NameFocus.add(timeControl.getMp3Name().split(";")[0]);
							}else{
								File file = new File(timeControl.getPmp3url());
								if(!file.exists()){
									mp3NameFocus.add(timeControl.getMp3Name().split(";")[0]);
								}
							}
						}
					
					}
					
				}
			}
			
			//先判断下载模块有图片/MP3
			if(atm_cb_study.isChecked()){
				if(toDayAllByStudy !=null && toDayAllByStudy.size()==0){
					atm_ll_all.setVisibility(View.VISIBLE);
					// The loading dialog is dismissed only when sqlChildId is nonzero. The same
					// rule holds in every branch below.
					if(sqlChildId !=0){
						loadding1.dismiss();
					}
					atm_ll_null.setVisibility(View.VISIBLE);
					// The three text views read as one sentence: prefix, the child's name in 『』,
					// then suffix. An empty prefix leaves only name and suffix.
					atm_tv_missMsg.setText("");
					atm_tv_childName.setText("『"+childName+"』");
					atm_tv_missMsg2.setText("今日还未录入任务!");
					atm_lv_allList.setVisibility(View.GONE);
				}else{
					sortToDayAllByStudy();
					//从下载模块取回的集合的引用
					if((imgNameStudy != null && imgNameStudy.size()>0) || (mp3NameStudy != null&& mp3NameStudy.size()>0)){
						// While media is still being fetched, the empty-state area is shown and
						// the list stays hidden.
						atm_ll_null.setVisibility(View.VISIBLE);
						atm_lv_allList.setVisibility(View.GONE);
						if(imgNameStudy!=null&&imgNameStudy.size()>0){
							downloadFromServer(imgNameStudy,"jpg");
						}
						if(mp3NameStudy!=null&&mp3NameStudy.size()>0){
							downloadFromServer(mp3NameStudy, "amr");
						}
						
						// A Handler created here posts to this thread's Looper, so run() updates
						// the views on the thread that called showView.
						final Handler  timeLimitHandler  =  new  Handler();
						Runnable runnable =  new  Runnable(){
						@Override
						public  void  run() {
							boolean imgTag = true;
							boolean mp3Tag = true;
							// Media is ready once every queued image name has a non-null entry in
							// sImgUrl and every queued audio name has one in sMP3. Images are
							// checked first, and audio is checked only if all images are present.
							for (String name : imgNameStudy) {
								if(sImgUrl.get(name) ==null){
									imgTag = false;
									break;
								}
							}
							if(imgTag){
								for (String name : mp3NameStudy) {
									if(sMP3.get(name) ==null){
										mp3Tag = false;
										break;
									}
								}
								if(mp3Tag){
									// The adapter is built only after all media for the tab is
									// available, so rows are never drawn while their files are
									// missing.
									atm_ll_all.setVisibility(View.VISIBLE);
									atm_ll_null.setVisibility(View.GONE);
									atm_lv_allList.setVisibility(View.VISIBLE);
									studyadapter = new StudyAdapter();
									atm_lv_allList.setAdapter(studyadapter);
									studyadapter.notifyDataSetChanged();
									if(sqlChildId !=0){
										loadding1.dismiss();
									}
									return;
								}
							}
							//下载未完成，稍后再检查
							timeLimitHandler.postDelayed(this,  800 );
							}
						};
						//开始一次性消息延迟运行
						timeLimitHandler.postDelayed(runnable,  0 );
					}else{
						// When nothing needs downloading, the list is shown at once.
						atm_ll_all.setVisibility(View.VISIBLE);
						atm_ll_null.setVisibility(View.GONE);
						atm_lv_allList.setVisibility(View.VISIBLE);
						studyadapter = new StudyAdapter();
						atm_lv_allList.setAdapter(studyadapter);
						studyadapter.notifyDataSetChanged();
						if(sqlChildId !=0){
							loadding1.dismiss();
						}
					}
				}
			}else if(atm_cb_focus.isChecked()){
				if(toDayAllByFocus !=null && toDayAllByFocus.size()==0){
					atm_ll_all.setVisibility(View.VISIBLE);
					if(sqlChildId !=0){
						loadding1.dismiss();
					}
					atm_lv_allList.setVisibility(View.GONE);
					atm_ll_null.setVisibility(View.VISIBLE);
					atm_tv_missMsg.setText("您今日还未定制");
					atm_tv_childName.setText("『"+childName+"』");
					atm_tv_missMsg2.setText("的专注任务!");
				}else{
					sortToDayAllByFocus();
					// Same flow as the study tab, using the focus lists and FocusAdapter.
					if((imgNameFocus != null && imgNameFocus.size()>0) || (mp3NameFocus != null&& mp3NameFocus.size()>0)){
						atm_ll_null.setVisibility(View.VISIBLE);
						atm_lv_allList.setVisibility(View.GONE);
						if(imgNameFocus!=null&&imgNameFocus.size()>0){
							//开始下载专注图片
							downloadFromServer(imgNameFocus,"jpg");
						}
						if(mp3NameFocus!=null&&mp3NameFocus.size()>0){
							//开始下载专注音频
							downloadFromServer(mp3NameFocus, "amr");
						}
						final Handler  timeLimitHandler  =  new  Handler();
						Runnable runnable =  new  Runnable(){
						@Override
						public  void  run() {
							boolean imgTag = true;
							boolean mp3Tag = true;
							for (String name : imgNameFocus) {
								if(sImgUrl.get(name) ==null){
									imgTag = false;
									break;
								}
							}
							if(imgTag){
								for (String name : mp3NameFocus) {
									if(sMP3.get(name) ==null){
										mp3Tag = false;
										break;
									}
								}
								if(mp3Tag){
									atm_ll_all.setVisibility(View.VISIBLE);
									atm_ll_null.setVisibility(View.GONE);
									atm_lv_allList.setVisibility(View.VISIBLE);
									focusadapter = new FocusAdapter();
									atm_lv_allList.setAdapter(focusadapter);
									focusadapter.notifyDataSetChanged();
									if(sqlChildId !=0){
										loadding1.dismiss();
									}
									return;
								}
							}
							//下载未完成，稍后再检查
							timeLimitHandler.postDelayed(this,  800 );
							}
						};
						//开始一次性消息延迟运行
						timeLimitHandler.postDelayed(runnable,  0 );
						
					}else{
						atm_ll_all.setVisibility(View.VISIBLE);
						atm_ll_null.setVisibility(View.GONE);
						atm_lv_allList.setVisibility(View.VISIBLE);
						focusadapter = new FocusAdapter();
						atm_lv_allList.setAdapter(focusadapter);
						focusadapter.notifyDataSetChanged();
						if(sqlChildId !=0){
							loadding1.dismiss();
						}
					}
				}
			}else if(atm_cb_extend.isChecked()){
				if(toDayAllByExtend !=null && toDayAllByExtend.size()==0){
					atm_ll_all.setVisibility(View.VISIBLE);
					if(sqlChildId !=0){
						loadding1.dismiss();
					}
					atm_ll_null.setVisibility(View.VISIBLE);
					atm_tv_missMsg.setText("");
					atm_tv_childName.setText("『"+childName+"』");
					atm_tv_missMsg2.setText("今日还未创建激励任务!");
					atm_lv_allList.setVisibility(View.GONE);
				}else{
					sortToDayAllByExtend();
					// Same flow as the study tab, using the extend lists and ExtendAdapter.
					if((imgNameExtend != null && imgNameExtend.size()>0) || (mp3NameExtend != null&& mp3NameExtend.size()>0)){
						atm_ll_null.setVisibility(View.VISIBLE);
						atm_lv_allList.setVisibility(View.GONE);
						if(imgNameExtend!=null&&imgNameExtend.size()>0){
							//开始下载激励图片
							downloadFromServer(imgNameExtend,"jpg");
						}
						if(mp3NameExtend!=null&&mp3NameExtend.size()>0){
							//开始下载激励音频
							downloadFromServer(mp3NameExtend, "amr");
						}
						final Handler  timeLimitHandler  =  new  Handler();
						Runnable runnable =  new  Runnable(){
						@Override
						public  void  run() {
							boolean imgTag = true;
							boolean mp3Tag = true;
							for (String name : imgNameExtend) {
								if(sImgUrl.get(name) ==null){
									imgTag = false;
									break;
								}
							}
							if(imgTag){
								for (String name : mp3NameExtend) {
									if(sMP3.get(name) ==null){
										mp3Tag = false;
										break;
									}
								}
								if(mp3Tag){
									atm_ll_all.setVisibility(View.VISIBLE);
									atm_ll_null.setVisibility(View.GONE);
									atm_lv_allList.setVisibility(View.VISIBLE);
									extendAdapter = new ExtendAdapter();
									atm_lv_allList.setAdapter(extendAdapter);
									extendAdapter.notifyDataSetChanged();
									if(sqlChildId !=0){
										loadding1.dismiss();
									}
									return;
								}
							}
							//下载未完成，稍后再检查
							timeLimitHandler.postDelayed(this,  800 );
							}
						};
						//开始一次性消息延迟运行
						timeLimitHandler.postDelayed(runnable,  0 );
					}else{
					atm_ll_all.setVisibility(View.VISIBLE);
					atm_ll_null.setVisibility(View.GONE);
					atm_lv_allList.setVisibility(View.VISIBLE);
					extendAdapter = new ExtendAdapter();
					atm_lv_allList.setAdapter(extendAdapter);
					extendAdapter.notifyDataSetChanged();
					if(sqlChildId !=0){
						loadding1.dismiss();
					}
					}
				}
			}
		}	
		/**
		 * Marks a tab as selected with orange bold text. A flag of 1 shows only textView1, 2 shows
		 * only textView2, and any other value hides both.
		 */
		private void showStyle(CheckBox checkBox,TextView textView1,TextView textView2,int flag){
			checkBox.setChecked(true);
			checkBox.setTextColor(0xffed6439);
			checkBox.getPaint().setFakeBoldText(true);
			if(flag ==1){
				textView1.setVisibility(View.VISIBLE);
				textView2.setVisibility(View.GONE);
			}else if(flag ==2){
				textView1.setVisibility(View.GONE);
				textView2.setVisibility(View.VISIBLE);
			}else{
				textView1.setVisibility(View.GONE);
				textView2.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Restores a tab to unselected: unchecked, dark grey and not bold.
		 */
		private void goneStyle(CheckBox checkBox){
			checkBox.setChecked(false);
			checkBox.setTextColor(0xff2e2e2e);
			checkBox.getPaint().setFakeBoldText(false);
		
		}
	
	
	/**
	 * Stores today's date (offset 0) in the weekN field that matches the label and shows "今" in
	 * place of the day number. A label outside 周一..周日 sets no field but still updates both text
	 * views.
	 */
	private void toDayIsDay(String week,TextView textView1,TextView tView){
		String cureentDate= DateTransUtils.getDateString(0);
		if(week.equals("周一"))
			week1 = cureentDate;
		if(week.equals("周二"))
			week2 = cureentDate;
		if(week.equals("周三"))
			week3 = cureentDate;
		if(week.equals("周四"))
			week4 = cureentDate;
		if(week.equals("周五"))
			week5 = cureentDate;
		if(week.equals("周六"))
			week6 = cureentDate;
		if(week.equals("周日"))
			week7 = cureentDate;
		textView1.setText("今");
		tView.setText(week);
	}

	/**
	 * Same as toDayIsDay, but for a date i days away. The shown number is the third '-'-separated
	 * segment of that date string, so the string must contain at least two '-' characters.
	 */
	private void toDayDay(int i,String week,TextView textView1,TextView tView){
		String cureentDate= DateTransUtils.getDateString(i);
		if(week.equals("周一"))
			week1 = cureentDate;
		if(week.equals("周二"))
			week2 = cureentDate;
		if(week.equals("周三"))
			week3 = cureentDate;
		if(week.equals("周四"))
			week4 = cureentDate;
		if(week.equals("周五"))
			week5 = cureentDate;
		if(week.equals("周六"))
			week6 = cureentDate;
		if(week.equals("周日"))
			week7 = cureentDate;
		String dat=cureentDate.split("-")[2];
		textView1.setText(dat);
		tView.setText(week);
	}

	
	  /**
	   * These lists hold file names still to be downloaded, one image list and one audio list per
	   * tab. showView only adds to them and never clears them.
	   */
	  List<String> imgNameStudy = new ArrayList<String>();
	  List<String> imgNameFocus = new ArrayList<String>();
	  List<String> imgNameExtend = new ArrayList<String>();
	  List<String> mp3NameStudy = new ArrayList<String>();
	  List<String> mp3NameFocus = new ArrayList<String>();
	  List<String> mp3NameExtend = new ArrayList<String>();
	  /**
	   * These maps are keyed by image or audio name. The polling in showView treats a non-null
	   * value as that file having finished downloading.
	   */
	  Map<String, String> sImgUrl = new HashMap<String, String>();
	  Map<String, File> sMP3 = new HashMap<String, File>();
}
