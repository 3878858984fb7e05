/*
 * Lists saved invoice details and reloads them from TicketP on every onResume. A row tap either
 * opens TicketDetailActivity for editing, after copying the row into public static fields that the
 * detail page reads, or sends the chosen invoice to CommitOrdersActivity when the screen was
 * opened from there. A long press asks for confirmation before deleting, and deleSuccess then
 * reloads. The confirmation dialog is kept in a field so its buttons and onDestroy can dismiss it.
 */
package com.calvavo.seasonchoice.ui.setting.ticket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.TicketRes;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TicketActivity extends BaseActivity<TicketP> implements TicketContract.V {

    @BindView(R.id.rv_ticket)
    RecyclerView rvTicket;
    CommonRecyclerAdapter<TicketRes.InvoiceListBean> adapter;
    /**
     * Shared with the adapter; setData clears and refills this same instance.
     */
    private List<TicketRes.InvoiceListBean> invoiceList = new ArrayList<>();
    /**
     * Replaced on each long press, so the buttons dismiss whichever dialog was shown last.
     */
    AlertDialog deleDialog;

    /**
     * From the "from" extra: 0 (also the default) opens the row for editing, 2 returns the choice
     * to CommitOrdersActivity, and any other value makes a tap do nothing.
     */
    int from = 0;

    //第一个页面选择了要修改的发票信息，当前发票信息
    public static String invoiceID = "";
    /**
     * These live for the whole process rather than one activity, so they keep the last edited
     * row's values until the next tap overwrites them. The add path leaves them alone, and
     * TicketDetailActivity reads them only when modify is 1.
     */
    public static String title = "";
    public static String taxID = "";
    public static String address = "";
    public static String mobile = "";
    public static String bankName = "";
    public static String bankNo = "";
    public static String email = "";

    @Override
    public int getContentLayout() {
        return R.layout.activity_ticket;
    }

    @Override
    public void initView() {
        rvTicket.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerAdapter<TicketRes.InvoiceListBean>(this, R.layout.item_ticket, invoiceList) {
            @Override
            protected void convert(ViewHolder holder, TicketRes.InvoiceListBean invoiceListBean, int position) {
                holder.setText(R.id.company_name, invoiceListBean.getTitle());
                holder.setText(R.id.tax_code, "税号：" + invoiceListBean.getTaxID());
                holder.setOnLongClickListener(R.id.ll_ticket, v -> {
                    deleDialog = new AlertDialog.Builder(TicketActivity.this)
                            .setMessage("是否删除此发票信息")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mP.deleTicket(invoiceListBean.getInvoiceID());
                                    deleDialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleDialog.dismiss();
                                }
                            })
                            .create();
                    deleDialog.show();
                    // Returning true marks the long press as handled, so the row's click listener
                    // does not also fire.
                    return true;
                });
                holder.setOnClickListener(R.id.ll_ticket, v -> {
                    if (from == 0) {
                        // The fields are filled before startActivity so
                        // TicketDetailActivity.initData finds them set.
                        invoiceID = invoiceList.get(position).getInvoiceID();
                        title = invoiceList.get(position).getTitle();
                        taxID = invoiceList.get(position).getTaxID();
                        address = invoiceList.get(position).getAddress();
                        mobile = invoiceList.get(position).getMobile();
                        bankName = invoiceList.get(position).getBankName();
                        bankNo = invoiceList.get(position).getBankNo();
                        email = invoiceList.get(position).getEmail();
                        Intent intent = new Intent(TicketActivity.this, TicketDetailActivity.class);
                        intent.putExtra("modify", 1);
                        ActivityUtils.startActivity(TicketActivity.this, intent);
                    } else if (from == 2) {
                        Intent intent = new Intent(TicketActivity.this, CommitOrdersActivity.class);
                        // Sends type 2 with ticketId and ticketName; the address screen uses type
                        // 1 for the same target.
                        intent.putExtra("type", 2);
                        intent.putExtra("ticketId", invoiceListBean.getInvoiceID());
                        intent.putExtra("ticketName", invoiceListBean.getTitle());
                        startActivity(intent);
                    }
                });
            }
        };
        rvTicket.setAdapter(adapter);
    }

    @Override
    public void initData() {
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also refreshes the list after TicketDetailActivity saves and finishes.
        mP.getTicketData();
    }

    @Override
    public void setP() {
        mP = new TicketP(this);
    }

    @Override
    public void setData(TicketRes ticketRes) {
        // Clearing first makes a reload replace the list instead of appending to it.
        invoiceList.clear();
        invoiceList.addAll(ticketRes.getInvoiceList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleSuccess() {
        ToastUtils.showShort(this, "删除成功");
        mP.getTicketData();
    }


    @OnClick({R.id.icon_back, R.id.ticket_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.ticket_add:
                ActivityUtils.startActivity(this, new Intent(this, TicketDetailActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still open when the activity ends, so it is not left attached
        // to the finished window.
        if (deleDialog != null) {
            deleDialog.dismiss();
            deleDialog = null;
        }
    }
}
