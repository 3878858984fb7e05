/*
 * Camera barcode screen: ZXingView previews while the activity is started, and a successful decode
 * vibrates, plays a sound and asks ScanP to search for "bc_" plus the decoded text. ScanP's result
 * comes back through setData, which opens GoodsActivity for the first match or shows a toast, then
 * closes this screen. Camera work follows onStart/onStop, while the MediaPlayer is created on the
 * first hit and released in onDestroy.
 */
package com.calvavo.seasonchoice.ui.scan;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.ui.goods.GoodsActivity;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;
import com.calvavo.seasonchoice.utils.ToastUtils;

public class ScanActivity extends BaseActivity<ScanP> implements ScanContract.V, QRCodeView.Delegate {

    @BindView(R.id.view_zxing)
    ZXingView viewZxing;
    @Override
    public int getContentLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView() {
        // Routes decode results, camera errors and brightness changes from the view to this
        // activity's QRCodeView.Delegate methods.
        viewZxing.setDelegate(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setP() {
        mP = new ScanP(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void startScan() {
        // Runs only when the CAMERA permission is already granted; this method never requests it.
        if(getRxPermissions().isGranted(Manifest.permission.CAMERA)){
            viewZxing.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
            viewZxing.changeToScanQRCodeStyle();      // 切换成扫描二维码样式
            viewZxing.startSpotAndShowRect(); // 显示扫描框，并开始识别
        }
    }

    private void stopScan() {
        // Steps mirror startScan in reverse: flashlight off, recognition and frame hidden, then
        // preview stopped.
        viewZxing.closeFlashlight();
        viewZxing.stopSpotAndHiddenRect();
        viewZxing.stopCamera(); // 关闭摄像头预览
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewZxing.onDestroy();      // 销毁二维码扫描控件
        // Releases the player's native resources and nulls the field so a later check sees no
        // player.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopScan in onStop so the camera runs only while the screen is visible.
        startScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopScan();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // 播放提示音
        if (mMediaPlayer == null) {
            mMediaPlayer= MediaPlayer.create(getContext(),R.raw.music);
        }
        // Rewinds the clip once it finishes, so the next scan's start() plays it again.
        mMediaPlayer.setOnCompletionListener(mp -> mp.seekTo(0));
        mMediaPlayer.start();
        // Empty results skip the search; a decode of "123" is sent as key "bc_123", page index 0
        // and an empty sort type.
        if(!TextUtils.isEmpty(result)){
            mP.getSearchListData("bc_"+result,0,"");
        }
    }

    /**
     * Shared by onScanQRCodeSuccess, which creates it, and onDestroy, which releases it.
     */
    MediaPlayer mMediaPlayer;

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(getContext(),"\u8bf7\u6253\u5f00\u6444\u50cf\u5934\u6743\u9650",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setData(RecommendListRes recommendListRes) {
       // Only element 0 of the inventory list is used; with three matches, the first item's code
       // goes to GoodsActivity along with scan flag 1.
       if(recommendListRes.getInventoryList()!=null&&recommendListRes.getInventoryList().size()>0){
           Intent intent = new Intent(getContext(),GoodsActivity.class);
           intent.putExtra("cCode",recommendListRes.getInventoryList().get(0).getCInvCode());
           intent.putExtra("scan",1);
           startActivity(intent);
       }else{
           ToastUtils.showShort(this,"\u6682\u65e0\u5339\u914d\u5546\u54c1");
       }
       // Runs on both branches, so each scan screen handles a single search result and then
       // closes.
       finish();

    }
}
