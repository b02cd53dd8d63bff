package cc.lormerel.tuogan.bean.model;

/**
 * Request body of the forgotten-password call. It has no fields, as no caller fills one.
 */
public class ForgotBody {
}
