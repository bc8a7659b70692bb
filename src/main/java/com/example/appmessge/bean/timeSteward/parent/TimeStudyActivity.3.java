package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.IntegralDetails;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TimeStudyActivity extends Activity {
	private LinearLayout atsLlAll,atsLlNull;
	private ListView atsLvAllList;
	private TextView atsTvChildName,atsTvMissMsg2;
	
	int sqlChildId = 0;
	private String childName = "";
	
	private boolean isOpee = false;
	
	private MediaPlayer mMediaPlayer;
	
	Dialog loadding1;
	
	private int jishu = 0;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mMediaPlayer != null){
			mMediaPlayer.stop();
		}
		MyToast.dialogDissMiss();
	}
	

	List<String> imgNameStudy = new ArrayList<String>();
	List<String> mp3NameStudy = new ArrayList<String>();
	
	Map<String, String> sImgUrl = new HashMap<String, String>();
	Map<String, File> sMP3 = new HashMap<String, File>();
	
	private void showView() {
		if(toDayAllTimeControl != null && toDayAllTimeControl.size() > 0){
			toDayAllByStudy.clear();
			for(TimeControl tc : toDayAllTimeControl){ //添加学习类型的时间段到列表
				if(tc.getType().equals("学习")){ 
					toDayAllByStudy.add(tc);

					if(tc.getUrlName() != null){
						if(tc.getUrlName().indexOf(";") >= 0) {
							String[] arr = tc.getUrlName().split(";");
							if(tc.getPurl() != null){
								String[] parr = tc.getPurl().split(";");
								for(int i = 0; i < arr.length; i++){
									File file = new File(parr[i]);
									if(!file.exists()){
										imgNameStudy.add(arr[i]);
									}
								}
							} else {
								for(int i = 0; i < arr.length; i++){
									imgNameStudy.add(arr[i]);
								}
							}
						} else {
							if(tc.getPurl() != null){
								File file = new File(tc.getPurl());
								if(!file.exists()){
									imgNameStudy.add(tc.getUrlName());
								}
							} else {
								imgNameStudy.add(tc.getUrlName());
							}
						}
					}
					if(tc.getMp3Name() != null){
						if(tc.getPmp3url() == null){
							mp3NameStudy.add(tc.getMp3Name().split(";")[0]);
						} else {
							File file = new File(tc.getPmp3url());
							if(!file.exists()){
								mp3NameStudy.add(tc.getMp3Name().split(";")[0]);
							}
						}
					}
				}
			}
		}
		
		if(toDayAllByStudy != null && toDayAllByStudy.size() == 0){
			atsLlAll.setVisibility(View.VISIBLE);
			if(sqlChildId != 0){
				loadding1.dismiss();
			}
			atsLlNull.setVisibility(View.VISIBLE);
			atsTvChildName.setText("『"+childName+"』");
			atsTvMissMsg2.setText("今日还未录入任务!");
			atsLvAllList.setVisibility(View.GONE);
		} else {
			sortToDayAllByStudy();
			if((imgNameStudy != null && imgNameStudy.size() > 0) || (mp3NameStudy != null && mp3NameStudy.size() > 0)){
				atsLlNull.setVisibility(View.VISIBLE);
				atsLvAllList.setVisibility(View.GONE);
				if(imgNameStudy != null && imgNameStudy.size() > 0){
					downloadFromServer(imgNameStudy, "jpg");
				}
				if(mp3NameStudy != null && mp3NameStudy.size() > 0){
					downloadFromServer(mp3NameStudy, "amr");
				}
				final Handler timeLimitHandler = new Handler();
				// 轮询，直到所有图片和录音都下载完成后再显示列表
				timeLimitHandler.postDelayed(new Runnable(){
					@Override
					public void run() {
						boolean flag = true;
						for(String url : imgNameStudy){
							if(sImgUrl.get(url) == null){
								flag = false;
								break;
							}
						}
						if(flag){
							for(String url : mp3NameStudy){
								if(sMP3.get(url) == null){
									flag = false;
									break;
								}
							}
							if(flag){
								atsLlAll.setVisibility(View.VISIBLE);
								atsLlNull.setVisibility(View.GONE);
								atsLvAllList.setVisibility(View.VISIBLE);
								studyadapter = new StudyAdapter();
								atsLvAllList.setAdapter(studyadapter);
								studyadapter.notifyDataSetChanged();
								if(sqlChildId != 0){
									loadding1.dismiss();
								}
							} else {
								timeLimitHandler.postDelayed(this, 800);
							}
						} else {
							timeLimitHandler.postDelayed(this, 800);
						}
					}
				}, 0);
			} else {
				atsLlAll.setVisibility(View.VISIBLE);
				atsLlNull.setVisibility(View.GONE);
				atsLvAllList.setVisibility(View.VISIBLE);

				studyadapter = new StudyAdapter();
				atsLvAllList.setAdapter(studyadapter);

				studyadapter.notifyDataSetChanged();
				if(sqlChildId != 0){
					loadding1.dismiss();
				}
			}
		}
	}
	
	List<TimeControl> toDayAllTimeControl = new ArrayList<TimeControl>();
	List<TimeControl> toDayAllByStudy = new ArrayList<TimeControl>();
	private List<StarRule> allStarRule = new ArrayList<StarRule>();
	
	private void clearAll() {
		toDayAllByStudy.clear();
		toDayAllTimeControl.clear();
		imgNameStudy.clear();
		mp3NameStudy.clear();
	}
	
	private void sortToDayAllByStudy() {
		//对今日学习时间段按时间进行分类
		List<TimeControl> lx = new ArrayList<TimeControl>();//晚上及凌晨
		List<TimeControl> sw = new ArrayList<TimeControl>();//上午
		List<TimeControl> xw = new ArrayList<TimeControl>();//下午
		if(toDayAllByStudy.size() > 1){
			//对学习时间段按三个时段进行分类
			for(TimeControl tc : toDayAllByStudy){
				String startTime = tc.getStartEndTime().split("-")[0];
				int startTimeInt = Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]);
				if(startTimeInt >= 360 && startTimeInt < 660){
					sw.add(tc);
				} else if(startTimeInt >= 660 && startTimeInt < 1080) {
					xw.add(tc);
				} else if(startTimeInt >= 1080 || startTimeInt < 360) {
					lx.add(tc);
				}
			}
			//对各自分类的时间段进行排序
				for(int i = 0; i < sw.size(); i++){
					for(int j = i + 1; j <= sw.size()-1; j++){
						String startTime = sw.get(i).getStartEndTime().split("-")[0];
						String startTime2 = sw.get(j).getStartEndTime().split("-")[0];
						if(Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]) > Integer.parseInt(startTime2.split(":")[0]) * 60 + Integer.parseInt(startTime2.split(":")[1])){
							TimeControl tc = sw.get(i);
							sw.set(i, sw.get(j));
							sw.set(j, tc);
						}
					}
				}
				for(int i = 0; i < xw.size(); i++){
					for(int j = i + 1; j <= xw.size()-1; j++){
						String startTime = xw.get(i).getStartEndTime().split("-")[0];
						String startTime2 = xw.get(j).getStartEndTime().split("-")[0];
						if(Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]) > Integer.parseInt(startTime2.split(":")[0]) * 60 + Integer.parseInt(startTime2.split(":")[1])){
							TimeControl tc = xw.get(i);
							xw.set(i, xw.get(j));
							xw.set(j, tc);
						}
					}
				}
				for(int i = 0; i < lx.size(); i++){
					for(int j = i + 1; j <= lx.size()-1; j++){
						String startTime = lx.get(i).getStartEndTime().split("-")[0];
						String startTime2 = lx.get(j).getStartEndTime().split("-")[0];
						if(Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]) > Integer.parseInt(startTime2.split(":")[0]) * 60 + Integer.parseInt(startTime2.split(":")[1])){
							TimeControl tc = lx.get(i);
							lx.set(i, lx.get(j));
							lx.set(j, tc);
						}
					}
				}
				toDayAllByStudy.clear();
				for(TimeControl tc : sw){
					toDayAllByStudy.add(tc);
				}
				for(TimeControl tc : xw){
					toDayAllByStudy.add(tc);
				}
				for(TimeControl tc : lx){
					toDayAllByStudy.add(tc);
				}
		}
	}
	
    //下载文件
    public void downloadFromServer(List<String> urls, String type) {
    	if(type.equals("jpg")){
    		OkHttpClient mOkHttpClient = new OkHttpClient();
			for(int i = 0; i < urls.size(); i++){
				final String name = urls.get(i);
	    		if(sImgUrl.get(name) == null){
					Request request = new Request.Builder()
							.url("http://203.0.113.1/admin/download?filename="+urls.get(i))
							.build();
					Call call = mOkHttpClient.newCall(request);
					call.enqueue(new Callback() {
						@Override
						public void onFailure(Call call, IOException e) {
							Looper.prepare();
							show3sDialog("网络故障");
							Looper.loop();
						}
						@Override
						public void onResponse(Call call, Response response) throws IOException {
							InputStream is= response.body().byteStream();
							final File img= File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_", ".jpg", TimeStudyActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
							byte[] b=new byte[1024*8];
							int len = 0;
							OutputStream os = new FileOutputStream(img);
							while ((len=is.read(b, 0, b.length))!=-1) {
								os.write(b, 0, len);
							}
							is.close();
							os.close();
							
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(img == null){
										show3sDialog("图片丢失");
									}
								}
							});
							sImgUrl.put(name, img.getPath());
						}
					});
	    		}
			}
    	} else {
    		OkHttpClient mOkHttpClient = new OkHttpClient();
			for(int i = 0; i < urls.size(); i++){
				final String name = urls.get(i);
	    		if(sMP3.get(name) == null){
					Request request = new Request.Builder()
							.url("http://203.0.113.1/admin/download?filename="+urls.get(i))
							.build();
					Call call = mOkHttpClient.newCall(request);
					call.enqueue(new Callback(){
						@Override
						public void onFailure(Call call, IOException e) {
							
							Looper.prepare();
							show3sDialog("网络故障");
							Looper.loop();
						}
						@Override
						public void onResponse(Call call, Response response) throws IOException {
							InputStream is= response.body().byteStream();
							final File amr= File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_", ".amr", TimeStudyActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
							byte[] b=new byte[1024*8];
							int len = 0;
							OutputStream os = new FileOutputStream(amr);
							while ((len=is.read(b, 0, b.length))!=-1) {
								os.write(b, 0, len);
							}
							is.close();
							os.close();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(amr == null){
										show3sDialog("录音丢失");
									}else {
										sMP3.put(name, amr);
									}
								}
							});
						}
					});
	    		}
			}
    	}
    }
    
    private StudyAdapter studyadapter;
    
    private void updPurl(int id, String purl) {
    	DBThread dbThread = new DBThread();
			dbThread.setContext(this);
			dbThread.setId(id);
			dbThread.setPurl(purl);
    	dbThread.updPurlT.start();
    }
    
    private void updPmp3url(int id, String pmp3url) {
    	DBThread dbThread = new DBThread();
			dbThread.setContext(this);
			dbThread.setId(id);
			dbThread.setPmp3url(pmp3url);
    	dbThread.updPmp3urlT.start();
    }
    
    /**
     * 添加积分明细
     */
    private void addIntegralDetails(IntegralDetails id) {
    	DBThread dbt = new DBThread();
			dbt.setContext(this);
			dbt.setIntegralDetails(id);
    	dbt.addIntegralDetailsT.start();
    }
    
    /**
     * 更新表，某条
     */
    private void upDateTableById(int id, String control, int sqlUserChlidId) {
    	DBThread dbt = new DBThread();
			dbt.setContext(this);
			dbt.setChildId(id);
			dbt.setUpdateTable(control);
			dbt.setTableFlag(sqlUserChlidId);
    	dbt.upDateTableByIdT.start();
    }
    
    /**
	 * 给孩子留言
	 */
	private void addMsg(Message msg) {
		DBThread dbt2 = new DBThread();
			dbt2.setContext(this);
			dbt2.setMessage(msg);
		dbt2.addMsgT.start();
		try {
			dbt2.addMsgT.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据id，修改星星数
	 */
	private void updTControlStar(int id, int star, int addChildId) {
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setId(id);
			doparentsDatabase.setStar(star);
			doparentsDatabase.setNumber(addChildId);
			doparentsDatabase.setContext(this);
		doparentsDatabase.updTControlStarT.start();
	}
	
	/**
	 * 根据id，更新孩子端app状态
	 * 
	 */
	private void updNowState(int id, int appState) {
		DBThread dbt = new DBThread();
			dbt.setContext(this);
			dbt.setChildId(id);
			dbt.setAppState(appState);
		dbt.updNowStateT.start();
	}
	
	/**
	 * 根据家长id，查询家长角色
	 */
	private void chaxunParentRole(int parentid) {
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setParentid(parentid);
			doparentsDatabase.setContext(this);
		doparentsDatabase.chaxunParentRole.start();
	}
	
	/**
	 * 根据绑定码，查询绑定id,该码是否有效
	 */
	private void chaxunBindingId(String childNumber) {
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setChildNumber(childNumber);
			doparentsDatabase.setContext(this);
		doparentsDatabase.chaxunBindingId.start();
	}
	
	/**
	 * 修改绑定段主孩子id,配对成功，父母绑定
	 */
	private void xiugaiBindingID(int parentid, String beizhu, int bindingstatus) {
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setParentid(parentid);
			doparentsDatabase.setBeizhu(beizhu);
			doparentsDatabase.setChildId(bindingstatus);
			doparentsDatabase.setContext(this);
		doparentsDatabase.xiugaiBindingID.start();
		try {
			doparentsDatabase.xiugaiBindingID.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据用户id，查询所有配对的孩子id
	 * 主要用于，修改孩子id，顺序处理
	 */
	private void selectchildTableList(int parentid) {
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setParentid(parentid);
			doparentsDatabase.setContext(this);
		doparentsDatabase.selectchildTableList.start();
		try {
			doparentsDatabase.selectchildTableList.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据绑定码，修改绑定表主孩子id,配对成功
	 */
	private void xiugaiParentBindingId(int parentid, int childid) {
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setParentid(parentid);
			doparentsDatabase.setChildId(childid);
			doparentsDatabase.setContext(this);
		doparentsDatabase.xiugaiParentBindingId.start();
		try {
			doparentsDatabase.xiugaiParentBindingId.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 往用户配对对列表中插入数据
	 */
	private void insertDindingList(int parentid, int childid, String current) {
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setParentid(parentid);
			doparentsDatabase.setChildId(childid);
			doparentsDatabase.setNowDateTime(current);
			doparentsDatabase.setContext(this);
		doparentsDatabase.insertDindingList.start();
	}
	
	/**
	 * 解绑定时，更新用户配对对列表
	 */
	private void xiugaiDindingUnboundTime(int jzid, int childid, String currentTime) {
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setOldjzid(jzid);
			doparentsDatabase.setChildId(childid);
			doparentsDatabase.setNowDateTime(currentTime);
			doparentsDatabase.setContext(this);
		doparentsDatabase.xiugaiDindingUnboundTime.start();
		try {
			doparentsDatabase.xiugaiDindingUnboundTime.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(isOpee){
			isOpee = false;
			if(resultCode == 0){ //手动返回
				return;
			}
			IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
			if (scanResult != null) {
				if(scanResult.getContents() == null){
					Toast.makeText(TimeStudyActivity.this, "扫描失败!", Toast.LENGTH_SHORT).show();
				} else {
					//处理扫描
					String data1 = scanResult.getContents();
					if(!data1.split("-")[0].equals("http://qrcode.example/")){
						Toast.makeText(TimeStudyActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
						return;
					}
					int modal = Integer.parseInt(data1.split("-")[1].split("%")[0]);
					String passWord = data1.split("%")[1];
					if(modal == 1){
						logicalprocessing(passWord);
					} else {
						Toast.makeText(TimeStudyActivity.this, "请扫描孩子安装码", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		switch (requestCode) {
		case 9966:
			jishu = resultCode;
			fanhui();
			break;
		case 99066:
			jishu = resultCode;
			String starRuls = FileCacheUtil.getCache(TimeStudyActivity.this, sqlChildId+"allStarRule.txt");
			if(starRuls != null && starRuls.contains(" ")){
				allStarRule = FileCacheUtil.getStarRuleLists(starRuls);
			}
			if(jishu == 2){
				fanhui();
			}
			break;
		default:
			break;
		}
	}
	
	private void fanhui(){
		Intent it = new Intent();
		setResult(jishu, it);
		finish();
	}
}
