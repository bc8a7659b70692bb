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
import com.example.appmessge.entity.AppUseTime;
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

public class TimeExtendActivity extends Activity  {
	private ListView ateLvAllList;
	private LinearLayout ateLlAll, ateLlNull;
	private TextView ateTvChildName, ateTvMissMsg2;
	private ExtendAdapter extendAdapter;
	//Dialog
	Dialog loadding1;
	// 子名字
	private String childName = "";
	int sqlChildId = 0;
	private MediaPlayer mMediaPlayer;
	private boolean isOpee = false;
	private int jishu = 0;
	private List<StarRule> allStarRule = new ArrayList<StarRule>();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
		MyToast.dialogDissMiss();
	}
	// 列表数据
	List<TimeControl> toDayAllTimeControl = new ArrayList<TimeControl>();
	List<TimeControl> toDayAllByExtend = new ArrayList<TimeControl>();

	List<String> mp3NameExtend = new ArrayList<String>();// 请求下载的mp3
	List<String> imgNameExtend = new ArrayList<String>();// 请求下载的img
	Map<String, String> sImgUrl = new HashMap<String, String>();// 本地保存path
	Map<String, File> sMP3 = new HashMap<String, File>();// 本地保存File

	private void showView() {
		if (toDayAllTimeControl != null && toDayAllTimeControl.size() > 0) {
			toDayAllByExtend.clear();
			for (TimeControl toDat : toDayAllTimeControl) {
				if (toDat.getType().equals("激励")) {
					toDayAllByExtend.add(toDat);
					if (toDat.getUrlName() != null) {
						if (toDat.getUrlName().indexOf(";") >= 0) {
							String[] imgName = toDat.getUrlName().split(";");
							if (toDat.getPurl() != null) {
								String[] imgUrl = toDat.getPurl().split(";");
								for (int i = 0; i < imgName.length; i++) {
									if (!new File(imgUrl[i]).exists()) {
										imgNameExtend.add(imgName[i]);
									}
								}
							} else {
								for (int i = 0; i < imgName.length; i++) {
									imgNameExtend.add(imgName[i]);
								}
							}
						} else {
							if (toDat.getPurl() != null) {
								if (!new File(toDat.getPurl()).exists()) {
									imgNameExtend.add(toDat.getUrlName());
								}
							} else {
								imgNameExtend.add(toDat.getUrlName());
							}
						}
					}
					if (toDat.getMp3Name() != null) {
						if (toDat.getPmp3url() == null) {
							mp3NameExtend.add(toDat.getMp3Name().split(";")[0]);
						} else {
							if (!new File(toDat.getPmp3url()).exists()) {
								mp3NameExtend.add(toDat.getMp3Name().split(";")[0]);
							}
						}
					}
				}
			}
		}
		if (toDayAllByExtend != null && toDayAllByExtend.size() == 0) {
			ateLlAll.setVisibility(View.VISIBLE);
			if (sqlChildId != 0) {
				loadding1.dismiss();
			}
			ateLlNull.setVisibility(View.VISIBLE);
			ateTvChildName.setText("『" + childName + "』");
			ateTvMissMsg2.setText("今日还未创建激励任务!");
			ateLvAllList.setVisibility(View.GONE);
		} else {
			//根据时间排序
			sortToDayAllByExtend();
			//去判断mp3和Png是否下载
			//判断是否下载跟本地是否有缓存
			if ((imgNameExtend != null && imgNameExtend.size() > 0)
					|| (mp3NameExtend != null && mp3NameExtend.size() > 0)) {
				//下载好再显示
				ateLlNull.setVisibility(View.VISIBLE);
				ateLvAllList.setVisibility(View.GONE);
				if (imgNameExtend != null && imgNameExtend.size() > 0) {
					downloadFromServer(imgNameExtend, "jpg");
				}
				if (mp3NameExtend != null && mp3NameExtend.size() > 0) {
					downloadFromServer(mp3NameExtend, "amr");
				}
				final Handler timeLimitHandler = new Handler();
				timeLimitHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						//判断图片是否下载完
						boolean yesNo = true;
						for (String img : imgNameExtend) {
							if (sImgUrl.get(img) == null) {
								yesNo = false;
								break;
							}
						}
						//在判断录音是否下载完
						if (yesNo) {
							for (String mp3 : mp3NameExtend) {
								if (sMP3.get(mp3) == null) {
									yesNo = false;
									break;
								}
							}
							if (yesNo) {
								ateLlAll.setVisibility(View.VISIBLE);
								ateLlNull.setVisibility(View.GONE);
								ateLvAllList.setVisibility(View.VISIBLE);
								extendAdapter = new ExtendAdapter();
								ateLvAllList.setAdapter(extendAdapter);
								extendAdapter.notifyDataSetChanged();
								if (sqlChildId != 0) {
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
				ateLlAll.setVisibility(View.VISIBLE);
				ateLlNull.setVisibility(View.GONE);
				ateLvAllList.setVisibility(View.VISIBLE);
				extendAdapter = new ExtendAdapter();
				ateLvAllList.setAdapter(extendAdapter);
				extendAdapter.notifyDataSetChanged();
				if (sqlChildId != 0) {
					loadding1.dismiss();
				}
			}
		}
	}

	// 数据置空
	private void clearAll() {
		toDayAllByExtend.clear();
		toDayAllTimeControl.clear();
		imgNameExtend.clear();
		mp3NameExtend.clear();
	}

	// 时间排序
	private void sortToDayAllByExtend() {
		List<TimeControl> morning = new ArrayList<TimeControl>();
		List<TimeControl> morning2 = new ArrayList<TimeControl>();
		List<TimeControl> morning3 = new ArrayList<TimeControl>();
		if (toDayAllByExtend.size() > 1) {
			for (TimeControl tc : toDayAllByExtend) {
				String strar = tc.getCreateTime().split(" ")[1];
				int clock = Integer.parseInt(strar.split(":")[0]) * 60
						+ Integer.parseInt(strar.split(":")[1]);

				if (clock >= (6 * 60) && clock < (11 * 60)) {
					morning.add(tc);
				} else if (clock >= (11 * 60) && clock < (18 * 60)) {
					morning2.add(tc);
				} else if ((clock >= (18 * 60) && clock < 24 * 60)
						|| clock < (6 * 60)) {
					morning3.add(tc);
				} else {
					morning3.add(tc);
				}
			}

			for (int i = 0; i < morning.size(); i++) {
				for (int j = i + 1; j <= morning.size() - 1; j++) {
					String time1 = morning.get(i).getCreateTime().split(" ")[1];
					String time2 = morning.get(j).getCreateTime().split(" ")[1];
					int a1 = Integer.parseInt(time1.split(":")[0]);
					int a2 = Integer.parseInt(time1.split(":")[1]);
					int b1 = Integer.parseInt(time2.split(":")[0]);
					int b2 = Integer.parseInt(time2.split(":")[1]);
					if ((a1 * 60 + a2) > (b1 * 60 + b2)) {
						TimeControl tc = morning.get(i);
						morning.set(i, morning.get(j));
						morning.set(j, tc);
					}
				}
			}

			for (int i = 0; i < morning2.size(); i++) {
				for (int j = i + 1; j <= morning2.size() - 1; j++) {
					String time1 = morning2.get(i).getCreateTime()
							.split(" ")[1];
					String time2 = morning2.get(j).getCreateTime()
							.split(" ")[1];
					int a1 = Integer.parseInt(time1.split(":")[0]);
					int a2 = Integer.parseInt(time1.split(":")[1]);
					int b1 = Integer.parseInt(time2.split(":")[0]);
					int b2 = Integer.parseInt(time2.split(":")[1]);
					if ((a1 * 60 + a2) > (b1 * 60 + b2)) {
						TimeControl tc = morning2.get(i);
						morning2.set(i, morning2.get(j));
						morning2.set(j, tc);
					}
				}
			}

			for (int i = 0; i < morning3.size(); i++) {
				for (int j = i + 1; j <= morning3.size() - 1; j++) {
					String time1 = morning3.get(i).getCreateTime()
							.split(" ")[1];
					String time2 = morning3.get(j).getCreateTime()
							.split(" ")[1];
					int a1 = Integer.parseInt(time1.split(":")[0]);
					int a2 = Integer.parseInt(time1.split(":")[1]);
					int b1 = Integer.parseInt(time2.split(":")[0]);
					int b2 = Integer.parseInt(time2.split(":")[1]);
					if ((a1 * 60 + a2) > (b1 * 60 + b2)) {
						TimeControl tc = morning3.get(i);
						morning3.set(i, morning3.get(j));
						morning3.set(j, tc);
					}
				}
			}

			toDayAllByExtend.clear();
			for (TimeControl t : morning) {
				toDayAllByExtend.add(t);
			}
			for (TimeControl t : morning2) {
				toDayAllByExtend.add(t);
			}
			for (TimeControl t : morning3) {
				toDayAllByExtend.add(t);
			}

		}
	}


	// 按文件名下载图片或录音
	public void downloadFromServer(final List<String> fileName,
			String type) {
		if (type.equals("jpg")) {
			final OkHttpClient client = new OkHttpClient();
			for (int i = 0; i < fileName.size(); i++) {
				if (sImgUrl.get(fileName.get(i)) == null) {
					Request request = new Request.Builder()
							.url("http://203.0.113.1/admin/download?filename=" + fileName.get(i))
							.build();
					final Call call = client.newCall(request);
					final String name = fileName.get(i);
					call.enqueue(new Callback() {

						@Override
						public void onResponse(Call arg0, Response arg1)
								throws IOException {

							InputStream is = arg1.body().byteStream();
							String timeStamp = new SimpleDateFormat(
									"yyyyMMdd_HHmmss", Locale.CHINA)
									.format(new Date());
							String imageFileName = "JPEG_" + timeStamp + "_";
							final File img = File.createTempFile(imageFileName, /*
																				 * prefix
																				 */
									".jpg", /* suffix */
									getExternalFilesDir(
											Environment.DIRECTORY_PICTURES)
									/* directory */);

							OutputStream os = new FileOutputStream(img);

							int len = 0;
							byte[] buf = new byte[8192];

							while ((len = is.read(buf, 0, buf.length)) != -1) {
								os.write(buf, 0, len);
							}
							is.close();
							runOnUiThread(new Runnable() {

								@Override
								public void run() {

									if (img == null) {

										show3sDialog("图片丢失");

									}

								}
							});
							sImgUrl.put(name, img.getPath());
						}

						@Override
						public void onFailure(Call arg0, IOException arg1) {
							Looper.prepare();
							show3sDialog("网络故障");
							Looper.loop();
						}
					});
				}
			}
		} else {
			final OkHttpClient client = new OkHttpClient();
			for (int i = 0; i < fileName.size(); i++) {
				if (sMP3.get(fileName.get(i)) == null) {
					Request request = new Request.Builder()
							.url("http://203.0.113.1/admin/download?filename="
									+ fileName.get(i)).build();
					final Call call = client.newCall(request);
					final String name = fileName.get(i);
					call.enqueue(new Callback() {
						@Override
						public void onResponse(Call arg0, Response arg1)
								throws IOException {

							InputStream is = arg1.body().byteStream();
							String timeStamp = new SimpleDateFormat(
									"yyyyMMdd_HHmmss", Locale.CHINA)
									.format(new Date());
							String soundFileName = "JPEG_" + timeStamp + "_";
							final File amr = File.createTempFile(soundFileName, /*
																				 * prefix
																				 */
									".amr", /* suffix */
									getExternalFilesDir(
											Environment.DIRECTORY_PICTURES)
									/* directory */);
							OutputStream os = new FileOutputStream(amr);
							int len = 0;
							byte[] buf = new byte[8192];
							while ((len = is.read(buf, 0, buf.length)) != -1) {
								os.write(buf, 0, len);
							}
							is.close();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (amr == null) {
										show3sDialog("录音丢失");
									} else {
										sMP3.put(name, amr);
									}
								}
							});
						}

						@Override
						public void onFailure(Call arg0, IOException arg1) {
							Looper.prepare();
							show3sDialog("网络故障");
							Looper.loop();

						}
					});

				}

			}

		}
	}

	private void updPurl(int id, String purl) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setId(id);
		thread.setPurl(purl);
		thread.updPurlT.start();
	}

	private void updPmp3url(int id, String pmp3url) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setId(id);
		thread.setPmp3url(pmp3url);
		thread.updPmp3urlT.start();
	}

	private void updExTimeById(int id, int extendTime, int allExtendTime) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setId(id);
		thread.setExtendTime(extendTime);
		thread.setAllExtendTime(allExtendTime);
		thread.updExTimeByIdT.start();
	}

	private void selIdByToDay(String createTime, String appName, String type, int childId) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setCreateTime(createTime);
		thread.setAppName(appName);
		thread.setType(type);
		thread.setChildId(childId);
		thread.selIdByTodayT.start();
		try {
			thread.selIdByTodayT.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void addIntegralDetails(IntegralDetails integralDetails) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setIntegralDetails(integralDetails);
		thread.addIntegralDetailsT.start();
	}

	private void upDateTableById(int childId, String updateTable, int tableFlag) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setChildId(childId);
		thread.setUpdateTable(updateTable);
		thread.setTableFlag(tableFlag);
		thread.upDateTableByIdT.start();
	}

	private void addMsg(Message message) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setMessage(message);
		thread.addMsgT.start();
		try {
			thread.addMsgT.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void updTControlStar(int id, int star, int number) {
		DBThread thread = new DBThread();
		thread.setId(id);
		thread.setStar(star);
		thread.setNumber(number);
		thread.setContext(this);
		thread.updTControlStarT.start();
	}

	private void addAppUseTime(AppUseTime appUseTime) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setAppUseTime(appUseTime);
		thread.addAppUseTimeT.start();
	}

	private void chaxunParentRole(int parentid) {
		DBThread thread = new DBThread();
		thread.setParentid(parentid);
		thread.setContext(this);
		thread.chaxunParentRole.start();
	}

	private void chaxunBindingId(String childNumber) {
		DBThread thread = new DBThread();
		thread.setChildNumber(childNumber);
		thread.setContext(this);
		thread.chaxunBindingId.start();
	}

	private void xiugaiBindingID(int parentid, String beizhu, int childId) {
		DBThread thread = new DBThread();
		thread.setParentid(parentid);
		thread.setBeizhu(beizhu);
		thread.setChildId(childId);
		thread.setContext(this);
		thread.xiugaiBindingID.start();
		try {
			thread.xiugaiBindingID.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void selectchildTableList(int parentid) {
		DBThread thread = new DBThread();
		thread.setParentid(parentid);
		thread.setContext(this);
		thread.selectchildTableList.start();
		try {
			thread.selectchildTableList.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void xiugaiParentBindingId(int parentid, int childId) {
		DBThread thread = new DBThread();
		thread.setParentid(parentid);
		thread.setChildId(childId);
		thread.setContext(this);
		thread.xiugaiParentBindingId.start();
		try {
			thread.xiugaiParentBindingId.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void insertDindingList(int parentid, int childId, String nowDateTime) {
		DBThread thread = new DBThread();
		thread.setParentid(parentid);
		thread.setChildId(childId);
		thread.setNowDateTime(nowDateTime);
		thread.setContext(this);
		thread.insertDindingList.start();
	}

	private void xiugaiDindingUnboundTime(int oldjzid, int childId, String nowDateTime) {
		DBThread thread = new DBThread();
		thread.setOldjzid(oldjzid);
		thread.setChildId(childId);
		thread.setNowDateTime(nowDateTime);
		thread.setContext(this);
		thread.xiugaiDindingUnboundTime.start();
		try {
			thread.xiugaiDindingUnboundTime.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);



		if(isOpee){
			isOpee= false;
			if (resultCode == 0) {// 调取扫描失败
				return;
			}
			// 获取解析结果
			IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
					resultCode, intent);
			if (result != null) {
				if (result.getContents() == null) {
					Toast.makeText(TimeExtendActivity.this, "扫描失败!",  Toast.LENGTH_SHORT).show();
				} else {
					String s = result.getContents();
					String[] s1 = s.split("-");
					String qrCod = s1[0]; // 二维码内容
					if (!qrCod.equals("http://qrcode.example/")) {
						Toast.makeText(TimeExtendActivity.this, "请扫描正确二维码",  Toast.LENGTH_SHORT).show();
						return;
					}
					int type = Integer.parseInt(s1[1].split("%")[0]);
					String terminalId = s.split("%")[1];
					if(type==1){
						logicalprocessing(terminalId);
					}else{
						Toast.makeText(TimeExtendActivity.this, "请扫描孩子安装码",  Toast.LENGTH_SHORT).show();
					}
				}
			}
		}


		if (requestCode == 9966) {

			jishu = resultCode;
			fanhui();

		}

		if(requestCode==99066){ //刷新星星规则
			jishu = resultCode;
			String starRuleValue = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId+"allStarRule.txt");
			if(starRuleValue!=null&&starRuleValue.contains(" ")){
				allStarRule = FileCacheUtil.getStarRuleLists(starRuleValue);
			}
			if(jishu ==2){
				fanhui();
			}
		}
	}


}
