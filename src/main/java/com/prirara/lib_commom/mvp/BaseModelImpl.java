/*
 * Base model that subscribes a caller's Observer to an HTTP Observable after applying the shared
 * RxHelper scheduler transformer. It also builds multipart file uploads. Subclasses add their own
 * requests through doHttp.
 */
package com.prirara.lib_commom.mvp;

import com.prirara.lib_commom.entity.MultipleFileIm;
import com.prirara.lib_commom.helper.UrlContract;
import com.prirara.lib_commom.helper.UrlHelper;
import com.prirara.lib_commom.net.BaseApi;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public abstract class BaseModelImpl implements BaseContract.BaseModel {
    @Override
    public void doHttp(Observer<ResponseBody> observer, Observable<ResponseBody> observable) {
        observable.compose(RxHelper.rxSchedulerHelper())
            .subscribe(observer);
    }

    @Override
    public void mUpLoadFiel(Observer<ResponseBody> observer, List<MultipleFileIm> list) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The area value from NetManager is sent as its own multipart body next to the files.
        RequestBody areaFiel = RequestBody.create(MediaType.parse("multipart/form-data"),NetManager.getAreaFiel());
        for (MultipleFileIm multipleFileIm : list) {
            // Only entries marked local are uploaded. Others are skipped, so an all-remote list
            // still sends a request, with no file parts.
            if (multipleFileIm.getMultipleFileBean().isLocal()) {
                File file = new File(multipleFileIm.getMultipleFileBean().getPath());
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                parts.add(part);
            }
        }
        // With the test flag set, the URL is TestTotalResourceUrl plus upload/files. Otherwise
        // NetManager.getResUrl() supplies the base, which needs a trailing slash for the path to
        // join.
        String upLoadUrl = UrlHelper.getTest() ? UrlContract.TestTotalResourceUrl + "upload/files" : NetManager.getResUrl() + "upload/files";

        NetManager.getInstance().createApi(BaseApi.class).upLoadFiels(upLoadUrl,areaFiel,parts)
            .compose(RxHelper.rxSchedulerHelper())
            .subscribe(observer);
    }
}
