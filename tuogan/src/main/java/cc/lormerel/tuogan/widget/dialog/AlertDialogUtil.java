/*
 * Builds and shows confirm dialogs right away. The overloads that take a message or int ids turn
 * string resources into text and pass it on to the five-string show. showSignal gives a single
 * button instead. Only the positive button reaches the caller, through DialogCallBack, which may
 * be null.
 */
package cc.lormerel.tuogan.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cc.lormerel.tuogan.R;

public class AlertDialogUtil {

    /**
     * Gets only the positive choice, so the negative button or a back press calls nothing here.
     */
    public interface DialogCallBack {
        void onPositiveClicked();
    }

    /**
     * Uses the remind, ensure and cancel string resources as the title and button labels.
     */
    public static void show(Context context, String msg, DialogCallBack callBack) {
        show(context, context.getString(R.string.remind),
                msg, context.getString(R.string.ensure),
                context.getString(R.string.cancel), callBack);
    }

    /**
     * Each int is a string resource id that Context.getString looks up, so it must exist or the
     * lookup throws.
     */
    public static void show(Context context, int title, int msg, int positiveText,
                            int negativeText, DialogCallBack callBack) {
        show(context, context.getString(title), context.getString(msg),
                context.getString(positiveText), context.getString(negativeText), callBack);
    }

    public static void show(Context context, String title, String msg,
                            String positiveText, String negativeText, final DialogCallBack callBack) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    dialog.dismiss();
                    if (null != callBack) {
                        callBack.onPositiveClicked();
                    }
                }).setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * Single-button variant with no negative choice. Its click handler only passes the click on to
     * the callback.
     */
    public static void showSignal(Context context, String title, String msg, String positiveText, final DialogCallBack callBack) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (null != callBack) {
                        callBack.onPositiveClicked();
                    }
                }).create().show();
    }
}
