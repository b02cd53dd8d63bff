package cc.lormerel.tuogan.widget.rxjava;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Event bus on RxJava. Events are matched by class; a sticky event is also kept, the last one per
 * class, and handed to every later sticky subscriber of that class. Callbacks run on the main
 * thread. Subscriptions are grouped by owner and ended together by unregister(owner).
 */
public class RxBus {

    private static final RxBus sDefault = new RxBus();

    /**
     * toSerialized makes onNext safe to call from several threads at once; a bare PublishSubject
     * is not.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    /**
     * Keyed by the event's exact class. An event of a subclass is stored under its own class, so a
     * sticky subscriber of the parent type does not receive it from here.
     */
    private final Map<Class<?>, Object> mStickyEvents = new HashMap<>();
    private final Map<Object, CompositeDisposable> mSubscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return sDefault;
    }

    public void post(Object event) {
        // Subscribers of a supertype also get the event, since ofType matches by isInstance.
        // Nothing is kept for later subscribers.
        mBus.onNext(event);
    }

    /**
     * Replaces the kept event of the same class, then posts it.
     */
    public void postSticky(Object event) {
        // Storing and emitting under the same lock that subscribeSticky holds means a new sticky
        // subscriber gets the event exactly once, either live or as the kept one.
        synchronized (mStickyEvents) {
            // The event must not be null, because its class is the key.
            mStickyEvents.put(event.getClass(), event);
            mBus.onNext(event);
        }
    }

    /**
     * Delivers the kept sticky event of the callback's type first, if there is one, then every
     * later event of that type.
     */
    public <T> void subscribeSticky(Object owner, Callback<T> callback) {
        Class<T> type = callback.getEventType();
        synchronized (mStickyEvents) {
            Observable<T> observable = mBus.ofType(type);
            Object sticky = mStickyEvents.get(type);
            if (sticky != null) {
                observable = observable.startWith(type.cast(sticky));
            }
            // A callback that throws has its error printed, and that subscription ends.
            add(owner, observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback::onEvent, Throwable::printStackTrace));
        }
    }

    /**
     * Ends every subscription made for this owner.
     */
    public void unregister(Object owner) {
        CompositeDisposable disposables;
        synchronized (mSubscriptions) {
            // Removed under the lock but disposed outside it, so disposing does not hold up add().
            disposables = mSubscriptions.remove(owner);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private void add(Object owner, Disposable disposable) {
        synchronized (mSubscriptions) {
            // Owners are matched by equals and hashCode. Each owner stays referenced until
            // unregister(owner) is called.
            CompositeDisposable disposables = mSubscriptions.get(owner);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                mSubscriptions.put(owner, disposables);
            }
            disposables.add(disposable);
        }
    }

    /**
     * Subclass it with the event type as type argument (e.g. an anonymous
     * {@code new Callback<LoginEvent>() {...}}): the event type is read from that argument.
     */
    public abstract static class Callback<T> {

        public abstract void onEvent(T t);

        /**
         * The type argument given to Callback by the subclass chain; Object when it is missing or
         * not a concrete class.
         */
        @SuppressWarnings("unchecked")
        Class<T> getEventType() {
            Class<?> cls = getClass();
            // Walks up to the class that extends Callback directly. For example, with B extends A
            // and A extends Callback<LoginEvent>, the type read is LoginEvent.
            while (cls.getSuperclass() != Callback.class) {
                cls = cls.getSuperclass();
            }
            Type superType = cls.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                // A raw Callback subclass gets Object and so receives every event.
                return (Class<T>) Object.class;
            }
            Type type = ((ParameterizedType) superType).getActualTypeArguments()[0];
            // A generic event type such as List<String> is reduced to List, so the subscriber gets
            // any List.
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType) type).getRawType();
            }
            // A type variable, as in a generic subclass passing its own T, gives Object and
            // matches every event.
            return type instanceof Class ? (Class<T>) type : (Class<T>) Object.class;
        }
    }
}
