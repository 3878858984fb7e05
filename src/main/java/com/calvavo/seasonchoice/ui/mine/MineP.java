/*
 * Presenter for the profile screen. Each method starts a request through MineM, unwraps the
 * response envelope with ApiFunction and hands the payload to the view.
 */
package com.calvavo.seasonchoice.ui.mine;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.mine.bean.WebTokenRes;
import com.calvavo.seasonchoice.ui.setting.user.bean.UserRes;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class MineP implements MineContract.P {

    private MineContract.V mView;
    private MineM mM;

    public MineP(MineContract.V view) {
        this.mView = view;
        this.mM = new MineM();
    }

    public void getUserData() {
        // Bound to the fragment's DESTROY event so a reply arriving after teardown is not
        // delivered to the view.
        mM.getUserData().map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<UserRes>() {
                    @Override
                    public void onNext(UserRes userRes) {
                        mView.setData(userRes);
                    }

                });
    }

    public void getWebToken() {
        // Only onNext is overridden, so a failure is left to ApiSubscriber's own handling and the
        // view is not told.
        mM.getWebToken().map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<WebTokenRes>() {
                    @Override
                    public void onNext(WebTokenRes webTokenRes) {
                        mView.setNewToken(webTokenRes.Token);
                    }

                });
    }
}
