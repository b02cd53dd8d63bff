package cc.lormerel.tuogan.feature.device;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 风扇控制页基类: the fan picture spins while the fan runs, and the controls other than the power
 * switch are enabled only then.
 */
public abstract class BaseFanControlActivity<T> extends BaseDeviceControlActivity<T> {

    /**
     * Null until initAnimator runs. setSwitchView skips the spin while it is null.
     */
    protected ObjectAnimator mRotationAnimator;

    /**
     * One full turn every 2000 ms, repeated without end. The linear interpolator keeps the speed
     * even where one turn meets the next.
     */
    protected void initAnimator(View fanView) {
        mRotationAnimator = ObjectAnimator.ofFloat(fanView, "rotation", 0f, 360f);
        mRotationAnimator.setDuration(2000);
        mRotationAnimator.setInterpolator(new LinearInterpolator());
        mRotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * The first view is the power switch; the others follow the power state.
     */
    protected void setSwitchView(View... views) {
        // Any non-zero switch value counts as on. views must hold at least the power switch, or
        // views[0] throws.
        boolean on = deviceSwitch != 0;
        views[0].setSelected(on);
        for (int i = 1; i < views.length; i++) {
            views[i].setEnabled(on);
        }
        if (mRotationAnimator == null) {
            return;
        }
        // Starting a running animator again restarts it from 0°, so without this check the picture
        // would jump on every report.
        if (on && !mRotationAnimator.isStarted()) {
            mRotationAnimator.start();
        } else if (!on) {
            mRotationAnimator.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // An endless animator keeps running and holding the view unless it is cancelled here.
        if (mRotationAnimator != null) {
            mRotationAnimator.cancel();
        }
        super.onDestroy();
    }
}
