/*
 * A base fragment that inflates the layout from getLayoutId and binds ButterKnife views in
 * onCreateView. It then passes the view to initView from onViewCreated and unbinds in onDestroy.
 * It stores the Context from onAttach for its helpers and offers an event-bus hook, a token check,
 * a one-button hint dialog and a replace-on-show loading dialog.
 */
package com.prirara.greatlearning.base.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirara.greatlearning.base.dialog.BaseDialog;
import com.prirara.greatlearning.dialog.LoadDialog;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;

import io.reactivex.functions.Consumer;

public abstract class BaseFragment extends Fragment implements BaseDialog.DismissListanner {
    public Unbinder unbinder;
    /**
     * Set in onAttach; the keyboard helpers read it, so they must not run before the fragment is
     * attached.
     */
    public Context context;

 /**
  * This field is separate from the LoadingDialog field of the same name in BaseMVPFragment; only
  * showLoading uses this one.
  */
 public    LoadDialog loadingDialog;

   @SuppressLint("CheckResult")
    public void subscribeMsgEvent() {
        // Each call subscribes again and keeps no handle to the subscription; every MsgEvent
        // received is passed to onMsgEvent.
        RxBus.getInstance().toObservable(this,MsgEvent.class).subscribe(new Consumer<MsgEvent>() {
            @Override
            public void accept(MsgEvent msgEvent) throws Exception {
                onMsgEvent(msgEvent);
            }
        });
    }
    public void onMsgEvent(MsgEvent msgEvent) { }

    public void closeKeyBord(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    public boolean isValidAccount() {
        // False when the stored token is null or empty.
        return !TextUtils.isEmpty(AppHelper.getToken());
    }
    @Override
    public void onDialogMiss() {
        // Finishes the host activity when a BaseDialog reports its dismissal.
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        // The Unbinder is kept so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initView(View contentView, Bundle bundle);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



    /**
     * 显示只有右侧按钮的提示Dialog
     *
     * @param msg 内容
     */
    public void showFailed(String msg) {
        HintDialog hintDialog = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", msg);
        bundle.putBoolean("singleRight", true);
        hintDialog.setArguments(bundle);
        hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
    }

    /**
     * Any existing dialog is dismissed first, so this field tracks at most one shown LoadDialog,
     * and show=false only dismisses. text must not be null; an empty string leaves the dialog's
     * label untouched, while "Saving" makes it visible with that text.
     */
    public void showLoading(boolean show, final String text) {
        if (loadingDialog != null) {
            loadingDialog.dismissThis(loadingDialog.isResumed());
        }
        if (show) {
            loadingDialog = new LoadDialog();
            loadingDialog.setLoadingListener(new LoadDialog.LoadingListener() {
                @Override
                public void txtShow(TextView view) {
                    if (!text.isEmpty()) {
                        view.setVisibility(View.VISIBLE);
                        view.setText(text);
                    }
                }
            });
            loadingDialog.showThis(getChildFragmentManager(), LoadDialog.class.getSimpleName());

        } else if (loadingDialog != null) {
            loadingDialog.dismissThis(loadingDialog.isResumed());
        }
    }

    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }


}
