/*
 * Keeps one preference client per name behind a process-wide singleton. getClient lazily builds a
 * PreferenceClient for an unseen name, wraps it in a dynamic proxy and caches the proxy, so later
 * calls with the same name return that same instance. The proxy forwards every interface call
 * unchanged to the wrapped client.
 */
package com.lormerel.h5.preference;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class PreferenceManager {
    private final static PreferenceManager instance = new PreferenceManager();

    /**
     * Cache keyed by client name; it is only read and written inside the synchronized getClient,
     * which keeps the plain HashMap consistent across threads.
     */
    private final Map<String, IPreferenceClient> clientMap = new HashMap<>();

    private PreferenceManager () {

    }

    /**
     * 获取配置客户端管理者实例
     */
    public static PreferenceManager getInstance () {
        return instance;
    }

    /**
     * 获取客户端（无则创建）
     * @param name 名称
     */
    public synchronized IPreferenceClient getClient (String name) {
        IPreferenceClient client = clientMap.get(name);
        // First request for a name creates the client; any later request, including one for a name
        // that differs only by reference, gets the cached proxy by equals().
        if(client == null)
        {
            client = new PreferenceClient(name);
            client = createClientProxy(client);
            clientMap.put(name, client);
        }

        return client;
    }

    // 创建动态代理，代理客户端
    private static IPreferenceClient createClientProxy(final IPreferenceClient client) {
        return (IPreferenceClient) Proxy.newProxyInstance(PreferenceManager.class.getClassLoader(), new Class[]{IPreferenceClient.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // 不进行异常捕获
                return method.invoke(client, args);
            }
        });
    }
}
