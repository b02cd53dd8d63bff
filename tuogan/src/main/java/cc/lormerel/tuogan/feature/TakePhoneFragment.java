/*
 * Abstract fragment that lets subclasses capture or pick a photo, crop it square, compress it,
 * show it and upload it. getTakePhoto lazily creates one TakePhoto instance, wrapped in a
 * permission-checking proxy, and the fragment forwards its create, save-state and activity-result
 * callbacks to it so a pick in progress can finish. On success the compressed file goes to
 * loadTakePhone and is then uploaded through the injected UserViewModel, whose returned URL
 * reaches requestEditUserPhoto. A call that must wait for a runtime permission is kept in
 * invokeParam until onRequestPermissionsResult hands it back to PermissionManager.
 */
package cc.lormerel.tuogan.feature;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cc.lormerel.tuogan.base.BaseFragment;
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

public abstract class TakePhoneFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {
    private TakePhoto takePhoto;
    /**
     * Holds the call that was waiting on a permission; only invoke sets it, when the check returns
     * WAIT, and onRequestPermissionsResult reads it.
     */
    private InvokeParam invokeParam;
    @Inject
    UserViewModel mUserViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the library restore its state from savedInstanceState, and also forces the lazy
        // creation so the instance exists before any result arrives.
        getTakePhoto().onCreate(savedInstanceState);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Binding the implementation through TakePhotoInvocationHandler routes its calls
            // through invoke below, so permissions are checked first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
            // Only quality compression is on, with a size target of 300 * 1024 = 307200 bytes;
            // pixel compression is off, and enableReserveRaw(true) keeps the raw file.
            CompressConfig config = new CompressConfig.Builder()
                    .setMaxPixel(1024)
                    .setMaxSize(300 * 1024)
                    .enablePixelCompress(false)
                    .enableQualityCompress(true)
                    .enableReserveRaw(true)
                    .create();
            takePhoto.onEnableCompress(config, true);
        }
        return takePhoto;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving the library state before super lets a pick survive the fragment being recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(_mActivity, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only WAIT stores the param; any other result is returned to the library unchanged.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Crops to a 1:1 square with a 352 by 352 pixel output.
        builder.setOutputX(352).setOutputY(352).setAspectX(1).setAspectY(1);
        return builder.create();
    }

    public void onPickFromCaptureWithCrop() {
        // TakePhotoUtils.uri() gives the output destination; both pick methods share the same crop
        // options.
        getTakePhoto().onPickFromCaptureWithCrop(TakePhotoUtils.uri(), getCropOptions());
    }

    public void onPickFromGalleryWithCrop() {
        getTakePhoto().onPickFromGalleryWithCrop(TakePhotoUtils.uri(), getCropOptions());
    }

    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        // Reads the compressed path, so this relies on the compression enabled in getTakePhoto.
        File outFile = new File(image.getCompressPath());
        loadTakePhone(outFile);
        // The preview is shown first and the upload follows; the observer is tied to this
        // fragment's lifecycle, so the URL reaches requestEditUserPhoto only while the fragment is
        // active.
        initQiniu(outFile);
    }

    private void initQiniu(File file) {
        mUserViewModel.uploadQiNiu(file).observe(this, this::requestEditUserPhoto);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure and cancel only write a log entry; subclasses get no callback.
        Logger.e("take photo fail");
    }

    @Override
    public void takeCancel() {
        Logger.i("take photo cancel");
    }

    /**
     * 加载拍照的图片
     */
    protected abstract void loadTakePhone(File file);

    /**
     * 上传图片成功的回调
     */
    protected abstract void requestEditUserPhoto(String fileUrl);
}
