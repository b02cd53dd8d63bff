/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/** One call made on a TakePhoto proxy: the proxy, the method and its arguments. */
public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
