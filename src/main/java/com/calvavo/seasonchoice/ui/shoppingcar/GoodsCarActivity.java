/*
 * Runs the shopping cart screen: a pull-to-refresh list of cart items, a list of cart-wide
 * promotions, a select-all box, the total of the checked items and a bottom button that either
 * checks out or deletes. The activity owns both lists and the mode and selection flags, and calls
 * GoodsCarP to load, delete or change quantities. GoodsCarP answers through setData, loadFailed,
 * deleSuccess or modifySuccess. onResume and the two success callbacks start a refresh, whose
 * handler asks for page 0. Every item bind recomputes the total and the select-all state from the
 * whole cart.
 */
package com.calvavo.seasonchoice.ui.shoppingcar;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.goods.GoodsActivity;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.ShoppingCarRes;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.FormatUtil;
import com.calvavo.seasonchoice.utils.StringBufferUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsCarActivity extends BaseActivity<GoodsCarP> implements GoodsCarContract.V {


    @BindView(R.id.check_all)
    CheckBox checkAll;
    /**
     * Set by the select-all click and recomputed at each item bind. It is passed along with every
     * delete so deleSuccess can decide whether to leave edit mode.
     */
    boolean isCheckAll = false;
    /**
     * True is the normal mode, which shows name, price and count and makes the bottom button check
     * out. False is edit mode, which shows the quantity stepper and the confirm button and makes
     * the bottom button delete.
     */
    boolean canEdit = true;
    CommonRecyclerAdapter<List<String>> salesAdapter;
    CommonRecyclerAdapter<ShoppingCarRes.ShoppingCartBean> contentAdapter;
    /**
     * Each row is read by index as title at 0 and info at 1, so every row needs at least two
     * strings.
     */
    List<List<String>> salesList = new ArrayList<>();
    /**
     * Backing list shared with contentAdapter. setData clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    List<ShoppingCarRes.ShoppingCartBean> shoppingCart = new ArrayList<>();
    @BindView(R.id.rv_discount)
    RecyclerView rvDiscount;
    @BindView(R.id.tv_car_count)
    TextView tvCarCount;
    @BindView(R.id.shopping_edit)
    TextView shoppingEdit;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.final_money)
    TextView finalMoney;
    @BindView(R.id.pay_balance)
    Button payBalance;
    @BindView(R.id.twink_refresh)
    TwinklingRefreshLayout twinkRefresh;
    /**
     * Page index for loading. It is only ever set to 0, so only the first page is requested.
     */
    int index = 0;
    int count = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_car;
    }

    @Override
    public void initView() {
        twinkRefresh.setHeaderView(new SinaRefreshView(getContext()));
        // Only pull-down refresh is active, and it always reloads from page 0.
        twinkRefresh.setEnableLoadmore(false);

        twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                index = 0;
                // The result comes back through setData or loadFailed, and both of them stop the
                // spinner.
                mP.getShoppipngCarData(index);
            }
        });
        rvDiscount.setLayoutManager(new LinearLayoutManager(getContext()));
        salesAdapter = new CommonRecyclerAdapter<List<String>>(getContext(), R.layout.item_cars_promotion, salesList) {
            @Override
            protected void convert(ViewHolder holder, List<String> strings, int position) {
                holder.setText(R.id.promotion_title, strings.get(0));
                holder.setText(R.id.promotion_info, strings.get(1));
            }
        };
        rvDiscount.setAdapter(salesAdapter);

        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        contentAdapter = new CommonRecyclerAdapter<ShoppingCarRes.ShoppingCartBean>(getContext(), R.layout.item_shopping_car, shoppingCart) {
            @Override
            protected void convert(ViewHolder holder, ShoppingCarRes.ShoppingCartBean shoppingCartBean, int position) {
                // Every visibility here reads canEdit at bind time, which is why a mode switch
                // calls notifyDataSetChanged to rebind all rows.
                holder.setViewVisible(R.id.goods_count, canEdit);
                holder.setViewVisible(R.id.ll_count, !canEdit);
                holder.setViewVisible(R.id.modify_sure, !canEdit);
                holder.setViewVisible(R.id.goods_name, canEdit);
                holder.setViewVisible(R.id.goods_attr, canEdit);
                holder.setViewVisible(R.id.goods_price, canEdit);
                holder.setViewVisible(R.id.market_price, false);
                holder.setViewVisible(R.id.goods_count, canEdit);
                // Records the position this row's quantity field now belongs to, for the watcher's
                // check below.
                holder.setViewTag(R.id.edit_count, position);
                if (!canEdit) {
                    // This runs before this bind's watcher is added. The older watcher still on a
                    // recycled view skips it through the position check below.
                    holder.setText(R.id.edit_count, shoppingCartBean.getIQuantity());
                }

                holder.setImageURI(R.id.iv_goods, shoppingCartBean.getCThumPicture());
                holder.setImageResource(R.id.iv_check, shoppingCartBean.checked ? R.drawable.icon_circle_checked : R.drawable.icon_circle_uncheck);
                holder.setText(R.id.goods_name, shoppingCartBean.getCInvName());
                // Shows only the first attribute, so each item is expected to carry at least one.
                holder.setText(R.id.goods_attr, "规格：" + shoppingCartBean.getcAttrs().get(0));
                holder.setText(R.id.goods_price, "￥" + shoppingCartBean.getiDiscount());
                holder.setText(R.id.market_price, "￥" + shoppingCartBean.getIMarketPrice());
                holder.setText(R.id.goods_count, "×" + shoppingCartBean.getIQuantity());

                // Rebinding after a toggle reruns the total and select-all computation at the end
                // of convert.
                holder.setOnClickListener(R.id.iv_check, v -> {
                    shoppingCartBean.checked = !shoppingCartBean.checked;
                    contentAdapter.notifyDataSetChanged();
                });
                holder.setOnClickListener(R.id.iv_dele, v -> {
                    // Deletes only this item's code, but passes the current isCheckAll, which
                    // decides in deleSuccess whether edit mode ends.
                    mP.deleShoppingCar(shoppingCartBean.getCInvCode(), isCheckAll);
                });


                /**监听数字变化*/
                EditText goodsCount = holder.getView(R.id.edit_count);
                // The tag holds the position last bound to this view. A watcher whose captured
                // position differs skips writing, so it cannot overwrite another item's quantity.
                // One watcher per view: the one an earlier bind added is taken off first.
                goodsCount.removeTextChangedListener((TextWatcher) goodsCount.getTag(R.id.edit_count));
                // Typed text only updates the bean, and modify_sure sends it to the server. Empty
                // text shows a toast and keeps the previous quantity.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (position == holder.getViewTag(R.id.edit_count)) {
                            if (TextUtils.isEmpty(goodsCount.getText())) {
                                ToastUtils.showShort(getContext(), "请输入正确的数量");
                            } else {
                                shoppingCartBean.setIQuantity(goodsCount.getText().toString());
                            }
                        }
                    }
                };
                // Kept on the view so the next bind of this recycled row can remove it before
                // adding its own.
                goodsCount.setTag(R.id.edit_count, watcher);
                goodsCount.addTextChangedListener(watcher);

                holder.setOnClickListener(R.id.count_minus, v -> {
                    // Quantity is kept as a string and parsed on each click. Minus stops at 1, so
                    // 2 becomes 1 and 1 stays 1. Setting the text fires the watcher, which writes
                    // the same value back.
                    Integer count = Integer.valueOf(shoppingCartBean.getIQuantity());
                    if (count > 1) {
                        shoppingCartBean.setIQuantity(String.valueOf(--count));
                        holder.setText(R.id.edit_count, shoppingCartBean.getIQuantity());
                    }
                });
                holder.setOnClickListener(R.id.count_plus, v -> {
                    Integer count = Integer.valueOf(shoppingCartBean.getIQuantity());
                    // Plus adds one to any count above 0, so 3 becomes 4; no upper bound is
                    // applied here.
                    if (count > 0) {
                        shoppingCartBean.setIQuantity(String.valueOf(++count));
                        holder.setText(R.id.edit_count, shoppingCartBean.getIQuantity());
                    }
                });
                holder.setOnClickListener(R.id.modify_sure, v -> {
                    // Sends whatever quantity the bean holds, from the stepper or from typing. On
                    // success modifySuccess leaves edit mode and reloads.
                    mP.modifyShoppingCar(shoppingCartBean.getCInvCode(), shoppingCartBean.getIQuantity());
                });


                // Items with promotions get a collapsible nested list; the others hide both the
                // header and the list.
                if (shoppingCartBean.getPromotionList() != null && shoppingCartBean.getPromotionList().size() > 0) {
                    holder.setViewVisible(R.id.rl_collapse, true);
                    RecyclerView recyclerView = holder.getRecyclerView(R.id.rv_promotion);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(new CommonRecyclerAdapter<List<String>>(getContext(), R.layout.item_goods_promotion, shoppingCartBean.getPromotionList()) {
                        @Override
                        protected void convert(ViewHolder holder, List<String> strings, int position) {
                            holder.setText(R.id.promotion_title, strings.get(0));
                            holder.setText(R.id.promotion_info, strings.get(1));
                        }
                    });
                    // The collapse state is read from the nested list's current visibility, and
                    // the arrow icon is switched to match.
                    holder.setOnClickListener(R.id.rl_collapse, v -> {
                        if (recyclerView.getVisibility() == View.VISIBLE) {
                            recyclerView.setVisibility(View.GONE);
                            holder.setImageResource(R.id.iv_collapse, R.drawable.arrow_down);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            holder.setImageResource(R.id.iv_collapse, R.drawable.arrow_up);
                        }
                    });
                } else {
                    holder.setViewVisible(R.id.rl_collapse, false);
                    holder.setViewVisible(R.id.rv_promotion, false);
                }

                // Runs over the whole cart on every row bind. For example, checked items with
                // iTotal "10.5" and "4" show a total of 14.5. iTotal must parse as a double.
                int size = shoppingCart.size();
                int num = 0;
                Double money = 0.0;
                for (int i = 0; i < size; i++) {
                    if (shoppingCart.get(i).checked) {
                        num++;
                        money += Double.valueOf(shoppingCart.get(i).getiTotal());
                    }
                }
                finalMoney.setText(FormatUtil.formatMoney(money));
                // The num > 0 test keeps an empty cart from ticking select-all.
                if (num == size && num > 0) {
                    isCheckAll = true;
                    checkAll.setChecked(true);
                } else {
                    isCheckAll = false;
                    checkAll.setChecked(false);
                }

            }
        };
        // Tapping a row opens the product page with that item's code as "cCode".
        contentAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Intent intent = new Intent(getContext(), GoodsActivity.class);
            intent.putExtra("cCode", shoppingCart.get(position).getCInvCode());
            startActivity(intent);
        });
        rvContent.setAdapter(contentAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        isCheckAll = false;
        canEdit = true;
        shoppingEdit.setText("编辑");
        payBalance.setText("结算");
        checkAll.setChecked(false);
        twinkRefresh.startRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadFailed() {
        // A failed refresh ends its spinner.
        twinkRefresh.finishRefreshing();
    }

    @Override
    public void setData(ShoppingCarRes shoppingCarRes) {
        // The list contents are replaced, not appended, so a reload never duplicates rows. A null
        // cart leaves the list empty.
        count = shoppingCarRes.getRecordCount();
        salesList.clear();
        salesList.addAll(shoppingCarRes.getSalesMinus());
        salesAdapter.notifyDataSetChanged();
        shoppingCart.clear();
        if (shoppingCarRes.getShoppingCart() != null){
            shoppingCart.addAll(shoppingCarRes.getShoppingCart());
        }
        contentAdapter.notifyDataSetChanged();
        twinkRefresh.finishRefreshing();

        // With an empty cart no row binds, so convert never resets the total; it is zeroed here
        // instead. For example, a count of 3 shows as "购物车(3)".
        if (shoppingCarRes.getShoppingCart() != null && shoppingCarRes.getShoppingCart().size() > 0) {
            tvCarCount.setText(String.format("购物车(%d)", count));
        } else {
            tvCarCount.setText("购物车");
            finalMoney.setText(FormatUtil.formatMoney(0d));

        }
    }

    @Override
    public void deleSuccess(boolean isCheckAll) {
        ToastUtils.showShort(getContext(), "删除成功");
        if (isCheckAll) {
            canEdit = true;
            shoppingEdit.setText("编辑");
            payBalance.setText("结算");
        }
        twinkRefresh.startRefresh();
        checkAll.setChecked(false);
    }

    @Override
    public void modifySuccess() {
        ToastUtils.showShort(getContext(), "修改成功");
        canEdit = true;
        shoppingEdit.setText("编辑");
        payBalance.setText("结算");
        twinkRefresh.startRefresh();
    }

    @Override
    public void setP() {
        mP = new GoodsCarP(this);
    }


    @OnClick({R.id.check_all, R.id.shopping_edit, R.id.pay_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_all:
                // Flips the flag and applies it to every item. The rebind that follows recomputes
                // the total and the select-all state.
                isCheckAll = !isCheckAll;
                int size = shoppingCart.size();

                for (int i = 0; i < size; i++) {
                    shoppingCart.get(i).checked = isCheckAll;
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case R.id.shopping_edit:
                // The label shows the action the next tap will take, and the bottom button
                // switches between checkout and delete.
                if (canEdit) {
                    shoppingEdit.setText("完成");
                } else {
                    shoppingEdit.setText("编辑");
                }
                canEdit = !canEdit;
                payBalance.setText(canEdit ? "结算" : "删除");
                contentAdapter.notifyDataSetChanged();
                break;
            case R.id.pay_balance:
                // Gathers the codes of the checked items. In normal mode they go to
                // CommitOrdersActivity as "inventoryList". In edit mode they are joined with
                // commas, so A and B become "A,B", and sent as one delete. An empty selection in
                // edit mode does nothing.
                ArrayList<String> inventoryList = new ArrayList<>();
                int length = shoppingCart.size();
                for (int i = 0; i < length; i++) {
                    if (shoppingCart.get(i).checked) {
                        inventoryList.add(shoppingCart.get(i).getCInvCode());
                    }
                }
                if (canEdit) {
                    if (inventoryList.size() > 0) {
                        Intent intent = new Intent(getContext(), CommitOrdersActivity.class);
                        intent.putStringArrayListExtra("inventoryList", inventoryList);
                        ActivityUtils.startActivity(getContext(), intent);
                    } else {
                        ToastUtils.showShort(getContext(), "请选择结算订单");
                    }
                } else {
                    if (inventoryList.size() > 0) {
                        mP.deleShoppingCar(StringBufferUtils.join(",", inventoryList), isCheckAll);
                    }
                }
                break;
        }
    }
}
