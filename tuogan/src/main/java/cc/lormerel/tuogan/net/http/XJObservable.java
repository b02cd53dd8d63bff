/*
 * Abstract RxJava Observable subtype that adds no members of its own.
 */
package cc.lormerel.tuogan.net.http;

import io.reactivex.Observable;

public abstract class XJObservable<T> extends Observable<T> {}
