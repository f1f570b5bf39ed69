package com.prirara.greatlearning.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.fragment.BaseFragment;
import com.prirara.greatlearning.ui.activity.MainActivity;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;

/**
 * Describe: 引导Fragment
 */
public class GuideFragment extends BaseFragment {
    @BindView(R.id.bg_ct)
    public ImageView bgCt;
    @BindView(R.id.enter_tv)
    public TextView enterTv;
    public String url = "";
    public boolean isLast = false;

    public static GuideFragment newInstance(String path, boolean isLast) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putString("url", PathUtil.urlPath(path));
        args.putBoolean("isLast", isLast);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            isLast = bundle.getBoolean("isLast");
        }
        LoadImageUtils.loadImage(url, bgCt);
        enterTv.setVisibility(isLast ? View.VISIBLE : View.GONE);
        if (isLast) {
            enterTv.setOnClickListener(v -> {
                MainActivity.startThis(context);
                getActivity().finish();
            });
        }
    }
}
