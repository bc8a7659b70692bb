package com.example.appmessge.bean.suoping.parent;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myTextView.PreventInjection;
import com.example.appmessge.Utils.textDetection.SensitiveWord;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimingLock;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that edits the temporary lock (type 1) and timing locks (types 2 to 4) with their
 * messages for child hzId, and lights the submit button only when something changed.
 */
public class LockscreenManagementJZActivity2 extends Activity implements View.OnClickListener {
	
	private EditText ljs2EtSetMsg;//设置寄语
	
	private TextView ljs2TvLimitInfo;// 当前下发限制屏幕信息
	private TextView ljs2TvAddLock;// *+ 添加锁屏 ，亮橙色   **灰色

	private boolean isLight = false;	//是否把按钮高亮（如果数据没发生变化就灰色）
	private String sqlMsg1 = "";		//临时锁屏的数据库中的值
	private String sqlMsg2 = "";		//如周锁的数据库中的值
	private String sqlMsg3 = "";		//周末的数据库中的值
	private String sqlMsg4 = "";		//单天的数据库中的值
	private String setMsg1 = "";		//临时锁屏界面的值
	private String setMsg2 = "";		//如周锁界面的值
	private String setMsg3 = "";		//周末界面的值
	private String setMsg4 = "";		//单天界面的值
	
	private int selTypeNum = 1;// 当前选择的数字 1临时 2如周 3周末 4天 ，默认显示临时

	private List<TimingLock> allTimingLock = new ArrayList<TimingLock>();// 此时数据中的TimingLock
	private List<TimingLock> addTimingLock = new ArrayList<TimingLock>();// 当前添加中的TimingLock
	private List<TimingLock> badTimingLock = new ArrayList<TimingLock>();// 时间冲突的TimingLock
	private int badTimingType = 0; 			// 上面时间冲突锁的类型
	private List<TemporaryLock> allTemporaryLock = new ArrayList<TemporaryLock>();// 数据中的TemporaryLock
	private List<TemporaryLock> addTemporaryLock = new ArrayList<TemporaryLock>();// 当前添加中的TemporaryLock
	/**
	 * Duration of the temporary lock, used for its end time and for the hint shown after saving.
	 */
	private int sqlHour = 0;// 数据库中临时锁的小时
	private int sqlMin = 0;// 数据库中临时锁的分钟
	
	private int hzId = 0;		//子女id
	private int isMembers = 0;	//成员状态
	private int isNewUser = 0;	//用户状态
	private int isPowerAll = 0;	//非0时提交后调用powerIsOver提示
	private String childName = null;	//界面要显示的子女名字
	
	/**
	 * 是否亮起按钮
	 */
	private void isLightUp(){
		if(addTemporaryLock!=null && addTemporaryLock.size()>0){	//有数据说明都设置了自动亮起
			ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
			isLight = true;
		}else if(addTimingLock!=null && addTimingLock.size()>0){
			ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
			isLight = true;
		}else{
			ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
			isLight = false;
		}
		//没有新添加的锁时，根据寄语是否有变化亮起/灰色按钮
		if(!isLight){
			if(allTemporaryLock!=null && allTemporaryLock.size()>0){
				if(sqlMsg1!=null && !sqlMsg1.equals("")){
					if(setMsg1==null || setMsg1.equals("") || setMsg1.equals(sqlMsg1)){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}else{						
					if(setMsg1==null || setMsg1.equals("")){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}
			}
		}
		if(!isLight){
			// Messages 2, 3 and 4 are compared only when at least one timing lock exists.
			if(allTimingLock!=null && allTimingLock.size()>0){	
				if(sqlMsg2!=null && !sqlMsg2.equals("")){
					if(setMsg2==null || setMsg2.equals("") || setMsg2.equals(sqlMsg2)){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}else{						
					if(setMsg2==null || setMsg2.equals("")){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}
			}
		}
		if(!isLight){
			if(allTimingLock!=null && allTimingLock.size()>0){	
				if(sqlMsg3!=null && !sqlMsg3.equals("")){
					if(setMsg3==null || setMsg3.equals("") || setMsg3.equals(sqlMsg3)){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}else{						
					if(setMsg3==null || setMsg3.equals("")){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}
			}
		}
		if(!isLight){
			if(allTimingLock!=null && allTimingLock.size()>0){	
				if(sqlMsg4!=null && !sqlMsg4.equals("")){
					if(setMsg4==null || setMsg4.equals("") || setMsg4.equals(sqlMsg4)){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}else{						
					if(setMsg4==null || setMsg4.equals("")){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}
			}
		}
	}
	
	/**
	 *判断添加的周期锁当前时间是否在此周期,next选择提醒冲突
	 * @param al			指定的锁屏列表
	 * @param start			判断时间的开始分钟
	 * @param end			判断时间的结束分钟
	 * @return				true+没有其他锁屏限制，false+有限制 
	 */
	private boolean isAddByTimingTomorrow(List<TimingLock> al,int start,int end){
		boolean flag = true;
		// Reset on every call because callers read badTimingLock and badTimingType after a false
		// return. At most one lock is ever put in badTimingLock.
		badTimingLock.clear();badTimingType = 0;
		List<TimingLock> twoTimingLock = new ArrayList<TimingLock>();
		List<TimingLock> oneTimingLock = new ArrayList<TimingLock>();
		List<TimingLock> zeroTimingLock = new ArrayList<TimingLock>();
		List<TimingLock> zeroTimingLockTwo = new ArrayList<TimingLock>();
		String startTime = DateTransUtils.getDateTime(0);// 获取当前时间
		String[] startTimes = startTime.split(" ");
		// Minutes since midnight from the time part after the space, e.g. "14:35" gives 14*60+35 =
		// 875. The string must hold a space and hours:minutes, or the split and parse throw.
		int minutes = Integer.parseInt(startTimes[1].split(":")[0])* 60 + Integer.parseInt(startTimes[1].split(":")[1]);
		
		if (al != null && al.size() > 0) {
			for (TimingLock timingLock : al) {
				int lockStart = Integer.parseInt(timingLock.getStartTime().split(
						":")[0])* 60+ Integer.parseInt(timingLock.getStartTime().split(":")[1]);
				int lockEnd = Integer.parseInt(timingLock.getEndtime().split(":")[0])* 60+ Integer.parseInt(timingLock.getEndtime().split(":")[1]);
				// A lock that passes midnight is cut at 1440, so 22:00-06:00 is checked only as
				// 1320-1440 and its early-morning part is never compared.
				if (lockStart > lockEnd) {// 跨天的时间段，结束时间按当天24点计算
					lockEnd = 24 * 60;
				}
				// Overlap test with inclusive bounds: either end of the new range lies inside the
				// lock, or the new range covers it. Touching ranges count as a conflict, e.g. a
				// new 08:00-09:00 (480-540) against a lock at 09:00-10:00 (540-600) matches
				// because 540 equals 540.
				if((start>=lockStart && start<=lockEnd)
						|| (end>=lockStart && end<=lockEnd) 
						|| (start<=lockStart && end>=lockEnd)){
					if(timingLock.getLstatu() == 2 
						&& timingLock.getCreateDate().contains(startTime)
						&& start>=minutes && start<=minutes){	//正在锁屏中
						twoTimingLock.add(timingLock);
					}
					if(timingLock.getLstatu() == 1 
							&& timingLock.getCreateDate().contains(startTime)){
						oneTimingLock.add(timingLock);
					}
					if(timingLock.getLstatu() == 0){
						zeroTimingLock.add(timingLock);
						if(minutes>=lockStart && minutes<=lockEnd){	//当前时间在此时间段内
							zeroTimingLockTwo.add(timingLock);
						}
					}
				}
			}
			//判断status==2的锁屏
			if(twoTimingLock.size() > 0){
				// With several status-2 matches, a conflict is reported only for one sharing start
				// and end with a status-0 lock; if none does, flag stays true.
				if(twoTimingLock.size() > 1){
					for (TimingLock timingLock : zeroTimingLock) {
						if(badTimingLock!=null && badTimingLock.size()>0){
							break;
						}
						for (TimingLock timingLock2 : twoTimingLock) {
							if(timingLock.getStartTime().equals(timingLock2.getStartTime()) 
							&& timingLock.getEndtime().equals(timingLock2.getEndtime())){
								badTimingLock.add(timingLock2);
								badTimingType = timingLock.getLockType();
								flag=false;break;
							}
						}
					}
				}else{
					badTimingLock.add(twoTimingLock.get(0));
					badTimingType = twoTimingLock.get(0).getLockType();
					flag=false;
				}
			}
			//判断status==1的锁屏
			else if(oneTimingLock.size( )>0 ){
				if(twoTimingLock.size() > 1){
					badTimingLock.add(oneTimingLock.get(0));
					badTimingType = oneTimingLock.get(0).getLockType();
					flag=false;
				}
			}
			//判断status==0的锁屏（与此时添加时间判断）
			else if(zeroTimingLock.size()>0){
				// badTimingType is set only when the current time falls inside the lock, otherwise
				// it stays 0.
				if(zeroTimingLockTwo.size()>0){
					badTimingType = zeroTimingLockTwo.get(0).getLockType();
					badTimingLock.add(zeroTimingLockTwo.get(0));
				}else{
					badTimingLock.add(zeroTimingLock.get(0));
				}
				flag=false;
			}
		}
		return flag;
	}
	
	/**
	 * 提交Data保存数据
	 */
	private void tijiao(){		
		if(DesbuttonOnclick.isFastDoubleClick()){	//防止重复提交
			return;
		}
		// A grey button means nothing changed, so a submit does nothing.
		if(!isLight){return;}	//判断按钮是否亮起
		// With no child chosen only a dialog is shown and the method always returns. With a chosen
		// child, only new users with isMembers 0 or 2 are stopped.
		if(hzId == 0){	//还未选择子女
			if(isNewUser == 0){
				if(isMembers == -1){
					useidNewuseAndisIsMemberDialog(1);
				}else if(isMembers==1){
					useidNewuseAndisIsMemberDialog(5);
				}else{
					useidNewuseAndisIsMemberDialog(3);
				}
			}else{
				if(isMembers==-1 || isMembers==1){
					useidNewuseAndisIsMemberDialog(2);
				}if(isMembers==2){
					useidNewuseAndisIsMemberDialog(3);
				}if(isMembers==0){
					useidNewuseAndisIsMemberDialog(1);
				}
			}
			return;
		}else if(hzId > 0){	//已选择子女

			if(isNewUser == 1 && isMembers == 0){
				useidNewuseAndisIsMemberDialog(4);
				return;
			}else if(isNewUser == 1 && isMembers == 2){
				useidNewuseAndisIsMemberDialog(3);
				return;
			}
		}
		if (selTypeNum == 1) {	//添加临时锁屏
			String inputMsg = ljs2EtSetMsg.getText().toString();
			// Only an exactly empty string is refused here; the checks below run in this order and
			// each stops the submit.
			if(inputMsg.equals("")){
				MyToast.show3sDialog3("锁屏寄语不能为空", LockscreenManagementJZActivity2.this, 1);return;
			}
			//关键字处理
			SensitiveWord	sensitiveWord = new SensitiveWord();
			List<String> list = new ArrayList<String>();
			list = sensitiveWord.SensitiveWordDetection(inputMsg,this);
			if(list!=null &&list.size()>0){
			MyToast.show3sDialog3("您输入的”"+list.get(0)+"”为敏感词汇，请重新录入", LockscreenManagementJZActivity2.this, 3);return;
			}
			//防止sql注入
			String patternInput = PreventInjection.TransactSQLInjection2(inputMsg);
			// A single space back from the injection filter is taken as a refused input.
			if(" ".equals(patternInput)){
				MyToast.show3sDialog3("请重新输入寄语", LockscreenManagementJZActivity2.this, 1);return;
			}
			//判断是否绑定好联系人
			FileCacheUtil fileCacheUtil = new FileCacheUtil();
			int serUseId = hzId;
			// The contact cache is per child, e.g. hzId 12 reads "12allContact.txt". It must
			// contain a comma to count any contacts, and at least one is required before saving.
			String all_contact = fileCacheUtil.getCache(this, serUseId+"allContact.txt");
			int Amount = 0;
			if(all_contact!=null && all_contact.contains(",")){
				List<String> list2 = new ArrayList<String>();
				list2 = fileCacheUtil.getContactLists(all_contact);
				Amount = list2.size();
			}
			if(Amount < 1){
				shwodialog();return;
			}
			insertMessage( hzId,inputMsg, selTypeNum);
			// Updated so isLightUp treats the saved message as unchanged.
			sqlMsg1 = inputMsg;
			
			if(addTemporaryLock!=null && addTemporaryLock.size()>0){
				String nowTime = DateTransUtils.getDateStringByHour(0, 1);
				// Start and end carry the same extra minute, so the span stays sqlHour hours and
				// sqlMin minutes, e.g. 1 h 30 min at 14:00 gives 14:01 to 15:31.
				String endTime = DateTransUtils.getDateStringByHour(sqlHour,sqlMin+1);
				// Both values are cut to HH:mm from the part after the space.
				nowTime = nowTime.split(" ")[1].split(":")[0]+":"+nowTime.split(" ")[1].split(":")[1];
				endTime = endTime.split(" ")[1].split(":")[0]+":"+endTime.split(" ")[1].split(":")[1];
				addTemporary(hzId,addTemporaryLock.get(0).getLockcreendata() ,
						addTemporaryLock.get(0).getLockscreenduration(),
						0, nowTime, endTime,DateTransUtils.getDateTime(0));
				ljs2TvLimitInfo.setHint(sqlHour+"小时"+sqlMin+"分钟");
				ljs2TvLimitInfo.setHintTextColor(0xFFED6439);
				// Cleared so isLightUp can grey the button and a second submit does not add the
				// same lock again.
				addTemporaryLock.clear();
			}
			selOneNowele(hzId);
			if(isPowerAll==0){
				MyToast.show3sDialog2("临时锁屏数据设置成功！", LockscreenManagementJZActivity2.this, 2);
			}else{
				powerIsOver(isPowerAll,childName);
			}
			isLightUp();
		}else{			//添加定时锁屏
			//判断是否绑定好联系人
			FileCacheUtil fileCacheUtil = new FileCacheUtil();
			int serUseId = hzId;
			String all_contact = fileCacheUtil.getCache(this, serUseId+"allContact.txt");
			int Amount = 0;
			if(all_contact!=null&&all_contact.contains(",")){
				List<String> list2 = new ArrayList<String>();
				list2 = fileCacheUtil.getContactLists(all_contact);
				Amount = list2.size();
			}
			if(Amount < 1){
				shwodialog();return;
			}
			// New locks are split by type so messages are checked only for the types being added.
			if(addTimingLock!=null && addTimingLock.size()>0){
				List<TimingLock> lock2 = new ArrayList<TimingLock>();
				List<TimingLock> lock3 = new ArrayList<TimingLock>();
				List<TimingLock> lock4 = new ArrayList<TimingLock>();
				for (TimingLock temp : addTimingLock) {
					if(temp.getLockType()==2){lock2.add(temp);}
					if(temp.getLockType()==3){lock3.add(temp);}
					if(temp.getLockType()==4){lock4.add(temp);}
				}
				if(lock2.size()>0){
					// Empty is refused only when neither a stored nor a new message exists for
					// this type.
					if(sqlMsg2.equals("") && setMsg2.equals("")){
						MyToast.show3sDialog3("锁屏寄语不能为空", LockscreenManagementJZActivity2.this, 1);return;
					}
					//关键字处理
					SensitiveWord	sensitiveWord2 = new SensitiveWord();
					List<String> list2 = new ArrayList<String>();
					list2 = sensitiveWord2.SensitiveWordDetection(setMsg2,this);
					if(list2!=null &&list2.size()>0){
						MyToast.show3sDialog3("您输入的”"+list2.get(0)+"”为敏感词汇，请重新录入", LockscreenManagementJZActivity2.this, 3);return;
					}
					//防止sql注入
					String patternInput2 = PreventInjection.TransactSQLInjection2(setMsg2);
					if(" ".equals(patternInput2)){
						MyToast.show3sDialog3("请重新输入寄语", LockscreenManagementJZActivity2.this, 1);return;
					}
				}if(lock3.size()>0){
					if(sqlMsg3.equals("") && setMsg3.equals("")){
						MyToast.show3sDialog3("锁屏寄语不能为空", LockscreenManagementJZActivity2.this, 1);return;
					}
					//关键字处理
					SensitiveWord	sensitiveWord3 = new SensitiveWord();
					List<String> list3 = new ArrayList<String>();
					list3 = sensitiveWord3.SensitiveWordDetection(setMsg3,this);
					if(list3!=null &&list3.size()>0){
						MyToast.show3sDialog3("您输入的”"+list3.get(0)+"”为敏感词汇，请重新录入", LockscreenManagementJZActivity2.this, 3);return;
					}
					//防止sql注入
					String patternInput3 = PreventInjection.TransactSQLInjection2(setMsg3);
					if(" ".equals(patternInput3)){
						MyToast.show3sDialog3("请重新输入寄语", LockscreenManagementJZActivity2.this, 1);return;
					}
				}if(lock4.size()>0){
					if(sqlMsg4.equals("") && setMsg4.equals("")){
						MyToast.show3sDialog3("锁屏寄语不能为空", LockscreenManagementJZActivity2.this, 1);return;
					}
					//关键字处理
					SensitiveWord	sensitiveWord4 = new SensitiveWord();
					List<String> list4 = new ArrayList<String>();
					list4 = sensitiveWord4.SensitiveWordDetection(setMsg4,this);
					if(list4!=null &&list4.size()>0){
						MyToast.show3sDialog3("您输入的”"+list4.get(0)+"”为敏感词汇，请重新录入", LockscreenManagementJZActivity2.this, 3);return;
					}
					//防止sql注入
					String patternInput4 = PreventInjection.TransactSQLInjection2(setMsg4);
					if(" ".equals(patternInput4)){
						MyToast.show3sDialog3("请重新输入寄语", LockscreenManagementJZActivity2.this, 1);return;
					}
				}
				
				//可以提交添加
				addTimingLocks(hzId,addTimingLock);
				// Messages are saved after the locks and only when changed, each followed by
				// updating the stored copy.
				if(sqlMsg2!=null && !sqlMsg2.equals("")){
					if(setMsg2!=null && !setMsg2.equals("") && !setMsg2.equals(sqlMsg2)){
						insertMessage( hzId,setMsg2, 2);
						sqlMsg2 = setMsg2;
					}
				}else{
					if(setMsg2!=null && !setMsg2.equals("")){
						insertMessage( hzId,setMsg2, 2);
						sqlMsg2 = setMsg2;
					}
				}if(sqlMsg3!=null && !sqlMsg3.equals("")){
					if(setMsg3!=null && !setMsg3.equals("") && !setMsg3.equals(sqlMsg3)){
						insertMessage( hzId,setMsg3, 3);
						sqlMsg3 = setMsg3;
					}
				}else{
					if(setMsg3!=null && !setMsg3.equals("")){
						insertMessage( hzId,setMsg3, 3);
						sqlMsg3 = setMsg3;
					}
				}if(sqlMsg4!=null && !sqlMsg4.equals("")){
					if(setMsg4!=null && !setMsg4.equals("") && !setMsg4.equals(sqlMsg4)){
						insertMessage( hzId,setMsg4, 4);
						sqlMsg4 = setMsg4;
					}
				}else{
					if(setMsg4!=null && !setMsg4.equals("")){
						insertMessage( hzId,setMsg4, 4);
						sqlMsg4 = setMsg4;
					}
				}
				
			}else{	//时间未修改，只修改锁屏寄语
				if(sqlMsg2!=null && !sqlMsg2.equals("")){
					if(setMsg2!=null && !setMsg2.equals("") && !setMsg2.equals(sqlMsg2)){
						insertMessage( hzId,setMsg2, 2);
						sqlMsg2 = setMsg2;
					}
				}else{
					if(setMsg2!=null && !setMsg2.equals("")){
						insertMessage( hzId,setMsg2, 2);
						sqlMsg2 = setMsg2;
					}
				}if(sqlMsg3!=null && !sqlMsg3.equals("")){
					if(setMsg3!=null && !setMsg3.equals("") && !setMsg3.equals(sqlMsg3)){
						insertMessage( hzId,setMsg3, 3);
						sqlMsg3 = setMsg3;
					}
				}else{
					if(setMsg3!=null && !setMsg3.equals("")){
						insertMessage( hzId,setMsg3, 3);
						sqlMsg3 = setMsg3;
					}
				}if(sqlMsg4!=null && !sqlMsg4.equals("")){
					if(setMsg4!=null && !setMsg4.equals("") && !setMsg4.equals(sqlMsg4)){
						insertMessage( hzId,setMsg4, 4);
						sqlMsg4 = setMsg4;
					}
				}else{
					if(setMsg4!=null && !setMsg4.equals("")){
						insertMessage( hzId,setMsg4, 4);
						sqlMsg4 = setMsg4;
					}
				}
				
			}
			selOneNowele(hzId);
			if(isPowerAll==0){
				MyToast.show3sDialog2("定时锁屏数据设置成功！", LockscreenManagementJZActivity2.this, 2);
			}else{
				powerIsOver(isPowerAll,childName);
			}
			isLightUp();
		}
	}
	
	/**
	 * 保存寄语数据
	 */
	private void insertMessage(int hzId,String message,int type) {
		// Removing first keeps a single message per child and type; reversing the calls would
		// delete the new one.
		removeMsg(hzId,type);
		addMesssage(hzId,message,type);
	}

}
