/*
 * Gives subclass activities a lazily created full-screen loading overlay, a single progress
 * dialog, alert and toast helpers, a "zh" locale, and page-appear tracking. getLoadingView creates
 * the overlay on its first call and adds it over the content, so there is one overlay per
 * activity. The progress dialog is held in one field: showProgressDialog does nothing while a
 * dialog is open, and closeProgressDialog, which also runs in onDestroy, clears the field.
 */
package com.zalmevio.sparta.base.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.util.DialogHelper;
import com.zalmevio.sparta.util.ToastUtils;
import com.zalmevio.sparta.util.locale.LocaleHelper;
import com.zalmevio.sparta.widget.LoadingView;

import app.core.monitor.ActivityMonitor;
import app.core.ui.TitleBarActivity;

public class BaseActivity extends TitleBarActivity {

    private ProgressDialog progressDialog;
    private LoadingView loadingView;

    public AlertDialog showAlertDialog(String message, String positiveButtonText, DialogInterface.OnClickListener positiveListener, String negativeButtonText, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonText, positiveListener);
        // The negative button is added only when its text is non-empty, so passing null or ""
        // gives a one-button dialog.
        if (!TextUtils.isEmpty(negativeButtonText))
            builder.setNegativeButton(negativeButtonText, negativeListener);
        return builder.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context goes through LocaleHelper with "zh" before the framework attaches it.
        super.attachBaseContext(LocaleHelper.setLocale(newBase, "zh"));
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            DialogHelper.dismissDialog(progressDialog);
            // Clearing the field lets the next showProgressDialog call create a new dialog.
            progressDialog = null;
        }
    }

    public void dismissLoading() {
        if (getLoadingView() != null) getLoadingView().dismiss();
    }

    public LoadingView getLoadingView() {
        // Created on the first call and added over the content at full size; later calls reuse it,
        // so unless a subclass overrides this method, the null checks in the show and dismiss
        // helpers always pass.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            this.addContentView(loadingView, params);
        }
        return loadingView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open progress dialog before the activity is torn down.
        closeProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MANServiceProvider.getService().getMANPageHitHelper().pageDisAppear(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityMonitor.onActivityResumed(this);
        MANServiceProvider.getService().getMANPageHitHelper().pageAppear(this);
    }

    public void showCenterToast(String message) {
        ToastUtils.showToast(this, message);
    }

    public void showLoading() {
        if (getLoadingView() != null) getLoadingView().showLoading();
    }

    public void showLoadingError(int errorCode) {
        if (getLoadingView() != null) getLoadingView().showError(errorCode, null);
    }

    public void showProgressDialog(boolean cancelable) {
        // A second call while a dialog is open keeps the first dialog, even if cancelable differs.
        if (progressDialog == null) {
            progressDialog = DialogHelper.showProgressDialog(BaseActivity.this, getString(R.string.pls_wait), cancelable);
        }
    }
}
