// Stand-in for RxGalleryFinal (library cn.finalteam.rxgalleryfinal, the phone's gallery): "picks" the images of a set folder and hands them to the subscriber at once.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

public class RxGalleryFinal {

    /**
     * The folder standing in for the phone's gallery: its image files, in name order, are what
     * the user picks. Set it directly or with -Drxgalleryfinal.folder=...; when null it is the
     * "gallery" folder in the app's cache dir.
     */
    public static String pickedFolder = System.getProperty("rxgalleryfinal.folder");

    private final Context context;
    private int maxSize = 1;
    private RxBusResultDisposable<ImageMultipleResultEvent> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        return this;
    }

    /** Allows more than one pick; how many is set by maxSize (1 otherwise). */
    public RxGalleryFinal multiple() {
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageMultipleResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    /** Picks the first maxSize images of the folder. An empty folder is a cancelled pick: no event. */
    public void openGallery() {
        File folder = pickedFolder != null ? new File(pickedFolder) : new File(context.getCacheDir(), "gallery");
        File[] files = folder.listFiles();
        List<MediaBean> result = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (result.size() == maxSize) {
                    break;
                }
                if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                    MediaBean bean = new MediaBean();
                    bean.setOriginalPath(file.getAbsolutePath());
                    result.add(bean);
                }
            }
        }
        if (!result.isEmpty()) {
            subscriber.onNext(new ImageMultipleResultEvent(result));
        }
    }
}
