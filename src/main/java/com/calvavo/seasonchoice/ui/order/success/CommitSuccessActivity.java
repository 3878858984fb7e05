/*
 * Shows the screen after an order is paid. gotoCommitSuccess packs payment method, amount, a
 * company flag and a global flag into extras, and initView reads them back into fields and labels.
 * The order button then uses the global flag to choose between the global and regular order lists
 * before closing this screen.
 */
package com.calvavo.seasonchoice.ui.order.success;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.ui.order.global.GlobalOrderListActivity;
import com.calvavo.seasonchoice.ui.order.list.OrderListActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;

public class CommitSuccessActivity extends BaseActivity<CommitSuccessP> implements CommitSuccessContract.V{

    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.pay_amount)
    TextView payAmount;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;

    String payWay ="";
    String payMoney ="";
    boolean haveCompany =false;
    /**
     * Only 1 selects the global order list; any other value, including the default 0 when the
     * extra is absent, opens the regular list.
     */
    int global = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_commit_success;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
         // A missing string extra comes back null, and the concatenation below then shows the
         // literal text null after the label.
         payWay = intent.getStringExtra("payWay");
         payMoney = intent.getStringExtra("payMoney");
       haveCompany= intent.getBooleanExtra("haveCompany",false);
       global = intent.getIntExtra("global",0);
        payType.setText("支付方式："+payWay);
        payAmount.setText("支付金额："+payMoney);
        // A missing haveCompany extra falls back to false, so the company section is hidden.
        llCompany.setVisibility(haveCompany?View.VISIBLE:View.GONE);
        if(haveCompany){

        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void setP() {

    }




    @OnClick({R.id.bt_order, R.id.icon_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_order:
                if(global ==1){
                   ActivityUtils.startActivity(getContext(), new Intent(getContext(), GlobalOrderListActivity.class));

                }else{
                    ActivityUtils.startActivity(getContext(), new Intent(getContext(), OrderListActivity.class));
                }

                // finish runs after startActivity on both branches, so this screen is removed from
                // the back stack beneath the order list.
                finish();
                break;
            case R.id.icon_back:
                finish();
                break;
        }
    }
    public static void gotoCommitSuccess(Context activity, String payWay,String payMoney,boolean haveCompany,int global){
        Intent intent = new Intent(activity,CommitSuccessActivity.class);
        intent.putExtra("payWay",payWay);
        intent.putExtra("payMoney",payMoney);
        intent.putExtra("haveCompany",haveCompany);
        intent.putExtra("global",global);
        activity.startActivity(intent);
    }
}
