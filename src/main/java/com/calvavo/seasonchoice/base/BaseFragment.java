/*
 * Base for fragments with a presenter of type P. The layout is inflated and bound in onCreateView,
 * and only after that view is returned does onViewCreated call setP, initViews and initData, so
 * setup always sees bound views. The loading dialog works as in BaseActivity.
 */
package com.calvavo.seasonchoice.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 基类fragment：加载布局并绑定ButterKnife，视图创建后依次调用setP、initViews、initData。
 */
public abstract class BaseFragment<P extends IP> extends RxFragment implements IFV {

    protected P mP;
    private ProgressDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setP();
        initViews(view);
        initData();
    }

    protected abstract int getLayoutResource();

    protected abstract void initViews(View view);

    protected abstract void initData();

    @Override
    public void showSimpleLoading(String content) {
        if (loadingDialog == null) {
            // Built from getContext(), so the fragment must be attached when loading is first
            // shown.
            loadingDialog = new ProgressDialog(getContext());
        }
        loadingDialog.setMessage(content);
        loadingDialog.show();
    }

    @Override
    public void endSimpleLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
