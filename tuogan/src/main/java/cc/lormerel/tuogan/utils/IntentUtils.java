package cc.lormerel.tuogan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /**
     * Opens the url with ACTION_VIEW, so the shop app takes it when installed and a browser
     * otherwise.
     */
    public static void startToTaoBao(Context context, String url) {
        // The url must parse to a Uri that some app can open; when no app handles it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
