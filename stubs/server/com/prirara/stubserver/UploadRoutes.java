// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Upload (BaseApi.upLoadFiels, POST {resUrl}upload/files): multipart with the part "areaFiel" (the storage area,
 * "study") and n parts "file". Each file is kept in the store and served at {resUrl}files/<name>; the answer is a
 * list of NetFielBean {id, path, url} (path relative to the resource URL, url absolute).
 */
public class UploadRoutes implements RouteFile {
    @Override
    public void register(Routes routes) {
        routes.post("/upload/files", request -> {
            if (request.parts("areaFiel").isEmpty()) {
                throw new ApiError(400, "缺少上传区域");
            }
            List<Request.Part> files = request.parts("file");
            if (files.isEmpty()) {
                throw new ApiError(400, "请选择文件");
            }
            List<Map<String, Object>> body = new ArrayList<>();
            for (Request.Part file : files) {
                int id = request.store().nextId();
                String name = id + extension(file.filename);
                String path = "files/" + name;
                request.store().putFile(path, contentType(file), file.bytes);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", id);
                item.put("path", path);
                item.put("url", request.server.resUrl(path));
                body.add(item);
            }
            return body;
        });

        routes.openGet("/files/{name}", request -> request.store().file("files/" + request.path("name")));
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot < 0 || !filename.substring(dot + 1).matches("[A-Za-z0-9]{1,8}")) {
            return "";
        }
        return filename.substring(dot).toLowerCase();
    }

    /** OkHttp sends every file as multipart/form-data, so the file name decides when it can. */
    private static String contentType(Request.Part file) {
        String guessed = file.filename == null ? null : URLConnection.guessContentTypeFromName(file.filename);
        if (guessed != null) {
            return guessed;
        }
        return file.contentType != null ? file.contentType : "application/octet-stream";
    }
}
