// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.impl.ImCore;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

/**
 * A message shown as text in a bubble: light green for own messages, white for received ones.
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        float density = context.getResources().getDisplayMetrics().density;
        bodyTextView = new TextView(context);
        bodyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        bodyTextView.setTextColor(Color.BLACK);
        bodyTextView.setMaxWidth((int) (240 * density));
        int padding = (int) (10 * density);
        bodyTextView.setPadding(padding, padding, padding, padding);
        ((FrameLayout) view).addView(bodyTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void bindContentView() {
        bodyTextView.setBackgroundColor(message.getDirect() == MsgDirectionEnum.Out ? Color.rgb(0xB8, 0xEB, 0x8C) : Color.WHITE);
        MoonUtil.identifyFaceExpressionAndATags(context, bodyTextView, getDisplayText(), ImageSpan.ALIGN_BOTTOM);
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The message text, or a label of its type ("[图片]" ...) when it has none.
     */
    protected String getDisplayText() {
        // The UIKit's MsgViewHolderText returns just the message content here, without a type
        // label.
        return ImCore.summaryOf(message);
    }
}
