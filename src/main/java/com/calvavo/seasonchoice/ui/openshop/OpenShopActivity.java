/*
 * Hosts four content fragments in one container and switches between them from four header labels.
 * initView creates all four in a fixed order and adds only the first, so the array index doubles
 * as the tab number used by onViewClicked and setCurrentTab. A tap recolors the labels so the
 * chosen one is highlighted, then setCurrentTab shows or lazily adds the chosen fragment and hides
 * the rest.
 */
package com.calvavo.seasonchoice.ui.openshop;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.BaseFragment;
import com.calvavo.seasonchoice.ui.openshop.cooperation.CooperationFragment;
import com.calvavo.seasonchoice.ui.openshop.flow.OpenFlowFragment;
import com.calvavo.seasonchoice.ui.openshop.introduction.CompanyIntroFragment;
import com.calvavo.seasonchoice.ui.openshop.sample.SampleShopFragment;

public class OpenShopActivity extends BaseActivity<OpenShopP> implements OpenShopContract.V{

    @BindView(R.id.company_intro)
    TextView companyIntro;
    @BindView(R.id.shop_sample)
    TextView shopSample;
    @BindView(R.id.cooperation)
    TextView cooperation;
    @BindView(R.id.open_flow)
    TextView openFlow;
    @BindView(R.id.shop_content)
    FrameLayout shopContent;

    /**
     * Indexed 0 to 3 in the same order as the labels; setCurrentTab walks its whole length, so
     * every slot must be filled before any tab is tapped.
     */
    BaseFragment[] contentFragment;
    FragmentManager supportFragmentManager;

    @Override
    public int getContentLayout() {
        return R.layout.activity_open_shop;
    }

    @Override
    public void initView() {

        //初始化Fragment
        contentFragment = new BaseFragment[4];
        contentFragment[0] = new CompanyIntroFragment();
        contentFragment[1] = new SampleShopFragment();
        contentFragment[2] = new CooperationFragment();
        contentFragment[3] = new OpenFlowFragment();

        supportFragmentManager = getSupportFragmentManager();
        // Only the first fragment is added up front; the others are added the first time their tab
        // is chosen, which is why setCurrentTab checks isAdded before showing.
        supportFragmentManager.beginTransaction().add(R.id.shop_content,contentFragment[0]).commit();


    }

    @Override
    public void initData() {

    }

    @Override
    public void setP() {
    // Created without a view reference, since this screen loads no data and the presenter has no
    // methods.
    mP = new OpenShopP();
    }


    /**
     * Routes the back icon and the four tab labels; each tab case highlights its own label, grays
     * the other three, then switches to the fragment with the matching index.
     */
    @OnClick({R.id.icon_back, 2131296544, R.id.company_intro, R.id.shop_sample, R.id.cooperation, R.id.open_flow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
            finish();
                break;
            case R.id.company_intro:
            // #FB8586 marks the selected tab; the same pattern repeats in every tab case with the
            // highlight moved.
            companyIntro.setTextColor(Color.parseColor("#FB8586"));
            shopSample.setTextColor(Color.GRAY);
            cooperation.setTextColor(Color.GRAY);
            openFlow.setTextColor(Color.GRAY);
            //切换fragment
            setCurrentTab(0);
                break;
            case R.id.cooperation:
            companyIntro.setTextColor(Color.GRAY);
            shopSample.setTextColor(Color.GRAY);
            cooperation.setTextColor(Color.parseColor("#FB8586"));
            openFlow.setTextColor(Color.GRAY);
            setCurrentTab(2);
                break;
            case R.id.open_flow:
            companyIntro.setTextColor(Color.GRAY);
            shopSample.setTextColor(Color.GRAY);
            cooperation.setTextColor(Color.GRAY);
            openFlow.setTextColor(Color.parseColor("#FB8586"));
            setCurrentTab(3);
                break;
            case R.id.shop_sample:
            companyIntro.setTextColor(Color.GRAY);
            shopSample.setTextColor(Color.parseColor("#FB8586"));
            cooperation.setTextColor(Color.GRAY);
            openFlow.setTextColor(Color.GRAY);
            setCurrentTab(1);
                break;
        }
    }
    /**
     * Each fragment gets its own committed transaction. Worked case: with only fragment 0 added,
     * choosing 2 hides 0, skips 1 and 3 because they are not added, and adds 2; choosing 0
     * afterwards shows 0 and hides 2 rather than re-adding, so fragment state is kept across
     * switches.
     */
    private void setCurrentTab(int i) {
        for (int j = 0; j < contentFragment.length; j++) {
            if (j == i) {
                if (contentFragment[j].isAdded()) {
                    supportFragmentManager.beginTransaction().show(contentFragment[j]).commit();
                } else {
                    supportFragmentManager.beginTransaction().add(R.id.shop_content, contentFragment[j]).commit();
                }
            } else if (contentFragment[j].isAdded()) {
                supportFragmentManager.beginTransaction().hide(contentFragment[j]).commit();
            }
        }
    }

}
