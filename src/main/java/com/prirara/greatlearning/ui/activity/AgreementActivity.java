/*
 * Shows a titled text page whose body comes from a raw resource picked by the caller. startThis
 * puts a title string and a raw resource id into the intent. initView then puts the title into
 * both title views and loads the resource text into contentTv.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.activity.BaseCenterActivity;

import java.io.IOException;
import java.io.InputStream;

public class AgreementActivity extends BaseCenterActivity {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    // 内容
    @BindView(R.id.content_tv)
    public TextView contentTv;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    /**
     * content is a raw resource id, not text; initView opens the resource it names.
     */
    public static void startThis(Context context, String title, int content) {
        Intent intent = new Intent(context.getApplicationContext(), AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleTv.setText(getIntent().getStringExtra("title"));
        tvTitle.setText(getIntent().getStringExtra("title"));
        // With no "content" extra the page shows R.raw.service.
        int content = getIntent().getIntExtra("content", R.raw.service);
        try {
            InputStream inStream = getResources().openRawResource(content);

            // The buffer is sized by available() and filled by one read, then decoded as GB2312,
            // so the resource is expected to be in that encoding.
            byte[] buffer = new byte[inStream.available()];
            //将内容读取到buffer字节数组中
            inStream.read(buffer);
            //关流
            inStream.close();

            String str = new String(buffer, "GB2312");

            contentTv.setText(str);

        } catch (IOException e) {
            // An I/O failure is rethrown unchecked, so initView ends with an exception instead of
            // showing an empty page.
            throw new RuntimeException(e);
        }
    }

}
