/*
 * Common base for the app's DialogFragments. onCreate always calls initData, with the arguments
 * bundle or null. onCreateView inflates getLayoutId, fills the context fields and calls initView.
 * onStart applies cancelability and the window layout. showThis and dismissThis guard against
 * adding twice or dismissing a detached dialog, and showFailed and showLoading host their dialogs
 * in the child fragment manager.
 */
package com.prirara.greatlearning.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.prirara.greatlearning.dialog.LoadDialog;
import com.prirara.greatlearning.ui.dialog.HintDialog;

/**
 * Base of every dialog. Arguments are read in onCreate, before initView; the window is sized in
 * onStart from the subclass's gravity, width ratio, height, dim amount and animation.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Both names refer to the same context; they are set in onCreateView.
     */
    public Context context;
    public Context mContext;

    /**
     * The last loading dialog created by showLoading, hosted in the child fragment manager.
     */
    public LoadDialog loadDialog;
    /**
     * Optional. onDismiss calls it each time the dialog is dismissed.
     */
    public DismissListanner dismissListanner;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    /**
     * A Gravity value for the window, applied in onStart.
     */
    public abstract int getGravity();

    /**
     * A style resource for the window animations, applied in onStart.
     */
    public abstract int getAnimStyle();

    public abstract boolean isCanceledOnTouchOutside();

    /**
     * A fraction of the screen width. For example, 0.8 on a 1080-pixel-wide screen gives 864
     * pixels. Null means wrap content.
     */
    public abstract Float getWidthRatio();

    /**
     * Used directly as the window height, so it is either a pixel size or a constant such as
     * ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    public abstract int getHeight();

    /**
     * How dark the background behind the dialog is, from 0 to 1. It only takes effect because
     * onStart adds FLAG_DIM_BEHIND.
     */
    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * Receives the arguments bundle, or null when none were set. It runs once per onCreate, after
     * the argument hooks.
     */
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * initArguments and then restoreArguments are both called with the same non-null bundle.
     */
    public void initArguments(Bundle bundle) {
    }

    public void restoreArguments(Bundle bundle) {
    }

    /**
     * Whether the back key closes the dialog.
     */
    public boolean isDialogCancelable() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            initArguments(bundle);
            restoreArguments(bundle);
        }
        // The dialogs that read initData's bundle read their arguments from it (RecommendDialog,
        // SelectedMentorHintDialog, ReportResultDialog).
        initData(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // These are set before initView, so subclasses can use context and mContext there.
        context = mContext = getContext();
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is set on every start, before the window check, so it applies even when no window
        // is styled.
        setCancelable(isDialogCancelable());
        // When there is no dialog or window, the method returns here and the window is left
        // unstyled.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = getDialog().getWindow();
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = getGravity();
        // The cast truncates. For example, 0.85 × 1080 = 918.0 becomes 918 pixels.
        params.width = getWidthRatio() == null ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (metrics.widthPixels * getWidthRatio());
        params.height = getHeight();
        params.dimAmount = getDimAmount();
        params.windowAnimations = getAnimStyle();
        // The edited params only reach the window through setAttributes.
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Shows the dialog unless it is already added; works after the state is saved.
     */
    public void showThis(FragmentManager fragmentManager, String tag) {
        // isAdded catches this instance already attached, and the tag lookup catches it already
        // registered under this tag. A different dialog with the same tag is not blocked.
        if (isAdded() || fragmentManager.findFragmentByTag(tag) == this) {
            return;
        }
        // commitAllowingStateLoss avoids the exception that commit throws after
        // onSaveInstanceState. The cost is that the add may not survive a state restore.
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void dismissThis(boolean allowStateLoss) {
        if (!isAdded()) {
            return;
        }
        // Once state is saved, this path always takes dismissAllowingStateLoss. Otherwise the
        // caller's flag decides.
        if (isStateSaved() || allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs for every dismissal, including back key or outside touch when those are
        // enabled.
        if (dismissListanner != null) {
            dismissListanner.onDialogMiss();
        }
    }

    public void setDismissListanner(DismissListanner dismissListanner) {
        this.dismissListanner = dismissListanner;
    }

    /**
     * 显示只有右侧按钮的提示Dialog
     */
    public void showFailed(String msg) {
        HintDialog hintDialog = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", msg);
        bundle.putBoolean("singleRight", true);
        hintDialog.setArguments(bundle);
        // The child fragment manager ties this hint dialog to this dialog rather than to the
        // activity.
        hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
    }

    /**
     * Dismisses any previous LoadDialog, then shows a new one when show is true. A non-empty text
     * is shown under the animation.
     */
    public void showLoading(boolean show, final String text) {
        if (loadDialog != null) {
            loadDialog.dismissThis(loadDialog.isResumed());
        }
        if (show) {
            loadDialog = new LoadDialog();
            loadDialog.setLoadingListener(new LoadDialog.LoadingListener() {
                @Override
                public void txtShow(TextView view) {
                    if (text != null && !text.isEmpty()) {
                        view.setVisibility(View.VISIBLE);
                        view.setText(text);
                    }
                }
            });
            // Hosting it in the child fragment manager keeps the loading dialog tied to this
            // dialog's lifecycle.
            loadDialog.showThis(getChildFragmentManager(), LoadDialog.class.getSimpleName());
        }
    }

    public interface DismissListanner {
        void onDialogMiss();
    }
}
