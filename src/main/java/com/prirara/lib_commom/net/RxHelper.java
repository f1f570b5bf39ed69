/*
 * Gives a transformer that every request chain can apply with compose, so its threading is set in
 * one place.
 */
package com.prirara.lib_commom.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /** Runs the request on the io threads and delivers its answer on the main thread. */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        // subscribeOn decides where the request starts, wherever in the chain compose is applied.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
