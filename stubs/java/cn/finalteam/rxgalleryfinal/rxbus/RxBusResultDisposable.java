// Stand-in for RxBusResultDisposable (library cn.finalteam.rxgalleryfinal): the subscriber that receives the gallery's result.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    /** Delivers one result; like the library, an exception from onEvent is logged, not thrown. */
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxBusResultDisposable", "onEvent failed", e);
        }
    }
}
