/*
 * Abstract base for models that gives every subclass a shared Context field.
 */
package com.calvavo.seasonchoice.base;

import android.content.Context;

public abstract class BaseM implements IM {
    protected Context mContext;
}
