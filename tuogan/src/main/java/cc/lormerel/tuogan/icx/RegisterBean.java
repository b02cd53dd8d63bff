/*
 * An empty class: it declares no fields, so instances carry no data.
 */
package cc.lormerel.tuogan.icx;

public class RegisterBean {
}
