/*
 * Receives the result of a WeChat payment and sends the user on from it. Both onCreate and
 * onNewIntent hand the launching intent to the WeChat API, which calls back onResp. On cancel or
 * failure it shows a toast and opens the order list picked by ThirdPayTypeActivity.global. On
 * success it opens CommitSuccessActivity with the amount and flag read from ThirdPayTypeActivity's
 * static fields at callback time.
 */
package com.calvavo.seasonchoice.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.ui.order.global.GlobalOrderListActivity;
import com.calvavo.seasonchoice.ui.order.list.OrderListActivity;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;
import com.calvavo.seasonchoice.ui.order.success.CommitSuccessActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent keeps getIntent() pointing at the newest payment result
		// instead of the one that first created the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("luck", "onPayFinish, errCode =" + resp.errCode);
        // Error codes other than these three match no case, so the activity stays open on the
        // pay_result layout with no navigation.
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_USER_CANCEL://支付取消
                ToastUtils.showShort(this,"已取消支付");
                // A global value of 1 sends the user to the global order list, and any other value
                // sends them to the ordinary order list.
                if ( ThirdPayTypeActivity.global == 1 ){
                    ActivityUtils.startActivity(this,new Intent(this, GlobalOrderListActivity.class));
                }else {
                    ActivityUtils.startActivity(this,new Intent(this, OrderListActivity.class));
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM://支付失败
                ToastUtils.showShort(this,"支付发生了未知错误，已取消");
                if ( ThirdPayTypeActivity.global == 1 ){
                    ActivityUtils.startActivity(this,new Intent(this, GlobalOrderListActivity.class));
                }else {
                    ActivityUtils.startActivity(this,new Intent(this, OrderListActivity.class));
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK://支付成功
                // A successful response whose type is not a pay command does nothing and leaves
                // this activity open.
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    Intent intent = new Intent(this, CommitSuccessActivity.class);
                    intent.putExtra("payWay","微信支付");
                    intent.putExtra("payMoney", ThirdPayTypeActivity.amount);
                    // For a WeChat payment, haveCompany is always passed as false.
                    intent.putExtra("haveCompany",false);
                    intent.putExtra("global",ThirdPayTypeActivity.global);
                    startActivity(intent);
                    finish();
                }
                break;
        }
	}
}
