// Stand-in for QRCodeView (library cn.bingoogolapple:bga-qrcode-core, the camera): the scanner view; with no camera, a code reaches it through onCodeScanned.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
    }

    public void stopCamera() {
        spotting = false;
    }

    public void startSpotAndShowRect() {
        spotting = true;
    }

    public void stopSpotAndHiddenRect() {
        spotting = false;
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Stands in for the camera reading a code: while spotting is started, the code goes to the
     * delegate's onScanQRCodeSuccess; otherwise it is ignored.
     */
    public void onCodeScanned(String result) {
        if (spotting && delegate != null) {
            delegate.onScanQRCodeSuccess(result);
        }
    }
}
