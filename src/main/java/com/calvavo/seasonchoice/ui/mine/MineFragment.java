/*
 * Profile tab showing the user's avatar, name, unread-message icon, customer-class badge and an
 * optional salesman entry, with buttons that open other screens. MineP loads the profile on setup,
 * on each resume and whenever the tab is shown again, and setData paints the views. onResume and
 * onHiddenChanged send a logged-out user to login. On resume, the shared Global.logout flag holds
 * back that redirect until a profile load succeeds and setData clears it. The salesman entry asks
 * MineP for a web token, and setNewToken stores it before opening the web page.
 */
package com.calvavo.seasonchoice.ui.mine;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.base.BaseFragment;
import com.calvavo.seasonchoice.ui.collect.CollectActivity;
import com.calvavo.seasonchoice.ui.customservice.CSListActivity;
import com.calvavo.seasonchoice.ui.login.LoginActivity;
import com.calvavo.seasonchoice.ui.message.MessageActivity;
import com.calvavo.seasonchoice.ui.openshop.OpenShopActivity;
import com.calvavo.seasonchoice.ui.order.global.GlobalOrderListActivity;
import com.calvavo.seasonchoice.ui.order.list.OrderListActivity;
import com.calvavo.seasonchoice.ui.selfsend.SelfSendActivity;
import com.calvavo.seasonchoice.ui.setting.SettingActivity;
import com.calvavo.seasonchoice.ui.setting.user.bean.UserRes;
import com.calvavo.seasonchoice.ui.web.SeasonWebActivity;
import com.calvavo.seasonchoice.ui.wish.MyWishActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment<MineP> implements MineContract.V {

    @BindView(R.id.mine_head)
    CircleImageView mineHead;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.company_status)
    ImageView companyStatus;
    @BindView(R.id.iv_message)
    ImageView messageImg;
    @BindView(R.id.mine_saleman)
    LinearLayout mineSaleMan;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(View root) {
    }

    @Override
    protected void initData() {
        mP.getUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the name, avatar and unread state stay current after visiting
        // other screens.
        mP.getUserData();
        Log.d("luck", "MinFragment logout :" + Global.logout);
        // Redirects to login only when the user is not logged in and the logout flag is 0; while
        // the flag is 1, the user stays on this screen.
        if (!Global.isLogin() && Global.logout == 0) {
            ActivityUtils.startActivity(getContext(), new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d("luck", "onHiddenChanged");
        // Acts only when the tab becomes visible; unlike onResume, this login check ignores
        // Global.logout.
        if (!hidden) {
            mP.getUserData();
            if (!Global.isLogin()) {
                // A logged-out user is sent to the login screen each time this tab becomes
                // visible.
                ActivityUtils.startActivity(getContext(), new Intent(getActivity(), LoginActivity.class));
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setP() {
        mP = new MineP(this);
    }

    @OnClick({R.id.mine_collection, R.id.mine_customer_service, R.id.mine_saleman,
            R.id.mine_setting, R.id.ll_order, R.id.mine_repository, R.id.iv_message,
            R.id.ll_wish, R.id.ll_open, R.id.ll_global_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_collection:
                ActivityUtils.startActivity(getContext(), new Intent(getContext(), CollectActivity.class));
                break;
            case R.id.mine_customer_service:
                ActivityUtils.startActivity(getContext(), new Intent(getContext(), CSListActivity.class));
                break;
            case R.id.mine_saleman:
                // No screen opens here; navigation happens in setNewToken once the token request
                // returns.
                mP.getWebToken();
                break;
            case R.id.mine_setting:
                ActivityUtils.startActivity(getContext(), new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.ll_order:
                ActivityUtils.startActivity(getContext(), new Intent(getContext(), OrderListActivity.class));
                break;
            case R.id.mine_repository:
                ActivityUtils.startActivity(getContext(), new Intent(getContext(), SelfSendActivity.class));
                break;
            case R.id.iv_message:
                ActivityUtils.startActivity(getContext(), new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.ll_wish:
                ActivityUtils.startActivity(getContext(), new Intent(getContext(), MyWishActivity.class));
                break;
            case R.id.ll_open:
                ActivityUtils.startActivity(getContext(), new Intent(getContext(), OpenShopActivity.class));
                break;
            case R.id.ll_global_order:
                ActivityUtils.startActivity(getContext(), new Intent(getContext(), GlobalOrderListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(UserRes userRes) {
        //用户数据请求成功后，把登出标记 Global.logout 从 1 重置为 0
        if (Global.logout == 1) {
            Global.logout = 0;
        }
        // An empty photo URL falls back to the bundled default avatar instead of asking Glide to
        // load it.
        if (!userRes.getPhoto().isEmpty()) {
            Glide.with(this).load(userRes.getPhoto()).into(mineHead);
        } else {
            mineHead.setImageResource(R.drawable.default_head);
        }
        mineName.setText(userRes.getName());
        // The unread count arrives as a string and is parsed; any value above zero selects the
        // icon_message_read drawable.
        if (Integer.valueOf(userRes.getUnreadNotifyCount()) > 0) {
            messageImg.setImageResource(R.drawable.icon_message_read);
        } else {
            messageImg.setImageResource(R.drawable.icon_message);
        }
        // Codes 01, 02 and 03 each pick a badge; any other value leaves the badge as it was.
        if ("01".equals(userRes.getCusClass())) {
            companyStatus.setImageResource(R.drawable.icon_personal);
        } else if ("02".equals(userRes.getCusClass())) {
            companyStatus.setImageResource(R.drawable.icon_company);
        } else if ("03".equals(userRes.getCusClass())) {
            companyStatus.setImageResource(R.drawable.icon_company_dark);
        }
        // Only the string 1 shows the salesman row; anything else, including null, hides it.
        if ("1".equals(userRes.getIsSalesman())) {
            mineSaleMan.setVisibility(View.VISIBLE);
        } else {
            mineSaleMan.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNewToken(String token) {
        // The token is written to preferences before SeasonWebActivity is started.
        PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "newToken", token);
        ActivityUtils.startActivity(getContext(), new Intent(getContext(), SeasonWebActivity.class));
    }

}
