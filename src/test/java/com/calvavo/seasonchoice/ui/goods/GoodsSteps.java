package com.calvavo.seasonchoice.ui.goods;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.goods.bean.CollectReq;
import com.calvavo.seasonchoice.ui.goods.bean.ShoppingCarReq;

import io.reactivex.Observable;

/** Steps the area's tests share: cart lines and favourites put in through GoodsM, as GoodsActivity does, and gestures. */
public final class GoodsSteps {

    private GoodsSteps() {
    }

    public static void addToCart(String cInvCode, int quantity) {
        ShoppingCarReq req = new ShoppingCarReq();
        req.setcInvCode(cInvCode);
        req.setiQuantity(String.valueOf(quantity));
        run(new GoodsM().addToShoppingCar(req));
    }

    public static void favourite(String cPDCode) {
        CollectReq req = new CollectReq();
        req.setcPDCode(cPDCode);
        run(new GoodsM().collectGoods(req, "0207"));
    }

    private static void run(Observable<BaseRes> call) {
        BaseRes[] got = new BaseRes[1];
        call.subscribe(res -> got[0] = res);
        TestServer.await(() -> got[0] != null);
        assertTrue(got[0].getMessage(), got[0].isSuccess());
    }

    /** The view of a list's row, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A drag over a refresh layout from one height to another: down refreshes, up loads more. */
    public static void pull(View refresh, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 10, toY, 0));
    }
}
