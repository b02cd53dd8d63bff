/*
 * A Robolectric test run against the cloud from App. It signs a user in and pages through the
 * community list, checking that the second page arrives. It opens the first article in the
 * browser, posts the collect request the page's script would make with the uuid the browser gives
 * it, and checks the cloud recorded it. Finally it follows the article from the collection page
 * into its own screen and checks that screen shares the login token.
 */
package cc.lormerel.tuogan.feature.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import cc.lormerel.iotkit.bean.http.Article;
import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.feature.BrowserActivity;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.feature.mine.Play;
import cc.lormerel.tuogan.widget.html.JsAndroidHelper;

import java.util.List;

import org.junit.Test;

/**
 * The community's articles, page by page, each opened in the app's browser, whose page may
 * collect it for the user; from my collection an article opens in CommunityInfoActivity.
 */
public class CommunityTest extends App {

    @Test
    public void articlesAreListedOpenedAndCollected() throws Exception {
        cloud().addUser("13500000051", "secret51");
        MainActivity main = App.start();
        App.login(main, "13500000051", "secret51");
        RecyclerView list = main.findViewById(R.id.rv_community_article);
        // The first page holds 20 articles. Reaching row 19, the last one, should load the next
        // page, for 25 in all.
        App.await("the first page", () -> Play.data(list).size() == 20);
        Play.row(list, 19);
        App.await("the second page", () -> Play.data(list).size() == 25);
        @SuppressWarnings("unchecked")
        Article.ListsBean first = ((List<Article.ListsBean>) Play.data(list)).get(0);
        // The first row is the article collected below as id 25.
        assertEquals("智能定时让家更舒适（25）", first.getTitle());

        Play.row(list, 0).performClick();
        Activity browser = App.follow(main);
        // The browser's web view is the first child of ll_root.
        WebView page = (WebView) ((ViewGroup) browser.findViewById(R.id.ll_root)).getChildAt(0);
        assertEquals(first.getInfo_link(), shadowOf(page).getLastLoadedUrl());
        // the page as the web view loads it; its script asks the app whose it is and collects it
        assertTrue(Play.http(first.getInfo_link(), null, null).contains(first.getTitle()));
        // The page start is driven by hand because the shadow web view runs no page; after it, the
        // browser answers as the "app" JavaScript interface.
        shadowOf(page).getWebViewClient().onPageStarted(page, first.getInfo_link(), null);
        String uuid = ((BrowserActivity) shadowOf(page).getJavascriptInterface("app")).getUuid();
        // The uuid handed to the page is the user's cloud id, as text.
        assertEquals(String.valueOf(cloud().user("13500000051").id), uuid);
        // The collect request the page's script would send, made directly.
        Play.http(cloud().url() + "api/article/collect", "id=25&uuid=" + uuid, null);
        assertEquals(List.of(first.getTitle()), cloud().collected("13500000051"));

        App.tap(main, R.id.ll_mine_my_collect);
        Activity collection = App.follow(main);
        WebView collected = collection.findViewById(R.id.wv_my_collect);
        // The collection page gets the login token through its "app" interface, and the collection
        // API needs it.
        String token = ((JsAndroidHelper) shadowOf(collected).getJavascriptInterface("app")).getToken();
        assertTrue(Play.http(cloud().url() + "api/user/collection", null, token).contains(first.getTitle()));
        // the user taps the article's link on the page
        assertTrue(shadowOf(collected).getWebViewClient().shouldOverrideUrlLoading(collected, first.getInfo_link()));
        Activity info = App.follow(collection);
        assertEquals(CommunityInfoActivity.class, info.getClass());
        WebView article = info.findViewById(R.id.wv_community_info);
        assertEquals(first.getInfo_link(), shadowOf(article).getLastLoadedUrl());
        // The article screen hands the page the same token saved at login.
        assertEquals(MainApplication.getInstance().getPreferences().getToken(),
                ((JsAndroidHelper) shadowOf(article).getJavascriptInterface("app")).getToken());
    }
}
