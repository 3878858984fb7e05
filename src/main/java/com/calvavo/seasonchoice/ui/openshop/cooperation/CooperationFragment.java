/*
 * Open-shop tab showing fixed cooperation terms: initViews writes the text into the bound view,
 * initData loads nothing, and the presenter is built without a view.
 */
package com.calvavo.seasonchoice.ui.openshop.cooperation;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseFragment;

/**
 * Open-shop tab 2: the cooperation terms as a short static text.
 */
public class CooperationFragment extends BaseFragment<CooperationP> implements CooperationContract.V {

    @BindView(R.id.tv_cooperation)
    TextView tvCooperation;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cooperation;
    }

    @Override
    protected void initViews(View view) {
        // The four numbered terms are joined with newlines and written here in code rather than
        // taken from string resources, so changing them means editing this call.
        tvCooperation.setText("1. 加盟店统一使用本平台的品牌形象和店铺装修标准。\n" +
                "2. 商品由本平台统一供货，保证正品，价格统一。\n" +
                "3. 本平台提供开店培训、运营指导和售后支持。\n" +
                "4. 具体合作费用和结算方式以双方签订的合同为准。");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setP() {
        mP = new CooperationP();
    }
}
