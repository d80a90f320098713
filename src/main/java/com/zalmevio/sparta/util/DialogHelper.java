/*
 * Static helpers that build and show dialogs: thin AlertDialog and ProgressDialog wrappers, plus
 * several custom popups built on PopupDialog. The popup methods use the static currentDialog field
 * as a one-at-a-time lock. Each returns at once if a popup is already open, stores its new
 * PopupDialog in the field, and clears the field in its dismiss listener. Button handlers close
 * the popup through currentDialog, so the field must still be set when they fire. Every popup
 * method casts its Context to TitleBarActivity, so callers must pass such an activity.
 */
package com.zalmevio.sparta.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.core.ui.TitleBarActivity;

import com.zalmevio.image.ImageLoader;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.approval.model.ApproverListModel;
import com.zalmevio.sparta.approval.adapter.ApproverUserAdapter;
import com.zalmevio.sparta.configuration.model.TypeModel;
import com.zalmevio.sparta.databinding.BaseDialogImageBinding;
import com.zalmevio.sparta.databinding.DialogActionBinding;
import com.zalmevio.sparta.databinding.LinearBaseBinding;
import com.zalmevio.sparta.databinding.ListItemBinding;
import com.zalmevio.sparta.home.activity.ScanInvoiceActivity;
import com.zalmevio.sparta.adapter.FormTypeAdapter;
import com.zalmevio.widget.PopupDialog;
import com.zalmevio.widget.util.DensityUtil;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对话框工具类。
 */
public class DialogHelper {

    /**
     * Open popup from this class, or null when none is open. The field is static and shared by
     * every screen, so while one popup stays open, every show call here returns without showing
     * anything.
     */
    static PopupDialog currentDialog;

    /**
     * The title is skipped when null or empty, but each button is added whenever its label is
     * non-null, so an empty label still gives a button. Returns the dialog already shown.
     */
    public static AlertDialog showAlertDialog(Context context, String title
            , String message, String positive, DialogInterface.OnClickListener positiveListener
            , String negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        return builder.show();
    }

    public static ProgressDialog showProgressDialog(Context context, String msg, boolean cancelable) {
        // Created indeterminate and not cancelable, then cancelability is set to the caller's
        // choice. Touching outside never cancels, even when cancelable is true, which leaves only
        // the back key.
        ProgressDialog dialog = ProgressDialog.show(context, null, msg, true, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Accepts null and skips dialogs that are not showing, so it can be called on any stored
     * dialog reference.
     */
    public static void dismissDialog(Dialog dialog) {
        if (null == dialog) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showScanGuide(final Context context) {
        if (currentDialog != null) {
            return;
        }
        LinearBaseBinding linearBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_scan_guide, null, false);
        // Tapping anywhere on the guide's container opens ScanInvoiceActivity and then closes the
        // popup.
        linearBaseBinding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScanInvoiceActivity.class);
                context.startActivity(intent);
                currentDialog.dismiss();
            }
        });
        // Width is the screen width minus 30dp: at density 3 a 1080px screen gives about 1080 - 90
        // = 990px. Height wraps the content.
        currentDialog = new PopupDialog((TitleBarActivity) context, linearBaseBinding.getRoot(), DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 30.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        currentDialog.setCancelable(true);
        currentDialog.setGravity(Gravity.CENTER);
        // Clearing the field here is what lets the next popup open; every dismissal that reaches
        // this listener frees the lock.
        currentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                currentDialog = null;
            }
        });
        currentDialog.show();
    }

    public static void showApprovalFlow(final Context context, ApproverListModel approvalFlow, final JSCallback callback) {
        if (currentDialog != null) {
            return;
        }
        ListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_approval_folw, null, false);

        // approvalFlow supplies the title and both button labels: leftButton goes on tipText,
        // which confirms, and rightButton goes on detailText, which only closes.
        binding.nameText.setText(approvalFlow.title);
        binding.tipText.setText(approvalFlow.leftButton);
        binding.detailText.setText(approvalFlow.rightButton);
        binding.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDialog.dismiss();
            }
        });

        final ApproverUserAdapter adapter = new ApproverUserAdapter(context);
        // Confirm sends {"approverList": selected ids} to the JS callback, then unregisters the
        // adapter before closing. The detailText path above closes without calling the callback.
        binding.tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> param = new HashMap<>();
                param.put("approverList", adapter.getSelectedApproverIds());
                callback.invoke(param);
                adapter.unregister();
                currentDialog.dismiss();
            }
        });

        // Approvers are set before the adapter is attached, so the list shows its data as soon as
        // it renders.
        adapter.setApprovers(approvalFlow.approverList);
        binding.listView.setAdapter(adapter);
        currentDialog = new PopupDialog((TitleBarActivity) context, binding.getRoot(), DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 30.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        currentDialog.setCancelable(true);
        currentDialog.setGravity(Gravity.CENTER);
        currentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                currentDialog = null;
            }
        });
        currentDialog.show();
    }

    public static void showImageDialog(final Context context, String imageUrl) {
        if (currentDialog != null) {
            return;
        }
        BaseDialogImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_image, null, false);
        ImageLoader.load(context, imageUrl, binding.dialogImage);

        // Uses MATCH_PARENT for the width instead of the screen-minus-30dp width the other popups
        // use.
        currentDialog = new PopupDialog((TitleBarActivity) context, binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        currentDialog.setCancelable(true);
        currentDialog.setGravity(Gravity.CENTER);
        currentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                currentDialog = null;
            }
        });
        currentDialog.show();
    }

    public static void showCtripDialog(final Context context, String userName, final String urlSchema) {
        if (currentDialog != null) {
            return;
        }
        DialogActionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_ctrip, null, false);
        // userName is formatted into the title string resource. Confirming opens urlSchema through
        // TitleBarActivity's startActivity(String) and then closes; cancelling only closes.
        binding.itemTitle.setText(context.getString(R.string.ctrip_dialog_title, userName));
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDialog.dismiss();
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TitleBarActivity) context).startActivity(urlSchema);
                currentDialog.dismiss();
            }
        });

        currentDialog = new PopupDialog((TitleBarActivity) context, binding.getRoot(), DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 30.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        currentDialog.setCancelable(true);
        currentDialog.setGravity(Gravity.CENTER);
        currentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                currentDialog = null;
            }
        });
        currentDialog.show();

    }

    public static void showFormTypeDialog(final Context context, List<TypeModel> types, int type) {
        if (currentDialog != null) {
            return;
        }
        String title = null;
        // 0: application form, 1: claim form
        switch (type) {
            case 0:
                title = context.getString(R.string.home_select_apply_type);
                break;
            case 1:
                title = context.getString(R.string.home_select_claim_type);
                break;
            default:
                break;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_form_type, null);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
        titleView.setText(title);
        view.findViewById(R.id.dialog_close_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentDialog.dismiss();
            }
        });

        ListView listView = (ListView) view.findViewById(R.id.form_type_listview);
        // The adapter is filled with the given types and shows one row per TypeModel. A tap reads
        // the row back through parent's adapter, which is this same adapter.
        FormTypeAdapter adapter = new FormTypeAdapter(context);
        adapter.setTypes(types);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first is harmless because nothing after this line uses currentDialog;
                // the chosen type's urlSchema is then opened on the activity.
                currentDialog.dismiss();
                TypeModel typeModel = (TypeModel) parent.getAdapter().getItem(position);
                ((TitleBarActivity) context).startActivity(typeModel.urlSchema);
            }
        });

        // Same screen-minus-30dp sizing and the same reset-on-dismiss pattern as the other popups.
        currentDialog = new PopupDialog((TitleBarActivity) context, view, DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 30.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        currentDialog.setCancelable(true);
        currentDialog.setGravity(Gravity.CENTER);
        currentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                currentDialog = null;
            }
        });
        currentDialog.show();
    }
}
