/*
 * Fetches community content (articles, goods, adverts and their collections) through one shared
 * instance. Each method asks the account manager for the app source and builds a Retrofit call
 * from the community service, with that source first and the caller's arguments after. It then
 * enqueues the call, so the request runs off the calling thread and the result goes to the given
 * callback. No method keeps state or returns anything, and a new call is built on each invocation.
 */
package cc.lormerel.iotkit.community;

import cc.lormerel.iotkit.account.IotKitAccountManager;
import cc.lormerel.iotkit.bean.http.Advert;
import cc.lormerel.iotkit.bean.http.Article;
import cc.lormerel.iotkit.bean.http.BaseCallModel;
import cc.lormerel.iotkit.bean.http.Goods;
import cc.lormerel.iotkit.community.http.CommunityRetrofitHelp2;
import cc.lormerel.iotkit.http.IotKitHttpCallback;

import java.util.List;

import retrofit2.Call;

public class IotKitCommunityManager {

    /**
     * These are advert type strings, but getAdvertList passes its type argument through unchecked,
     * so callers are not limited to these two.
     */
    public static final String ADVERT_TYPE_ARTICLE = "article";
    public static final String ADVERT_TYPE_GOODS = "goods";

    private IotKitCommunityManager() {
    }

    /**
     * The instance is created eagerly when the class loads, and the private constructor leaves
     * getInstance as the only way to reach it.
     */
    private static final IotKitCommunityManager ourInstance = new IotKitCommunityManager();

    public static IotKitCommunityManager getInstance() {
        return ourInstance;
    }

    public void getArticleList(String uuid, int page, int perPage, IotKitHttpCallback<Article> callback) {
        Call<BaseCallModel<Article>> call = CommunityRetrofitHelp2.getService().articleList(IotKitAccountManager.getInstance().getAppSource(), uuid, page, perPage);// 传入 uuid 分区id，page 页码，perPage 一页长度
        call.enqueue(callback);
    }

    /**
     * Only the app source and uuid are sent here; unlike getGoodsListByPage, no page or perPage
     * goes out.
     */
    public void getGoodsList(String uuid, IotKitHttpCallback<List<Goods>> callback) {
        Call<BaseCallModel<List<Goods>>> call = CommunityRetrofitHelp2.getService().goodsListByPage(IotKitAccountManager.getInstance().getAppSource(), uuid);
        call.enqueue(callback);
    }

    public void getGoodsListByPage(String uuid, int page, int perPage, IotKitHttpCallback<List<Goods>> callback) {
        Call<BaseCallModel<List<Goods>>> call = CommunityRetrofitHelp2.getService().goodsList(IotKitAccountManager.getInstance().getAppSource(), uuid, page, perPage);// 传入 uuid 分区id，page 页码，perPage 一页长度
        call.enqueue(callback);
    }

    public void getAdvertList(String type, IotKitHttpCallback<List<Advert>> callback) {
        Call<BaseCallModel<List<Advert>>> call = CommunityRetrofitHelp2.getService().advertList(IotKitAccountManager.getInstance().getAppSource(), type);
        call.enqueue(callback);
    }

    /**
     * This delivers a single Article rather than a list, while getGoodsCollects delivers a List of
     * Goods.
     */
    public void getArticleCollects(String uuid, IotKitHttpCallback<Article> callback) {
        Call<BaseCallModel<Article>> call = CommunityRetrofitHelp2.getService().articleCollect(IotKitAccountManager.getInstance().getAppSource(), uuid);
        call.enqueue(callback);
    }

    public void getGoodsCollects(String uuid, IotKitHttpCallback<List<Goods>> callback) {
        Call<BaseCallModel<List<Goods>>> call = CommunityRetrofitHelp2.getService().goodsCollect(IotKitAccountManager.getInstance().getAppSource(), uuid);
        call.enqueue(callback);
    }
}
