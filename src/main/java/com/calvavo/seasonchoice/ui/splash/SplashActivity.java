/*
 * On the first launch, shows five full-screen guide images in a ViewPager, and a tap on the last
 * one opens MainActivity; on every later launch it opens MainActivity at once. The choice rests on
 * the boolean "isFirst" in shared preferences, which reads as true when absent and is written
 * false as soon as the guide branch is taken. initGuideImgs builds the pages into guideImgs, and
 * an anonymous PagerAdapter serves them from that list.
 */
package com.calvavo.seasonchoice.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.ui.main.MainActivity;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {


    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Pages in display order; filled once by initGuideImgs and then read by the adapter for both
     * the page count and the views.
     */
    List<ImageView> guideImgs = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        if (PreferencesUtils.getValueOfSharedPreferences(App.getAppInstance(),"isFirst",true)){
            // Clearing the flag before the guide is shown means the guide appears on one launch
            // only, even if the user leaves before the last page.
            PreferencesUtils.addToSharedPreferences(App.getAppInstance(),"isFirst",false);
            // Must run before setAdapter: the adapter takes its page count from guideImgs and is
            // never told of later changes.
            initGuideImgs();
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // The page's key object is the ImageView itself, which is why isViewFromObject
                    // can compare by identity.
                    container.addView(guideImgs.get(position));

                    return guideImgs.get(position);
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // Views are only detached, not discarded; guideImgs keeps them, so a page
                    // swiped back into range re-adds the same ImageView.
                    container.removeView(guideImgs.get(position));
                }

                @Override
                public int getCount() {
                    return guideImgs.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    return view==o;
                }
            });
        }else {
            // finish removes the splash from the back stack, so Back in MainActivity does not
            // return here.
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }

    }

    private void initGuideImgs() {
        ImageView image1 = new ImageView(this);
        image1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // MATCH_PARENT with CENTER_CROP fills the whole page, cropping the image edges rather than
        // leaving bars.
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image1.setImageResource(R.drawable.home_guide1);
        ImageView image2 = new ImageView(this);
        image2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2.setImageResource(R.drawable.home_guide2);
        ImageView image3 = new ImageView(this);
        image3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image3.setImageResource(R.drawable.home_guide3);
        ImageView image4 = new ImageView(this);
        image4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image4.setImageResource(R.drawable.home_guide4);
        ImageView image5 = new ImageView(this);
        image5.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image5.setImageResource(R.drawable.home_guide5);
        // Only the fifth page has a click listener; the first four can only be swiped past.
        image5.setOnClickListener(v -> {
            startActivity(new Intent(this,MainActivity.class));
            finish();
        });
        guideImgs.add(image1);
        guideImgs.add(image2);
        guideImgs.add(image3);
        guideImgs.add(image4);
        guideImgs.add(image5);
    }
}
