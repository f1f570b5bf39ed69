/*
 * Waits through a countdown for an order confirmation over a WebSocket and reports the result
 * through OnCountingDialogClickListener. initView shows the record and the chosen reply from the
 * arguments, then startGrab opens a socket for the current user and starts a timer. A text message
 * containing "success" is parsed for the order id and closes the socket, and onClose then calls
 * onCounting with that id. Any other close, including the one the countdown forces, calls
 * onFailedCounting. onDismiss cancels the timer, drops the listener and closes the socket.
 */
package com.prirara.greatlearning.ui.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseCenterDialog;
import com.prirara.greatlearning.entity.OrderSoBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.service.JWebSocketClient;
import com.prirara.greatlearning.util.RxTimerUtil;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.util.L;
import com.prirara.lib_commom.util.PathUtil;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.handshake.ServerHandshake;

public class OrderConfirmationDialog extends BaseCenterDialog {

    public ProgressBar progressBar;
    public ShapedImageView iconIv;
    public TextView nameTv, describeShortTv, describeContentTv, replyContentTv;
    public TextView countTv;

    public RecordsBean replyBean = new RecordsBean();
    public RecordsBean recordsBean = new RecordsBean();

    public OnCountingDialogClickListener onCountingDialogClickListener;

    public RxTimerUtil rxTimer = new RxTimerUtil();
    /**
     * setAutoRefreshTimer resets this to 10 before any tick, so the starting value here is never
     * counted down.
     */
    public int count = 3;
    public JWebSocketClient client;

    /**
     * Written on the socket's thread in onMessage and read from the timer and main-thread
     * callbacks, hence volatile; it decides which callback onClose reports.
     */
    public volatile boolean hasCompleted = false;
    public String finalId = "";

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_confirm;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public Float getWidthRatio() {
        return 0.8f;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View rootView) {
        progressBar = rootView.findViewById(R.id.progress_bar);
        iconIv = rootView.findViewById(R.id.icon_iv);
        nameTv = rootView.findViewById(R.id.name_tv);
        describeShortTv = rootView.findViewById(R.id.describe_short_tv);
        describeContentTv = rootView.findViewById(R.id.describe_content_tv);
        replyContentTv = rootView.findViewById(R.id.reply_content_tv);
        countTv = rootView.findViewById(R.id.count_tv);

        LoadImageUtils.loadImage(PathUtil.urlPath(recordsBean.getAvatar()), iconIv);
        nameTv.setText(recordsBean.getName());
        describeShortTv.setText(recordsBean.getInformation());
        describeContentTv.setText(recordsBean.getIntro());
        // A null reply, as when "replyData" is missing from the arguments, leaves the reply line
        // empty; otherwise the response text follows a colored label.
        if (replyBean == null) {
            replyContentTv.setText("");
        } else {
            replyContentTv.setText(Html.fromHtml("<font color='#5AB6F1'>回复消息：</font>" + replyBean.getResponse()));
        }
        startGrab();
    }

    @Override
    public void initArguments(Bundle bundle) {
        // Both records come in as parcelables, and clearing the bundle afterwards means a second
        // read of it gets null for both.
        replyBean = bundle.getParcelable("replyData");
        recordsBean = bundle.getParcelable("recordsData");
        bundle.clear();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        replyBean = new RecordsBean();
        recordsBean = new RecordsBean();
        hasCompleted = false;
        // Cancelling the timer stops a late countdown tick from closing a socket after the dialog
        // is gone; the socket is closed with no one left to hear its result.
        rxTimer.cancel();
        onCountingDialogClickListener = null;
        closeConnects();
    }

    public void setOnCountingDialogClickListener(OnCountingDialogClickListener onCountingDialogClickListener) {
        this.onCountingDialogClickListener = onCountingDialogClickListener;
    }

    public interface OnCountingDialogClickListener {
        void onFailedCounting();

        void onCounting(String id);
    }

    /**
     * 计时
     */
    private void setAutoRefreshTimer() {
        // Cancelling first keeps a single timer running even if this method is called again.
        rxTimer.cancel();  //以确保之前的定时器已经被取消。
        count = 10;
        // Each tick lowers count by one, so starting from 10 the tenth tick brings it to 0 and
        // triggers the timeout.
        rxTimer.interval(1000, number -> timerRequest());
    }


    private void startGrab() {
        // The socket path ends with the current user's id.
        URI uri = URI.create(NetManager.settingOr("wss://chat.example/app-api/imserver/" + AppHelper.getUser().getUser().getId()));
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("JWebSocketClient  订单id：", message);
                // A text frame without "success" is only logged. A frame containing it must parse
                // as an OrderSoBean, whose order id becomes finalId before the close.
                if (message.contains("success")) {
                    Gson gson = new Gson();
                    final OrderSoBean orderSoBean = gson.fromJson(message, new TypeToken<OrderSoBean>() {
                    }.getType());
                    finalId = orderSoBean.getOrderId();
                    hasCompleted = true;
                    closeConnects();
                }
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                super.onMessage(bytes);
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                // client is checked because closeConnects may already have set it to null by the
                // time the handshake completes.
                if (client != null && client.isOpen()) {
                    // The heartbeat is sent only once, on open.
                    String msg = "{\"type\":\"heartbeat\"}";
                    client.send(msg);
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                L.e("JWebSocketClient close sss");
                // The outcome depends only on hasCompleted at close time. The callbacks run on the
                // main looper and report only while the dialog still has its listener.
                rxTimer.cancel();
                if (hasCompleted) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (onCountingDialogClickListener != null) {
                                onCountingDialogClickListener.onCounting(finalId);
                                closeConnects();
                            }
                        }
                    });
                } else {
                    L.e("JWebSocketClient", "lost connection and retry getInfo");
                    closeConnects();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (onCountingDialogClickListener != null) {
                                onCountingDialogClickListener.onFailedCounting();
                            }
                        }
                    });

                }
            }

            @Override
            public void onClosing(int code, String reason, boolean remote) {
                super.onClosing(code, reason, remote);
                L.e("JWebSocketClient close ing");
            }
        };
        // The library's lost-connection check uses this value in seconds, so a link that stops
        // answering is closed soon and ends in onClose.
        client.setConnectionLostTimeout(1);//seconds
        L.e("JWebSocketClient(timeoutCheckSetting):", client.getConnectionLostTimeout());
        client.connect();
        // The countdown starts right after connect is called, not when the socket opens, so
        // connection time counts against it.
        setAutoRefreshTimer();
    }

    private void timerRequest() {
        // count is only compared for equality with 0, so ticks after it drops below 0 trigger
        // nothing until setAutoRefreshTimer resets it.
        count--;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // The timeout acts only while a listener is set; once onDismiss has cleared it, the
        // countdown closes nothing.
        if (count == 0 && onCountingDialogClickListener != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no success yet, closing leads onClose into the failure branch, which
                    // reports onFailedCounting; a success that arrived first keeps its branch.
                    if (!hasCompleted) {
                        closeConnects();
                    }
                }
            }, 500);
        }
    }

    /**
     * Setting client to null in finally, even when close throws, turns every later call into a
     * no-op, so the repeated calls from onMessage, onClose and onDismiss close a given socket at
     * most once.
     */
    private void closeConnects() {
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }
    }
}
