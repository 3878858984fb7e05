// Stand-in for the big-image view of Diooto (library Diooto, there a SketchImageView): an ImageView that loads a url with Glide.
package net.moyokoo.diooto;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class DiootoImage extends ImageView {

    public DiootoImage(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void displayImage(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
