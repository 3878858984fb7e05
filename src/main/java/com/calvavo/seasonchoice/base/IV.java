/*
 * Contract for activity views. It mirrors IFV but is tied to activity lifecycle events, and it
 * also exposes a Bundle of extras and the root View.
 */
package com.calvavo.seasonchoice.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 基类view
 */
public interface IV extends LifecycleProvider<ActivityEvent> {

    Bundle getIntentExtra();

    View getRootView();
    
    Context getContext();

    void setP();

    void showSimpleLoading(String content);

    void endSimpleLoading();
}
