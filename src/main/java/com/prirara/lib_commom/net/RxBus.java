/*
 * Carries events through one serialized PublishSubject: post pushes from any thread, and
 * toObservable filters by type, moves delivery to the main thread and, for a LifecycleOwner, ends
 * the stream on ON_DESTROY through a one-shot Observable that watches the lifecycle.
 */
package com.prirara.lib_commom.net;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Events can be posted from any thread; subscribers get them on the main
 * thread, and a subscription of a LifecycleOwner (Activity, Fragment) ends when it is destroyed.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized lets several threads post at once; a PublishSubject keeps nothing, so events
     * posted with no subscriber are lost and a new subscriber sees only later ones.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * Events of the given type, on the main thread. Subscribe on the main thread: the owner's
     * lifecycle is watched from there.
     */
    public <T> Observable<T> toObservable(Object owner, Class<T> type) {
        Observable<T> events = mBus.ofType(type).observeOn(AndroidSchedulers.mainThread());
        if (owner instanceof LifecycleOwner) {
            // Other owners get no automatic end; their subscriber must dispose the subscription
            // itself.
            events = events.takeUntil(destroyed(((LifecycleOwner) owner).getLifecycle()));
        }
        return events;
    }

    // Emits once when the lifecycle reaches ON_DESTROY (at once if it is already destroyed).
    private static Observable<Object> destroyed(Lifecycle lifecycle) {
        // create runs on the subscribing thread, which is why toObservable must be subscribed on
        // the main thread.
        return Observable.create(emitter -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(Boolean.TRUE);
                    emitter.onComplete();
                }
            };
            // Removed again by the cancellable below, which runs when takeUntil ends the stream or
            // the subscriber disposes early.
            lifecycle.addObserver(observer);
            // The lifecycle may only be touched on the main thread, wherever the dispose happens.
            emitter.setCancellable(() -> AndroidSchedulers.mainThread()
                    .scheduleDirect(() -> lifecycle.removeObserver(observer)));
        });
    }
}
