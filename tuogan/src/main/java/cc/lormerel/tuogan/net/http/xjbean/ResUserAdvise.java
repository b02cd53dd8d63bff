/*
 * Empty class with only a public no-argument constructor and no fields.
 */
package cc.lormerel.tuogan.net.http.xjbean;

public class ResUserAdvise {

    public ResUserAdvise() {
    }

}
