package com.calvavo.seasonchoice.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvavo.seasonchoice.ui.WebViewActivity;
import com.calvavo.seasonchoice.utils.ImageWrap;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping image banner: a ViewPager of pictures that can advance by itself; a tap on a page with a URL opens it.
 */
public class BannerView extends FrameLayout {

    /**
     * Time each page stays before the loop moves to the next one.
     */
    private static final long LOOP_DELAY = 3000;

    private ViewPager viewPager;
    private List<ImageWrap> viewList = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Moves one page on, back to the first after the last, and schedules itself again.
     */
    private Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (viewList.size() > 0) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewList.size());
            }
            handler.postDelayed(this, LOOP_DELAY);
        }
    };

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the pages; a new adapter is set so pages already built are dropped.
     */
    public void setViewList(List<ImageWrap> list) {
        viewList = list;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(viewList.get(position).getPicture()).into(imageView);
                String url = viewList.get(position).getUrl();
                if (url != null && !url.isEmpty()) {
                    imageView.setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("url", url)));
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * true starts (or restarts) the automatic paging, false stops it.
     */
    public void startLoop(boolean loop) {
        handler.removeCallbacks(loopTask);
        if (loop) {
            handler.postDelayed(loopTask, LOOP_DELAY);
        }
    }
}
