/*
 * Shows the preview items from Global.tmpPreData as a scrolling list, each with its picture, name,
 * first attribute, and unit price with quantity; the back button closes the screen. Items are
 * copied into the activity's own list only once, in onCreate, so items added to or removed from
 * Global.tmpPreData afterwards do not appear.
 */
package com.calvavo.seasonchoice.ui.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviewListActivity extends AppCompatActivity {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    List<InventoryListBean> data = new ArrayList<>();
    CommonRecyclerAdapter<InventoryListBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_list);
        // Binding must happen before rvGoods is used on the next line.
        ButterKnife.bind(this);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        data.clear();
        // A null or empty Global.tmpPreData leaves the list empty instead of failing.
        if (Global.tmpPreData != null && Global.tmpPreData.size() > 0) {
            data.addAll(Global.tmpPreData);
        }
        adapter = new CommonRecyclerAdapter<InventoryListBean>(this, R.layout.item_goods_preview, data) {
            @Override
            protected void convert(ViewHolder holder, InventoryListBean inventoryListBean, int position) {

                holder.setImageURI(R.id.iv_preview, inventoryListBean.getCThumPicture());
                holder.setText(R.id.pre_name, inventoryListBean.getCInvName());
                // Only the first attribute is shown, under the taste label, and none when the item
                // has no attributes.
                List<String> attrs = inventoryListBean.getCAttrs();
                holder.setText(R.id.pre_taste, "口味：" + (attrs == null || attrs.isEmpty() ? "" : attrs.get(0)));
                // Example: a price of 12.5 and a quantity of 2 show as ￥12.5X2. The values are
                // joined as text, not multiplied, and a null value is printed as null.
                holder.setText(R.id.pre_price, "￥" + inventoryListBean.getIPrice() + "X" + inventoryListBean.getIQuantity());
            }
        };

        rvGoods.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
