/*
 * Requests a share QR code for the device named by the "uuid" and "productKey" intent extras and
 * shows it as a 150dp square image. onCreate reads both extras before calling getQrCode, so the
 * request carries them. On success the returned qrcode string is encoded into a bitmap and put in
 * the ImageView. Errors are ignored, so the image stays empty.
 */
package cc.lormerel.tuogan.feature.mine.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import cc.lormerel.iotkit.bean.http.DeviceShareRes;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.utils.ScreenUtils;

import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeShareActivity extends AbstractActivity {

  @BindView(R.id.iv_QRCode_share)
  ImageView ivQRCodeShare;

  private String uuid;
  private String productKey;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A missing extra leaves the field null, and that null is passed to sendDeviceShare as it is.
    uuid = getIntent().getStringExtra("uuid");
    productKey = getIntent().getStringExtra("productKey");

    getQrCode();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void getQrCode() {
    IotKitDeviceManager.getInstance().sendDeviceShare(productKey, uuid, new IotKitHttpCallback<DeviceShareRes>() {
      @Override
      public void onSuccess(DeviceShareRes res) {
        Bitmap bitmap = null;
        // Converts 150dp into pixels for the current screen density, so the code keeps the same
        // physical size on every device.
        int width = ScreenUtils.dp2px(QRCodeShareActivity.this, 150);
        int height = ScreenUtils.dp2px(QRCodeShareActivity.this, 150);
        // resource id 0 yields no logo bitmap
        Bitmap logo = BitmapFactory.decodeResource(QRCodeShareActivity.this.getResources(), 0);

        bitmap = CodeUtils.createImage(res.getQrcode(), width, height, logo);
        ivQRCodeShare.setImageBitmap(bitmap);
      }

      @Override
      public void onError(String msg, String code) {
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_qrcode_share;
  }

}
