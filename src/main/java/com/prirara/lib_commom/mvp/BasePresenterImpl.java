/*
 * Gives each presenter its view and a model from createModel, plus a CommonObserver that turns a
 * raw ResponseBody into one of three outcomes: parsed success, the view's onNoLogin, or onError
 * with a code and message. Every observer adds its subscription to one CompositeDisposable on
 * subscribe and takes it out when it ends, so detachView cancels only requests still in flight.
 * pUpLoadFiel is the shared upload: dialog, model call, then the body list or the failure message
 * goes to the view.
 */
package com.prirara.lib_commom.mvp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.MultipleFileIm;
import com.prirara.lib_commom.entity.NetFielBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Base of every presenter. The view is kept from construction on and never cleared; detachView
 * cancels the requests still running, so no answer reaches a view that is gone.
 */
public abstract class BasePresenterImpl<V extends BaseContract.BaseView, M extends BaseContract.BaseModel>
        implements BaseContract.BasePresenter {

    /** Envelope code of a successful answer. */
    public static final int SUCCESS = 200;
    /** Envelope code of "not logged in" (token missing or expired). */
    public static final int NO_LOGIN = 401;
    /** Code given to onError when the request did not reach the server or got no answer. */
    public static final int NET_ERR = -1000;
    /** Code given to onError when the answer is not the expected JSON. */
    public static final int PARSE_ERR = -1001;

    /**
     * One Gson shared by all presenters; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    public V mView;
    public M mModel;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Runs inside the Activity or Fragment constructor, so the view is only stored here, never
     * called.
     */
    public BasePresenterImpl(V view) {
        mView = view;
        // createModel runs inside the super constructor, before the subclass's own fields are set,
        // so it must not rely on them.
        mModel = createModel();
    }

    public abstract M createModel();

    /**
     * Hook for presenters that hold their own resources; they call super.release(). It may also
     * run from inside a callback, so it leaves the view in place.
     */
    public void release() {
    }

    /**
     * Cancels the running requests. It can run more than once (onDestroyView and onDestroy), and
     * the presenter may still be used afterwards when a fragment's view is made again.
     */
    @Override
    public void detachView() {
        // clear disposes every tracked request but, unlike dispose, leaves the composite open for
        // requests made later.
        mDisposables.clear();
    }

    @Override
    public void pUpLoadFiel(List<MultipleFileIm> list) {
        mView.showLoadDialog();
        mModel.mUpLoadFiel(new CommonObserver<JsonObject>(JsonObject.class) {
            @Override
            public void onSuccess(JsonObject data) {
                // The observer parses the whole answer as a JsonObject; only its "body" array is
                // mapped to NetFielBean here.
                List<NetFielBean> files = GSON.fromJson(data.get("body"),
                        new TypeToken<List<NetFielBean>>() {
                        }.getType());
                mView.upLoadFiels(files);
            }

            @Override
            public void onError(int code, String msg) {
                mView.upLoadFielsFail(msg);
            }
        }, list);
    }

    /**
     * Reads the envelope {code, msg, body} of an answer. Code 200 gives the whole answer parsed as
     * the type given; 401 tells the view the login is gone; any other code goes to
     * onError(code, msg).
     */
    public abstract class CommonObserver<T> implements Observer<ResponseBody> {
        private final Type type;
        private Disposable disposable;

        public CommonObserver(Type type) {
            this.type = type;
        }

        public abstract void onSuccess(T data);

        public abstract void onError(int code, String msg);

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
            mDisposables.add(d);
        }

        @Override
        public void onNext(ResponseBody body) {
            String json;
            try {
                json = body.string();
            } catch (IOException e) {
                // A failed read of the stream is handled as if the request itself had failed, so
                // it ends as NET_ERR.
                onError(e);
                return;
            }
            int code;
            String msg;
            T data = null;
            try {
                // A missing "code", or text that is not a JSON object, throws here and ends as
                // PARSE_ERR.
                JsonObject envelope = JsonParser.parseString(json).getAsJsonObject();
                code = envelope.get("code").getAsInt();
                JsonElement msgElement = envelope.get("msg");
                // An absent or JSON-null msg becomes "" so onError gets no null from this path.
                msg = msgElement == null || msgElement.isJsonNull() ? "" : msgElement.getAsString();
                if (code == SUCCESS) {
                    // The body is mapped only on success and inside the try, so a body that does
                    // not fit the type also gives PARSE_ERR.
                    data = GSON.fromJson(json, type);
                }
            } catch (RuntimeException e) {
                onError(PARSE_ERR, "数据错误");
                return;
            }
            // Callbacks run outside the try, so an exception thrown by onSuccess is not mistaken
            // for a parse error.
            if (code == SUCCESS) {
                onSuccess(data);
            } else if (code == NO_LOGIN) {
                // A 401 goes only to onNoLogin; the subclass's onError is not called.
                mView.onNoLogin();
            } else {
                onError(code, msg);
            }
        }

        @Override
        public void onError(Throwable e) {
            done();
            String msg = e.getMessage() == null ? "网络错误" : e.getMessage();
            // The view's onNetError gets the message first, then the subclass's onError gets it
            // with NET_ERR.
            mView.onNetError(msg);
            onError(NET_ERR, msg);
        }

        @Override
        public void onComplete() {
            done();
        }

        private void done() {
            if (disposable != null) {
                // delete takes the finished request out without disposing it, so the composite
                // does not grow with every call.
                mDisposables.delete(disposable);
            }
        }
    }
}
