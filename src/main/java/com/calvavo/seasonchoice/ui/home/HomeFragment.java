package com.calvavo.seasonchoice.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseFragment;
import com.calvavo.seasonchoice.ui.home.adapter.HomeFragmentPagerAdapter;
import com.calvavo.seasonchoice.ui.scan.ScanActivity;
import com.calvavo.seasonchoice.ui.search.SearchActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Home screen: a tabbed pager plus search and scan entry points. All permission requests go
 * through one lazily created RxPermissions.
 */
public class HomeFragment extends BaseFragment<HomeP> implements HomeContract.V {

    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.home_search)
    TextView homeSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.home_tab)
    TabLayout homeTab;

    private RxPermissions mRxPermissions;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View rootView) {


        HomeFragmentPagerAdapter homeFragmentPagerAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(homeFragmentPagerAdapter);
        // Tabs are built from the pager's adapter, so the adapter is set first.
        homeTab.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {
        // Storage access is requested on load. A refusal only shows a toast, and nothing here
        // waits on the result.
        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(isGrant -> {
                    if (!isGrant) {
                        ToastUtils.showShort(getActivity(), "拒绝此权限可能导致上传图片审核功能无法正常使用");
                    }
                });
    }

    @Override
    public void setP() {
        mP = new HomeP();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView so they are not used once the view is gone.
        unbinder.unbind();
    }

    @OnClick(2131296618)
    public void onViewClicked() {
        ActivityUtils.startActivity(getContext(), new Intent(getContext(), SearchActivity.class));

    }

    @OnClick(2131296558)
    public void onScanClicked() {
        // Skips the prompt when camera access is already granted. Otherwise the scanner opens only
        // after the user grants it.
        if (!getRxPermissions().isGranted(Manifest.permission.CAMERA)) {
            getRxPermissions().request(Manifest.permission.CAMERA).subscribe(isGrant -> {
                if (isGrant) {
                    ActivityUtils.startActivity(getContext(), new Intent(getContext(), ScanActivity.class));
                } else {
                    Toast.makeText(getContext(), "请打开摄像头权限", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ActivityUtils.startActivity(getContext(), new Intent(getContext(), ScanActivity.class));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the binding so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void gotoSubject() {
        // Position 2 is the third page, so the adapter must supply at least three pages.
        viewPager.setCurrentItem(2);
    }
    /**
     * Created once from the host activity and reused. The first call needs the fragment attached,
     * because getActivity() returns null otherwise.
     */
    public RxPermissions getRxPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(getActivity());
        }
        return mRxPermissions;
    }
}
