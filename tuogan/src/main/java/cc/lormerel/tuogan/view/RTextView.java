package cc.lormerel.tuogan.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with an icon above its text, used for the device control buttons.
 */
public class RTextView extends TextView {

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the drawable above the text, replacing any icon set before.
     */
    public void setIconNormal(@DrawableRes int icon) {
        // The drawable keeps its own size. Passing null for the other sides clears any left, right
        // or bottom icon, and an id that does not exist throws Resources.NotFoundException.
        setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), icon), null, null);
    }
}
