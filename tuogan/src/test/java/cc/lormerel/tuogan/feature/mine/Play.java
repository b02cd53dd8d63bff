package cc.lormerel.tuogan.feature.mine;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import cc.lormerel.tuogan.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests play besides the app: the user's hands on lists, dialogs and pickers, the camera
 * or gallery answering a photo request, and a web page's own requests.
 */
public final class Play {
    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private Play() {
    }

    /**
     * The row of the list at the position, laid out (and bound) as on a phone's screen.
     */
    public static View row(RecyclerView list, int position) {
        // Scrolled, measured and laid out at 1080x1920 so the holder exists. Without a layout
        // pass, findViewHolderForAdapterPosition returns null and this throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The data a list of the app shows (its adapter's; an empty list shows an empty view).
     */
    public static java.util.List<?> data(RecyclerView list) {
        // Works only with the app's BaseQuickAdapter lists. Any other adapter throws
        // ClassCastException.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Whether the list of devices shows just the one (and no device left from before).
     */
    public static boolean shows(RecyclerView list, String deviceId) {
        java.util.List<?> devices = data(list);
        // Exactly one device, so a device left over from before fails the check.
        return devices.size() == 1 && deviceId.equals(((cc.lormerel.iotkit.bean.http.Device) devices.get(0)).getDeviceId());
    }

    /**
     * Taps the positive button of the latest alert.
     */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Submits through the screen's options menu item.
     */
    public static void submit(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_submit);
    }

    /**
     * Turns the visible wheels of the latest picker to the values, in order, then taps its submit.
     */
    public static void pick(int... values) {
        // The picker's layout is read by position. Child 0 of its root is the bar, with submit as
        // its third child, and child 1 holds the wheels.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup columns = (ViewGroup) content.getChildAt(1);
        int next = 0;
        for (int i = 0; i < columns.getChildCount() && next < values.length; i++) {
            NumberPicker wheel = (NumberPicker) columns.getChildAt(i);
            // Hidden wheels are skipped, so the values fill the visible wheels in order. Extra
            // values are ignored.
            if (wheel.getVisibility() == View.VISIBLE) {
                // setValueInternal with notify true fires the wheel's change listener, which a
                // plain setValue does not do.
                ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                        from(int.class, values[next++]), from(boolean.class, true));
            }
        }
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
    }

    /**
     * A photo as a camera takes it: a JPEG of one colour.
     */
    public static byte[] photo(int rgb) throws IOException {
        // A 640x480 image filled with one colour.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new java.awt.Color(rgb));
        graphics.fillRect(0, 0, 640, 480);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Lossy JPEG encoding. Tests compare these exact bytes, not pixels.
        javax.imageio.ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    /**
     * Answers the activity's pending camera request: the photo goes where the request asked
     * (EXTRA_OUTPUT), and the camera reports success.
     */
    public static void camera(Activity activity, byte[] photo) {
        // Throws NullPointerException if the activity started no request for a result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The app chooses where the photo goes. The bytes are served at that URI, and the app
        // reads them after the result.
        Uri out = request.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(out, () -> new ByteArrayInputStream(photo));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /**
     * Answers the activity's pending gallery request with the photo the user picks there.
     */
    public static void gallery(Activity activity, byte[] photo) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // A content URI whose last segment is the photo's length. It is registered with the
        // resolver so the app can open it.
        Uri picked = Uri.parse("content://media/external/images/media/" + photo.length);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(photo));
        // The picked URI travels as the result's data, as a gallery returns it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /**
     * A request as a web page's script makes it: the body (a form, or null), and the token for
     * the Authorization header (or null). Returns the answer's body.
     */
    public static String http(String url, String form, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (form != null) {
            // Enabling output makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // An error status makes getInputStream throw IOException, so only a successful body is
        // returned.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
