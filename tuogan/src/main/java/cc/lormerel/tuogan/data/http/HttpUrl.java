/*
 * Holds the server endpoint paths as string constants and decides, from how a URL ends, whether a
 * request needs authentication. Every path is relative, starting with "api/" and having no leading
 * slash, so a full request URL is a base address followed by one of them. isAuth compares suffixes
 * against four of these constants and treats any other URL as needing auth. Near-identical names
 * point to different paths, such as ActionEdit "api/action/edit" and EditAction
 * "api/scene/action/edit", so they must not be swapped.
 */
package cc.lormerel.tuogan.data.http;

/**
 * 接口地址
 */
public final class HttpUrl {

    private HttpUrl() {
        // 防止别人使用 new 初始化该类
    }

    /** 账号注册 */
    public static final String Register = "api/register";
    /** 账号登录 */
    public static final String Login = "api/login";
    /** 微信登录 */
    public static final String WXLogin = "api/wx/login";
    /** 让Token失效，重新生成新的Token */
    public static final String AuthTokenNew = "api/auth/token/new";
    /** 检测账号是否注册 */
    public static final String UserCheck = "api/user/check";
    /** 获取七牛云访问Token */
    public static final String QiniuToken = "api/qiniu/token";
    /** 获取用户自己信息 */
    public static final String User = "api/user";
    /** 编辑用户自己信息 */
    public static final String UserEdit = "api/user/edit";
    /** 获取场景列表 */
    public static final String SceneLists = "api/scene/lists";
    /** 修改场景进行排序，用以保存场景位置的改变 */
    public static final String ScenePosition = "api/scene/position";
    /** 获取某个场景的详细配置 */
    public static final String Scene = "api/scene";
    /** 获取所有用户信息 */
    public static final String Users = "api/users";
    /** 更改密码 */
    public static final String UserPassword = "api/user/password";
    /** 忘记密码 */
    public static final String PasswordForget = "api/password/forget";
    /** 账号注销 */
    public static final String ACCOUNT_DELETE = "api/user/unregister";
    /** 文章类型列表 */
    public static final String ArticleTypeList = "api/article/type/list";
    /** 文章列表 */
    public static final String ArticleLists = "api/article/lists";
    /** 获取文章详情 */
    public static final String ArticleInfo = "api/article/info";
    /** 广告列表 */
    public static final String AdvertList = "api/advert/list";
    /** 点赞文章或取消点赞 */
    public static final String ArticlePraise = "api/article/praise";
    /** 阅读文章 */
    public static final String ArticleRead = "api/article/read";
    /** 生成场景接口 */
    public static final String SceneAdd = "api/scene/add";
    /** 编辑场景接口 */
    public static final String SceneEdit = "api/scene/edit";
    /** 删除场景接口 */
    public static final String SceneDel = "api/scene/del";
    /** 删除动作 */
    public static final String ActionDelete = "api/scene/action/del";
    /** 新增动作 */
    public static final String ActionAdd = "api/scene/action/add";
    /** 编辑动作 */
    public static final String ActionEdit = "api/action/edit";
    /** 动作列表 */
    public static final String ActionList = "api/scene/action/";
    /** 添加意见反馈 */
    public static final String UserAdvise = "api/user/advise";
    /** 删除评论中的回复 */
    public static final String CommentReplyDelete = "api/comment/reply/delete";
    /** 评论点赞或取消点赞 */
    public static final String CommentPraise = "api/comment/praise";
    /** 评论回复 */
    public static final String CommentReply = "api/comment/reply";
    /** 投诉文章 */
    public static final String ArticleComplaint = "api/article/complaint";
    /** 获取评论列表接口 */
    public static final String CommentLists = "api/comment/lists";
    /** 添加评论接口 */
    public static final String CommentAdd = "api/comment/add";
    /** 收藏文章或取消收藏 */
    public static final String ArticleCollect = "api/article/collect";
    /** 从场景中更新动作 */
    public static final String EditAction = "api/scene/action/edit";
    /** 设备分享给其它账号 */
    public static final String DeviceShare = "api/device/share";
    /** 获取绑定者信息 */
    public static final String BINDERS = "api/binders";

    /**
     * From here on the constants carry line comments or none, but they keep the same relative
     * "api/..." form. None of them is among isAuth's four exemptions, so each counts as
     * authenticated.
     */
    public static final String CommentDelete = "api/comment/delete";
    //删除分享
    public static final String ShareDel = "api/share/del";
    //分享列表
    public static final String ShareLists = "api/share/lists";
    //兑换分享
    public static final String ShareReceive = "api/share/receive";
    //解除关联场景动作
    public static final String UnbindSceneAction = "api/scene/action/unbind";

    //获取商品详情
    public static final String GoodsInfo = "api/goods/info";

    //收藏商品或取消收藏
    public static final String GoodsCollect = "api/goods/collect";

    //获取商品列表
    public static final String GoodsLists = "api/goods/lists";
    /**
     * UserCollection shares the "api/user" prefix with User, UserEdit and UserCheck, but isAuth
     * matches whole suffixes only, so a shared prefix does not affect the check.
     */
    public static final String UserCollection = "api/user/collection";

    /**
     * 登录、注册、账号检测和微信登录之外的接口都需要鉴权
     */
    public static boolean isAuth(String url){
        // Because endsWith is used, the base address is ignored. A URL ending in "api/wx/login"
        // returns false, but "api/login?x=1" no longer ends with Login and returns true. The four
        // tests do not overlap: "api/wx/login" does not end with "api/login", so WXLogin needs its
        // own check. A null url throws NullPointerException.
        if (url.endsWith(Login)||url.endsWith(Register)||url.endsWith(UserCheck)||url.endsWith(WXLogin)){
            return false;
        }else {
            // Every other path lands here, including AuthTokenNew and PasswordForget, which are
            // not in the exemption list.
            return true;
        }
    }

}
