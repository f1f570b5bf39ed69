/*
 * Boots each app process by setting up networking and the instant-messaging SDK. The SDK is
 * initialized in every process and receives stored login credentials, if any, so it can log in
 * automatically. UIKit, session customization, the notification toggle and the init manager are
 * set up only when the current process is the main one.
 */
package com.prirara.greatlearning;

import android.content.Context;
import android.text.TextUtils;

import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.helper.Contract;
import com.prirara.greatlearning.util.SystemUtil;
import com.prirara.greatlearning.yx.MyCache;
import com.prirara.greatlearning.yx.NIMInitManager;
import com.prirara.greatlearning.yx.NimSDKOptionConfig;
import com.prirara.greatlearning.yx.UserPreferences;
import com.prirara.greatlearning.yx.session.SessionHelper;
import com.prirara.lib_commom.global.GlobalApplication;
import com.prirara.lib_commom.net.NetManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class GreatLearningApp extends GlobalApplication {
    /**
     * Holds the application context and is assigned in onCreate, so it stays null until then.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        NetManager.init("https://api.example/app-api/", "https://api.example:8088/", Contract.AREA_FIEL);
        // The cache needs a context before getLoginInfo, which is called next, writes the account
        // into it.
        MyCache.setContext(this);


        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));


        // 以下逻辑只在主进程初始化时执行
        if (inMainProcess()) {
            // 初始化UIKit模块
            initUIKit();

            // 通知开关
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            // NIM初始化管理
            NIMInitManager.getInstance().init(true);
        }
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }

    private LoginInfo getLoginInfo() {
        String account = AppHelper.getImAccount();
        String token = AppHelper.getImToken();

        // Credentials are used only when both the account and the token are non-empty. Otherwise
        // null is passed to NIMClient.init, so no automatic login is attempted.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            MyCache.setAccount(account);
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private void initUIKit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions());

        // 会话窗口的定制初始化
        SessionHelper.init();
    }

    /**
     * The main process runs under the package name, while other processes of the same app have
     * different names. If getProcessName returns null, equals yields false.
     */
    public boolean inMainProcess() {
        String packageName = getPackageName();
        String processName = SystemUtil.getProcessName(this);
        return packageName.equals(processName);
    }

}
