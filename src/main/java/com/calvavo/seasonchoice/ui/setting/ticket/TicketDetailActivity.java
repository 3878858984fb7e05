/*
 * Form for adding or editing one invoice record. With the "modify" extra set to 1, it fills the
 * seven fields from TicketActivity's static fields and saves through TicketDetailP.saveTicket
 * using the stored invoiceID; otherwise it starts empty and calls addTicket. Saving needs every
 * field to be non-empty. On success the presenter calls modifySuccess, which closes the page so
 * TicketActivity reloads in onResume.
 */
package com.calvavo.seasonchoice.ui.setting.ticket;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.utils.ToastUtils;

public class TicketDetailActivity extends BaseActivity<TicketDetailP> implements TicketDetailContract.V {


    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_mail)
    EditText etMail;

    /**
     * Set once in initData from the intent; 1 means edit and any other value means add.
     */
    int modify = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_ticket_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        modify = getIntent().getIntExtra("modify", 0);
        // Only the edit path reads the statics, so values left from an earlier edit never reach an
        // add.
        if (modify == 1) {
            etCompany.setText(TicketActivity.title);
            etCode.setText(TicketActivity.taxID);
            etAddr.setText(TicketActivity.address);
            etTel.setText(TicketActivity.mobile);
            etBank.setText(TicketActivity.bankName);
            etAccount.setText(TicketActivity.bankNo);
            etMail.setText(TicketActivity.email);
        }
    }

    @Override
    public void setP() {
        mP = new TicketDetailP(this);
    }

    @OnClick({R.id.icon_back, R.id.ticket_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.ticket_save:
                // TextUtils.isEmpty is true only for null or zero length, so a field holding only
                // spaces passes this check.
                if (!TextUtils.isEmpty(etCompany.getText()) && !TextUtils.isEmpty(etCode.getText()) &&
                        !TextUtils.isEmpty(etAddr.getText()) && !TextUtils.isEmpty(etTel.getText()) &&
                        !TextUtils.isEmpty(etBank.getText()) && !TextUtils.isEmpty(etAccount.getText())
                        && !TextUtils.isEmpty(etMail.getText())) {
                    if (modify == 1) {
                        //编辑发票信息
                        mP.saveTicket(TicketActivity.invoiceID, etCompany.getText().toString(), etCode.getText().toString(), etAddr.getText().toString(),
                                etTel.getText().toString(), etBank.getText().toString(), etAccount.getText().toString(),
                                etMail.getText().toString());
                    } else {
                        //添加发票信息
                        mP.addTicket(etCompany.getText().toString(), etCode.getText().toString(), etAddr.getText().toString(),
                                etTel.getText().toString(), etBank.getText().toString(), etAccount.getText().toString(),
                                etMail.getText().toString());
                    }
                } else {
                    // Nothing is sent while any field is empty.
                    ToastUtils.showShort(this, "请填写完整所有开票信息");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void modifySuccess() {
        ToastUtils.showShort(this, "成功保存发票信息");
        // Finishing returns to TicketActivity, whose onResume reloads the list.
        finish();
    }
}
