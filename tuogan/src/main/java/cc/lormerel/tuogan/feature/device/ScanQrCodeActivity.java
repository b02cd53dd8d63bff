package cc.lormerel.tuogan.feature.device;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫一扫: shows the back camera's preview and reads the QR code in its frames with zxing. The
 * text goes back to the caller as "result_string" with "result_type" 1, or "result_type" 2 when
 * the camera cannot be used. The camera is opened once the preview surface is ready and released
 * when it goes.
 */
public class ScanQrCodeActivity extends AbstractActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.sv_scan_qr_code)
    SurfaceView svScanQrCode;

    private final QRCodeReader mReader = new QRCodeReader();
    private Camera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is opened here. The camera waits for surfaceChanged.
        svScanQrCode.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // surfaceChanged can come more than once, for example on each resize. Only the first call
        // opens the camera.
        if (mCamera != null) {
            return;
        }
        // A null camera makes setPreviewDisplay throw a NullPointerException. That lands in the
        // RuntimeException catch, as does a camera that cannot be opened.
        try {
            // null on a phone without a back camera
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // finishWith also releases a camera that was opened before the failure.
            finishWith(2, null);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Each preview frame (NV21, whose first plane is the luminance zxing reads) until one holds a
     * QR code.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame is cropped to its whole area and not mirrored, hence the final false.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // The first code read ends the scan. releaseCamera clears the preview callback, so no
            // later frame is decoded.
            finishWith(1, mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (ReaderException e) {
            // no readable code in this frame: wait for the next
        }
    }

    private void finishWith(int resultType, String text) {
        releaseCamera();
        // Failure also returns RESULT_OK. Callers tell the cases apart by result_type, and
        // result_string is null for type 2.
        setResult(RESULT_OK, new Intent().putExtra("result_type", resultType).putExtra("result_string", text));
        finish();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is removed first so that no frame reaches onPreviewFrame with a
            // released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Covers leaving without surfaceDestroyed. releaseCamera does nothing once mCamera is
        // null.
        releaseCamera();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qr_code;
    }
}
