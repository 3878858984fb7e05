// Stand-in for ZXingView (library cn.bingoogolapple:bga-qrcode-zxing, the camera): the ZXing-decoding scanner view, here with no camera behind it.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeToScanQRCodeStyle() {
    }
}
