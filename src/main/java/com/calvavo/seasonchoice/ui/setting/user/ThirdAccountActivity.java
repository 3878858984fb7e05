/*
 * Shows and changes which third-party accounts are linked. initView reads the WeChat, Alipay and
 * QQ ids from the launching Intent and labels each row. Tapping an unbound WeChat or QQ row starts
 * ShareSDK authorisation and passes the returned user id to ThirdAccountP.bindThird. Tapping a
 * bound row asks for confirmation and calls unbindThird. The presenter answers through bindSuccess
 * or unbindSuccess, which relabel the row by type (0 WeChat, 1 Alipay, 2 QQ) and then finish the
 * activity.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.ui.login.bean.QQPlatRes;
import com.calvavo.seasonchoice.ui.login.bean.WechatPlatRes;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.HashMap;

public class ThirdAccountActivity extends BaseActivity<ThirdAccountP> implements ThirdAccountContract.V {

	@BindView(R.id.wechat_type)
    TextView wechatType;
	@BindView(R.id.ali_type)
    TextView aliType;
	@BindView(R.id.qq_type)
    TextView qqType;
	
	/**
	 * An empty or null id means unbound; these ids are set only in initView and are not updated
	 * after a bind or unbind.
	 */
	String wechatID = "";
	String alipayID = "";
	String qqID = "";
	/**
	 * Holds the latest confirmation dialog so that its negative button and onDestroy can dismiss
	 * it.
	 */
	AlertDialog bindDialog;

	@Override
	public int getContentLayout() {
		return R.layout.activity_third_account;
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		wechatID = intent.getStringExtra("wechatID");
		alipayID = intent.getStringExtra("alipayID");
		qqID = intent.getStringExtra("qqID");
		
		// A missing extra comes back as null, which TextUtils.isEmpty treats like an empty string,
		// so an absent id shows the unbound label in light pink.
		if(TextUtils.isEmpty(wechatID)) {
			wechatType.setText("未绑定");
			wechatType.setTextColor(getResources().getColor(R.color.lightPink));
		} else {
			wechatType.setText("已绑定");
			wechatType.setTextColor(getResources().getColor(R.color.gray));
        }
		
		if(TextUtils.isEmpty(alipayID)) {
			aliType.setText("未绑定");
			aliType.setTextColor(getResources().getColor(R.color.lightPink));
		} else {
			aliType.setText("已绑定");
			aliType.setTextColor(getResources().getColor(R.color.gray));
        }
		
		if(TextUtils.isEmpty(qqID)) {
			qqType.setText("未绑定");
			qqType.setTextColor(getResources().getColor(R.color.lightPink));
		} else {
			qqType.setText("已绑定");
			qqType.setTextColor(getResources().getColor(R.color.gray));
        }
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void setP() {
		mP = new ThirdAccountP(this);
	}

	@OnClick({R.id.icon_back,R.id.ll_wechat,R.id.ll_ali,R.id.ll_qq})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.icon_back:
			finish();
			break;
		case R.id.ll_wechat:
			if(TextUtils.isEmpty(wechatID)) {
				// The listener must be set before showUser, because the authorisation result
				// arrives only through it.
				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
				wechat.setPlatformActionListener(new PlatformActionListener() {
				
					@Override
					public void onError(Platform platform, int action, Throwable t) {
						t.printStackTrace();
						runOnUiThread(() -> ToastUtils.showShort(ThirdAccountActivity.this, "绑定失败"));
					}
				
					@Override
					public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
						// The platform's stored data is exported as JSON and parsed into
						// WechatPlatRes to get the user id, which fills only the first, WeChat,
						// slot of the request.
						String authonInfo = plat.getDb().exportData();
						WechatPlatRes authonRes = new Gson().fromJson(authonInfo, WechatPlatRes.class);
						mP.bindThird(authonRes.getUserID(),"","");
						Log.d("luck", "authonInfo received");
					}
									
					@Override
					public void onCancel(Platform platform, int action) {
						
					}
				});
				// Clears any still-valid earlier authorisation so that showUser starts a new one.
				if(wechat.isAuthValid()) {
					wechat.removeAccount(true);
				}
				wechat.showUser(null);
			} else {
				// The confirm button sends type 0 with the string "wechatID": the type picks the
				// row that unbindSuccess relabels, and the string goes into the unbind request.
				bindDialog = new AlertDialog.Builder(this)
						.setTitle("您是否要解除绑定？")
						.setMessage("解绑后将不能通过该方式登录当前账号")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
                                mP.unbindThird(0,"wechatID");
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
                                bindDialog.dismiss();
							}
						}).create();
				bindDialog.show();
			}
			break;
		case R.id.ll_qq:
			if(TextUtils.isEmpty(qqID)) {
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				qq.setPlatformActionListener(new PlatformActionListener() {
					
					@Override
					public void onError(Platform platform, int action, Throwable t) {
						t.printStackTrace();
						runOnUiThread(() -> ToastUtils.showShort(ThirdAccountActivity.this, "绑定失败"));
					}
					
					@Override
					public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
						String authonInfo = plat.getDb().exportData();
						// QQ's exported data is parsed into QQPlatRes, and its user id goes in the
						// third argument, the QQ slot.
						QQPlatRes authonRes = new Gson().fromJson(authonInfo, QQPlatRes.class);
						mP.bindThird("","",authonRes.getUserID());
						Log.d("luck", "authonInfo received");
					}
									
					@Override
					public void onCancel(Platform platform, int action) {
						
					}
				});
				if(qq.isAuthValid()) {
					qq.removeAccount(true);
				}
				qq.showUser(null);
			} else {
				bindDialog = new AlertDialog.Builder(this)
						.setTitle("您是否要解除绑定？")
						.setMessage("解绑后将不能通过该方式登录当前账号")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Type 2 matches the QQ case in unbindSuccess.
								mP.unbindThird(2,"qqID");
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
                                bindDialog.dismiss();
							}
						}).create();
				bindDialog.show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The confirmation dialog may still be open at destroy time, so it is dismissed here
		// rather than left attached to a finished activity.
		if (bindDialog != null) {
			bindDialog.dismiss();
		}
	}

	/**
	 * Called once the server accepts a bind, with the type ThirdAccountP worked out from which id
	 * was non-empty. finish follows straight after the relabel, so the new label shows only until
	 * the activity closes.
	 */
	@Override
	public void bindSuccess(int type) {
		ToastUtils.showShort(this, "绑定成功");
	    switch(type) {
	    case 0:
	    	wechatType.setText("已绑定");
		    wechatType.setTextColor(getResources().getColor(R.color.gray));
	    	break;
	    case 1:
	    	aliType.setText("已绑定");
	    	aliType.setTextColor(getResources().getColor(R.color.gray));
	    	break;
	    case 2:
	    	qqType.setText("已绑定");
	    	qqType.setTextColor(getResources().getColor(R.color.gray));
	    	break;
	    default:
	    	break;
	    }
	    finish();
	}

	/**
	 * Mirrors bindSuccess with the unbound label and colour, using the type the confirm button
	 * passed to unbindThird.
	 */
	@Override
	public void unbindSuccess(int type) {
		ToastUtils.showShort(this, "解绑成功");
		switch(type) {
		case 0:
			wechatType.setText("未绑定");
			wechatType.setTextColor(getResources().getColor(R.color.lightPink));
	    	break;
	    case 1:
	    	aliType.setText("未绑定");
	    	aliType.setTextColor(getResources().getColor(R.color.lightPink));
	    	break;
	    case 2:
	    	qqType.setText("未绑定");
	    	qqType.setTextColor(getResources().getColor(R.color.lightPink));
	    	break;
	    default:
	    	break;
	    }
	    finish();
	}
	
}
