/*
 * Base screen for activities that work with a presenter of type P. onCreate sets the subclass
 * layout, binds the ButterKnife views, then calls setP, initView and initData in that order, so
 * setup code runs only once the views exist. It also answers IV with the intent extras, the
 * content root view and one reusable loading dialog, and hands out a single RxPermissions
 * instance.
 */
package com.calvavo.seasonchoice.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 基类activity：设置布局、绑定ButterKnife，然后依次调用setP、initView、initData。
 */
public abstract class BaseActivity<P extends IP> extends RxAppCompatActivity implements IV {

    protected P mP;
    private ProgressDialog loadingDialog;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        ButterKnife.bind(this);
        // Order matters: views are bound before any of these three run, and setP precedes the two
        // steps that may need the presenter.
        setP();
        initView();
        initData();
    }

    public abstract int getContentLayout();

    public abstract void initView();

    public abstract void initData();

    @Override
    public Bundle getIntentExtra() {
        return getIntent().getExtras();
    }

    @Override
    public View getRootView() {
        // android.R.id.content is the frame that holds the layout set in onCreate.
        return findViewById(android.R.id.content);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSimpleLoading(String content) {
        // One dialog is made on first use and then reused; each later call only replaces its
        // message. endSimpleLoading before any show does nothing.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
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

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }
}
