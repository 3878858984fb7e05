/*
 * Lets the user pick a payment way (0 online, 1 company transfer) and a receiving way (0 delivered
 * for them, 1 self pickup, 2 self shipping), then passes both codes on to the next order screen.
 * onCreate sets the starting state from intent extras, and onViewClicked updates the payWay and
 * receiveWay fields and repaints the option buttons and info panels to match. Choosing self
 * shipping can be routed through a hint popup and a protocol screen. The result of that screen
 * comes back through a static flag that onResume reads and clears. While either popup is showing,
 * the window is dimmed, and each popup's dismiss listener restores it.
 */
package com.calvavo.seasonchoice.ui.order.commit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.ui.SelfSendProtocolActivity;
import com.calvavo.seasonchoice.ui.selfsend.commit.CommitSelfSendActivity;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

public class PayTypeActivity extends AppCompatActivity {
    @BindView(R.id.post_price)
    TextView postPrice;
    @BindView(R.id.pay_offline)
    TextView payOffline;

    @BindView(R.id.pay_online)
    TextView payOnline;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.take_self)
    TextView takeSelf;

    @BindView(R.id.ll_post_info)
    LinearLayout llPostInfo;
    @BindView(R.id.self_send_hint)
    TextView selfSendHint;
    @BindView(R.id.self_send)
    TextView selfSend;

    @BindView(R.id.ll_company_addr)
    LinearLayout llCompanyAddr;
    /**
     * Both popups are built lazily on first use and then reused, so their listeners are attached
     * only once.
     */
    PopupWindow receiveWayHintWindow;
    View receiveWayView;
    PopupWindow sendHintWindow;
    View contentView;
    /**
     * Payment code: 0 online, 1 company transfer; sent as the "payWay" int extra on confirm.
     */
    int payWay = 0;
    /**
     * Receiving code: 0 delivered for the buyer, 1 self pickup, 2 self shipping; sent as the
     * "receiveWay" int extra on confirm.
     */
    int receiveWay = 1;
    /**
     * Read from the launching intent; 1 hides the self-shipping option and routes confirm to
     * CommitSelfSendActivity instead of CommitOrdersActivity.
     */
    int fromSelfSend = 0;
    /**
     * Read from the launching intent; 1 hides the company-transfer button.
     */
    int isSecond = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        // Must run after setContentView and before any bound view is touched, since it fills the
        // @BindView fields.
        ButterKnife.bind(this);
        // Shows the "post" extra followed by the yuan unit.
        postPrice.setText(getIntent().getStringExtra("post") + "元");
        fromSelfSend = getIntent().getIntExtra("fromSelfSend", 0);
        // Only the exact company-transfer label gives 1; any other text, or a missing extra, gives
        // online payment (0).
        payWay = "公司转账".equals(getIntent().getStringExtra("payWay")) ? 1 : 0;
        receiveWay = "自提".equals(getIntent().getStringExtra("receiveWay")) ? 1 : 0;
        if ("代发".equals(getIntent().getStringExtra("receiveWay"))) {
            receiveWay = 0;
        } else if ("自提".equals(getIntent().getStringExtra("receiveWay"))) {
            receiveWay = 1;
        } else if ("自主发货".equals(getIntent().getStringExtra("receiveWay"))) {
            receiveWay = 2;
        }
        receiveWay=1;
        // Only the company-transfer case is repainted here; for 0 the two buttons keep their look
        // from the layout.
        if (payWay == 1) {
            payOffline.setTextColor(Color.parseColor("#FB8586"));
            payOffline.setBackgroundResource(R.drawable.shape_rect_pink_4);
            payOnline.setTextColor(Color.parseColor("#38393A"));
            payOnline.setBackgroundResource(R.drawable.shape_rect_gray_4);
        }
        // The selected option gets pink text and a pink background, and the others get gray. The
        // panel for the choice is shown: company address for pickup, post info for delivery, the
        // hint for self shipping.
        if (receiveWay == 1) {
            takeSelf.setTextColor(Color.parseColor("#FB8586"));
            takeSelf.setBackgroundResource(R.drawable.shape_rect_pink_4);
            post.setTextColor(Color.parseColor("#38393A"));
            post.setBackgroundResource(R.drawable.shape_rect_gray_4);
            selfSend.setTextColor(Color.parseColor("#38393A"));
            selfSend.setBackgroundResource(R.drawable.shape_rect_gray_4);
            llCompanyAddr.setVisibility(View.VISIBLE);
            llPostInfo.setVisibility(View.GONE);
            selfSendHint.setVisibility(View.GONE);
        } else if (receiveWay == 2) {
            selfSend.setTextColor(Color.parseColor("#FB8586"));
            selfSend.setBackgroundResource(R.drawable.shape_rect_pink_4);
            post.setTextColor(Color.parseColor("#38393A"));
            post.setBackgroundResource(R.drawable.shape_rect_gray_4);
            takeSelf.setTextColor(Color.parseColor("#38393A"));
            takeSelf.setBackgroundResource(R.drawable.shape_rect_gray_4);
            llPostInfo.setVisibility(View.GONE);
            llCompanyAddr.setVisibility(View.GONE);
            selfSendHint.setVisibility(View.VISIBLE);
        }
        if (fromSelfSend == 1) {
            selfSend.setVisibility(View.GONE);
        }
        isSecond=getIntent().getIntExtra("isSecond",0);
        if(isSecond==1){
            payOffline.setVisibility(View.GONE);
        }
    }

    /**
     * Each selection case sets its field first and then repaints by hand. Adding or changing an
     * option means updating the matching blocks in onCreate, onResume and the send-hint popup as
     * well.
     */
    @OnClick({R.id.bt_sure, R.id.send_question, R.id.self_send, R.id.take_self, R.id.post, R.id.pay_offline, R.id.pay_online, R.id.icon_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.pay_offline:
                payWay = 1;
                payOffline.setTextColor(Color.parseColor("#FB8586"));
                payOffline.setBackgroundResource(R.drawable.shape_rect_pink_4);
                payOnline.setTextColor(Color.parseColor("#38393A"));
                payOnline.setBackgroundResource(R.drawable.shape_rect_gray_4);
                break;
            case R.id.pay_online:
                payWay = 0;
                payOnline.setTextColor(Color.parseColor("#FB8586"));
                payOnline.setBackgroundResource(R.drawable.shape_rect_pink_4);
                payOffline.setTextColor(Color.parseColor("#38393A"));
                payOffline.setBackgroundResource(R.drawable.shape_rect_gray_4);
                break;
            case R.id.post:
                receiveWay = 0;

                post.setTextColor(Color.parseColor("#FB8586"));
                post.setBackgroundResource(R.drawable.shape_rect_pink_4);
                takeSelf.setTextColor(Color.parseColor("#38393A"));
                takeSelf.setBackgroundResource(R.drawable.shape_rect_gray_4);
                selfSend.setTextColor(Color.parseColor("#38393A"));
                selfSend.setBackgroundResource(R.drawable.shape_rect_gray_4);
                llPostInfo.setVisibility(View.VISIBLE);
                llCompanyAddr.setVisibility(View.GONE);
                selfSendHint.setVisibility(View.GONE);
                break;
            case R.id.take_self:
                receiveWay = 1;
                takeSelf.setTextColor(Color.parseColor("#FB8586"));
                takeSelf.setBackgroundResource(R.drawable.shape_rect_pink_4);
                post.setTextColor(Color.parseColor("#38393A"));
                post.setBackgroundResource(R.drawable.shape_rect_gray_4);
                selfSend.setTextColor(Color.parseColor("#38393A"));
                selfSend.setBackgroundResource(R.drawable.shape_rect_gray_4);
                llCompanyAddr.setVisibility(View.VISIBLE);
                llPostInfo.setVisibility(View.GONE);
                selfSendHint.setVisibility(View.GONE);
                break;
            case R.id.self_send:
                // While the stored flag is true, or absent, a tap only opens the hint popup and
                // leaves receiveWay unchanged. Self shipping is then selected through the protocol
                // screen and onResume.
                if (PreferencesUtils.getValueOfSharedPreferences(App.getAppInstance(), "isSendHintShow", true)) {
                    showSendHint();
                } else {
                    receiveWay = 2;
                    selfSend.setTextColor(Color.parseColor("#FB8586"));
                    selfSend.setBackgroundResource(R.drawable.shape_rect_pink_4);
                    post.setTextColor(Color.parseColor("#38393A"));
                    post.setBackgroundResource(R.drawable.shape_rect_gray_4);
                    takeSelf.setTextColor(Color.parseColor("#38393A"));
                    takeSelf.setBackgroundResource(R.drawable.shape_rect_gray_4);
                    llPostInfo.setVisibility(View.GONE);
                    llCompanyAddr.setVisibility(View.GONE);
                    selfSendHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.send_question:
                showReceiveWayHint();
                break;
            case R.id.bt_sure:
                // Both targets get type 3 plus the two codes. A fromSelfSend value other than 0 or
                // 1 starts nothing. This screen stays on the back stack.
                if (fromSelfSend == 0) {
                    Intent intent = new Intent(PayTypeActivity.this, CommitOrdersActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("payWay", payWay);
                    intent.putExtra("receiveWay", receiveWay);
                    startActivity(intent);
                } else if (fromSelfSend == 1) {
                    Intent intent = new Intent(PayTypeActivity.this, CommitSelfSendActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("payWay", payWay);
                    intent.putExtra("receiveWay", receiveWay);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * The popup is focusable and touchable outside, so a tap outside it closes it, and closing it
     * restores full window alpha.
     */
    private void showReceiveWayHint() {
        if (receiveWayHintWindow == null) {
            receiveWayView = LayoutInflater.from(this).inflate(R.layout.window_receiveway_hint, null);
            receiveWayHintWindow = new PopupWindow(receiveWayView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            receiveWayHintWindow.setFocusable(true);
            receiveWayHintWindow.setOutsideTouchable(true);
            receiveWayHintWindow.setBackgroundDrawable(new ColorDrawable());
            receiveWayHintWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
        // payOnline only supplies the window token; Gravity.CENTER with zero offsets centers the
        // popup on screen.
        receiveWayHintWindow.showAtLocation(payOnline, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * Outside taps do not close this popup, so the user leaves it through one of its two buttons
     * or the back key.
     */
    private void showSendHint() {
        if (sendHintWindow == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.window_send_hint, null);
            sendHintWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Falls back to self pickup, with the same repaint as the take_self case.
            contentView.findViewById(R.id.choose_other).setOnClickListener((v) -> {
                sendHintWindow.dismiss();
                receiveWay = 1;
                takeSelf.setTextColor(Color.parseColor("#FB8586"));
                takeSelf.setBackgroundResource(R.drawable.shape_rect_pink_4);
                post.setTextColor(Color.parseColor("#38393A"));
                post.setBackgroundResource(R.drawable.shape_rect_gray_4);
                selfSend.setTextColor(Color.parseColor("#38393A"));
                selfSend.setBackgroundResource(R.drawable.shape_rect_gray_4);
                llCompanyAddr.setVisibility(View.VISIBLE);
                llPostInfo.setVisibility(View.GONE);
                selfSendHint.setVisibility(View.GONE);
            });
            // Opens the protocol screen. Agreement is not returned here but through
            // SelfSendProtocolActivity.isAgree, which onResume checks.
            contentView.findViewById(R.id.read_protocol).setOnClickListener((v) -> {
                sendHintWindow.dismiss();
                Intent intent = new Intent(PayTypeActivity.this, SelfSendProtocolActivity.class);
                startActivity(intent);
            });
            sendHintWindow.setFocusable(true);
            sendHintWindow.setOutsideTouchable(false);
            sendHintWindow.setBackgroundDrawable(new ColorDrawable());
            sendHintWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
        sendHintWindow.showAtLocation(payOnline, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * 添加黑色半透明背景
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5f while a popup shows, 1f from the
        // dismiss listeners. FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is reset after use so that later resumes don't reselect self shipping.
        // This also runs right after onCreate, so a flag left set would override the starting
        // choice.
        if(SelfSendProtocolActivity.isAgree){
            receiveWay = 2;
            selfSend.setTextColor(Color.parseColor("#FB8586"));
            selfSend.setBackgroundResource(R.drawable.shape_rect_pink_4);
            post.setTextColor(Color.parseColor("#38393A"));
            post.setBackgroundResource(R.drawable.shape_rect_gray_4);
            takeSelf.setTextColor(Color.parseColor("#38393A"));
            takeSelf.setBackgroundResource(R.drawable.shape_rect_gray_4);
            selfSendHint.setVisibility(View.VISIBLE);
            llCompanyAddr.setVisibility(View.GONE);
            llPostInfo.setVisibility(View.GONE);
            SelfSendProtocolActivity.isAgree=false;
        }

    }
}
