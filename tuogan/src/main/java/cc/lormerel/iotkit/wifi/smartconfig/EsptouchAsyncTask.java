/*
 * Runs one Esptouch provisioning pass on a background thread and reports the outcome to a
 * SmartConfigCallback on the main thread, where only the first entry of the result list decides
 * success or failure.
 */
package cc.lormerel.iotkit.wifi.smartconfig;

import android.content.Context;
import android.os.AsyncTask;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.orhanobut.logger.Logger;

import java.util.List;

public class EsptouchAsyncTask extends AsyncTask<byte[], Void, List<IEsptouchResult>> implements IEsptouchListener {

    private static final String TAG = "EsptouchAsyncTask";

    private final Object mLock = new Object();
    private SmartConfigCallback mCallback;
    private IEsptouchTask mEsptouchTask;
    private Context mContext;

    public EsptouchAsyncTask(Context context) {
        mContext = context;
    }

    @Override
    protected List<IEsptouchResult> doInBackground(byte[]... strings) {

        int taskResultCount;

        synchronized (mLock) {

            // The parameter order is fixed by SmartConfig.execute: SSID, BSSID, password, then the
            // expected result count as decimal text.
            byte[] apSsid = strings[0];
            byte[] apBssid = strings[1];
            byte[] apPassword = strings[2];
            byte[] taskResultCountStr = strings[3];

            // Empty count bytes mean -1, and otherwise the text is parsed, so the bytes of "0"
            // give 0 and "3" give 3; non-numeric text throws NumberFormatException.
            taskResultCount = taskResultCountStr.length == 0 ? -1 : Integer.parseInt(new String(taskResultCountStr));
            Context context = this.mContext.getApplicationContext();
            mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, null, context);
            mEsptouchTask.setEsptouchListener(this);
        }

        return mEsptouchTask.executeForResults(taskResultCount);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(List<IEsptouchResult> result) {

        // After cancel(true), AsyncTask calls onCancelled instead of this method, so a cancelled
        // run reports nothing.
        if (mCallback == null) return;

        IEsptouchResult firstResult = result.get(0);
        // check whether the task is cancelled
        if (!firstResult.isCancelled()) {

            if (firstResult.isSuc()) {
                mCallback.onSucceed(result);
                Logger.d("SmartConfig is succeed");
            } else {
                mCallback.onFailed(result);
                Logger.d("SmartConfig is failed");
            }

        }

    }

    /**
     * Per-device results are ignored, and only the final list reaches the callback.
     */
    @Override
    public void onEsptouchResultAdded(IEsptouchResult result) {

    }

    /**
     * This does nothing until doInBackground has created the Esptouch task; after that it cancels
     * the AsyncTask with interruption and interrupts the Esptouch task.
     */
    public void cancel() {
        if (mEsptouchTask != null) {
            cancel(true);
            mEsptouchTask.interrupt();
        }
    }

    public void setOnConfigListener(SmartConfigCallback callback) {
        mCallback = callback;
    }

}
