/*
 * Wraps an RxJava interval so a caller can start, restart and stop a periodic callback.
 */
package com.prirara.greatlearning.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Repeating timer on the main thread; one running interval per instance.
 */
public class RxTimerUtil {

    public Disposable disposable;

    /**
     * Calls next every ms milliseconds, first after ms, with the tick number starting at 0.
     */
    public void interval(long ms, final IRxNext next) {
        // Stops any earlier interval first, so at most one runs per instance.
        cancel();
        // Ticks come from RxJava's computation scheduler and are moved to the main thread; for
        // example, ms=500 delivers 0 at 500 ms and 1 at 1000 ms.
        disposable = Observable.interval(ms, ms, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> next.doNext(number));
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
