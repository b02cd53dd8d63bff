/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface; Retrofit builds the
 * implementation, and each method maps to one relative path under the client's base URL. Calls
 * returning an RxJava Observable send nothing until subscribed, while authTokenNew returns a
 * Retrofit Call that the caller must execute or enqueue itself. Methods marked FormUrlEncoded send
 * their arguments as form fields, and the rest use query parameters or a JSON-style Body object.
 * Several paths are declared more than once with different arguments or result types, such as
 * login, register, sceneEdit, actionEdit and sceneLists.
 */
package cc.lormerel.tuogan.data.http;

import cc.lormerel.tuogan.bean.model.ForgotBody;
import cc.lormerel.tuogan.bean.model.SceneManageBean;
import cc.lormerel.tuogan.icx.ForgotBean;
import cc.lormerel.tuogan.icx.LoginBody;
import cc.lormerel.tuogan.icx.RegisterBean;
import cc.lormerel.tuogan.icx.RegisterBody;
import cc.lormerel.tuogan.net.http.xjbean.ReqArticlePraise;
import cc.lormerel.tuogan.net.http.xjbean.ReqForget;
import cc.lormerel.tuogan.net.http.xjbean.ReqLogin;
import cc.lormerel.tuogan.net.http.xjbean.ReqRegister;
import cc.lormerel.tuogan.net.http.xjbean.ReqUserEdit;
import cc.lormerel.tuogan.net.http.xjbean.ResAdvertList;
import cc.lormerel.tuogan.net.http.xjbean.ResArticleCollect;
import cc.lormerel.tuogan.net.http.xjbean.ResArticleComplaint;
import cc.lormerel.tuogan.net.http.xjbean.ResArticleInfo;
import cc.lormerel.tuogan.net.http.xjbean.ResArticleLists;
import cc.lormerel.tuogan.net.http.xjbean.ResArticlePraise;
import cc.lormerel.tuogan.net.http.xjbean.ResArticleRead;
import cc.lormerel.tuogan.net.http.xjbean.ResArticleTypeList;
import cc.lormerel.tuogan.net.http.xjbean.ResAuthTokenNew;
import cc.lormerel.tuogan.net.http.xjbean.ResBinderInfo;
import cc.lormerel.tuogan.net.http.xjbean.ResCommentAdd;
import cc.lormerel.tuogan.net.http.xjbean.ResCommentDelete;
import cc.lormerel.tuogan.net.http.xjbean.ResCommentLists;
import cc.lormerel.tuogan.net.http.xjbean.ResCommentPraise;
import cc.lormerel.tuogan.net.http.xjbean.ResCommentReply;
import cc.lormerel.tuogan.net.http.xjbean.ResCommentReplyDelete;
import cc.lormerel.tuogan.net.http.xjbean.ResDeviceShare;
import cc.lormerel.tuogan.net.http.xjbean.ResGoodsCollect;
import cc.lormerel.tuogan.net.http.xjbean.ResGoodsInfo;
import cc.lormerel.tuogan.net.http.xjbean.ResGoodsLists;
import cc.lormerel.tuogan.net.http.xjbean.ResLogin;
import cc.lormerel.tuogan.net.http.xjbean.ResQiniuToken;
import cc.lormerel.tuogan.net.http.xjbean.ResScene;
import cc.lormerel.tuogan.net.http.xjbean.ResSceneAdd;
import cc.lormerel.tuogan.net.http.xjbean.ResShareDel;
import cc.lormerel.tuogan.net.http.xjbean.ResShareLists;
import cc.lormerel.tuogan.net.http.xjbean.ResShareReceive;
import cc.lormerel.tuogan.net.http.xjbean.ResUser;
import cc.lormerel.tuogan.net.http.xjbean.ResUserCheck;
import cc.lormerel.tuogan.net.http.xjbean.ResUserCollection;
import cc.lormerel.tuogan.net.http.xjbean.ResUserEdit;
import cc.lormerel.tuogan.net.http.xjbean.ResUserPassword;
import cc.lormerel.tuogan.net.http.xjbean.ResUsers;
import cc.lormerel.tuogan.net.http.xjbean.ResWXLogin;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <p>描述：xj接口声明</p>
 */
public interface XJApis {

    /**
     * Mvp 登录
     */
    @POST("api/login")
    Observable<BaseModel<ResLogin>> login(@Body ReqLogin reqLogin);

    /**
     * 注册
     */
    @POST("api/register")
    Observable<BaseModel<Object>> register(@Body ReqRegister reqRegister);

    /**
     * 忘记密码
     */
    @POST("api/password/forget")
    Observable<BaseModel<Object>> passwordForget(@Body ReqForget reqForget);

    /**
     * 获取绑定者信息
     */
    @FormUrlEncoded
    @POST("api/binders")
    Observable<BaseListModel<ResBinderInfo>> bindersInfo(@Field("userIds") String userIds);

    /**
     * 用户意见反馈
     */
    @FormUrlEncoded
    @POST("api/user/advise")
    Observable<BaseModel<Object>> userAdvise(@Field("productKey") String productKey,
                                             @Field("deviceId") String deviceId,
                                             @Field("context") String context);

    /**
     * 检查手机号对应的用户
     */
    @FormUrlEncoded
    @POST("api/user/check")
    Observable<BaseModel<ResUserCheck>> userCheck(@Field("mobile") String mobile);

    /**
     * 登录
     */
    @POST("api/login")
    Observable<BaseModel<ResLogin>> login(@Body LoginBody loginBody);

    /**
     * 注册
     */
    @POST("api/register")
    Observable<RegisterBean> register(@Body RegisterBody registerBean);

    /**
     * 忘记密码
     */
    @POST("api/password/forget")
    Observable<ForgotBean> forgot(@Body ForgotBody forgotBody);

    /**
     * 注销账户
     */
    @GET("api/user/unregister")
    Observable<Object> deleteAccount();

    /**
     * 用户信息
     */
    @GET("api/user")
    Observable<BaseModel<ResUser>> user();

    /**
     * 修改用户信息
     */
    @POST("api/user/edit")
    Observable<BaseModel<Object>> userEdit(@Body ReqUserEdit reqUserEdit);

    /**
     * 修改用户头像
     */
    @FormUrlEncoded
    @POST("api/user/edit")
    Observable<BaseModel<Object>> userEditAvatar(@Field("avatar") String avatar);

    /**
     * 修改用户封面
     */
    @FormUrlEncoded
    @POST("api/user/edit")
    Observable<BaseModel<Object>> userEditCover(@Field("cover") String cover);

    /**
     * 修改用户昵称
     */
    @FormUrlEncoded
    @POST("api/user/edit")
    Observable<ResUserEdit> userEditTitle(@Field("title") String title);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api/user/password")
    Observable<ResUserPassword> userPassword(@Field("old_password") String old_password,
                                             @Field("password") String password,
                                             @Field("password_confirmation") String password_confirmation);

    /**
     * 文章列表
     */
    @GET("api/article/lists")
    Observable<ResArticleLists> articleLists(@Query("current_page") int current_page);

    /**
     * 文章点赞
     */
    @POST("api/article/praise")
    Observable<ResArticlePraise> articlePraise(@Body ReqArticlePraise reqArticlePraise);

    /**
     * 文章阅读
     */
    @GET("api/article/read")
    Observable<ResArticleRead> articleRead();

    /**
     * 文章收藏
     */
    @POST("api/article/collect")
    Observable<ResArticleCollect> articleCollect();

    /**
     * 文章详情
     */
    @GET("api/article/info")
    Observable<ResArticleInfo> articleInfo();

    /**
     * 文章投诉
     */
    @POST("api/article/complaint")
    Observable<ResArticleComplaint> articleComplaint();

    /**
     * 用户收藏列表
     */
    @GET("api/user/collection")
    Observable<ResUserCollection> userCollection(@Query("current_page") int current_page, @Query("type") String type);

    /**
     * 广告
     */
    @GET("api/advert/list")
    Observable<ResAdvertList> advertList(@NonNull @Query("type") int type);

    /**
     * 商品列表
     */
    @GET("api/goods/lists")
    Observable<ResGoodsLists> goodsLists(@Query("current_page") int current_page,@Query("type") int type,@Query("search") String search);

    /**
     * 商品详情
     */
    @GET("api/goods/info")
    Observable<ResGoodsInfo> goodsInfo(@Query("id") int id);

    /**
     * 文章类型列表
     */
    @GET("api/article/type/list")
    Observable<ResArticleTypeList> articleTypeList();

    /**
     * 用户
     */
    @GET("api/users")
    Observable<ResUsers> users();

    /**
     * 商品收藏
     */
    @POST("api/goods/collect")
    Observable<ResGoodsCollect> goodsCollect(@Query("id") int id);

    /**
     * 评论列表
     */
    @GET("api/comment/lists")
    Observable<ResCommentLists> commentLists(@Query("article_id") int id);

    /**
     * 内容评论-添加评论
     */
    @POST("api/comment/add")
    Observable<ResCommentAdd> commentAdd(@Query("article_id") int article_id,@Query("content") String content);

    /**
     * 内容评论-删除评论
     */
    @POST("api/comment/delete")
    Observable<ResCommentDelete> commentDelete(@Query("id") int id);

    /**
     * 内容评论-点赞
     */
    @POST("api/comment/praise")
    Observable<ResCommentPraise> commentPraise(@Query("comment_id") int id,@Query("type") int type);

    /**
     * 评论回复
     */
    @POST("api/comment/reply")
    Observable<ResCommentReply> commentReply(@Query("comment_id") int comment_id, @Query("reply_replier") int reply_replier,@Query("content") String content);
    /**
     * 评论回复-删除
     */
    @POST("api/comment/reply/delete")
    Observable<ResCommentReplyDelete> commentReplyDelete(@Query("id") int comment_id);

    /**
     * 微信登录
     */
    @POST("api/wx/login")
    Observable<ResWXLogin> wXLogin();

    /**
     * 设备共享
     */
    @POST("api/device/share")
    Observable<ResDeviceShare> deviceShare(@Query("mobile") String mobile,@Query("uuid") String uuid,@Query("qrKey") String qrKey,@Query("shareData") String shareData);

    /**
     * 分享列表
     */
    @GET("api/share/lists")
    Observable<ResShareLists> shareLists(@Query("type") int type);

    /**
     * 接收分享
     */
    @POST("api/share/receive")
    Observable<ResShareReceive> shareReceive(@Query("id") int id);

    /**
     * 删除分享
     */
    @POST("api/share/del")
    Observable<ResShareDel> shareDel(@Query("id") int id);

    /**
     * 获取新token
     */
    @GET("api/auth/token/new")
    Call<ResAuthTokenNew> authTokenNew();

    /**
     * Takes no arguments, so the request is a bare GET on api/qiniu/token, and the token comes
     * back inside BaseModel like the other wrapped calls.
     */
    @GET("api/qiniu/token")
    Observable<BaseModel<ResQiniuToken>> qiniuToken();

    /**
     * 获取场景详情
     */
    @GET("api/scene")
    Observable<BaseModel<ResScene>> scene(@Query("id") int sceneId);
    /**
     * 新建场景
     */
    @FormUrlEncoded
    @POST("api/scene/add")
    Observable<BaseModel<ResSceneAdd>> sceneAdd(@Field("title") String title,
                                                @Field("description") String description,
                                                @Field("icons") String icons,
                                                @Field("position") String position);
    /**
     * 场景列表
     */
    @GET("api/scene/lists")
    Observable<BaseListModel<SceneManageBean>> sceneLists(@Query("type") int type);

    /**
     * 删除场景
     */
    @GET("api/scene/del")
    Observable<BaseModel<Object>> sceneDel(@Query("id") int id);

    /**
     * Java overload of sceneLists(int) on the same path. Because an int parameter can never be
     * null, the one-argument version always sends a type query value; this version is the only way
     * to ask for the list with no type parameter at all.
     */
    @GET("api/scene/lists")
    Observable<BaseListModel<SceneManageBean>> sceneLists();

    /**
     * 更新场景位置
     */
    @FormUrlEncoded
    @POST("api/scene/position")
    Observable<BaseModel<Object>> scenePosition(@Field("id") int id,
                                                @Field("position") String position);

    /**
     * 场景编辑
     */
    @FormUrlEncoded
    @POST("api/scene/edit")
    Observable<BaseModel<Object>> sceneEdit(@Field("sceneId") int id,
                                            @Field("title") String title,
                                            @Field("description") String description,
                                            @Field("icons") String icons,
                                            @Field("position") String position);

    /**
     * 场景动作编辑
     */
    @FormUrlEncoded
    @POST("api/scene/edit")
    Observable<BaseModel<Object>> sceneEdit(@Field("sceneId") int id,
                                            @Field("action") String action);

    /**
     * 解绑设备的场景动作
     */
    @FormUrlEncoded
    @POST("api/scene/action/unbind")
    Observable<BaseModel<Object>> unbindSceneAction(@Field("device_id") String device_id,
                                            @Field("product_key") String product_key);
    /**
     * 场景下面的动作
     */
    @GET("api/scene/action/")
    Observable<BaseModel<Object>> actionList(@Query("scene_id") int sceneId);

    /**
     * 添加动作
     */
    @FormUrlEncoded
    @POST("api/scene/action/add")
    Observable<BaseModel<Object>> actionAdd(@Field("scene_id") int sceneId,
                                            @Field("product_key") String product_key,
                                            @Field("device_id") String device_id,
                                            @Field("cmd") String cmd);

    /**
     * 删除动作
     */
    @FormUrlEncoded
    @POST("api/scene/action/del")
    Observable<BaseModel<Object>> actionDelete(@Field("id") int id);

    /**
     * 编辑动作
     *
     * @param id          ID
     * @param product_key 产品key
     * @param device_id   设备ID
     * @param cmd         参数
     */
    @FormUrlEncoded
    @POST("api/scene/action/edit")
    Observable<BaseModel<Object>> actionEdit(@Field("id") int id,
                                             @Field("product_key") String product_key,
                                             @Field("device_id") String device_id,
                                             @Field("cmd") String cmd);

    /**
     * 编辑场景动作
     */
    @FormUrlEncoded
    @POST("api/action/edit")
    Observable<BaseModel<Object>> actionEdit(@Field("sceneId") int sceneId,
                                             @Field("action") String action);
}
