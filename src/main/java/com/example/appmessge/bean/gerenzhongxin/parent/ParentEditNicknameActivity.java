/*
 * Lets a parent change their nickname. The original nickname from the intent prefills the field,
 * and a counter shows the current length against max. A TextWatcher swaps the two confirm images
 * depending on whether the field is empty. On confirm, the text must pass a sensitive-word check
 * and an injection filter. An unchanged name just closes the screen. A new name starts DBThread,
 * which updates the name by mobile number and stores it under "patriarchName" in the preferences
 * named after parentID. The screen then returns result code 1 with the new nickname.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.appmessge.R;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.myTextView.PreventInjection;
import com.example.appmessge.Utils.textDetection.SensitiveWord;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.service.PatriarchService;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

/**
 * 家长端个人中心昵称修改界面*/
public class ParentEditNicknameActivity extends Activity{

	private LinearLayout fanhui;
	private EditText nikeName_edit; //昵称编辑框
	private ImageView ok2,ok; //确定和完成按钮
	private TextView max_textSize; //可输入最大字数
	/**
	 * Here it is used only in the counter text, e.g. "3/4"; nothing in this class cuts input at
	 * this length.
	 */
	private int max = 4; //最大输入字数
	/**
	 * Names the preferences file, so id 12 writes to "12data"; it stays 0 if the intent has no
	 * "parentId".
	 */
	int parentID = 0; //登录账号ID作为shardpreferences名称,
	NetWorkUtils netWorkUtils = new NetWorkUtils();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_edit_nickname);
		MyActivityManager.addActivity(this);
		MyActivityManager.addActivity2(this);
		//设置状态栏颜色
		StatusBarCompat.setStatusBarColor(this, 0xffED6439,true);
		
		nikeName_edit = (EditText) findViewById(R.id.nikeName_edit);
		max_textSize = (TextView) findViewById(R.id.max_textSize);
		ok = (ImageView) findViewById(R.id.uen_iv_ok);
		ok2 = (ImageView) findViewById(R.id.uen_iv_ok2);
		fanhui = (LinearLayout) findViewById(R.id.uen_ll_fanhui);
		//返回（退出当前界面）
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//检查网络是否可连接
		if(!NetWorkUtils.isNetworkConnected(this)){
			MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
		}else{
			
			Intent intent = getIntent();
			// 获取原昵称
			final String nicheng = intent.getStringExtra("nicheng");
			parentID = intent.getIntExtra("parentId",0); //家长账号id
			if (nicheng != null) {
				// The watcher is attached only after setText, so the prefill does not fire it. The
				// initial button state and counter are therefore set here by hand.
				if (nicheng.length()>0) {
					ok2.setVisibility(View.VISIBLE);
					ok.setVisibility(View.GONE);
				}
				int length = nicheng.length();
				max_textSize.setText(length+"/"+max);
				nikeName_edit.setText(nicheng);
			}
			// 监听输入框字数
			nikeName_edit.addTextChangedListener(passwordListener());
			//修改昵称确定按钮
			ok2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String xin_xiaoxi = nikeName_edit.getText().toString();
					// 检查输入的内容是否有敏感字符
					SensitiveWord words = new SensitiveWord();
					List list = words.SensitiveWordDetection(xin_xiaoxi,ParentEditNicknameActivity.this);
					if (list != null && list.size() > 0) {
						// Only the first sensitive word found is named in the message.
						String shuru = (String) list.get(0);
						MyToast.show3sDialog2("您输入的”" + shuru
								+ "”为敏感词汇，请重新录入", ParentEditNicknameActivity.this, 3);
					} else {
						//防SQL注入
						String filter = PreventInjection.TransactSQLInjection(xin_xiaoxi);
						// A filter result of a single space is treated as rejection of the input.
						if (" ".equals(filter)) {
							MyToast.show3sDialog2("昵称不可含有标点\n及特殊符号",ParentEditNicknameActivity.this, 3);
						} else {
							// An unchanged name finishes without setResult, so the caller gets the
							// default cancelled result.
							if (xin_xiaoxi.equals(nicheng)) {
								finish();// 若输入相同，则相当于没输一样
							} else {
								//修改昵称
								xiugaiNickName(xin_xiaoxi); // 后台
									Intent intent = new Intent();
									intent.putExtra("nicheng", xin_xiaoxi);
									// Result code 1 with extra "nicheng" carries the new name back
									// to the caller.
									setResult(1, intent);
								// 退出
								finish();
							}
						}
					}
				}
			});
		}
	}
	
	//监听输入字数
	private TextWatcher passwordListener() {
		return new TextWatcher() {
			public void afterTextChanged(Editable s) {
				int temp = s.length(); // 输入字数
				max_textSize.setText(temp+"/"+max);// 更新字数
				if (temp==0) {
					ok2.setVisibility(View.GONE);
					ok.setVisibility(View.VISIBLE);
				}else{
					ok2.setVisibility(View.VISIBLE);
					ok.setVisibility(View.GONE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		};
	}
	
	/**
	 * 修改昵称并写入外存xml文件
	 * @param updateName 最新昵称
	 * @Title: xiugaiNickName
	 */
	private void xiugaiNickName(String updateName) {
		Intent intent = getIntent();
		String dianhua = intent.getStringExtra("haoma");// 登录选择的账号
		if (dianhua != null) {
			// A new DBThread is made on each call, because its Thread field can be started only
			// once.
			DBThread dbThread = new DBThread();
			dbThread.setName(updateName);
			dbThread.setDianhua(dianhua);
			dbThread.xiugaiNickName.start();
		}
	}
	
	//数据库修改昵称线程
	class DBThread{
		
		private Context context; //上下文对象
		private String name;
		private String dianhua;
		/**
		 * The Runnable reads name and dianhua when it runs, so both setters must be called before
		 * start().
		 */
		private Thread xiugaiNickName = new Thread(new Runnable() {
			@Override
			public void run() {
				//数据库修改昵称
				PatriarchService.updNickNameByMobile(name, dianhua);
				//将数据存入到外存xml文件
				SharedPreferences preferences = getSharedPreferences(parentID+"data",
						Context.MODE_PRIVATE);
				//创建写方法
				SharedPreferences.Editor editor = preferences.edit();//创建写
				// The preferences are those of the enclosing activity, in the file named from
				// parentID; commit blocks only this worker thread.
				editor.putString("patriarchName", name);//key/value
				editor.commit();//提交
			}
		});
		
		public void setName(String name) {
			this.name = name;
		}
		
		public void setDianhua(String dianhua) {
			this.dianhua = dianhua;
		}
		
		public void setContext(Context context) {
			this.context = context;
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
		// Called as the activity is destroyed; messages here are raised through MyToast with this
		// activity as their context.
		MyToast.dialogDissMiss();
	}
}
