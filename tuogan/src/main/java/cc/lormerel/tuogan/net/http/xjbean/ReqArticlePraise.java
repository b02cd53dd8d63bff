package cc.lormerel.tuogan.net.http.xjbean;

/**
 * Request body type with no fields.
 */
public class ReqArticlePraise {

}
