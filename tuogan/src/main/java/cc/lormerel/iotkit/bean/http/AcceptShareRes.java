/*
 * Answer type of accepting a share; it declares no fields, so only success or error matters.
 */
package cc.lormerel.iotkit.bean.http;

public class AcceptShareRes {
}
