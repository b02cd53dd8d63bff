/*
 * Hosts the app's main screen: after the base setup it switches the window to a translucent pixel
 * format and puts a MainFragment into the main container unless one already exists.
 */
package cc.lormerel.tuogan.feature.main;

import android.graphics.PixelFormat;
import android.os.Bundle;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;

public class MainActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // After recreation the fragment manager has already restored MainFragment, so loading
        // again would stack a second copy.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_main_container, MainFragment.newInstance());
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
