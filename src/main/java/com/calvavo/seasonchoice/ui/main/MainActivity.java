/*
 * Main screen with four tabs, each backed by one fragment; initView builds the fragment and tab
 * arrays in the same order, so index i in one always matches index i in the other, and then opens
 * tab 0. Tab clicks and both callbacks from the recommend screen go through select, which keeps
 * the shown tab in current. gotoSubject first selects the home tab and only then forwards the call
 * to the home fragment.
 */
package com.calvavo.seasonchoice.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.ui.abroad.AbroadBuyFragment;
import com.calvavo.seasonchoice.ui.home.HomeFragment;
import com.calvavo.seasonchoice.ui.home.recommend.RecommendFragment;
import com.calvavo.seasonchoice.ui.mine.MineFragment;
import com.calvavo.seasonchoice.ui.shoppingcar.ShoppingCarFragment;

/**
 * 主页：四个tab的fragment放在同一个容器里，第一次选中时加入，之后用show/hide切换（MineFragment依赖onHiddenChanged刷新）。
 */
public class MainActivity extends BaseActivity<MainP> implements MainContract.V, RecommendFragment.OnAbroadSelectedListener {
    @BindView(R.id.tab_home)
    TextView tabHome;
    @BindView(R.id.tab_abroad)
    TextView tabAbroad;
    @BindView(R.id.tab_car)
    TextView tabCar;
    @BindView(R.id.tab_mine)
    TextView tabMine;

    private HomeFragment homeFragment;
    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first call to select skips the hide step.
     */
    private int current = -1;

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        homeFragment = new HomeFragment();
        fragments = new Fragment[]{homeFragment, new AbroadBuyFragment(), new ShoppingCarFragment(), new MineFragment()};
        tabs = new TextView[]{tabHome, tabAbroad, tabCar, tabMine};
        select(0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setP() {
        mP = new MainP(this);
    }

    @OnClick({R.id.tab_home, R.id.tab_abroad, R.id.tab_car, R.id.tab_mine})
    public void onClick(View view) {
        // Matches by identity against the bound tab views; a view that is not in tabs selects
        // nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                select(i);
            }
        }
    }

    /**
     * 显示第index个tab的fragment，隐藏当前的。
     */
    private void select(int index) {
        // Reselecting the tab already shown returns early, so no empty transaction is committed.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        // a tab's fragment is added the first time it is chosen, so MineFragment's login check waits for its tab
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_main, fragments[index]);
        }
        // commitNow applies the transaction synchronously, so the next isAdded check already sees
        // this add.
        transaction.commitNow();
        tabs[index].setSelected(true);
        current = index;
    }

    @Override
    public void gotoAbroad() {
        select(1);
    }

    @Override
    public void gotoSubject() {
        select(0);
        // Runs after select(0) has committed, so the home fragment is already added and visible
        // when it is told to switch.
        homeFragment.gotoSubject();
    }
}
