/*
 * Base activity for screens that take or pick a photo, crop it to a square and pass the result on.
 * getTakePhoto lazily builds a TakePhoto proxy, and onCreate, onSaveInstanceState,
 * onActivityResult and permission results are forwarded to it, so subclasses only call
 * onPickFromCaptureWithCrop or onPickFromGalleryWithCrop. On success, the compressed file goes to
 * loadTakePhone and to mUserViewModel.uploadQiNiu, whose LiveData values reach
 * requestEditUserPhoto. Permission checks go through invoke, which keeps a pending InvokeParam
 * until the permission result arrives.
 */
package cc.lormerel.tuogan.feature;

import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.feature.mine.UserViewModel;
import cc.lormerel.tuogan.utils.TakePhotoUtils;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.orhanobut.logger.Logger;

import java.io.File;

import javax.inject.Inject;

public abstract class TakePhoneActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Set by TakePhoneActivity_MembersInjector. It must be set before a photo result arrives,
     * because initQiniu dereferences it.
     */
    @Inject
    UserViewModel mUserViewModel;

    private TakePhoto takePhoto;
    /**
     * Holds the call that is waiting on a permission answer. It is set only when invoke sees WAIT,
     * and it is passed on in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTakePhoto().onCreate(savedInstanceState);
    }

    /**
     * Always use this method rather than the field, which stays null until the first call.
     * Compression is configured once at creation: max pixel 1024, max size 307200, quality
     * compression on, pixel compression off, raw file kept.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            //noinspection ConstantConditions
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));

            CompressConfig config = new CompressConfig.Builder()
                    .setMaxPixel(1024)
                    .setMaxSize(307200)
                    .enablePixelCompress(false)
                    .enableQualityCompress(true)
                    .enableReserveRaw(true)
                    .create();
            takePhoto.onEnableCompress(config, true);
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

//        ======================== TakePhoto ========================
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome of the request is handed, with the saved invokeParam, to PermissionManager,
        // so the pending TakePhoto call can proceed or be refused.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    //    ======================== InvokeListener ========================
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Only WAIT stores the param, so a check that ends in any other result leaves an earlier
        // invokeParam in place.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @SuppressWarnings("SpellCheckingInspection")
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(352)
                .setOutputY(352)
                .setAspectX(1)
                .setAspectY(1);
        return builder.create();
    }

    //    ======================== Method  onPickFromCapture ========================
    public void onPickFromCaptureWithCrop() {
        getTakePhoto().onPickFromCaptureWithCrop(TakePhotoUtils.uri(), getCropOptions());
    }

    //    ======================== Method  onPickFromGallery ========================
    public void onPickFromGalleryWithCrop() {
        getTakePhoto().onPickFromGalleryWithCrop(TakePhotoUtils.uri(), getCropOptions());
    }

    // ==============  TakeResultListener ============
    @Override
    public void takeSuccess(TResult result) {
        // Reads getCompressPath, which relies on compression having been enabled in getTakePhoto.
        TImage image = result.getImage();
        File file = new File(image.getCompressPath());
        // UI设置图像
        loadTakePhone(file);
        // 上传图像
        initQiniu(file);
    }

    private void initQiniu(File file) {
        // The observer is tied to this activity's lifecycle and added once: uploadQiNiu returns the
        // same LiveData each time, which would replay the last photo's address to a new observer.
        LiveData<String> url = mUserViewModel.uploadQiNiu(file);
        if (!url.hasObservers()) {
            // requestEditUserPhoto gets each value emitted while this activity is at least
            // started.
            url.observe(this, this::requestEditUserPhoto);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures and cancels are only logged, and subclasses get no callback for them.
        Logger.e("take photo fail");
    }

    @Override
    public void takeCancel() {
        Logger.i("take photo cancel");
    }

    protected abstract void loadTakePhone(File file);

    /**
     * Receives each string emitted by the LiveData that uploadQiNiu returns.
     */
    protected abstract void requestEditUserPhoto(String path);
}
