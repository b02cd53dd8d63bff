package cc.lormerel.lib.http.core;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * HttpCallback that turns the result JSON into T with Gson. T is read from the type argument of
 * the (usually anonymous) subclass, e.g. new HttpModelCallback<LoginEntity>() {...}; a result
 * that does not parse is reported through onError with code -1.
 */
public abstract class HttpModelCallback<T> implements HttpCallback {
    /**
     * One shared Gson for all callbacks. Gson instances are thread-safe, so concurrent callbacks
     * can use it.
     */
    private static final Gson GSON = new Gson();

    public abstract void onSuccess(String tag, T data);

    @Override
    public abstract void onError(String tag, HttpException exception);

    /**
     * Final, so subclasses only implement the typed onSuccess and never see a result that failed
     * to parse.
     */
    @Override
    public final void onSuccess(String tag, String result) {
        T data;
        try {
            data = GSON.fromJson(result, modelType());
        } catch (JsonSyntaxException e) {
            onError(tag, new HttpException(-1, e.getMessage()));
            return;
        }
        // data may be null, because Gson returns null for null or empty result text.
        onSuccess(tag, data);
    }

    /**
     * Walks up from the runtime class to HttpModelCallback, resolving type variables on the way,
     * so that an intermediate generic subclass (AppHttpModelCallback<T>) still yields the concrete
     * type. An unresolved T falls back to Object (a map or list).
     */
    private Type modelType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> cls = getClass();
        // Stops at HttpModelCallback itself. A chain that never passes through a parameterized
        // superclass ends with Object.
        while (cls != null && cls != HttpModelCallback.class) {
            Type sup = cls.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) sup;
                Class<?> raw = (Class<?>) p.getRawType();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                // Binds each type parameter of the superclass to its argument, resolved against
                // the bindings gathered lower in the chain. For example, Foo extends
                // AppHttpModelCallback<LoginEntity> binds AppHttpModelCallback's T to LoginEntity,
                // and the next step binds HttpModelCallback's T to that same LoginEntity.
                for (int i = 0; i < vars.length; i++) {
                    bound.put(vars[i], resolve(args[i], bound));
                }
                if (raw == HttpModelCallback.class) {
                    Type t = bound.get(vars[0]);
                    // A type variable left at this point means no concrete type was supplied, so
                    // Gson gets Object.
                    return t instanceof TypeVariable ? Object.class : t;
                }
                cls = raw;
            } else {
                cls = cls.getSuperclass();
            }
        }
        return Object.class;
    }

    private static Type resolve(Type type, Map<TypeVariable<?>, Type> bound) {
        if (type instanceof TypeVariable && bound.containsKey(type)) {
            return bound.get(type);
        }
        // Parameterized and array types are returned as they are; type variables nested inside
        // them are not substituted.
        if (type instanceof GenericArrayType || type instanceof ParameterizedType || type instanceof Class) {
            return type;
        }
        // Wildcards and unbound type variables become Object.
        return Object.class;
    }
}
