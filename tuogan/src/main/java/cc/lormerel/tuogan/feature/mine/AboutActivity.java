/*
 * Shows the about screen: the version line combines the app's version name and version code, and
 * in the non-Icx flavor a text view gets two tappable links, one to the license terms and one to
 * the privacy policy.
 */
package cc.lormerel.tuogan.feature.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.utils.AppUtils;
import cc.lormerel.tuogan.utils.FlavorIcxUtils;

public class AboutActivity extends AbstractActivity {
    @BindView(R.id.tv_about_version_name)
    TextView tvAboutVersionName;

    @BindView(R.id.user_protocol_about_view)
    TextView tvUserProtocolAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values fill the placeholders of about_current_version, name first, then code.
        tvAboutVersionName.setText(getString(R.string.about_current_version,
                AppUtils.getAppVersionName(this), AppUtils.getAppVersionCode(this)));

        if (!FlavorIcxUtils.isIcx()) {
            // Without LinkMovementMethod the anchors would render as link text, but taps would do
            // nothing.
            tvUserProtocolAbout.setMovementMethod(LinkMovementMethod.getInstance());//设置可链接文本
            // Html.fromHtml turns each anchor into a clickable span; in the Icx flavor the view
            // keeps its layout text.
            tvUserProtocolAbout.setText(Html.fromHtml("《" + "<a href='" + "http://www.vendor-site.example/terms/tuoganAndroid.html" + "'>" +
                    "软件使用许可</a>" + "》和《" + "<a href='" + "http://www.vendor-site.example/terms/privacy.html" + "'>" +
                    "隐私政策</a>" + "》"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
