/*
 * Runs the confirm-order screen: it loads an order preview, shows it, collects payment, delivery,
 * address and invoice choices, and submits the order. initData reads launch extras to choose one
 * of four presenter loads, and setData receives the result, keeps it in mModel and fills the
 * address, goods preview, promotion and total views. The address, invoice and pay-type screens
 * send their picks back through onNewIntent, which updates recId, ticketId, payWay and receiveWay.
 * The submit click builds a CommitOrderReq from those fields and mModel, and commitSuccess then
 * opens either the success screen or online payment. The shared Global.tmpPreData list is cleared
 * on entry and in onDestroy and is filled only when the preview is opened.
 */
package com.calvavo.seasonchoice.ui.order.commit;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.order.InventoryListBean;
import com.calvavo.seasonchoice.ui.order.PreviewListActivity;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrderReq;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrdersRes;
import com.calvavo.seasonchoice.ui.order.detail.ZxOrderAdapter;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;
import com.calvavo.seasonchoice.ui.order.success.CommitSuccessActivity;
import com.calvavo.seasonchoice.ui.setting.address.AddressActivity;
import com.calvavo.seasonchoice.ui.setting.ticket.TicketActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.FormatUtil;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单模块
 */
public class CommitOrdersActivity extends BaseActivity<CommitOrdersP> implements CommitOrdersContract.V {


    @BindView(R.id.rec_name)
    TextView recName;
    @BindView(R.id.rec_tel)
    TextView recTel;
    @BindView(R.id.rec_addr)
    TextView recAddr;
    @BindView(R.id.addr_empty)
    TextView addrEmpty;
    @BindView(R.id.goods_count)
    TextView goodsCount;
    @BindView(R.id.ll_preview)
    LinearLayout llPreview;
    @BindView(R.id.rv_preview)
    RecyclerView rvPreview;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.pre_name)
    TextView preName;
    @BindView(R.id.pre_taste)
    TextView preTaste;
    @BindView(R.id.pre_price)
    TextView prePrice;
    @BindView(R.id.pre_amount)
    TextView preAmount;
    @BindView(R.id.orgin_money)
    TextView orginMoney;
    @BindView(R.id.rv_promotion)
    RecyclerView rvPromotion;
    @BindView(R.id.discount_money)
    TextView discountMoney;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.minus_money)
    TextView minusMoney;
    @BindView(R.id.rl_minus)
    RelativeLayout rlMinus;
    @BindView(R.id.post_money)
    TextView postMoney;
    @BindView(R.id.ticket_name)
    TextView ticketName;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.promotion_title)
    TextView promotionTitle;
    @BindView(R.id.rl_preview)
    RelativeLayout rlPreview;


    /**
     * Built over preViewData, so setData clears and refills that same list in place and then calls
     * notifyDataSetChanged.
     */
    CommonRecyclerAdapter<String> preAdapter;
    List<String> preViewData = new ArrayList<>();
    @BindView(R.id.recycleViewZx)
    RecyclerView recycleViewZx;

    /**
     * recId and ticketId start empty, are filled by setData or onNewIntent, and go into the
     * request unchanged even if still empty.
     */
    String recId = "";  // 地址id
    String ticketId = "";  // 发票id
    /**
     * payWay and receiveWay hold the display strings that onNewIntent type 3 sets; submitting is
     * refused while either is empty, and "代发" here adds the express fee to every payable amount.
     */
    String payWay = "";  // 支付方式
    String receiveWay = "";  // 配送方式

    /**
     * Also selects the presenter loader in initData, hides the promotion rows in setData, and
     * picks commit code "0505" or "0420".
     */
    int global = 0;  // 订单类型   0:普通订单   1:global 订单
    /**
     * gbCode, iQuantity and tag are read from the launch intent only when global == 1.
     */
    String gbCode = "";
    String iQuantity = "";
    String tag = "";
    /**
     * A value of 0 loads commit data by soCode and any other value loads the order detail; it is
     * also forwarded to PayTypeActivity.
     */
    int isSecond = 0;
    private ZxOrderAdapter zxOrderAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_commit_orders;
    }

    @Override
    public void initView() {
        recycleViewZx.setLayoutManager(new LinearLayoutManager(this));
        zxOrderAdapter = new ZxOrderAdapter();
        // setData later replaces this adapter's items with getZxPay().
        zxOrderAdapter.bindToRecyclerView(recycleViewZx);


        // Horizontal strip of product thumbnails, used when the order has more than one item.
        rvPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        preAdapter = new CommonRecyclerAdapter<String>(this, R.layout.item_preview, preViewData) {
            @Override
            protected void convert(ViewHolder holder, String url, int position) {
                holder.setImageURI(R.id.iv_preview, url);
            }
        };
        rvPreview.setAdapter(preAdapter);

    }

    @Override
    public void initData() {
        // Empties the shared preview list on entry; the preview click later replaces it with
        // mModel's inventory list.
        Global.tmpPreData.clear();  // 清空预览列表
        // Routing, for example: global 1 calls getGlobalOrderData; otherwise a non-empty soCode
        // with isSecond 0 calls getCommitOrdersData(soCode), with isSecond 1 calls getOrderDetail,
        // and with no soCode a non-empty inventoryList calls getCommitOrdersData(list). If none of
        // these match, nothing loads and mModel stays null.
        global = getIntent().getIntExtra("global", 0);
        if (global == 1) {
            gbCode = getIntent().getStringExtra("gbCode");
            iQuantity = getIntent().getStringExtra("iQuantity");
            tag = getIntent().getStringExtra("tag");
            mP.getGlobalOrderData(gbCode, iQuantity, tag);
        } else {
            String soCode = getIntent().getStringExtra("soCode");
            isSecond = getIntent().getIntExtra("isSecond", 0);
            if (!TextUtils.isEmpty(soCode)) {

                if (isSecond==0){
                    mP.getCommitOrdersData(soCode);
                }else{
                    mP.getOrderDetail(soCode);
                }

            } else {
                ArrayList<String> inventoryList = getIntent().getStringArrayListExtra("inventoryList");
                if (inventoryList != null && inventoryList.size() > 0) {
                    mP.getCommitOrdersData(inventoryList);
                }
            }
        }

    }

    @Override
    public void setP() {
        mP = new CommitOrdersP(this);
    }

    /**
     * Last loaded response, null until setData runs; clicks and onNewIntent read amounts and
     * soCode from it.
     */
    CommitOrdersRes mModel;

    @Override
    public void setData(CommitOrdersRes commitOrdersRes) {
        // The address is shown only when the address entry exists and has a linkman; otherwise the
        // empty placeholder appears and recId keeps its previous value.
        mModel = commitOrdersRes;
        // 地址
        if (commitOrdersRes.getAddressList() != null && !TextUtils.isEmpty(commitOrdersRes.getAddressList().getLinkman())) {
            recName.setText(commitOrdersRes.getAddressList().getLinkman());
            recTel.setText(commitOrdersRes.getAddressList().getMobile());
            recAddr.setText(commitOrdersRes.getAddressList().getProvince() + commitOrdersRes.getAddressList().getCity()
                    + commitOrdersRes.getAddressList().getDistrict() + commitOrdersRes.getAddressList().getAddress());
            addrEmpty.setVisibility(View.GONE);
            recId = commitOrdersRes.getAddressList().getAddrID();
        } else {
            addrEmpty.setVisibility(View.VISIBLE);
        }

        // 预览列表
        if (global == 1) {
            llPreview.setVisibility(View.GONE);
            promotionTitle.setVisibility(View.GONE);
            rlPreview.setVisibility(View.VISIBLE);
            Log.d("okhttp", "commitOrdersRes.getcPicture()  == "+commitOrdersRes.getcPicture());
            Glide.with(this).load(commitOrdersRes.getcPicture()).into(ivPreview);  // 图片
            preName.setText(commitOrdersRes.getGbName());  // 商品名称
            prePrice.setText("￥" + commitOrdersRes.getiPrice());
            preAmount.setText("X" + commitOrdersRes.getiQuantity());
            rvPromotion.setVisibility(View.GONE);
            rlMinus.setVisibility(View.GONE);
            rlDiscount.setVisibility(View.GONE);

        } else {
            // size counts inventory lines, not quantities: two lines each "X3" display "共2件".
            int size = commitOrdersRes.getInventoryList().size();
            if (size == 1) {
                llPreview.setVisibility(View.GONE);
                rlPreview.setVisibility(View.VISIBLE);
                Glide.with(this).load(commitOrdersRes.getInventoryList().get(0).getCThumPicture()).into(ivPreview);  // 图片
                preName.setText(commitOrdersRes.getInventoryList().get(0).getCInvName());  // 商品名称
                // With a single item, its first attribute is shown as the taste; an item without
                // attributes shows none.
                List<String> attrs = commitOrdersRes.getInventoryList().get(0).getCAttrs();
                // Falls back to an empty taste when the attribute list is null or empty, so get(0)
                // is never called on an empty list.
                String taste = attrs == null || attrs.isEmpty() ? "" : attrs.get(0);
                preTaste.setText("口味：" + taste);  // 口味
                prePrice.setText("￥" + commitOrdersRes.getInventoryList().get(0).getIPrice());
                preAmount.setText("X" + commitOrdersRes.getInventoryList().get(0).getIQuantity());
            } else {
                // Only the first three thumbnails are added; with five lines the strip shows
                // three, and the full list is reached through the preview click.
                llPreview.setVisibility(View.VISIBLE);
                rlPreview.setVisibility(View.GONE);
                preViewData.clear();
                for (int i = 0; i < size; i++) {
                    if (i < 3) {
                        preViewData.add(commitOrdersRes.getInventoryList().get(i).getCThumPicture());
                    }
                }
                preAdapter.notifyDataSetChanged();
            }

            goodsCount.setText(String.format("共%d件", size));  // 商品件数

            // 促销商品
            if (commitOrdersRes.getInventoryList() != null && commitOrdersRes.getInventoryList().size() > 0) {
                rvPromotion.setLayoutManager(new LinearLayoutManager(getContext()));
                rvPromotion.setAdapter(new CommonRecyclerAdapter<List<String>>(getContext(),
                        R.layout.item_goods_promotion, commitOrdersRes.getInventoryList().get(0).getPromotionList()) {
                    @Override
                    protected void convert(ViewHolder holder, List<String> strings, int position) {
                        holder.setText(R.id.promotion_title, strings.get(0));
                        holder.setText(R.id.promotion_info, strings.get(1));
                    }
                });
            }
        }

        // Rows are hidden only when the text is exactly "0.00", so a value such as "0" keeps the
        // row visible. Nothing here sets them visible again.
        if (commitOrdersRes.getDiscountAmount().equals("0.00")) {
            rlDiscount.setVisibility(View.GONE);
        }
        if (commitOrdersRes.getMinusAmount().equals("0.00")) {
            rlMinus.setVisibility(View.GONE);
        }
        // 合计
        orginMoney.setText("￥" + commitOrdersRes.getOrgAmount());
        discountMoney.setText("－￥" + commitOrdersRes.getDiscountAmount());
        minusMoney.setText("－￥" + commitOrdersRes.getMinusAmount());

        // 邮费
        Log.d("luck", "receiveWay :" + receiveWay);
        if (receiveWay.equals("代发")) {
            postMoney.setText("＋￥" + commitOrdersRes.getExpressFee());
            payMoney.setText("￥" + FormatUtil.formatMoney(Double.valueOf(commitOrdersRes.getPayAmount()) + Double.valueOf(commitOrdersRes.getExpressFee())));

        } else {
            postMoney.setText("＋￥ 0.00");
            payMoney.setText("￥" + commitOrdersRes.getPayAmount());
        }
        // The ZxPay list is hidden when empty and shown otherwise, and then given the new data.
        recycleViewZx.setVisibility(commitOrdersRes.getZxPay().size()==0?View.GONE:View.VISIBLE);
        zxOrderAdapter.setNewData(commitOrdersRes.getZxPay());


    }

    @Override
    public void commitSuccess() {
        ToastUtils.showShort(this, "订单提交成功");
        if ("公司转账".equals(payWay)) {
            if (receiveWay.equals("代发")) {
                CommitSuccessActivity.gotoCommitSuccess(this, payWay, "" + FormatUtil.formatMoney(Double.valueOf(mModel.getPayAmount()) + Double.valueOf(mModel.getExpressFee())), true, global);
            } else {
                CommitSuccessActivity.gotoCommitSuccess(this, payWay, mModel.getPayAmount(), true, global);
            }
        } else {
            // 在线支付
            Intent intent = new Intent(this, ThirdPayTypeActivity.class);
            if (receiveWay.equals("代发")) {
                intent.putExtra("amount", "" + FormatUtil.formatMoney(Double.valueOf(mModel.getPayAmount()) + Double.valueOf(mModel.getExpressFee())));
            } else {
                intent.putExtra("amount", mModel.getPayAmount());
            }

            intent.putExtra("global", global);
            intent.putExtra("soCode", mModel.getSoCode());
            startActivity(intent);
        }
        // 关闭当前页面
        finish();
    }

    /**
     * Handles every tappable view through a single switch on the view id.
     */
    @OnClick({R.id.icon_back, R.id.ll_preview, R.id.ll_type, R.id.ll_ticket, R.id.pay_commit, R.id.rv_preview, R.id.rl_choose_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.rl_choose_addr:  // 选择地址
                // The "from" extra of 2 goes to the address picker, and the pick is read back in
                // onNewIntent with type 1.
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("from", 2);
                ActivityUtils.startActivity(this, intent);
                break;
            case R.id.ll_preview:
            case R.id.rv_preview:
                // Preview opens only after data has loaded, and it hands over the whole inventory
                // list through Global.tmpPreData.
                if (mModel != null) {
                    Global.tmpPreData = mModel.getInventoryList();  // 预览的列表
                    ActivityUtils.startActivity(this, new Intent(this, PreviewListActivity.class));
                }
                break;
            case R.id.ll_ticket:  // 发票选择
                Intent ticket = new Intent(this, TicketActivity.class);
                ticket.putExtra("from", 2);
                ActivityUtils.startActivity(this, ticket);
                break;
            case R.id.ll_type:  // 配送方式、支付方式
                // PayTypeActivity gets the express fee and the current choices, and its result
                // comes back as onNewIntent type 3.
                if (mModel != null) {
                    Intent payType = new Intent(this, PayTypeActivity.class);
                    payType.putExtra("post", mModel.getExpressFee());
                    payType.putExtra("payWay", payWay);
                    payType.putExtra("receiveWay", receiveWay);
                    payType.putExtra("isSecond",isSecond);
                    ActivityUtils.startActivity(this, payType);
                }
                break;
            case R.id.pay_commit: // 提交订单
                // Only the payment and delivery choices are checked; address and invoice ids may
                // still be empty.
                if (TextUtils.isEmpty(payWay) || TextUtils.isEmpty(receiveWay)) {
                    ToastUtils.showShort(this, "请选择支付配送方式");
                } else {
                    CommitOrderReq req = new CommitOrderReq();
                    req.setSoCode(mModel.getSoCode());
                    // Without "代发" the request carries expressFee "0" and no express, and the
                    // payAmount set below matches the total shown on screen.
                    if (receiveWay.equals("代发")) {
                        req.setExpressFee(mModel.getExpressFee());
                        req.setExpress(mModel.getExpress());
                    } else {
                        req.setExpressFee("0");
                    }
                    req.setInvoiceID(ticketId);
                    req.setAddrID(recId);
                    req.setRemark(etNote.getText().toString());
                    req.setPayWay(payWay);
                    req.setReceiveWay(receiveWay);
                    if ("代发".equals(receiveWay)) {
                        req.setPayAmount("" + FormatUtil.formatMoney(Double.valueOf(mModel.getPayAmount()) + Double.valueOf(mModel.getExpressFee())));
                    } else {
                        req.setPayAmount(mModel.getPayAmount());
                    }

                    // The business code sent with the request depends on the order type: "0505"
                    // for global orders, "0420" otherwise.
                    if (global == 1) {
                        mP.commitOrder(req, "0505");
                    } else {
                        mP.commitOrder(req, "0420");
                    }
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int type = intent.getIntExtra("type", 0);
        Log.d("luck", "onNewIntent  type :" + type);
        // 接收地址、发票、支付配送方式的选择结果
        if (type == 1) {
            recId = intent.getStringExtra("recId");
            String recNameTxt = intent.getStringExtra("recName");
            String recTelTxt = intent.getStringExtra("recTel");
            String recAddrTxt = intent.getStringExtra("recAddr");
            recName.setText(recNameTxt);
            recTel.setText(recTelTxt);
            recAddr.setText(recAddrTxt);

            addrEmpty.setVisibility(View.GONE);
        } else if (type == 2) {
            ticketId = intent.getStringExtra("ticketId");
            String ticketNameTxt = intent.getStringExtra("ticketName");
            ticketName.setText(ticketNameTxt);
        } else if (type == 3) {
            // Codes other than 0/1 for payWay and 0/1/2 for receiveWay, including the default -1,
            // leave the previous string unchanged.
            int payType = intent.getIntExtra("payWay", -1);
            int receiveType = intent.getIntExtra("receiveWay", -1);
            if (payType == 0) {
                payWay = "在线支付";
            } else if (payType == 1) {
                payWay = "公司转账";
            }
            if (receiveType == 0) {
                receiveWay = "代发";
            } else if (receiveType == 1) {
                receiveWay = "自提";
            } else if (receiveType == 2) {
                receiveWay = "自主发货";
            }

            // For example, payType 1 and receiveType 1 show "公司转账(自提)".
            tvPayType.setText(String.format("%s(%s)", payWay, receiveWay));

            // Totals are refreshed with the same rule setData uses, so the fee appears or
            // disappears as soon as the delivery method changes.
            if (receiveWay.equals("代发")) {
                postMoney.setText("＋￥" + mModel.getExpressFee());
                payMoney.setText("￥" + FormatUtil.formatMoney(Double.valueOf(mModel.getPayAmount()) + Double.valueOf(mModel.getExpressFee())));
            } else {
                postMoney.setText("＋￥ 0.00");
                payMoney.setText("￥" + mModel.getPayAmount());
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared preview list again, so no preview data set by this screen is left in
        // it after it is destroyed.
        Global.tmpPreData.clear();  // 清空预览列表
    }
}
