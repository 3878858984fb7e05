/*
 * Presenter that stores its view and a newly made MainM; it declares no methods of its own.
 */
package com.calvavo.seasonchoice.ui.main;

/**
 * 主页presenter：主页只切换各个tab，没有网络请求。
 */
public class MainP implements MainContract.P {

    private MainContract.V mView;
    private MainM mM;

    public MainP(MainContract.V mView) {
        this.mView = mView;
        this.mM = new MainM();
    }
}
