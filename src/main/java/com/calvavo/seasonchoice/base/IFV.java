/*
 * Contract for fragment views: rxlifecycle fragment events, a Context, a setP hook, and showing
 * and hiding a simple loading indicator.
 */
package com.calvavo.seasonchoice.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IFV extends LifecycleProvider<FragmentEvent> {
    Context getContext();

    void setP();

    void showSimpleLoading(String content);

    void endSimpleLoading();

}
