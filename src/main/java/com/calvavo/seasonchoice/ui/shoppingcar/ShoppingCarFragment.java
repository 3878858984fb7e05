/*
 * Shows the shopping cart as a pull-to-refresh list whose rows switch between a display mode and a
 * quantity-editing mode, keeps a running total of the checked rows, and passes delete,
 * quantity-change and checkout actions onward. Cart data arrives from ShoppingCarP in setData,
 * which refills the shared shoppingCart list and rebinds the adapter. Every row bind then
 * recomputes the total and the select-all box from that whole list. The canEdit flag decides which
 * row views show and whether the bottom button checks out or deletes. onResume resets the mode and
 * starts a refresh, and the delete and modify success callbacks each start another refresh so the
 * list reloads from the server.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseFragment;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.goods.GoodsActivity;
import com.calvavo.seasonchoice.ui.home.recommend.bean.ExcellenceRes;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.ShoppingCarRes;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.FormatUtil;
import com.calvavo.seasonchoice.utils.StringBufferUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;
import com.calvavo.seasonchoice.widget.ExcellenceDialog;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarFragment extends BaseFragment<ShoppingCarP> implements ShoppingCarContract.V {
  @BindView(R.id.check_all)
  CheckBox checkAll;
  @BindView(R.id.rv_content)
  RecyclerView rvContent;
  @BindView(R.id.pay_balance)
  Button payBalance;
  @BindView(R.id.rv_discount)
  RecyclerView rvDiscount;
  @BindView(R.id.twink_refresh)
  TwinklingRefreshLayout twinkRefresh;
  @BindView(R.id.final_money)
  TextView finalMoney;
  @BindView(R.id.shopping_edit)
  TextView shoppingEdit;
  @BindView(R.id.tvExcellence)
  TextView tvExcellence;
  @BindView(R.id.tv_car_count)
  TextView tvCarCount;
  @BindView(R.id.llExcellence)
  LinearLayout llExcellence;

  /**
   * Rows come from shoppingCart, which setData refills in place before notifying this adapter.
   */
  CommonRecyclerAdapter<ShoppingCarRes.ShoppingCartBean> contentAdapter;

  @Override
  public void setP() {
    mP = new ShoppingCarP(this);
  }

  /**
   * True when every row is checked. Each bind recomputes it, and deletes pass its value so
   * deleSuccess can leave edit mode after a select-all delete.
   */
  boolean isCheckAll = false;
  /**
   * True is display mode (name, spec, price, count and checkout); false is edit mode (quantity
   * editor, confirm button and delete).
   */
  boolean canEdit = true;
  /**
   * Page index for the cart request. It is reset to 0 on every refresh, and with load-more
   * disabled only that first page is ever asked for.
   */
  int index = 0;

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_shopping_car;
  }

  @Override
  protected void initViews(View view) {
    twinkRefresh.setHeaderView(new SinaRefreshView(getContext()));
    // Only pull-down refresh is enabled, so onLoadMore below is never the path that loads data.
    twinkRefresh.setEnableLoadmore(false);
    twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        index = 0;
        mP.getShoppipngCarData(index);
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
      }
    });

    rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
    contentAdapter = new CommonRecyclerAdapter<ShoppingCarRes.ShoppingCartBean>(getContext(), R.layout.item_shopping_car, shoppingCart) {
      @Override
      protected void convert(ViewHolder holder, ShoppingCarRes.ShoppingCartBean shoppingCartBean, int position) {

        // Display-mode views show when canEdit is true and the editor views show when it is false;
        // the market price is hidden in both modes.
        holder.setViewVisible(R.id.goods_count, canEdit);
        holder.setViewVisible(R.id.ll_count, !canEdit);
        holder.setViewVisible(R.id.modify_sure, !canEdit);
        holder.setViewVisible(R.id.goods_name, canEdit);
        holder.setViewVisible(R.id.goods_attr, canEdit);
        holder.setViewVisible(R.id.goods_price, canEdit);
        holder.setViewVisible(R.id.market_price, false);
        holder.setViewVisible(R.id.goods_count, canEdit);
        // The position stored here is what the watcher at afterTextChanged compares against its
        // own captured position.
        holder.setViewTag(R.id.edit_count, position);
        if (!canEdit)
          holder.setText(R.id.edit_count, shoppingCartBean.getIQuantity());

        holder.setImageURI(R.id.iv_goods, shoppingCartBean.getCThumPicture());
        holder.setImageResource(R.id.iv_check, shoppingCartBean.checked ? R.drawable.icon_circle_checked : R.drawable.icon_circle_uncheck);
        holder.setText(R.id.goods_name, shoppingCartBean.getCInvName());
        // Takes the first attribute, so each item needs at least one entry in getcAttrs(), or
        // get(0) throws.
        holder.setText(R.id.goods_attr, "规格：" + shoppingCartBean.getcAttrs().get(0));
        holder.setText(R.id.goods_price, "¥" + shoppingCartBean.getiDiscount());
        holder.setText(R.id.market_price, "¥" + shoppingCartBean.getIMarketPrice());
        holder.setText(R.id.goods_count, "×" + shoppingCartBean.getIQuantity());
        // Toggling only flips the bean's flag, and rebinding every row then updates the total and
        // the select-all box.
        holder.setOnClickListener(R.id.iv_check, v -> {
          shoppingCartBean.checked = !shoppingCartBean.checked;
          contentAdapter.notifyDataSetChanged();
        });
        holder.setOnClickListener(R.id.iv_dele, v -> {
          // Sends the current isCheckAll, so deleting a row while all rows are checked also
          // returns the screen to display mode on success.
          mP.deleShoppingCar(shoppingCartBean.getCInvCode(), isCheckAll);
        });

        EditText goodsCount = holder.getView(R.id.edit_count);
        // The tag is reset on every bind. The watcher below writes only while the holder still
        // carries the position it was created for, so a recycled holder doesn't write into an item
        // it no longer shows.
        // One watcher per view: the one an earlier bind added is taken off first.
        goodsCount.removeTextChangedListener((TextWatcher) goodsCount.getTag(R.id.edit_count));
        TextWatcher watcher = new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {

          }

          @Override
          public void afterTextChanged(Editable s) {
            if (position == holder.getViewTag(R.id.edit_count)) {  // 获取当前位置的Item
              // Empty input shows a toast and leaves the bean's quantity as it was; any other text
              // is stored as-is, without parsing.
              if (TextUtils.isEmpty(goodsCount.getText()))
                ToastUtils.showShort(getContext(), "请输入正确的数量");
              else
                shoppingCartBean.setIQuantity(goodsCount.getText().toString());
            }
          }
        };
        goodsCount.setTag(R.id.edit_count, watcher);
        goodsCount.addTextChangedListener(watcher);
        holder.setOnClickListener(R.id.count_minus, v -> {
          // The quantity must parse as an integer or Integer.valueOf throws. Minus stops at 1: 3
          // becomes 2, 1 stays 1.
          Integer count = Integer.valueOf(shoppingCartBean.getIQuantity());
          if (count > 1) {
            shoppingCartBean.setIQuantity(String.valueOf(count -= 1));
            holder.setText(R.id.edit_count, shoppingCartBean.getIQuantity());
          }
        });
        holder.setOnClickListener(R.id.count_plus, v -> {
          Integer count = Integer.valueOf(shoppingCartBean.getIQuantity());
          // Plus works only from a positive count: 2 becomes 3. The setText that follows also
          // fires the watcher, which stores the same value again.
          if (count > 0) {
            shoppingCartBean.setIQuantity(String.valueOf(count += 1));
            holder.setText(R.id.edit_count, shoppingCartBean.getIQuantity());
          }
        });
        holder.setOnClickListener(R.id.modify_sure, v -> {
          // Quantity changes stay local until this confirm sends them; on success modifySuccess
          // leaves edit mode and refreshes.
          mP.modifyShoppingCar(shoppingCartBean.getCInvCode(), shoppingCartBean.getIQuantity());
        });

        // Each promotion entry is a list whose element 0 is the title and element 1 is the info,
        // so it needs at least two strings.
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
          // The header toggles the nested list, and its arrow icon shows the current state.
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
          // Both views are hidden so a recycled holder doesn't keep showing the previous item's
          // promotions.
          holder.setViewVisible(R.id.rl_collapse, false);
          holder.setViewVisible(R.id.rv_promotion, false);
        }

        // 总价钱
        int size = shoppingCart.size();
        // The loop covers all rows on every bind and sums getiTotal() of the checked ones. For
        // example, checked totals "12.5" and "7.5" give 20.0. This count is local and separate
        // from the field of the same name.
        int count = 0;
        Double total = 0D;
        for (int i = 0; i < size; i++) {
          if (shoppingCart.get(i).checked) {
            count++;
            total += Double.valueOf(shoppingCart.get(i).getiTotal());
          }
        }
        finalMoney.setText(FormatUtil.formatMoney(total));

        // Select-all turns on only when every row is checked and the list isn't empty; an empty
        // cart leaves it off.
        if (count == size && count > 0) {
          isCheckAll = true;
          checkAll.setChecked(true);
        } else {
          isCheckAll = false;
          checkAll.setChecked(false);
        }
      }
    };
    // Tapping a row opens its goods page, passing the item code under "cCode".
    contentAdapter.setOnRecyclerViewItemClickListener((view1, position) -> {
      Intent intent = new Intent(getContext(), GoodsActivity.class);
      intent.putExtra("cCode", shoppingCart.get(position).getCInvCode());
      startActivity(intent);
    });
    rvContent.setAdapter(contentAdapter);

    // The banner does nothing until setExcellence has stored a response.
    llExcellence.setOnClickListener(v->{
      if(excellence != null){
        ExcellenceDialog dialog=new ExcellenceDialog(getActivity(),excellence);
        dialog.show();
      }
    });
  }


  @Override
  protected void initData() {
    // Only promotions are fetched here; the cart itself loads through the refresh that onResume
    // starts.
    mP.getExcellenceDta();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each time the fragment resumes it returns to display mode with select-all off. startRefresh
    // then triggers onRefresh, which requests page 0.
    isCheckAll = false;
    canEdit = true;
    shoppingEdit.setText("编辑");
    payBalance.setText("结算");
    checkAll.setChecked(false);
    twinkRefresh.startRefresh();
  }

  @OnClick({R.id.check_all, R.id.pay_balance, R.id.shopping_edit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.check_all:
        // Applies the toggled flag to every item, and the rebind then recomputes isCheckAll from
        // the items.
        isCheckAll = !isCheckAll;
        int size = shoppingCart.size();
        for (int i = 0; i < size; i++) {
          shoppingCart.get(i).checked = isCheckAll;
        }
        contentAdapter.notifyDataSetChanged();
        break;
      case R.id.pay_balance:
        // Collects the codes of the checked items.
        ArrayList<String> inventoryList = new ArrayList<>();
        int length = shoppingCart.size();
        for (int i = 0; i < length; i++) {
          if (shoppingCart.get(i).checked)
            inventoryList.add(shoppingCart.get(i).getCInvCode());
        }
        // In display mode the checked codes go to the order screen under "inventoryList", and if
        // none are checked a toast is shown instead. In edit mode the codes are joined with commas
        // and deleted in one request, and with none checked nothing happens.
        if (canEdit) {
          if (inventoryList.size() > 0) {
            Intent intent = new Intent(getContext(), CommitOrdersActivity.class);
            intent.putStringArrayListExtra("inventoryList", inventoryList);
            ActivityUtils.startActivity(getContext(), intent);
          } else
            ToastUtils.showShort(getContext(), "请选择结算订单");
        } else {
          if (inventoryList.size() > 0) {
            mP.deleShoppingCar(StringBufferUtils.join(",", inventoryList), isCheckAll);
          }
        }
        break;
      case R.id.shopping_edit:
        // Swaps the header label and the bottom button, then rebinds the rows so each one switches
        // between its display and editor views.
        if (canEdit)
          shoppingEdit.setText("完成");
        else
          shoppingEdit.setText("编辑");
        canEdit = !canEdit;
        payBalance.setText(canEdit ? "结算" : "删除");
        contentAdapter.notifyDataSetChanged();
        break;
      default:
        break;
    }
  }

  /**
   * Record count from the server, shown in the cart title.
   */
  int count = 0;

  /**
   * Shared by the adapter, the click handlers and setData.
   */
  List<ShoppingCarRes.ShoppingCartBean> shoppingCart = new ArrayList<>();

  @Override
  public void loadFailed() {
    // A failed refresh ends its spinner.
    twinkRefresh.finishRefreshing();
  }

  @Override
  public void setData(ShoppingCarRes shoppingCarRes) {
    count = shoppingCarRes.getRecordCount();
    shoppingCart.clear();
    // A null cart list leaves the list empty.
    if (shoppingCarRes.getShoppingCart() != null) {
      shoppingCart.addAll(shoppingCarRes.getShoppingCart());
    }
    contentAdapter.notifyDataSetChanged();
    twinkRefresh.finishRefreshing();
    // A non-empty cart shows the record count in its title. For an empty cart the total is reset
    // here, because with no rows convert never runs to reset it.
    if (shoppingCarRes.getShoppingCart() != null && shoppingCarRes.getShoppingCart().size() > 0) {
      tvCarCount.setText(String.format("购物车(%d)", count));
    } else {
      tvCarCount.setText("购物车");
      finalMoney.setText(FormatUtil.formatMoney(0D));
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
    // The refresh reloads the list, and the following binds recompute isCheckAll.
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


  /**
   * Set only when a response with a non-null promotion list arrives, and read by the banner click.
   */
  ExcellenceRes excellence;

  @Override
  public void setExcellence(ExcellenceRes excellence) {
    if (excellence != null && excellence.getPromotionList() != null) {
      this.excellence = excellence;
      StringBuilder stringBuilder = new StringBuilder();
      for (List<String> strs : excellence.getPromotionList()) {
        // Only entries with at least two strings contribute their element 1. Entries [a,b] and
        // [d,e,f] give "b，e" once the trailing separator is cut.
        if (strs.size() > 1) {
          stringBuilder.append(strs.get(1));
          stringBuilder.append("，");
        }
      }
      // Cuts the trailing separator. If no entry contributed any text, the banner is hidden.
      if (stringBuilder.toString().length() > 0) {
        llExcellence.setVisibility(View.VISIBLE);
        tvExcellence.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
      } else {
        llExcellence.setVisibility(View.GONE);
      }

    } else {
      llExcellence.setVisibility(View.GONE);
    }
  }
}
