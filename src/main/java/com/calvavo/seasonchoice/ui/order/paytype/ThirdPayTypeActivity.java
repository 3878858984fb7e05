/*
 * Payment screen that reads the order code, amount and global flag from the Intent and asks
 * PayTypeP for the payment options. The user picks one in a RecyclerView, and the chosen index is
 * kept in checkNum. Pressing pay requests payment data for that type, and the presenter calls back
 * into one of three flows: Alipay's PayTask on a background thread with its result posted to
 * mHandler, a WeChat PayReq sent through IWXAPI, or ZxPayWebActivity started for a result. The
 * Alipay and citicpay flows end by opening another screen and finishing this one.
 */
package com.calvavo.seasonchoice.ui.order.paytype;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.net.bean.PayResult;
import com.calvavo.seasonchoice.ui.order.global.GlobalOrderListActivity;
import com.calvavo.seasonchoice.ui.order.list.OrderListActivity;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayListRes;
import com.calvavo.seasonchoice.ui.order.paytype.bean.WechatPayRes;
import com.calvavo.seasonchoice.ui.order.success.CommitSuccessActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;
import com.calvavo.seasonchoice.widget.discount.DiscountMessageDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

public class ThirdPayTypeActivity extends BaseActivity<PayTypeP> implements PayTypeContract.V {

    String soCode = "";
    /**
     * amount and global are static, so every instance shares them, and they hold the last values
     * read in initData.
     */
    public static String amount = "";//交易金额
    public static int global = 0;
    /**
     * Index of the chosen option in typeAdapter's data. -1 means nothing is chosen and blocks the
     * pay button; a tap or getPayTypeList sets it.
     */
    private int checkNum = -1;
    private IWXAPI api;
    private PayTypeAdapter typeAdapter = new PayTypeAdapter();

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_third_pay_type;
    }

    @Override
    public void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter.bindToRecyclerView(recyclerView);

        // A tap clears every item's selected flag before setting the tapped one, so at most one
        // item stays marked; the full refresh redraws every circle.
        typeAdapter.setOnItemClickListener(((adapter, view, position) -> {
            checkNum = position;
            for(ThirdPayListRes res : typeAdapter.getData()){
                res.setSelected(0);
            }
            typeAdapter.getData().get(position).setSelected(1);
            typeAdapter.notifyDataSetChanged();
        }));

        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tvYouhui:
                        // Opens the discount dialog with the discount list of the row whose
                        // tvYouhui was tapped.
                        DiscountMessageDialog discountMessageDialog = new DiscountMessageDialog(ThirdPayTypeActivity.this, typeAdapter.getData().get(position).getDiscountList());
                        discountMessageDialog.show();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        soCode = intent.getStringExtra("soCode");
        amount = intent.getStringExtra("amount");
        global = intent.getIntExtra("global", 0);
        // The amount is shown as received, prefixed with ￥, so "12.50" reads ￥12.50.
        tvAmount.setText("￥" + amount);

        mP.getThirdPayList(soCode, amount);
    }

    @Override
    public void setP() {
        mP = new PayTypeP(this);
    }

    @OnClick({R.id.bt_third_pay, R.id.icon_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_third_pay:

                if (checkNum == -1){
                    ToastUtils.showShort(this,"请选择支付方式");
                    return;
                }
                // Only the chosen item's payType comes from the list; soCode and amount are the
                // Intent values read in initData.
                mP.getThirdPayData(typeAdapter.getData().get(checkNum).getPayType(), soCode, amount);

                break;
            case R.id.icon_back:

                finish();
                break;
        }
    }

    /*************************
     * 支付宝支付业务
     **********************************/
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {

            // msg.obj is the map that payV2 returned in gotoAliPay. The handler was created with
            // the activity on the main thread, so the toast and navigation run there rather than
            // on the pay thread.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {

                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                Toast.makeText(ThirdPayTypeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ThirdPayTypeActivity.this, CommitSuccessActivity.class);
                // payWay uses the label that PayTypeAdapter wrote into the item while binding, and
                // payMoney uses the Intent amount.
                intent.putExtra("payWay", typeAdapter.getData().get(checkNum).getPayTypeText());//支付方式
                intent.putExtra("payMoney", amount);//支付金额
                intent.putExtra("haveCompany", false);
                intent.putExtra("global", global);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(ThirdPayTypeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                // global == 1 opens the global order list; any other value opens the regular one.
                if (global == 1) {
                    ActivityUtils.startActivity(getContext(), new Intent(getContext(), GlobalOrderListActivity.class));
                } else {
                    ActivityUtils.startActivity(getContext(), new Intent(getContext(), OrderListActivity.class));
                }
                finish();
            }
        }
    };

    @Override
    public void gotoAliPay(final String biz_content) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ThirdPayTypeActivity.this);
                // payV2 blocks until the Alipay flow returns, which is why it runs on payThread;
                // the second argument asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(biz_content, true);

                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param biz_content
     */
    @Override
    public void gotoWechat(WechatPayRes biz_content) {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();

        request.appId = biz_content.getAppid();
        request.partnerId = biz_content.getPartnerid();
        request.prepayId = biz_content.getPrepayid();
        // packageValue is the fixed value Sign=WXPay; every other field is copied from the
        // server's WechatPayRes.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = biz_content.getNoncestr();
        request.timeStamp = biz_content.getTimestamp();
        request.sign = biz_content.getSign();
        api.sendReq(request);
    }

    /**
     * 中信支付
     * @param biz_content
     */
    @Override
    public void gotoZXPay(String url,String biz_content) {
        // onActivityResult checks request code 111 and treats a RESULT_OK return with it as a
        // completed payment.
        ZxPayWebActivity.startActivityForResult(this, url, biz_content,111);
    }

    @Override
    public void getPayTypeList(List<ThirdPayListRes> payTypeList) {

        // The last item flagged selected wins, so for flags [0,1,0] checkNum becomes 1. With no
        // item flagged, checkNum keeps its previous value.
        for(int i=0;i<payTypeList.size();i++){
            if (payTypeList.get(i).getSelected() == 1){
                checkNum = i;
            }
        }
        // setNewData replaces the adapter's list, so later get(checkNum) calls index into this
        // list.
        typeAdapter.setNewData(payTypeList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result leaves this screen open with nothing shown.
        if (resultCode==RESULT_OK && requestCode==111){

            Intent intent = new Intent(this, CommitSuccessActivity.class);
            intent.putExtra("payWay", typeAdapter.getData().get(checkNum).getPayTypeText());//支付方式
            // Unlike the Alipay path, payMoney here is the chosen item's getPayAmount turned into
            // a string, not the Intent amount.
            intent.putExtra("payMoney", typeAdapter.getData().get(checkNum).getPayAmount()+"");//支付金额
            intent.putExtra("haveCompany", false);
            intent.putExtra("global", global);
            startActivity(intent);
            finish();
        }
    }
}
