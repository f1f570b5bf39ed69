// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video file of a video message (MessageBuilder.createVideoMessage); duration in milliseconds.
 */
public class VideoAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;
    private final long size;
    private final long duration;
    private final int width;
    private final int height;

    public VideoAttachment(String path, String displayName, long size, long duration, int width, int height) {
        this.path = path;
        this.displayName = displayName;
        this.size = size;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            // In this stub the path is put whatever send is; the NIM SDK leaves the local path out
            // when send is true.
            json.put("path", path);
            json.put("name", displayName);
            json.put("size", size);
            json.put("dur", duration);
            json.put("w", width);
            json.put("h", height);
        } catch (JSONException e) {
            // plain values
        }
        return json.toString();
    }
}
