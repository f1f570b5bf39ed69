package com.prirara.lib_commom.net;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Calls shared by every module: the file upload to the resource server.
 */
public interface BaseApi {

    /**
     * @param url      full upload address ({resUrl}upload/files)
     * @param areaFiel the storage area name, sent as the form field "areaFiel"
     * @param parts    the files, each a part named "file"
     */
    @Multipart
    @POST
    Observable<ResponseBody> upLoadFiels(@Url String url, @Part("areaFiel") RequestBody areaFiel,
                                         @Part List<MultipartBody.Part> parts);
}
