// Stand-in for Diooto (library Diooto): a full-screen dialog that pages through the given image urls, starting at the chosen one.
package net.moyokoo.diooto;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import net.moyokoo.diooto.interfaces.CircleIndexIndicator;
import net.moyokoo.diooto.interfaces.DefaultCircleProgress;

public class Diooto {

    /** Asked to load the picture at position into its page's image. */
    public interface OnLoadPhotoBeforeShowBigImageListener {
        void loadView(DiootoImage image, int position);
    }

    private final Context context;
    private String[] urls;
    private boolean immersive;
    private int position;
    private OnLoadPhotoBeforeShowBigImageListener loadListener;

    public Diooto(Context context) {
        this.context = context;
    }

    public Diooto urls(String[] urls) {
        this.urls = urls;
        return this;
    }

    /** Only photos are shown, so the type changes nothing. */
    public Diooto type(int type) {
        return this;
    }

    /** true hides the status bar while the viewer is open. */
    public Diooto immersive(boolean immersive) {
        this.immersive = immersive;
        return this;
    }

    public Diooto position(int position) {
        this.position = position;
        return this;
    }

    /** The real viewer animates out of these thumbnails; this one just opens. */
    public Diooto views(RecyclerView recyclerView, int imageViewId) {
        return this;
    }

    public Diooto setIndicator(CircleIndexIndicator indicator) {
        return this;
    }

    public Diooto setProgress(DefaultCircleProgress progress) {
        return this;
    }

    public Diooto loadPhotoBeforeShowBigImage(OnLoadPhotoBeforeShowBigImageListener listener) {
        loadListener = listener;
        return this;
    }

    /** Opens the viewer; tapping a picture closes it. */
    public void start() {
        Dialog dialog = new Dialog(context, immersive
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                DiootoImage image = new DiootoImage(context);
                image.setOnClickListener(v -> dialog.dismiss());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                loadListener.loadView(image, page);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
