/*
 * Singleton that shows short toasts and tracks one progress dialog. Showing a dialog first
 * dismisses the previous one, so at most one is tracked, and dismissProgressDialog always clears
 * the reference.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts and one modal progress dialog at a time.
 */
public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();
    /**
     * Holds the dialog's Context, which keeps that activity reachable until dismissProgressDialog
     * clears it.
     */
    private ProgressDialog progressDialog;

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(Context context, int msgRes) {
        showProgressDialog(context, msgRes, false);
    }

    public void showProgressDialog(Context context, int msgRes, boolean cancelable) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(msgRes));
        progressDialog.setCancelable(cancelable);
        // Even a cancelable dialog is not dismissed by a touch outside; only back closes it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the dialog's window already went with its activity
            }
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh.
        progressDialog = null;
    }
}
