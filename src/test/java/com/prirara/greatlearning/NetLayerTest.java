/*
 * Exercises the app's network handling and event bus under Robolectric, with AppTestBase supplying
 * login, screen start-up, waiting and a Recorder that logs view calls. The observer helper builds
 * a CommonObserver whose two callbacks append to the shared outcomes list, so each test reads
 * outcomes by index in the order responses were fed. The upload and channel tests drive real
 * presenters and wait on the view calls that Recorder logs. The bus test posts MsgEvents and
 * checks a view of MainActivity before and after that screen is destroyed.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.SplashBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.GuideContract;
import com.prirara.greatlearning.mvp.contract.MineSettingContract;
import com.prirara.greatlearning.mvp.contract.SplashContract;
import com.prirara.greatlearning.mvp.presenter.GuidePresenterImpl;
import com.prirara.greatlearning.mvp.presenter.MineSettingPresenterImpl;
import com.prirara.greatlearning.mvp.presenter.SplashPresenterImpl;
import com.prirara.lib_commom.entity.LoacalFielBean;
import com.prirara.lib_commom.entity.MultipleFileIm;
import com.prirara.lib_commom.entity.NetFielBean;
import com.prirara.lib_commom.helper.UrlHelper;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import android.content.Intent;
import android.view.View;

import com.prirara.greatlearning.ui.activity.MainActivity;
import com.prirara.greatlearning.ui.activity.MyCollectionActivity;
import com.prirara.greatlearning.ui.activity.SharingCasesActivity;
import com.prirara.greatlearning.ui.fragment.NewCasesFragment;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/** The envelope rules of CommonObserver, NetManager's server setting with the token header, and RxBus. */
public class NetLayerTest extends AppTestBase {

    /**
     * Filled in call order by every observer that observer() makes. There is one list per test
     * instance, so the indices in the envelope test count only the callbacks that reached
     * onSuccess or onError.
     */
    private final List<String> outcomes = new ArrayList<>();

    /**
     * Builds an inner CommonObserver of the given presenter, typed by a Gson TypeToken so the body
     * parses into BaseObjectModel<SplashBean>. Each call makes a fresh observer, so no state
     * passes from one fed response to the next except through outcomes.
     */
    private BasePresenterImpl<SplashContract.View, SplashContract.Model>.CommonObserver<BaseObjectModel<SplashBean>>
            observer(SplashPresenterImpl presenter) {
        return presenter.new CommonObserver<BaseObjectModel<SplashBean>>(
                new TypeToken<BaseObjectModel<SplashBean>>() {}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<SplashBean> data) {
                // Only the body's url is recorded; the 200 case below expects a.png from the body.
                outcomes.add("success " + data.body.getUrl());
            }

            @Override
            public void onError(int code, String msg) {
                // Records code and message together, so a missing message shows up as a trailing
                // space after the code.
                outcomes.add("error " + code + " " + msg);
            }
        };
    }

    /**
     * Wraps text as a JSON-typed OkHttp body, the form that onNext receives in these tests.
     */
    private static ResponseBody json(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    /**
     * Feeds one envelope per fresh observer and checks where each code goes. 200 goes to onSuccess
     * and 401 only to the view's onNoLogin. Other codes go to onError with the server msg,
     * non-JSON to PARSE_ERR, and a thrown error to both the view and onError with NET_ERR.
     */
    @Test
    public void commonObserverSendsEachEnvelopeCodeItsOwnWay() {
        Recorder view = new Recorder();
        SplashPresenterImpl presenter = new SplashPresenterImpl(view.view(SplashContract.View.class));

        observer(presenter).onNext(json("{\"code\":200,\"msg\":\"ok\",\"body\":{\"url\":\"a.png\",\"duration\":2}}"));
        assertEquals("success a.png", outcomes.get(0));

        observer(presenter).onNext(json("{\"code\":401,\"msg\":\"登录已过期\"}"));
        assertNotNull(view.first("onNoLogin"));
        // outcomes still holds only the success entry, so the 401 produced no onError call.
        assertEquals("401 reaches the view only", 1, outcomes.size());

        observer(presenter).onNext(json("{\"code\":4004,\"msg\":\"未选择导师\"}"));
        assertEquals("error 4004 未选择导师", outcomes.get(1));

        // The envelope has no msg field, so the message is expected as the empty string and the
        // recorded text ends in a space after the code.
        observer(presenter).onNext(json("{\"code\":5000}"));
        assertEquals("a missing msg is empty, never null", "error 5000 ", outcomes.get(2));

        observer(presenter).onNext(json("<html>bad gateway</html>"));
        assertEquals("error " + BasePresenterImpl.PARSE_ERR + " 数据错误", outcomes.get(3));

        // onError is called directly rather than through onNext, as a transport failure. The
        // view's last call must be onNetError carrying the exception message.
        observer(presenter).onError(new IOException("timeout"));
        assertEquals("onNetError[timeout]", view.calls.get(view.calls.size() - 1));
        assertEquals("error " + BasePresenterImpl.NET_ERR + " timeout", outcomes.get(4));
    }

    /**
     * Writes a three-byte file into the app cache dir and wraps it as a single local
     * LoacalFielBean, the input pUpLoadFiel takes. The same list is reused for every upload in a
     * test, so the file stays in place between them.
     */
    private static List<MultipleFileIm> avatar() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        LoacalFielBean local = new LoacalFielBean();
        local.setPath(file.getPath());
        local.setLocal(true);
        return Collections.singletonList(local);
    }

    /**
     * Uploads twice from an activity and twice from a fragment tab, in turn. In each round the
     * loading dialog must be added again after the previous one was removed, so a dialog that can
     * be shown only once fails the second round.
     */
    @Test
    public void eachUploadShowsTheLoadingDialogAgainOnAScreenAndOnATab() throws IOException {
        loginAs("gl10001");
        List<MultipleFileIm> files = avatar();
        MyCollectionActivity screen = start(MyCollectionActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        NewCasesFragment tab = (NewCasesFragment) start(SharingCasesActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SharingCasesActivity.class)).fragmentList.get(0);
        for (int i = 1; i <= 2; i++) {
            screen.presenter.pUpLoadFiel(files);
            // Runs pending fragment transactions so the dialog's show is applied before isAdded is
            // checked.
            screen.getSupportFragmentManager().executePendingTransactions();
            assertTrue("upload " + i + " of the screen", screen.loadingDialog.isAdded());
            // Waits for the upload to finish and the dialog to be removed before the next upload,
            // so the next isAdded check sees a fresh show.
            waitFor(() -> !screen.loadingDialog.isAdded());

            tab.presenter.pUpLoadFiel(files);
            tab.getChildFragmentManager().executePendingTransactions();
            assertTrue("upload " + i + " of the tab", tab.loadingDialog.isAdded());
            waitFor(() -> !tab.loadingDialog.isAdded());
        }
    }

    /**
     * Checks three things in order. A request reaches the set base path, an upload without a token
     * ends in onNoLogin, and the same upload with a stored token returns URLs under the resource
     * URL.
     */
    @Test
    public void requestsGoToTheSetServerAndCarryTheStoredToken() throws IOException {
        Recorder guide = new Recorder();
        new GuidePresenterImpl(guide.view(GuideContract.View.class)).pChannel();
        // Waits for either the success or the failure callback, so a wrong path fails the
        // assertion below instead of waiting on.
        waitFor(() -> guide.first("vChannel") != null || guide.first("fChannel") != null);
        assertNotNull("the guide pages are asked for under the set base path", guide.first("vChannel"));

        List<MultipleFileIm> files = avatar();

        Recorder noToken = new Recorder();
        new MineSettingPresenterImpl(noToken.view(MineSettingContract.View.class)).pUpLoadFiel(files);
        waitFor(() -> noToken.first("onNoLogin") != null);
        // Without a stored token, the upload result must never reach the view.
        assertNull(noToken.first("upLoadFiels"));

        // The token is issued by the server's store for gl10001 and saved through AppHelper, where
        // the later upload picks it up.
        AppHelper.putToken(server.store().issueToken("gl10001"));
        Recorder withToken = new Recorder();
        new MineSettingPresenterImpl(withToken.view(MineSettingContract.View.class)).pUpLoadFiel(files);
        waitFor(() -> withToken.first("upLoadFiels") != null);
        @SuppressWarnings("unchecked")
        List<NetFielBean> uploaded = (List<NetFielBean>) withToken.first("upLoadFiels")[0];
        assertTrue(uploaded.get(0).getUrl().startsWith(server.resUrl()));

        // Clearing the stored resource URL makes getResUrl fall back to the URL given to the
        // network layer at init.
        UrlHelper.putResourceUrl(null);
        assertEquals("without the setting the URL given to init is used",
            "https://api.example:8088/", com.prirara.lib_commom.net.NetManager.getResUrl());
    }

    /**
     * Posts event 16752966 with a show flag on the bus. waitFor then runs with a condition that is
     * true at once, a step taken so that delivery happens before the caller reads the view.
     */
    private static void postConsultationHint(boolean show) {
        MsgEvent event = new MsgEvent(16752966);
        event.put("show", show);
        RxBus.getInstance().post(event);
        waitFor(() -> true);
    }

    /**
     * MainActivity shows or hides messageConsultationHintTv from the event's flag. Once the
     * controller has destroyed the activity, a further show event must leave the view GONE, which
     * holds only if the subscription ends with the screen.
     */
    @Test
    public void busEventsReachTheSubscribedScreenUntilItIsDestroyed() {
        loginAs("gl10001");
        ActivityController<MainActivity> controller = track(Robolectric.buildActivity(MainActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))).setup();
        View hint = controller.get().messageConsultationHintTv;

        postConsultationHint(true);
        assertEquals(View.VISIBLE, hint.getVisibility());
        postConsultationHint(false);
        assertEquals(View.GONE, hint.getVisibility());

        // Takes the full pause, stop, destroy order that a real screen goes through.
        controller.pause().stop().destroy();
        postConsultationHint(true);
        assertEquals("a destroyed screen gets no more events", View.GONE, hint.getVisibility());
    }
}
