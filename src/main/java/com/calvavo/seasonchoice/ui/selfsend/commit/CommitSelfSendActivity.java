/*
 * Shows a preview of the orders whose numbers arrive in the "orderNumbers" extra, lets the user
 * pick an address and a pay and delivery way, and submits one commit request. initData asks the
 * presenter for preview data, and setData fills the order list, address and amounts and keeps the
 * response in mModel. The address and pay-type screens return through onNewIntent, which updates
 * recId, payWay and receiveWay and recomputes the shown totals. pay_commit builds a CommitOrderReq
 * from mModel and those three fields, and commitSuccess routes to the success screen or the
 * third-party pay screen, then closes this one. payWay and receiveWay start empty, and submission
 * is refused until both are set.
 */
package com.calvavo.seasonchoice.ui.selfsend.commit;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.order.commit.PayTypeActivity;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrderReq;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;
import com.calvavo.seasonchoice.ui.order.success.CommitSuccessActivity;
import com.calvavo.seasonchoice.ui.setting.address.AddressActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.FormatUtil;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommitSelfSendActivity extends BaseActivity<CommitSelfSendP> implements CommitSelfSendContract.V {

    @BindView(R.id.rec_name)
    TextView recName;
    @BindView(R.id.rec_tel)
    TextView recTel;
    @BindView(R.id.rec_addr)
    TextView recAddr;
    @BindView(R.id.addr_empty)
    TextView addrEmpty;
    @BindView(R.id.rl_choose_addr)
    RelativeLayout rlChooseAddr;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.order_count)
    TextView orderCount;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.post_money)
    TextView postMoney;
    @BindView(R.id.tv_over_time)
    TextView tvOverTime;
    @BindView(R.id.over_time_hint)
    ImageView overTimeHint;
    @BindView(R.id.over_time_money)
    TextView overTimeMoney;
    @BindView(R.id.agree_protocol)
    CheckBox agreeProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * Backed by inventoryList, whose reference the adapter keeps, so setData refills that list in
     * place instead of assigning a new one.
     */
    CommonRecyclerAdapter<CommitSelfSendRes.UnshipOrderListBean> orderAdapter;
    @BindView(R.id.pay_money)
    TextView payMoney;

    /**
     * Address ID sent with the commit; first taken from the preview response, then replaced when
     * an address comes back through onNewIntent.
     */
    String recId = "";
    /**
     * payWay and receiveWay hold the display strings mapped from integer codes in onNewIntent; the
     * same strings are sent in the request and compared against in commitSuccess.
     */
    String payWay = "";
    String receiveWay = "";

    /**
     * Order numbers from the launching intent, sent as the preview request's order list.
     */
    List<String> orderNumbers = new ArrayList<>();

    /**
     * Shared with orderAdapter; clearing and refilling it, then notifying, is how new data reaches
     * the list.
     */
    List<CommitSelfSendRes.UnshipOrderListBean> inventoryList = new ArrayList<>();
    /**
     * Last preview response; null until setData runs, and read by the pay-type click, the commit
     * click, onNewIntent and commitSuccess.
     */
    CommitSelfSendRes mModel;

    @Override
    public int getContentLayout() {
        return R.layout.activity_commit_self_send;
    }

    @Override
    public void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows one order's soCode and a nested horizontal list of that order's item
        // thumbnails.
        orderAdapter = new CommonRecyclerAdapter<CommitSelfSendRes.UnshipOrderListBean>(this, R.layout.item_commit_order_preview, inventoryList) {
            @Override
            protected void convert(ViewHolder holder, CommitSelfSendRes.UnshipOrderListBean inventoryListBean, int position) {
                holder.setText(R.id.order_no, "订单编号：" + inventoryListBean.soCode);
                RecyclerView rvPreview = holder.getRecyclerView(R.id.rv_preview);
                rvPreview.setLayoutManager(new LinearLayoutManager(CommitSelfSendActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // A fresh inner adapter is built on every bind, so a recycled row always shows the
                // items of the order now bound to it.
                CommonRecyclerAdapter<CommitSelfSendRes.UnshipOrderListBean.InventoryListBean> previewAdapter = new CommonRecyclerAdapter<CommitSelfSendRes.UnshipOrderListBean.InventoryListBean>(CommitSelfSendActivity.this, R.layout.item_sned_preview, inventoryListBean.inventoryList) {
                    @Override
                    protected void convert(ViewHolder holder, CommitSelfSendRes.UnshipOrderListBean.InventoryListBean inventoryListBean, int position) {
                        holder.setImageURI(R.id.iv_preview, inventoryListBean.cThumPicture);
                    }
                };
                rvPreview.setAdapter(previewAdapter);
            }
        };
        rvContent.setAdapter(orderAdapter);
    }

    @Override
    public void initData() {
        // Cleared first so a repeated call does not duplicate numbers; a missing or empty extra
        // sends an empty order list.
        orderNumbers.clear();
        ArrayList<String> orderList = getIntent().getStringArrayListExtra("orderNumbers");
        if (orderList != null && orderList.size() > 0) {
            orderNumbers.addAll(orderList);
        }
        CommitSelfSendReq req = new CommitSelfSendReq();
        req.setOrderList(orderNumbers);
        mP.getSelfSendCommitData(req);
    }

    @Override
    public void setP() {
        mP = new CommitSelfSendP(this);
    }

    @Override
    public void setData(CommitSelfSendRes commitOrdersRes) {
        inventoryList.clear();
        inventoryList.addAll(commitOrdersRes.unshipOrderList);
        orderAdapter.notifyDataSetChanged();
        mModel = commitOrdersRes;
        // The name, phone and joined province, city, district and address text are shown only when
        // linkman is non-empty; otherwise the empty-address hint is shown. recId is taken from
        // AddressList in both cases.
        if (!TextUtils.isEmpty(commitOrdersRes.AddressList.linkman)) {
            recName.setText(commitOrdersRes.AddressList.linkman);
            recTel.setText(commitOrdersRes.AddressList.mobile);
            recAddr.setText(commitOrdersRes.AddressList.province + commitOrdersRes.AddressList.city + commitOrdersRes.AddressList.district + commitOrdersRes.AddressList.address);
            addrEmpty.setVisibility(View.GONE);
        } else {
            addrEmpty.setVisibility(View.VISIBLE);
        }
        recId = commitOrdersRes.AddressList.addrID;
        // Counts unshipped orders, e.g. three orders give "共3张订单".
        orderCount.setText(String.format("共%d张订单", commitOrdersRes.unshipOrderList.size()));
        postMoney.setText("￥" + commitOrdersRes.expressFee);
        overTimeMoney.setText("￥" + commitOrdersRes.sumAmount);
        payMoney.setText("￥" + commitOrdersRes.payAmount);
    }

    @Override
    public void commitSuccess() {
        ToastUtils.showShort(this, "订单提交成功");
        // The amount passed on includes the express fee only for "代发": payAmount "100.00" and
        // expressFee "12.50" are parsed with Double.valueOf and summed to 112.5 before
        // FormatUtil.formatMoney; otherwise payAmount is passed as returned. "公司转账" goes straight
        // to the success screen, and any other payWay opens ThirdPayTypeActivity with the amount
        // and soCode.
        if ("公司转账".equals(payWay)) {
            if (receiveWay.equals("代发")) {
                CommitSuccessActivity.gotoCommitSuccess(this, payWay, "" + FormatUtil.formatMoney(Double.valueOf(mModel.payAmount) + Double.valueOf(mModel.expressFee)), true, 0);
            } else {
                CommitSuccessActivity.gotoCommitSuccess(this, payWay, mModel.payAmount, true, 0);
            }
        } else {
            Intent intent = new Intent(this, ThirdPayTypeActivity.class);
            if (receiveWay.equals("代发")) {
                intent.putExtra("amount", "" + FormatUtil.formatMoney(Double.valueOf(mModel.payAmount) + Double.valueOf(mModel.expressFee)));
            } else {
                intent.putExtra("amount", mModel.payAmount);
            }
            intent.putExtra("global", 0);
            intent.putExtra("soCode", mModel.soCode);
            startActivity(intent);
        }
        // Runs on both paths, so this screen leaves the back stack once the order is submitted.
        finish();
    }

    @OnClick({R.id.icon_back, R.id.rl_choose_addr, R.id.tv_pay_type, R.id.pay_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.rl_choose_addr:
                Intent addrIntent = new Intent(this, AddressActivity.class);
                // The extra "from" is 9 here; onNewIntent handles the address result under type 1,
                // reading recId, recName, recTel and recAddr.
                addrIntent.putExtra("from", 9);
                ActivityUtils.startActivity(this, addrIntent);
                break;
            case R.id.tv_pay_type:
                // The choices made there come back through onNewIntent as integer codes under type
                // 3. Nothing opens until the preview has loaded.
                if (mModel == null) {
                    return;
                }
                Intent intent = new Intent(this, PayTypeActivity.class);
                intent.putExtra("post", mModel.expressFee);
                intent.putExtra("payWay", payWay);
                intent.putExtra("receiveWay", receiveWay);
                intent.putExtra("fromSelfSend", 1);
                ActivityUtils.startActivity(this, intent);
                break;
            case R.id.pay_commit:
                // Both values are only set in onNewIntent after a pay-type result, so this blocks
                // submitting before a choice is made.
                if (TextUtils.isEmpty(payWay) || TextUtils.isEmpty(receiveWay)) {
                    ToastUtils.showShort(this, "请选择支付配送方式");
                    return;
                }
                CommitOrderReq req = new CommitOrderReq();
                req.setSoCode(mModel.soCode);
                // For "代发" the preview's fee and express go into the request; any other receive
                // way sends a fee of "0" and no express.
                if (receiveWay.equals("代发")) {
                    req.setExpressFee(mModel.expressFee);
                    req.setExpress(mModel.express);
                } else {
                    req.setExpressFee("0");
                }
                req.setPayWay(payWay);
                req.setReceiveWay(receiveWay);
                req.setAddrID(recId);
                // Same total rule as the screen and commitSuccess: payAmount plus expressFee for
                // "代发", payAmount alone otherwise.
                if ("代发".equals(receiveWay)) {
                    req.setPayAmount(FormatUtil.formatMoney(Double.valueOf(mModel.payAmount) + Double.valueOf(mModel.expressFee)));
                } else {
                    req.setPayAmount(mModel.payAmount);
                }
                mP.commitOrder(req);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "type" extra tells which screen returned: 1 for an address, 3 for pay and delivery
        // way; any other value changes nothing.
        int from = intent.getIntExtra("type", 0);
        if (from == 1) {  //选择地址返回
            recId = intent.getStringExtra("recId");
            String name = intent.getStringExtra("recName");
            String mobile = intent.getStringExtra("recTel");
            String address = intent.getStringExtra("recAddr");
            recName.setText(name);
            recTel.setText(mobile);
            recAddr.setText(address);
            addrEmpty.setVisibility(View.GONE);
        } else if (from == 3) {
            // Missing codes read as -1, and any code other than 0 or 1 leaves the earlier value,
            // which may still be empty.
            int payTypeCode = intent.getIntExtra("payWay", -1);
            int sendTypeCode = intent.getIntExtra("receiveWay", -1);
            if (payTypeCode == 0) {
                payWay = "在线支付";
            } else if (payTypeCode == 1) {
                payWay = "公司转账";
            }
            if (sendTypeCode == 0) {
                receiveWay = "代发";
            } else if (sendTypeCode == 1) {
                receiveWay = "自提";
            }
            // E.g. codes 0 and 0 give "在线支付(代发)".
            tvPayType.setText(String.format("%s(%s)", payWay, receiveWay));
            // Recomputes the fee and total shown for the new receive way, matching what pay_commit
            // will send.
            if (receiveWay.equals("代发")) {
                postMoney.setText("＋￥" + mModel.expressFee);
                payMoney.setText("￥" + FormatUtil.formatMoney(Double.valueOf(mModel.payAmount) + Double.valueOf(mModel.expressFee)));
            } else {
                postMoney.setText("＋￥ 0.00");
                payMoney.setText("￥" + mModel.payAmount);
            }
        }
    }
}
