/*
 * Declares the HTTP endpoints of the IoT service as Retrofit methods, grouped as device binding
 * and sharing, scheduled commands, firmware upgrades, products, credentials and community content.
 * Retrofit generates the implementation at runtime. Each method only builds a Call, and nothing is
 * sent until that call is executed or enqueued. Every response is read into a BaseCallModel that
 * wraps the typed payload. Methods marked FormUrlEncoded send their Field values as a form body,
 * while Query values go into the URL, and Retrofit leaves out null values for either.
 */
package cc.lormerel.iotkit.http;

import cc.lormerel.iotkit.bean.http.AcceptShareRes;
import cc.lormerel.iotkit.bean.http.Advert;
import cc.lormerel.iotkit.bean.http.Article;
import cc.lormerel.iotkit.bean.http.BaseCallModel;
import cc.lormerel.iotkit.bean.http.CrontabListInfo;
import cc.lormerel.iotkit.bean.http.DevelopTokenRes;
import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.iotkit.bean.http.DeviceBindBody;
import cc.lormerel.iotkit.bean.http.DeviceBindRes;
import cc.lormerel.iotkit.bean.http.DeviceBinders;
import cc.lormerel.iotkit.bean.http.DeviceCrontabAddRes;
import cc.lormerel.iotkit.bean.http.DeviceCrontabDelRes;
import cc.lormerel.iotkit.bean.http.DeviceCrontabStatusRes;
import cc.lormerel.iotkit.bean.http.DeviceId;
import cc.lormerel.iotkit.bean.http.DeviceInfo;
import cc.lormerel.iotkit.bean.http.DeviceNickRes;
import cc.lormerel.iotkit.bean.http.DeviceShareRes;
import cc.lormerel.iotkit.bean.http.DeviceUnbindRes;
import cc.lormerel.iotkit.bean.http.Goods;
import cc.lormerel.iotkit.bean.http.Product;
import cc.lormerel.iotkit.bean.http.ProductInfo;
import cc.lormerel.iotkit.bean.http.UserSecretRes;
import cc.lormerel.tuogan.net.sds.bean.UpgradeInfo;
import cc.lormerel.tuogan.net.sds.bean.UpgradeStatus;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IotKitApis {
    /**
     * Posts the qrcode with the accepting user's id to device/share, which is a different path
     * from share below, which posts to device/share/qrcode.
     */
    @FormUrlEncoded
    @POST("device/share")
    Call<BaseCallModel<AcceptShareRes>> acceptShare(@Field("userId") String userId,
                                                    @Field("qrcode") String qrcode);

    /**
     * client_key is the first query parameter of every community endpoint, and the community
     * manager fills it from the account manager's app source.
     */
    @GET("advert/lists")
    Call<BaseCallModel<List<Advert>>> advertList(@Query("client_key") String clientKey, @Query("type") String type);

    @GET("article/collect")
    Call<BaseCallModel<Article>> articleCollect(@Query("client_key") String clientKey, @Query("uuid") String uuid);

    /**
     * page and perPage are primitive ints, so both are always sent; a caller cannot leave them out
     * the way a null String is left out.
     */
    @GET("article/lists")
    Call<BaseCallModel<Article>> articleList(@Query("client_key") String clientKey, @Query("uuid") String uuid, @Query("page") int page, @Query("perPage") int perPage);

    /**
     * This takes no arguments and types its payload as Object, so the caller has to interpret
     * whatever data comes back.
     */
    @GET("blue/upgrade")
    Call<BaseCallModel<Object>> bleUpdateCheck();

    /**
     * Both developer credentials travel in the form body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("develop/token")
    Call<BaseCallModel<DevelopTokenRes>> developToken(@Field("developerKey") String developerKey,
                                                      @Field("developerSecret") String developerSecret);

    @GET("device/binders")
    Call<BaseCallModel<List<DeviceBinders>>> deviceAccountBinders(@Query("deviceId") String deviceId);

    /**
     * Three overloads post to the same path. Retrofit builds the request from each method's own
     * annotations, so each overload is declared separately; the first sends its body as JSON.
     */
    @POST("device/bind")
    Call<BaseCallModel<DeviceBindRes>> deviceBind(@Body DeviceBindBody body);

    /**
     * Field order in these overloads does not matter on the wire, because each form value is sent
     * under its own name.
     */
    @FormUrlEncoded
    @POST("device/bind")
    Call<BaseCallModel<DeviceBindRes>> deviceBind(@Field("userId") String userId,
                                                  @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("device/bind")
    Call<BaseCallModel<DeviceBindRes>> deviceBind(@Field("userId") String userId,
                                                  @Field("deviceId") String deviceId,
                                                  @Field("nickname") String nickname);

    /**
     * cron and cmd go out as plain strings, and nothing on this side checks their format.
     */
    @FormUrlEncoded
    @POST("crontab/add")
    Call<BaseCallModel<DeviceCrontabAddRes>> deviceCrontabAdd(@Field("deviceId") String deviceId,
                                                              @Field("userId") String userId,
                                                              @Field("cron") String cron,
                                                              @Field("cmd") String cmd);

    /**
     * Delete, edit and status all name the schedule by scheduleId, alongside the deviceId and
     * userId that add also sends.
     */
    @FormUrlEncoded
    @POST("crontab/del")
    Call<BaseCallModel<DeviceCrontabDelRes>> deviceCrontabDelete(@Field("scheduleId") String scheduleId,
                                                                 @Field("deviceId") String deviceId,
                                                                 @Field("userId") String userId);

    /**
     * Edit replies with the same DeviceCrontabAddRes type as add, so one response handler can
     * serve both.
     */
    @FormUrlEncoded
    @POST("crontab/edit")
    Call<BaseCallModel<DeviceCrontabAddRes>> deviceCrontabEdit(@Field("scheduleId") String scheduleId,
                                                               @Field("deviceId") String deviceId,
                                                               @Field("userId") String userId,
                                                               @Field("cron") String cron,
                                                               @Field("cmd") String cmd);

    @GET("crontab/lists")
    Call<BaseCallModel<List<CrontabListInfo>>> deviceCrontabLists(@Query("deviceId") String deviceId,
                                                                  @Query("userId") String userId);

    /**
     * status is a String, so whatever value the caller passes is forwarded as form text with no
     * conversion.
     */
    @FormUrlEncoded
    @POST("crontab/status")
    Call<BaseCallModel<DeviceCrontabStatusRes>> deviceCrontabStatus(@Field("scheduleId") String scheduleId,
                                                                    @Field("deviceId") String deviceId,
                                                                    @Field("userId") String userId,
                                                                    @Field("status") String status);

    /**
     * Obtains a DeviceId by posting productKey and sn to device/obtain.
     */
    @FormUrlEncoded
    @POST("device/obtain")
    Call<BaseCallModel<DeviceId>> deviceId(@Field("productKey") String productKey,
                                           @Field("sn") String sn);

    @GET("device/info")
    Call<BaseCallModel<DeviceInfo>> deviceInfo(@Query("deviceId") String deviceId,
                                               @Query("userId") String userId);

    @GET("device/list")
    Call<BaseCallModel<List<Device>>> deviceList(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("device/nick")
    Call<BaseCallModel<DeviceNickRes>> deviceNick(@Field("userId") String userId,
                                                  @Field("nickname") String nickname,
                                                  @Field("deviceId") String deviceId);

    /**
     * This takes the same three fields as deviceNick but posts to device/allNick instead of
     * device/nick, so only the path tells the two apart.
     */
    @FormUrlEncoded
    @POST("device/allNick")
    Call<BaseCallModel<DeviceNickRes>> deviceNickAdmin(@Field("userId") String userId,
                                                       @Field("nickname") String nickname,
                                                       @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("device/unbind")
    Call<BaseCallModel<DeviceUnbindRes>> deviceUnbind(@Field("userId") String userId,
                                                      @Field("deviceId") String deviceId);

    @GET("goods/collect")
    Call<BaseCallModel<List<Goods>>> goodsCollect(@Query("client_key") String clientKey, @Query("uuid") String uuid);

    /**
     * goodsList and goodsListByPage both GET goods/lists; goodsList adds page and perPage, while
     * goodsListByPage sends only client_key and uuid.
     */
    @GET("goods/lists")
    Call<BaseCallModel<List<Goods>>> goodsList(@Query("client_key") String clientKey, @Query("uuid") String uuid, @Query("page") int page, @Query("perPage") int perPage);

    @GET("goods/lists")
    Call<BaseCallModel<List<Goods>>> goodsListByPage(@Query("client_key") String clientKey, @Query("uuid") String uuid);

    @GET("product/info")
    Call<BaseCallModel<ProductInfo>> productInfo(@Query("productKey") String productKey);

    @GET("product/list")
    Call<BaseCallModel<List<Product>>> productList();

    /**
     * Unlike acceptShare, this needs productKey in addition to the user and device ids.
     */
    @FormUrlEncoded
    @POST("device/share/qrcode")
    Call<BaseCallModel<DeviceShareRes>> share(@Field("userId") String userId,
                                              @Field("productKey") String productKey,
                                              @Field("deviceId") String deviceId);

    /**
     * The device's firmware: its current version, and whether a newer one is offered.
     */
    @GET("device/upgrade/info")
    Call<BaseCallModel<UpgradeInfo>> upgradeInfo(@Query("deviceId") String deviceId,
                                                 @Query("userId") String userId);

    /**
     * Takes the same deviceId and userId pair as upgradeInfo and upgradeStatus, and types its
     * payload as Object, which leaves the shape of the reply to the caller.
     */
    @FormUrlEncoded
    @POST("device/upgrade")
    Call<BaseCallModel<Object>> upgrade(@Field("deviceId") String deviceId,
                                        @Field("userId") String userId);

    @GET("device/upgrade/status")
    Call<BaseCallModel<UpgradeStatus>> upgradeStatus(@Query("deviceId") String deviceId,
                                                     @Query("userId") String userId);

    @FormUrlEncoded
    @POST("user/secret")
    Call<BaseCallModel<UserSecretRes>> userSecret(@Field("userId") String userId);
}
