/*
 * Settings screen that dispatches taps on its menu rows. Most rows open another activity, one
 * clears the Glide image cache, and log out removes stored login keys and closes the screen.
 * Nothing is loaded on start, and the presenter it creates has no behaviour.
 */
package com.calvavo.seasonchoice.ui.setting;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.ui.ClearAccountActivity;
import com.calvavo.seasonchoice.ui.PolicyActivity;
import com.calvavo.seasonchoice.ui.about.AboutActivity;
import com.calvavo.seasonchoice.ui.setting.address.AddressActivity;
import com.calvavo.seasonchoice.ui.setting.ticket.TicketActivity;
import com.calvavo.seasonchoice.ui.setting.user.UserActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.GlideCacheUtil;
import com.calvavo.seasonchoice.utils.PreferencesUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

public class SettingActivity extends BaseActivity<SettingP> implements SettingContract.V {

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setP() {
        // The presenter receives no view reference, so it cannot call back into this screen.
        this.mP = new SettingP();
    }

    /**
     * ButterKnife binds this handler to every listed view, and the switch dispatches on the
     * clicked id; an id with no matching case does nothing.
     */
    @OnClick({R.id.mine_info, R.id.mine_addr, R.id.mine_ticket, R.id.about,
            R.id.clear_cache, R.id.policy, R.id.clear_account, R.id.log_out, R.id.icon_back, 2131296434})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.mine_info:
                ActivityUtils.startActivity(this, new Intent(this, UserActivity.class));
                break;
            case R.id.mine_addr:
                ActivityUtils.startActivity(this, new Intent(this, AddressActivity.class));
                break;
            case R.id.mine_ticket:
                ActivityUtils.startActivity(this, new Intent(this, TicketActivity.class));
                break;
            case R.id.about:
                ActivityUtils.startActivity(this, new Intent(this, AboutActivity.class));
                break;

            case R.id.clear_cache:
                // The size is read before the cache is cleared so the toast can report how much
                // was removed.
                String catchSize = GlideCacheUtil.getInstance().getCacheSize(App.getAppInstance());
                GlideCacheUtil.getInstance().clearImageAllCache(App.getAppInstance());
                ToastUtils.showShort(SettingActivity.this, "已成功删除" + catchSize + "缓存");
                break;
            case R.id.policy:
                startActivity(new Intent(SettingActivity.this, PolicyActivity.class));
                break;
            case R.id.clear_account:
                startActivity(new Intent(SettingActivity.this, ClearAccountActivity.class));
                break;
            case R.id.log_out:
                //移除本地登录缓存
                PreferencesUtils.removeSharedPreferences(App.getAppInstance(), "login");
                // Removing these keys drops the stored login state, after which the screen closes
                // instead of opening any other page.
                PreferencesUtils.removeSharedPreferences(App.getAppInstance(), "token");
                PreferencesUtils.removeSharedPreferences(App.getAppInstance(), "isSendHintShow");
                finish();
                break;
        }
    }
}
