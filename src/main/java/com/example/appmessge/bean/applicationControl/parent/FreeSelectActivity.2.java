package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.shijian_kongjian.PickerView;
import java.util.ArrayList;
import java.util.List;

public class FreeSelectActivity extends Activity {
		//当前正在编辑的星期，1~7
		int[] sTimes={0};
		//星期一的状态，添加时间段后置为1
		int[] sel1={2};
		//星期二的状态，添加时间段后置为1
		int[] sel2={2};
		//星期三的状态，添加时间段后置为1
		int[] sel3={2};
		//星期四的状态，添加时间段后置为1
		int[] sel4={2};
		//星期五的状态，添加时间段后置为1
		int[] sel5={2};
		//星期六的状态，添加时间段后置为1
		int[] sel6={2};
		//星期日的状态，添加时间段后置为1
		int[] sel7={2};
		
		List<String> limitTime1;//星期一添加的时间
		List<String> limitTime2;//星期二添加的时间
		List<String> limitTime3;//星期三添加的时间
		List<String> limitTime4;//星期四添加的时间
		List<String> limitTime5;//星期五添加的时间
		List<String> limitTime6;//星期六添加的时间
		List<String> limitTime7;//星期日添加的时间
		List<SuperVision> selDate = new ArrayList<>();//监管设置数据
		TimeListAdapter timeListAdapter;//listview适配器
		final boolean[] changedFlag={false};
		boolean isUpdate = false;
		//判断两个时间段是否不重叠，重叠返回false
		public Boolean timeYesOrNo(String time1,String time2){
			// Both arguments must have the shape "HH:MM~HH:MM"; any other shape throws from the
			// split indexing or from parseInt.
			String fTime1=time1.split("~")[0];
			String fTime2=time1.split("~")[1];
			String sTime1=time2.split("~")[0];
			String sTime2=time2.split("~")[1];
			//时间1
			int f1=Integer.parseInt(fTime1.split(":")[0])*60+Integer.parseInt(fTime1.split(":")[1]);
			int f2=Integer.parseInt(fTime2.split(":")[0])*60+Integer.parseInt(fTime2.split(":")[1]);
			//时间2
			int s1=Integer.parseInt(sTime1.split(":")[0])*60+Integer.parseInt(sTime1.split(":")[1]);
			int s2=Integer.parseInt(sTime2.split(":")[0])*60+Integer.parseInt(sTime2.split(":")[1]);
			// Intervals are treated as closed, so touching ones count as overlapping. For
			// 08:00~09:00 against 09:00~10:00, s1=540<=f2=540 and f1=480<=s2=600, so the result is
			// false.
			if((s1<=f2&&f1<=s2)){
				return false;
			}
		 return true;
		}
		//输入换行时隐藏键盘，并过滤换行和空格
	    public void setEditTextInputSpace(final EditText edit) {
	        InputFilter filter01 = new InputFilter() {
	            public CharSequence filter(CharSequence source, int start, int end,
	                                       Spanned dest, int dstart, int dend) {
	                // Only an insertion that is exactly one newline is dropped and hides the
	                // keyboard, and likewise only a single space is dropped. Pasted text
	                // containing spaces or newlines passes unchanged. Returning null keeps the
	                // input as typed.
	                if(source.toString().contentEquals("\n")){

	                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	                    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	                    return "";
	                }
	                if(source.equals(" ")){
	                    return "";
	                }
	                return null;
	            }
	        };
	        InputFilter[] filters01 = new InputFilter[]{filter01};
	        // setFilters replaces any filters already set on this EditText, including ones from
	        // the layout.
	        edit.setFilters(filters01);
	    }

	/**
	 * Counterpart of setOnClickStyle: the deselected tab also hides its panel.
	 */
	private void setNoClickStyle(LinearLayout layout,TextView textView,LinearLayout parent){
		layout.setBackgroundResource(R.drawable.index_sel4_w);
		textView.setTextColor(0xff2e2e2e);
		textView.getPaint().setFakeBoldText(false);
		parent.setVisibility(View.GONE);
	}
	private void setOnClickStyle(LinearLayout layout,TextView textView,LinearLayout parent) {
		layout.setBackgroundResource(R.drawable.index_sel4_g);
		textView.setTextColor(0xffd94a1d);
		textView.getPaint().setFakeBoldText(true);
		parent.setVisibility(View.VISIBLE);
	}
		private void setNoCheckState(LinearLayout layout,TextView textView) {
			layout.setBackground(null);
			textView.setTextColor(0xff4a4a4a);
		}	
		private void setOnCheckState(LinearLayout layout,TextView textView) {
			layout.setBackgroundResource(R.drawable.shape_atm_day);
			textView.setTextColor(0xffed6439);
		}
		//延时弹出或隐藏软键盘
		private void onFocusChange(boolean b,final EditText f) {
	    	final boolean focus=b;
    	   // The Handler binds to the calling thread's looper, so this must be called from the UI
    	   // thread. toggleSoftInput hides the keyboard if it is already shown.
    	   new Handler().postDelayed(new Runnable() {
    	 
    	    @Override
    	    public void run() {
    	     InputMethodManager inputManager = (InputMethodManager) f.getContext().getSystemService(INPUT_METHOD_SERVICE);
    	    if (focus)
    	     inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    	    else
    	     inputManager.hideSoftInputFromWindow(f.getWindowToken(), 0);
    	    }}, 100); 
	    }
		//判断列表中的时间段两两之间是否都没有冲突
		private boolean isAllOk(List<String> limitTime){
			int size = limitTime.size();
			switch (size) {
			case 1:
				return true;
			case 2:
				return timeYesOrNo(limitTime.get(0), limitTime.get(1));
			case 3:
				return timeYesOrNo(limitTime.get(0), limitTime.get(1))&&
						timeYesOrNo(limitTime.get(0), limitTime.get(2))&&
						timeYesOrNo(limitTime.get(1), limitTime.get(2));
			case 4:
				return timeYesOrNo(limitTime.get(0), limitTime.get(1))&&
						timeYesOrNo(limitTime.get(0), limitTime.get(2))&&
						timeYesOrNo(limitTime.get(0), limitTime.get(3))&&
						timeYesOrNo(limitTime.get(1), limitTime.get(2))&&
						timeYesOrNo(limitTime.get(1), limitTime.get(3))&&
						timeYesOrNo(limitTime.get(2), limitTime.get(3));
			// Only lists of one to four periods can pass. An empty list or a fifth period returns
			// false, so the submit handler reports a fifth entry as a conflict and removes it.
			default:
				break;
			}
			return false;
		}
		//添加时间段
		private void addLimit2(final ListView mt){
			//时间段添加对话框
			final Dialog dialog_sel = new Dialog(this,R.style.DialogThemeOld);
			View view_sel=View.inflate(this, R.layout.dialog_getlimit_time, null);
			dialog_sel.setContentView(view_sel);//加载进dialog中
			Window dialogWindow=dialog_sel.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The back key and outside touches don't close the dialog; only the cancel button or a
			// successful submit dismisses it.
			dialog_sel.setCancelable(false);		
			final PickerView beginPV=(PickerView)view_sel.findViewById(R.id.dgt_pv_begin);
			final PickerView endPV=(PickerView)view_sel.findViewById(R.id.dgt_pv_end);
			Button cancel=(Button)view_sel.findViewById(R.id.dgt_btn_cancel);
			Button submit=(Button)view_sel.findViewById(R.id.dgt_btn_ok);
			
			beginPV.setNameFormat(null, null, null, "时", "分",null,null);
			beginPV.setFontColor(0xff878787, 0xffcc6a00);//设置字体颜色
			beginPV.setFontSize(25, 50);//设置字体大小
			beginPV.setSeparateTvStyle(null, 0xffdd8e0f);//设置中间分隔符的字体大小，和中间分隔符的字体颜色
			//设置初始时间为00:00
			beginPV.setHour(0);
			beginPV.setMinute(0);
			// This is a one-element array because the anonymous listener can only capture
			// effectively final locals. It starts at 00:00 like the picker, so submitting without
			// moving the picker is rejected by the zero check.
			final String[] beginTime={"00:00"};
			beginPV.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
				@Override
				public void onChange(PickerView pickerView) {
					String bh="";
					String bm="";
					// Hours and minutes are padded to two digits so the stored text keeps the
					// "HH:MM" shape parsed at submit and in timeYesOrNo; for example 8 and 5 give
					// "08:05".
					if(pickerView.getHour()<=9){bh="0"+pickerView.getHour();}else {bh=""+pickerView.getHour();}			
					if(pickerView.getMinute()<=9){bm="0"+pickerView.getMinute();}else {bm=""+pickerView.getMinute();}
					beginTime[0]=bh+":"+bm;
				}
		    });		
			//结束时间
			endPV.setNameFormat(null, null, null, "时", "分",null,null);
			endPV.setFontColor(0xff878787, 0xffcc6a00);//设置字体颜色
			endPV.setFontSize(25, 50);//设置字体大小
			endPV.setSeparateTvStyle(null, 0xffdd8e0f);//设置中间分隔符的字体大小，和中间分隔符的字体颜色
			//设置初始时间为00:00
			endPV.setHour(0);
			endPV.setMinute(0);
			final String[] endTime={"00:00"};
			endPV.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
				@Override
				public void onChange(PickerView pickerView) {
					String bh="";
					String bm="";
					if(pickerView.getHour()<=9){bh="0"+pickerView.getHour();}else {bh=""+pickerView.getHour();}			
					if(pickerView.getMinute()<=9){bm="0"+pickerView.getMinute();}else {bm=""+pickerView.getMinute();}
					endTime[0]=bh+":"+bm;
				}
		    });
			cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog_sel.dismiss();
				}
			});
			submit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//格式化时间
					int b = Integer.parseInt(beginTime[0].split(":")[0])*60+Integer.parseInt(beginTime[0].split(":")[1]);
					int e = Integer.parseInt(endTime[0].split(":")[0])*60+Integer.parseInt(endTime[0].split(":")[1]);

					// A range is rejected when either end is 00:00, because the product is then
					// zero. So 00:00~08:00 gives b=0 and lands in the error branch, as does a
					// range whose begin equals its end. The largest product, 1438*1439, fits
					// easily in an int.
					if(b<e&&b*e!=0){
						if(sTimes[0]==1){
							// The new period is appended first so that isAllOk checks it. On
							// failure the last element is removed again, which leaves the day's
							// list as it was before the click. Each limitTime list must be
							// non-null by the time the user submits.
							limitTime1.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime1)){
								sel1[0]=1;
								// selDate must hold at least one element here, or get(0) throws.
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime1,1);
								dialog_sel.dismiss();
							}else{
								limitTime1.remove(limitTime1.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}	
						}							
						if(sTimes[0]==2){
							limitTime2.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime2)){
								sel2[0]=1;
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime2,2);
								dialog_sel.dismiss();
							}else{
								limitTime2.remove(limitTime2.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}	
						}
						if(sTimes[0]==3){
							limitTime3.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime3)){
								sel3[0]=1;
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime3,3);
								dialog_sel.dismiss();
							}else{
								limitTime3.remove(limitTime3.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}
						}
						if(sTimes[0]==4){
							limitTime4.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime4)){
								sel4[0]=1;
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime4,4);
								dialog_sel.dismiss();
							}else{
								limitTime4.remove(limitTime4.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}	
						}
						if(sTimes[0]==5){
							limitTime5.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime5)){
								sel5[0]=1;
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime5,5);
								dialog_sel.dismiss();
							}else{
								limitTime5.remove(limitTime5.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}
						}							
						if(sTimes[0]==6){
							limitTime6.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime6)){
								sel6[0]=1;
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime6,6);
								dialog_sel.dismiss();
							}else{
								limitTime6.remove(limitTime6.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}	
						}
						if(sTimes[0]==7){
							limitTime7.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime7)){
								sel7[0]=1;
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime7,7);
								dialog_sel.dismiss();
							}else{
								limitTime7.remove(limitTime7.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}
						}
						// This runs for every valid range, also after a conflict. In that case it
						// sets again the adapter built by the last successful addition.
						mt.setAdapter(timeListAdapter);
					}else{
						MyToast.show3sDialog3("开始时间不能晚于结束时间",FreeSelectActivity.this,2);
					}
					
					
				}
			});
			
		 dialog_sel.show();
		}

		//弹出会员及绑定状态的提示框
		private void bindOrNot(int type){
			final Dialog dialog_tip = new Dialog(this,R.style.diaoziweilan_dialog);
			dialog_tip.setContentView(View.inflate(this, R.layout.weilan_dialog, null));
			Window dialogWindow=dialog_tip.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			MyAutoSplitTextView tipText=(MyAutoSplitTextView)dialog_tip.findViewById(R.id.txt);
			if(type==1){
				tipText.setText("\u5f53\u524d\u4e3a3\u5929\u514d\u8d39\u4f1a\u5458\u7279\u6743\u4f53\u9a8c\u671f\uff0c\u60a8\u8fd8\u672a\u7ed1\u5b9a\u5b69\u5b50\u8bbe\u5907\uff1f\u5b8c\u6210\u7ed1\u5b9a\u540e\u624d\u53ef\u4eab\u4f1a\u5458\u7279\u6743\u670d\u52a1\u3002");
			}
			if(type==2){
				tipText.setText("\u60a8\u8fd8\u672a\u5f00\u901a\u4f1a\u5458\uff1f\u6240\u6709\u64cd\u4f5c\u7ed3\u679c\u4e0d\u751f\u6548\uff0c\u65b0\u7528\u6237\u9996\u5f00\u7279\u60e0\u6709\u793c\u3002");
			}
			if(type==3){
				tipText.setText("\u60a8\u4e0e\u5b69\u5b50\u8bbe\u5907\u5df2\u89e3\u7ed1\uff1f\u53ea\u6709\u7ed1\u5b9a\u5b69\u5b50\u8bbe\u5907\u540e\u624d\u53ef\u4f53\u9a8c\u5b8c\u6574\u529f\u80fd\u3002");
			}
			if(type==4){
				tipText.setText("\u5c0a\u656c\u7684\u4f1a\u5458\u7528\u6237\uff01\u60a8\u4e0e\u5b69\u5b50\u8bbe\u5907\u5df2\u89e3\u7ed1\uff0c\u5b8c\u6210\u7ed1\u5b9a\u540e\u624d\u53ef\u4eab\u4f1a\u5458\u7279\u6743\u670d\u52a1\u3002");
			}
			if(type==5){
				tipText.setText("\u60a8\u7684\u4f1a\u5458\u5df2\u5230\u671f\u5931\u6548\uff0c\u4e3a\u4e0d\u5f71\u54cd\u7ba1\u63a7\u5b69\u5b50\u8bbe\u5907\u7684\u8fde\u7eed\u6027\uff0c\u8bf7\u53ca\u65f6\u7eed\u8d39\uff01");
			}
			if(type==6){
				tipText.setText("\u60a8\u76843\u5929\u514d\u8d39\u4f1a\u5458\u7279\u6743\u4f53\u9a8c\u5df2\u5230\u671f\uff1f\u6240\u6709\u64cd\u4f5c\u7ed3\u679c\u4e0d\u751f\u6548\uff0c\u65b0\u7528\u6237\u9996\u5f00\u7279\u60e0\u6709\u793c\u3002");
			}
			Button confirm=(Button)dialog_tip.findViewById(R.id.queren);
			confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog_tip.dismiss();
				}
			});
			dialog_tip.show();
		}


	/**
	 * This holds the literal text "null", not a null reference, until assigned, and is passed as
	 * is to FreeActivity.
	 */
	private String nickName = "null";
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Quick repeated back presses are ignored, so FreeActivity is started only once.
			if (DesbuttonOnclick.isFastDoubleClick()) {
				return false;
			}
			Intent intent = new Intent(this,FreeActivity.class);
			intent.putExtra("nickName",nickName);
			this.startActivity(intent);
			this.finish();
		}
		return false;
	}

	//将时间段列表用分号拼接成字符串
	private String litsToString(List<String> list){
		int size = list.size();
		String result = "";
		if(size>0){
			for(int i=0;i<list.size();i++){
				if(i==list.size()-1){
					result = result + list.get(i);
				}else{
					result = result + list.get(i) + ";";
				}
			}
		}
		return result;
	}

}
