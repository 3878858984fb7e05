package com.calvavo.seasonchoice.ui.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;

/**
 * About screen: shows the app name and its version. It makes no request.
 */
public class AboutActivity extends AppCompatActivity {

    @BindView(R.id.about_content)
    TextView aboutContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // The version is the manifest's versionName of this package.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        aboutContent.setText(getString(R.string.app_name) + "\n版本：" + versionName);
    }

    @OnClick(R.id.icon_back)
    public void onClick() {
        finish();
    }
}
