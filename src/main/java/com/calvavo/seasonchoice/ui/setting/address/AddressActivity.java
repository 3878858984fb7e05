/*
 * Lists the user's delivery addresses and lets each row be edited, deleted or made the default.
 * When the screen was opened from one of two order screens, a row tap sends the chosen address
 * back to that screen. Every onResume asks AddressP to reload, and AddressP hands the result to
 * setData, so returning from the add or edit page refreshes the list. Delete and set-default also
 * go through AddressP, and their success callbacks reload the same way. The adapter holds the
 * addressList instance, so setData edits that list in place and then notifies the adapter.
 */
package com.calvavo.seasonchoice.ui.setting.address;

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
import com.calvavo.seasonchoice.ui.selfsend.commit.CommitSelfSendActivity;
import com.calvavo.seasonchoice.ui.setting.address.bean.AddressRes;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity<AddressP> implements AddressContract.V {

    @BindView(R.id.address_content)
    RecyclerView addressContent;
    CommonRecyclerAdapter<AddressRes.AddressListBean> addressAdapter;
    List<AddressRes.AddressListBean> addressList = new ArrayList<>();

    /**
     * Read from the launching intent's "from" extra in initData: 2 routes a row tap to
     * CommitOrdersActivity, 9 to CommitSelfSendActivity, and any other value, including the
     * default 0, makes a row tap do nothing.
     */
    int from = 0;
    /**
     * Makes an empty result open the add-address page only once per activity instance. If the user
     * comes back from that page without saving, onResume reloads, the list is still empty, the
     * flag is already false, and the user is not sent back again.
     */
    boolean firstCreate = true;

    @Override
    public int getContentLayout() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        addressContent.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new CommonRecyclerAdapter<AddressRes.AddressListBean>(this, R.layout.item_address, addressList) {
            @Override
            protected void convert(ViewHolder holder, AddressRes.AddressListBean addressListBean, int position) {
                holder.setText(R.id.receiver_name, addressListBean.getLinkman());
                holder.setText(R.id.receiver_phone, addressListBean.getMobile());
                // The four parts are joined with no separator, so province "A", city "B", district
                // "C" and address "D" show as "ABCD". The same join is sent as recAddr on a row
                // tap.
                holder.setText(R.id.receiver_address, addressListBean.getProvince() + addressListBean.getCity() + addressListBean.getDistrict() + addressListBean.getAddress());
                // The default flag is a string: "0" shows the unchecked circle, "1" the checked
                // one, and any other value sets no image.
                if (addressListBean.getDefaultX().equals("0")) {
                    holder.setImageResource(R.id.iv_default_address, R.drawable.icon_circle_uncheck);
                } else if (addressListBean.getDefaultX().equals("1")) {
                    holder.setImageResource(R.id.iv_default_address, R.drawable.icon_circle_checked);
                }
                holder.setOnClickListener(R.id.iv_edit_address, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddressActivity.this, AddAddresActivity.class);
                        // The edit page receives only the id, contact name and phone; the address
                        // parts are not passed.
                        intent.putExtra("isEdit", 1);
                        intent.putExtra("addrID", addressListBean.getAddrID());
                        intent.putExtra("linkman", addressListBean.getLinkman());
                        intent.putExtra("mobile", addressListBean.getMobile());
                        startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.iv_default_address, v -> {
                    // Only a non-default row sends a request; tapping the icon of the current
                    // default does nothing.
                    if (addressListBean.getDefaultX().equals("0")) {
                        mP.defaultAddress(addressListBean.getAddrID());
                    } else if (addressListBean.getDefaultX().equals("1")) {

                    }
                });
                holder.setOnClickListener(R.id.iv_dele_address, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mP.deleAddress(addressListBean.getAddrID());
                    }
                });
            }
        };
        addressAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Intent intent = new Intent();
            // Reads the row from addressList by the tapped position, so it relies on the list
            // still matching what the adapter shows.
            intent.putExtra("recId", addressList.get(position).getAddrID());
            intent.putExtra("recName", addressList.get(position).getLinkman());
            intent.putExtra("recTel", addressList.get(position).getMobile());
            intent.putExtra("recAddr", addressList.get(position).getProvince() + addressList.get(position).getCity() + addressList.get(position).getDistrict() + addressList.get(position).getAddress());
            if (from == 2) {
                // Both targets get type 1; the extras are built before the branch even when
                // neither target matches.
                intent.putExtra("type", 1);
                intent.setClass(this, CommitOrdersActivity.class);
                startActivity(intent);
            } else if (from == 9) {
                intent.putExtra("type", 1);
                intent.setClass(this, CommitSelfSendActivity.class);
                startActivity(intent);
            }
        });
        addressContent.setAdapter(addressAdapter);
    }

    @Override
    public void initData() {
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, which keeps the list current after the add, edit
        // or delete pages close.
        mP.getAddressData();
    }

    @Override
    public void setP() {
        mP = new AddressP(this);
    }

    @OnClick({R.id.icon_back, R.id.address_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.address_add:
                ActivityUtils.startActivity(this, new Intent(this, AddAddresActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(List<AddressRes.AddressListBean> AddressList) {
        // A null list and an empty list both take the else branch and clear the screen.
        if (AddressList != null && AddressList.size() > 0) {
            addressList.clear();
            addressList.addAll(AddressList);
            addressAdapter.notifyDataSetChanged();
        } else {
            addressList.clear();
            addressAdapter.notifyDataSetChanged();
            if (firstCreate) {
                firstCreate = false;
                //列表为空，暂进入新增地址页面
                ActivityUtils.startActivity(this, new Intent(this, AddAddresActivity.class));
            }
        }
    }

    @Override
    public void deleSuccess() {
        ToastUtils.showShort(this, "删除地址成功");
        // Reloads instead of removing the row locally, so the list matches the server's reply.
        mP.getAddressData();
    }

    @Override
    public void defaultSuccess() {
        ToastUtils.showShort(this, "设为默认地址成功");
        // Reloaded so the checked icon moves to the new default row.
        mP.getAddressData();
    }
}
