/*
 * Open-shop tab showing the fixed steps for opening a shop: initViews sets the text, initData does
 * nothing, and the presenter takes no view.
 */
package com.calvavo.seasonchoice.ui.openshop.flow;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseFragment;

/**
 * Open-shop tab 3: the steps for opening a shop as a short static text.
 */
public class OpenFlowFragment extends BaseFragment<OpenFlowP> implements OpenFlowContract.V {

    @BindView(R.id.tv_flow)
    TextView tvFlow;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_open_flow;
    }

    @Override
    protected void initViews(View view) {
        // Each step is one line ended by a newline, so adding a step means adding one more line to
        // this concatenation.
        tvFlow.setText("第一步：提交开店申请\n" +
                "第二步：客服联系并了解合作意向\n" +
                "第三步：实地考察店铺选址\n" +
                "第四步：签订合作合同\n" +
                "第五步：店铺装修与人员培训\n" +
                "第六步：正式开业");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setP() {
        mP = new OpenFlowP();
    }
}
