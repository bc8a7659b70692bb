package com.example.appmessge.bean.suoping.parent;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimingLock;
import com.example.appmessge.shijian_kongjian.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog screen for editing timed lock periods per weekday. Each day keeps two parallel lists, and
 * every new lock also goes into allTimingLock and addTimingLock.
 */
public class LockscreenManagementJZActivity2 extends Activity implements View.OnClickListener {
	private TextView ljs2TvLimitInfo;
	private LockTimeAdapter lockTimeAdapter;
	private ListView lsdLvLock;
	private int selTypeNum = 1;//选中锁屏类型值；
	/**
	 * Weekday code in the range 0..6, where 0 is Sunday (see the switch in myCalendar2).
	 * Neighbouring days wrap around between 0 and 6.
	 */
	private int zhouji = 1;//周几；当前为周一；1~0；
	private List<TimingLock> allTimingLock = new ArrayList<>();//所有定时锁屏；
	private List<TimingLock> oneTimingLock = new ArrayList<>();
	private List<TimingLock> oneAllTimingLock = new ArrayList<>();
	private List<TimingLock> twoTimingLock = new ArrayList<>();
	private List<TimingLock> twoAllTimingLock = new ArrayList<>();
	private List<TimingLock> threeTimingLock = new ArrayList<>();
	private List<TimingLock> threeAllTimingLock = new ArrayList<>();
	private List<TimingLock> fourTimingLock = new ArrayList<>();
	private List<TimingLock> fourAllTimingLock = new ArrayList<>();
	private List<TimingLock> fiveTimingLock = new ArrayList<>();
	private List<TimingLock> fiveAllTimingLock = new ArrayList<>();
	private List<TimingLock> sixTimingLock = new ArrayList<>();
	private List<TimingLock> sixAllTimingLock = new ArrayList<>();
	private List<TimingLock> sevenTimingLock = new ArrayList<>();
	private List<TimingLock> sevenAllTimingLock = new ArrayList<>();
	private List<TimingLock> addTimingLock = new ArrayList<>();
	/**
	 * Filled with conflicting locks by the isAddByTiming* checks and cleared at the start of each
	 * check. The OK handler reads it to choose which dialog2 mode to show.
	 */
	private List<TimingLock> badTimingLock = new ArrayList<>();
	/**
	 * Temporary locks are checked only when zhouji equals this value.
	 */
	private int zhouji2 = 0;
	/**
	 * A value above 0 makes the OK handler call dialog2 with mode 3 instead of 2. isAddByTiming
	 * and isAddByTimingYesterday reset it to 0 at their start.
	 */
	private int badTimingType = 0;
	private List<TemporaryLock> allTemporaryLock = new ArrayList<>();
	private int hzId = 0;
	DateTransUtils dtUtil = new DateTransUtils();

	/**
	 * Shows a start picker and an end picker. OK validates the range against the day limit,
	 * temporary locks and timed locks, then appends a new TimingLock for zhouji.
	 */
	public void myCalendar2(Dialog sgDialogInst) {
		// These are one-element arrays so the anonymous listeners can write to them, since
		// captured locals must be effectively final.
		int[] hour = {0};
		int[] minute = {0};
		int[] hour2 = {0};
		int[] minute2 = {0};
		final Dialog builder = new Dialog(LockscreenManagementJZActivity2.this, R.style.diaoziweilan_dialog);
		View contentView = View.inflate(LockscreenManagementJZActivity2.this, R.layout.lock_shichang_calendan2, null);
		builder.setContentView(contentView);
		Window window = builder.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Back cannot close the dialog. Only cancel or a successful OK dismisses it.
		builder.setCancelable(false);
		PickerView pv_time = builder.findViewById(R.id.pv_time);
		Button lsc_btn_cancel = builder.findViewById(R.id.lsc_btn_cancel);
		Button lsc_btn_ok = builder.findViewById(R.id.lsc_btn_ok);
		PickerView pv_time2 = builder.findViewById(R.id.pv_time2);

		pv_time.setNameFormat(null, null, null, "时", "分", null, null);
		pv_time.setFontColor(0xFF878787, 0xFFCC6A00);
		pv_time.setFontSize(30, 80);
		pv_time.setSeparateTvStyle(null, 0xFFDD8E0F);
		// Both pickers start at 00:00, matching the array defaults. Pressing OK without touching
		// them gives equal start and end, which shows the "same time" toast.
		pv_time.setHour(0);
		pv_time.setMinute(0);
		pv_time.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
			@Override
			public void onChange(PickerView pickerView) {
				hour[0] = pickerView.getHour();
				minute[0] = pickerView.getMinute();
			}
		});
		pv_time2.setNameFormat(null, null, null, "时", "分", null, null);
		pv_time2.setFontColor(0xFF878787, 0xFFCC6A00);
		pv_time2.setFontSize(30, 80);
		pv_time2.setSeparateTvStyle(null, 0xFFDD8E0F);
		pv_time2.setHour(0);
		pv_time2.setMinute(0);
		pv_time2.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
			@Override
			public void onChange(PickerView pickerView) {
				hour2[0] = pickerView.getHour();
				minute2[0] = pickerView.getMinute();
			}
		});

		lsc_btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				builder.dismiss();
			}
		});
		lsc_btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Minutes since midnight, e.g. 22:30 gives 22*60+30 = 1350.
				int minutesStart = (hour[0] * 60) + minute[0];
				int minutesEnd = (hour2[0] * 60) + minute2[0];
				String starTimeStr = "";
				String endTimeStr = "";
				// Zero-padded to HH:mm, e.g. 7 h 5 min becomes "07:05". The check methods parse
				// these strings back by splitting on ':'.
				if (hour[0] > 9) {//开始时间
					starTimeStr += hour[0];
				} else {
					starTimeStr += "0" + hour[0];
				}
				if (minute[0] > 9) {
					starTimeStr += ":" + minute[0];
				} else {
					starTimeStr += ":0" + minute[0];
				}
				if (hour2[0] > 9) {//结束时间
					endTimeStr += hour2[0];
				} else {
					endTimeStr += "0" + hour2[0];
				}
				if (minute2[0] > 9) {
					endTimeStr += ":" + minute2[0];
				} else {
					endTimeStr += ":0" + minute2[0];
				}
				// Only equal times are rejected. A start later than the end means the range
				// crosses midnight.
				if (minutesStart != minutesEnd) {
					// Counts only status-0 locks on this weekday. Once there are 3, the limit
					// toast is shown instead of adding.
					int thisDay = 0;//设置某一天限制几个定时锁屏
					for (TimingLock timingLock : allTimingLock) {
						if (timingLock.getLockcreenday() == zhouji && timingLock.getLstatu() == 0) {
							thisDay++;
						}
					}
					if (thisDay < 3) {
						//考虑临时锁屏；
						int dayOne = zhouji - 1;//前一天；
						int dayTwo = zhouji + 1;//后一天；
						if (dayTwo > 6) {
							dayTwo = 0;
						}
						if (dayOne < 0) {
							dayOne = 6;
						}
						boolean canAdd = false;
						if (zhouji == zhouji2) {
							canAdd = isAddByTemporary2(allTemporaryLock, minutesStart, minutesEnd);
						} else {
							canAdd = true;
						}

						if (canAdd) {
							canAdd = isAddByTiming2(allTimingLock, minutesStart, minutesEnd, zhouji, dayOne, dayTwo);
						}

						if (canAdd) {
							//新建默认定时锁屏；
							TimingLock timingLock = new TimingLock();
							timingLock.setId(0);
							timingLock.setRelevanceChildId(hzId);
							timingLock.setLockcreenday(zhouji);
							int minuteZong = 0;//分钟数
							// Crossing midnight adds a day to the end, e.g. 22:00–06:00 gives
							// 360+1440-1320 = 480 minutes.
							if (minutesStart > minutesEnd) {//跨天；
								minutesEnd += 1440;
								minuteZong = minutesEnd - minutesStart;
							} else {
								minuteZong = minutesEnd - minutesStart;
							}
							timingLock.setLockscreenduration(minuteZong);
							timingLock.setStartTime(starTimeStr);
							timingLock.setEndtime(endTimeStr);
							timingLock.setLstatu(0);//默认锁屏
							timingLock.setLockType(selTypeNum);
							timingLock.setCreateDate(dtUtil.getDateTime(0));
							// The new lock has id 0. A fresh adapter is built over that day's list
							// only.
							addTimingLock.add(timingLock);
							allTimingLock.add(timingLock);
							switch (zhouji) {
								case 0://周日
									sevenTimingLock.add(timingLock);
									sevenAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(sevenTimingLock);
									break;
								case 1:
									oneTimingLock.add(timingLock);
									oneAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(oneTimingLock);
									break;
								case 2:
									twoTimingLock.add(timingLock);
									twoAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(twoTimingLock);
									break;
								case 3:
									threeTimingLock.add(timingLock);
									threeAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(threeTimingLock);
									break;
								case 4:
									fourTimingLock.add(timingLock);
									fourAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(fourTimingLock);
									break;
								case 5:
									fiveTimingLock.add(timingLock);
									fiveAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(fiveTimingLock);
									break;
								case 6:
									sixTimingLock.add(timingLock);
									sixAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(sixTimingLock);
									break;
							}
							lsdLvLock.setAdapter(lockTimeAdapter);
							lockTimeAdapter.notifyDataSetChanged();
							ljs2TvLimitInfo.setText(starTimeStr + "~" + endTimeStr + "...");
							isLightUp();
							builder.dismiss();
						} else {
							// Mode 3 means a conflict with badTimingType above 0, and mode 2 a
							// conflict without one. Mode 1 covers a refusal that recorded no lock,
							// such as a temporary lock overlap.
							if (badTimingLock != null && badTimingLock.size() > 0) {
								if (badTimingType > 0) {
									dialog2(3, badTimingLock.get(0).getId(), badTimingLock.get(0).getLockType());
								} else {
									dialog2(2, badTimingLock.get(0).getId(), badTimingLock.get(0).getLockType());
								}
							} else {
								dialog2(1, 0, 0);
							}
						}
					} else {
						MyToast.show3sDialog2("已超限定值！\n每天最多可设置3个定时锁屏时段", LockscreenManagementJZActivity2.this, 2);
					}
				} else {
					MyToast.show3sDialog2("锁屏起止时间不能相同", LockscreenManagementJZActivity2.this, 2);
				}
			}
		});
		builder.show();
	}


	/**
	 * Returns false when the range meets any temporary lock whose status is not 2. Bounds are
	 * inclusive, so ending exactly when another lock starts counts as overlap. An overnight range
	 * gets its end pushed by 1440, e.g. 23:00–01:00 becomes 1380–1500. Temporary lock ranges are
	 * compared as parsed.
	 */
	private boolean isAddByTemporary2(List<TemporaryLock> temporaryLocks, int timeStart2, int timeEnd2) {
		if (temporaryLocks != null && temporaryLocks.size() > 0) {
			for (TemporaryLock temporaryLock : temporaryLocks) {
				// Start and end strings must contain "h:m" parts, or parseInt or the split index
				// throws.
				int startA = Integer.parseInt(temporaryLock.getStartTime().split(":")[0]) * 60 + Integer.parseInt(temporaryLock.getStartTime().split(":")[1]);
				int endA = Integer.parseInt(temporaryLock.getEndtime().split(":")[0]) * 60 + Integer.parseInt(temporaryLock.getEndtime().split(":")[1]);
				if (timeStart2 > timeEnd2) {
					timeEnd2 += 1440;
				}
				if (temporaryLock.getLstatu() != 2) {
					if ((timeStart2 >= startA && timeStart2 <= endA) || (timeEnd2 >= startA && timeEnd2 <= endA) || (timeStart2 <= startA && timeEnd2 >= endA) || (timeStart2 >= startA && timeEnd2 <= endA)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Checks the range against same-day locks, the after-midnight part of the previous day's
	 * overnight locks, and the next day's locks. Every conflicting lock is appended to
	 * badTimingLock, and a same-day lock can be appended twice.
	 */
	private boolean isAddByTiming2(List<TimingLock> timingLocks, int timeStart2, int timeEnd2, int thisDay, int dayOne, int dayTwo) {
		badTimingLock.clear();//清空原来的；
		boolean canAdd = true;
		if (timingLocks != null && timingLocks.size() > 0) {
			for (TimingLock timingLock : timingLocks) {
				// 考虑上一天、下一天和当天的跨天；
				int startA3 = Integer.parseInt(timingLock.getStartTime().split(":")[0]) * 60 + Integer.parseInt(timingLock.getStartTime().split(":")[1]);
				int endA3 = Integer.parseInt(timingLock.getEndtime().split(":")[0]) * 60 + Integer.parseInt(timingLock.getEndtime().split(":")[1]);
				//同一天
				if (timingLock.getLockcreenday() == thisDay) {
					// The same-day lock and the new range are both cut at midnight, e.g.
					// 23:00–02:00 is compared as 1380–1440.
					if (startA3 > endA3) {
						endA3 = 1440;
					}
					// This reassignment stays in effect for all later locks in the loop.
					if (timeStart2 > timeEnd2) {
						timeEnd2 = 1440;
					}
					if (timingLock.getLstatu() != 2) {
						if ((timeStart2 >= startA3 && timeStart2 <= endA3) || (timeEnd2 >= startA3 && timeEnd2 <= endA3) || (timeStart2 <= startA3 && timeEnd2 >= endA3) || (timeStart2 >= startA3 && timeEnd2 <= endA3)) {
							badTimingLock.add(timingLock);
							canAdd = false;
						}
					}
				}
				if (timingLock.getLockcreenday() == dayOne) {
					if (startA3 > endA3) {
						// The previous day's overnight lock counts from 0 to its end here, e.g.
						// 22:00–03:00 on dayOne covers 0–180 today.
						startA3 = 0;
						if (timeStart2 > timeEnd2) {
							timeEnd2 = 1440;
						}
						if (timingLock.getLstatu() != 2) {
							if (timeStart2 >= startA3 && timeStart2 <= endA3 || timeEnd2 >= startA3 && timeEnd2 <= endA3 || timeStart2 <= startA3 && timeEnd2 >= endA3 || timeStart2 >= startA3 && timeEnd2 <= endA3) {
								badTimingLock.add(timingLock);
								canAdd = false;
							}
						}
					}
				}
				if (timingLock.getLockcreenday() == dayTwo) {
					// Reached only while the range still has start > end, that is, before any
					// earlier clipping to 1440.
					if (timeStart2 > timeEnd2) {
						if (startA3 > endA3) {
							endA3 = 1440;
						}
						if (timingLock.getLstatu() != 2) {
							if (startA3 <= 0 && endA3 >= 0) {
								badTimingLock.add(timingLock);
								canAdd = false;
							} else {
								if (timeEnd2 >= startA3 && timeEnd2 <= endA3) {
									badTimingLock.add(timingLock);
									canAdd = false;
								} else if (startA3 >= 0 && timeEnd2 >= endA3) {
									badTimingLock.add(timingLock);
									canAdd = false;
								} else if (startA3 <= 0 && timeEnd2 <= endA3) {
									badTimingLock.add(timingLock);
									canAdd = false;
								}
							}
						}
						// From here on timeStart2 stays 0 for the remaining locks and for the
						// final check below.
						timeStart2 = 0;
					}
				}

				//上一天跨日；和当天是不可以的；
				if (timingLock.getLockcreenday() == thisDay || (timingLock.getLockcreenday() == dayOne && startA3 > endA3)) {
					if (timingLock.getLockcreenday() == thisDay && startA3 > endA3) {//当天跨日；截止到当天结束；
						endA3 = 1440;
					}
					if (timingLock.getLockcreenday() == dayOne) {//前一天跨日；从0点开始；
						startA3 = 0;
					}
					if (timingLock.getLstatu() != 2) {
						if (timeStart2 >= startA3 && timeStart2 <= endA3 || timeEnd2 >= startA3 && timeEnd2 <= endA3 || timeStart2 <= startA3 && timeEnd2 >= endA3 || timeStart2 >= startA3 && timeEnd2 <= endA3) {
							badTimingLock.add(timingLock);
							canAdd = false;
						}
					}
				}
			}
		}
		return canAdd;
	}

	/**
	 * The overnight range is cut at 1440 here instead of extended. Only three overlap terms are
	 * used, because "start >= startA && end <= endA" already implies the first term when start <=
	 * end.
	 */
	private boolean isAddByTemporary(List<TemporaryLock> temporaryLocks, int timeStart2, int timeEnd2) {
		if (temporaryLocks != null && temporaryLocks.size() > 0) {
			for (TemporaryLock temporaryLock : temporaryLocks) {
				int startA = Integer.parseInt(temporaryLock.getStartTime().split(":")[0]) * 60 + Integer.parseInt(temporaryLock.getStartTime().split(":")[1]);
				int endA = Integer.parseInt(temporaryLock.getEndtime().split(":")[0]) * 60 + Integer.parseInt(temporaryLock.getEndtime().split(":")[1]);
				if (timeStart2 > timeEnd2) {
					timeEnd2 = 1440;
				}
				if (temporaryLock.getLstatu() != 2) {
					if ((timeStart2 >= startA && timeStart2 <= endA) || (timeEnd2 >= startA && timeEnd2 <= endA) || (timeStart2 <= startA && timeEnd2 >= endA)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Sorts overlapping locks by status: 2 is finished today, 1 is unfinished today, 0 is default.
	 * Finished outranks unfinished, which outranks default. Returns true with an empty
	 * badTimingLock when nothing overlaps.
	 */
	private boolean isAddByTiming(List<TimingLock> timingLocks, int timeStart2, int timeEnd2) {
		badTimingLock.clear();//清空原来的；
		boolean canAdd = true;//默认都可以
		boolean canAdd2 = true;//新时间段能否添加；查询到冲突的锁屏时不可以；
		badTimingType = 0;
		List<TimingLock> zhengzhengZhengzaiList = new ArrayList<>();
		List<TimingLock> zhengzhengWanchengList = new ArrayList<>();
		List<TimingLock> yijahuoDongList = new ArrayList<>();
		List<TimingLock> yijahuoDongList2 = new ArrayList<>();
		//当前的时分；
		String dateTime = dtUtil.getDateTime(0);
		// Expects getDateTime(0) as "date HH:mm..." with a space, and converts the time to minutes
		// since midnight.
		int dateTime_1 = Integer.parseInt(dateTime.split(" ")[1].split(":")[0]) * 60 + Integer.parseInt(dateTime.split(" ")[1].split(":")[1]);
		if (timeStart2 > timeEnd2) {
			timeEnd2 = 1440;
		}
		if (timingLocks != null && timingLocks.size() > 0) {
			for (TimingLock timingLock : timingLocks) {
				int startA = Integer.parseInt(timingLock.getStartTime().split(":")[0]) * 60 + Integer.parseInt(timingLock.getStartTime().split(":")[1]);
				int endA = Integer.parseInt(timingLock.getEndtime().split(":")[0]) * 60 + Integer.parseInt(timingLock.getEndtime().split(":")[1]);
				if (startA > endA) {
					endA = 1440;
				}
				// 新时间段与该锁屏时间段重叠；
				if ((timeStart2 >= startA && timeStart2 <= endA) || (timeEnd2 >= startA && timeEnd2 <= endA) || (timeStart2 <= startA && timeEnd2 >= endA)) {
					// 1.已完成的，当天创建，新任务开始时间为当前时间；
					if (timingLock.getLstatu() == 2 && timingLock.getCreateDate().contains(dateTime)) {
						// True only when the new start equals the current minute.
						if (timeStart2 >= dateTime_1 && timeStart2 <= dateTime_1) {
							zhengzhengWanchengList.add(timingLock);
						}
					}
					// 2.未完成的，当天创建；
					if (timingLock.getLstatu() == 1 && timingLock.getCreateDate().contains(dateTime)) {
						yijahuoDongList.add(timingLock);
					}
					// 3.默认锁屏；记下包含当前时间的；
					if (timingLock.getLstatu() == 0) {
						zhengzhengZhengzaiList.add(timingLock);
						if (dateTime_1 >= startA && dateTime_1 <= endA) {
							yijahuoDongList2.add(timingLock);
						}
					}
				}
			}
			if (zhengzhengWanchengList.size() > 0) {//有已经完成；
				if (zhengzhengWanchengList.size() > 1) {
					canAdd2 = true;//只靠默认锁屏里匹配;
					for (TimingLock timingLock : zhengzhengZhengzaiList) {
						if (badTimingLock != null && badTimingLock.size() > 0) {
							break;
						}
						for (TimingLock timingLock2 : zhengzhengWanchengList) {
							if (timingLock.getStartTime().equals(timingLock2.getStartTime()) && timingLock.getEndtime().equals(timingLock2.getEndtime())) {
								badTimingLock.add(timingLock2);
								badTimingType = timingLock.getLockType();
								canAdd2 = false;
								break;
							}
						}
					}
				} else {
					badTimingLock.add(zhengzhengWanchengList.get(0));
					badTimingType = zhengzhengWanchengList.get(0).getLockType();
					canAdd2 = false;
				}
			} else if (yijahuoDongList.size() > 0) {//有未完成的；
				if (zhengzhengWanchengList.size() > 1) {
					badTimingLock.add(yijahuoDongList.get(0));
					badTimingType = yijahuoDongList.get(0).getLockType();
					canAdd2 = false;
				} else {
					canAdd2 = true;
				}
			} else if (zhengzhengZhengzaiList.size() > 0) {//有默认；
				canAdd2 = true;
				if (yijahuoDongList2.size() > 0) {//有正在执行的默认；
					badTimingType = yijahuoDongList2.get(0).getLockType();
					badTimingLock.add(yijahuoDongList2.get(0));
				} else {
					badTimingLock.add(zhengzhengZhengzaiList.get(0));
				}
				canAdd2 = false;
			}
			canAdd = canAdd2;
		}
		return canAdd;
	}

	/**
	 * Same decision logic as isAddByTiming, but only overnight locks are considered, each taken
	 * from 0 to its end, which is the part that spills into today.
	 */
	private boolean isAddByTimingYesterday(List<TimingLock> timingLocks, int timeStart2, int timeEnd2) {
		badTimingLock.clear();//清空原来的；
		boolean canAdd = true;//默认都可以
		boolean canAdd2 = true;//新时间段能否添加；查询到冲突的锁屏时不可以；
		badTimingType = 0;
		List<TimingLock> zhengzhengZhengzaiList = new ArrayList<>();
		List<TimingLock> zhengzhengWanchengList = new ArrayList<>();
		List<TimingLock> yijahuoDongList = new ArrayList<>();
		List<TimingLock> yijahuoDongList2 = new ArrayList<>();
		//当前的时分；
		String dateTime = dtUtil.getDateTime(0);
		int dateTime_1 = Integer.parseInt(dateTime.split(" ")[1].split(":")[0]) * 60 + Integer.parseInt(dateTime.split(" ")[1].split(":")[1]);
		if (timeStart2 > timeEnd2) {
			timeEnd2 = 1440;
		}
		if (timingLocks != null && timingLocks.size() > 0) {
			for (TimingLock timingLock : timingLocks) {
				int startA = Integer.parseInt(timingLock.getStartTime().split(":")[0]) * 60 + Integer.parseInt(timingLock.getStartTime().split(":")[1]);
				int endA = Integer.parseInt(timingLock.getEndtime().split(":")[0]) * 60 + Integer.parseInt(timingLock.getEndtime().split(":")[1]);
				// 只处理跨天的锁屏，取0点到结束时间；
				if (startA > endA) {
					startA = 0;
					if (timeStart2 > timeEnd2) {
						timeEnd2 = 1440;
					}
					if ((timeStart2 >= startA && timeStart2 <= endA) || (timeEnd2 >= startA && timeEnd2 <= endA) || (timeStart2 <= startA && timeEnd2 >= endA)) {
						// 1.已完成的，当天创建，新任务开始时间为当前时间；
						if (timingLock.getLstatu() == 2 && timingLock.getCreateDate().contains(dateTime)) {
							if (timeStart2 >= dateTime_1 && timeStart2 <= dateTime_1) {
								zhengzhengWanchengList.add(timingLock);
							}
						}
						// 2.未完成的，当天创建；
						if (timingLock.getLstatu() == 1 && timingLock.getCreateDate().contains(dateTime)) {
							yijahuoDongList.add(timingLock);
						}
						// 3.默认锁屏；记下包含当前时间的；
						if (timingLock.getLstatu() == 0) {
							zhengzhengZhengzaiList.add(timingLock);
							if (dateTime_1 >= startA && dateTime_1 <= endA) {
								yijahuoDongList2.add(timingLock);
							}
						}
					}
				}
			}
			if (zhengzhengWanchengList.size() > 0) {//有已经完成；
				if (zhengzhengWanchengList.size() > 1) {
					canAdd2 = true;//只靠默认锁屏里匹配;
					for (TimingLock timingLock : zhengzhengZhengzaiList) {
						if (badTimingLock != null && badTimingLock.size() > 0) {
							break;
						}
						for (TimingLock timingLock2 : zhengzhengWanchengList) {
							if (timingLock.getStartTime().equals(timingLock2.getStartTime()) && timingLock.getEndtime().equals(timingLock2.getEndtime())) {
								badTimingLock.add(timingLock2);
								badTimingType = timingLock.getLockType();
								canAdd2 = false;
								break;
							}
						}
					}
				} else {
					badTimingLock.add(zhengzhengWanchengList.get(0));
					badTimingType = zhengzhengWanchengList.get(0).getLockType();
					canAdd2 = false;
				}
			} else if (yijahuoDongList.size() > 0) {//有未完成的；
				if (zhengzhengWanchengList.size() > 1) {
					badTimingLock.add(yijahuoDongList.get(0));
					badTimingType = yijahuoDongList.get(0).getLockType();
					canAdd2 = false;
				} else {
					canAdd2 = true;
				}
			} else if (zhengzhengZhengzaiList.size() > 0) {//有默认；
				canAdd2 = true;
				if (yijahuoDongList2.size() > 0) {//有正在执行的默认；
					badTimingType = yijahuoDongList2.get(0).getLockType();
					badTimingLock.add(yijahuoDongList2.get(0));
				} else {
					badTimingLock.add(zhengzhengZhengzaiList.get(0));
				}
				canAdd2 = false;
			}
			canAdd = canAdd2;
		}
		return canAdd;
	}


}
