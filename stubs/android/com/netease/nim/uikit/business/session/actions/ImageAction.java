// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * Picks an image and sends it as an image message.
 */
public class ImageAction extends BaseAction {
    public static final int REQUEST_CODE_PICK_IMAGE = 0x7101;

    public ImageAction() {
        super(android.R.drawable.ic_menu_gallery, "图片");
    }

    @Override
    public void onClick() {
        // Here a single image comes from ACTION_GET_CONTENT. The UIKit's ImageAction first lets
        // the user choose camera or album and can send several images.
        getActivity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = copyToCache(data.getData(), "image_");
        if (file != null) {
            sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
        }
    }
}
