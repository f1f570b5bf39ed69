// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * Picks a video and sends it as a video message with its duration and size.
 */
public class VideoAction extends BaseAction {
    public static final int REQUEST_CODE_PICK_VIDEO = 0x7102;

    public VideoAction() {
        super(android.R.drawable.ic_media_play, "视频");
    }

    @Override
    public void onClick() {
        // Here a video can only be picked. The UIKit's VideoAction also lets the user record a new
        // one.
        getActivity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_CODE_PICK_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK_VIDEO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = copyToCache(data.getData(), "video_");
        if (file == null) {
            return;
        }
        long duration = 0;
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // not a readable video: sent without its metadata
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
        sendMessage(MessageBuilder.createVideoMessage(getAccount(), getSessionType(), file, duration, width, height, file.getName()));
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
