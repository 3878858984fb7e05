/*
 * Abstract base for presenters, holding a Context and a list where subclasses can keep Rx
 * Disposables.
 */
package com.calvavo.seasonchoice.base;

import android.content.Context;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;

public abstract class BaseP implements IP {

    protected Context mContext;

    protected LinkedList<Disposable> subscriptions = new LinkedList<Disposable>();
}
