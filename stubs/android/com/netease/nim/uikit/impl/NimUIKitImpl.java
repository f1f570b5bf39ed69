// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.robot.RobotInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class NimUIKitImpl {
    private static UIKitOptions options;

    /**
     * The in-memory IM has no robot accounts.
     */
    private static final RobotInfoProvider robotInfoProvider = new RobotInfoProvider() {
        @Override
        public UserInfo getRobotByAccount(String account) {
            return null;
        }
    };

    /**
     * Keeps only the options and ignores the context, unlike the UI kit, which keeps the
     * application context too.
     */
    public static void init(android.content.Context context, UIKitOptions uiKitOptions) {
        options = uiKitOptions;
    }

    /**
     * The options of init, or the defaults before init.
     */
    public static UIKitOptions getOptions() {
        if (options == null) {
            options = new UIKitOptions();
        }
        return options;
    }

    /**
     * Null: the app sets no provider, so messages keep their own push content.
     */
    public static CustomPushContentProvider getCustomPushContentProvider() {
        return null;
    }

    public static RobotInfoProvider getRobotInfoProvider() {
        return robotInfoProvider;
    }
}
