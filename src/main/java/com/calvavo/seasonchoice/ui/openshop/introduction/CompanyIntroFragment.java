/*
 * Open-shop tab showing a fixed company introduction; the bound view gets its text in initViews,
 * and nothing is loaded in initData.
 */
package com.calvavo.seasonchoice.ui.openshop.introduction;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseFragment;

/**
 * Open-shop tab 0: a short static company introduction.
 */
public class CompanyIntroFragment extends BaseFragment<CompanyIntroP> implements CompanyIntroContract.V {

    @BindView(R.id.tv_intro)
    TextView tvIntro;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_company_intro;
    }

    @Override
    protected void initViews(View view) {
        // Two paragraphs joined by a newline and written in code rather than read from resources.
        tvIntro.setText("本公司专注于进口商品的销售，精选世界各地的优质商品，通过线上商城和线下门店为顾客提供正品保障和便捷的购物体验。\n" +
                "我们诚邀有志于零售事业的伙伴加盟，共同发展。");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setP() {
        mP = new CompanyIntroP();
    }
}
