/*
 * Retrofit service with three POST calls that serialize the given body object and map the response
 * straight to ResLogin, RegisterBean or ForgotBean, with no BaseModel wrapper. forgot posts to
 * "api/forget", not HttpUrl.PasswordForget.
 */
package cc.lormerel.tuogan.data.http;

import cc.lormerel.tuogan.bean.model.ForgotBody;
import cc.lormerel.tuogan.icx.ForgotBean;
import cc.lormerel.tuogan.icx.LoginBody;
import cc.lormerel.tuogan.icx.RegisterBean;
import cc.lormerel.tuogan.icx.RegisterBody;
import cc.lormerel.tuogan.net.http.xjbean.ResLogin;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IcxApis {

    /**
     * 登录
     */
    @POST("api/login")
    Observable<ResLogin> login(@Body LoginBody body);

    /**
     * 注册
     */
    @POST("api/register")
    Observable<RegisterBean> register(@Body RegisterBody body);

    /**
     * 找回密码
     */
    @POST("api/forget")
    Observable<ForgotBean> forgot(@Body ForgotBody forgotBody);
}
