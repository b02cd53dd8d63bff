/*
 * Declares an empty class with no fields, methods or constructors.
 */
package cc.lormerel.tuogan.net.http.xjbean;

public class ResDeviceShare {

}
