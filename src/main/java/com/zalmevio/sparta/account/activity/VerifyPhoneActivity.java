/*
 * Screen where a user enters a phone number, requests a verification code and submits it, in one
 * of two modes picked by the "page_type" extra: "forget" or "activate". onCreate hands setup to
 * the presenter, and the binding is only assigned in initView, so every other method that touches
 * the binding depends on initView having run. The presenter drives the screen through the
 * ResetPasswordView methods: it reads the phone and code, starts the resend countdown, shows hints
 * and opens ResetPasswordActivity. A RESULT_OK from the reset-password or email-check screen is
 * passed on to the caller and closes this screen.
 */
package com.zalmevio.sparta.account.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.account.login.ResendCodePresenter;
import com.zalmevio.sparta.account.view.ResetPasswordView;
import com.zalmevio.sparta.mvp.BasePresenterActivity;
import com.zalmevio.sparta.databinding.ActivationBinding;
import com.zalmevio.sparta.util.DialogHelper;
import com.zalmevio.sparta.util.ValidationUtils;
import com.zalmevio.sparta.widget.GetVerifyCodeBtn;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhoneActivity extends BasePresenterActivity<ResendCodePresenter> implements View.OnClickListener, ResetPasswordView {

    /**
     * Generated binding for activity_user_activation; it stays null until initView assigns it.
     */
    private ActivationBinding binding;
    /**
     * Raw "page_type" extra: compared with "forget" and "activate", and passed on to
     * ResetPasswordActivity and EmailCheckActivity.
     */
    private String pageType;
    /**
     * Flow label sent with each code request: "ResetPassword" in forget mode and "UserActive" in
     * activate mode. Any other page type leaves it null.
     */
    private String flowName;

    /**
     * Activate mode shows the step header with its step markers greyed out.
     */
    private void setupActivateMode() {
        getTitleBar().setTitle(getString(R.string.verify_account));
        binding.headBinding.getRoot().setVisibility(View.VISIBLE);
        applyInactiveStepColors();
    }

    /**
     * Forget mode hides the step header, shows the top divider and relabels the confirm button as
     * submit.
     */
    private void setupForgetPasswordMode() {
        getTitleBar().setTitle(getString(R.string.user_retrieve_password));
        binding.lineTop.setVisibility(View.VISIBLE);
        binding.headBinding.getRoot().setVisibility(View.GONE);
        binding.confirmButton.setText(getString(R.string.submit));
    }

    /**
     * Paints both step lines, both labels and both icons of the header grey. The check-info line's
     * background is cast to GradientDrawable and recoloured in place, so the layout must give it a
     * shape drawable, or the cast throws ClassCastException.
     */
    private void applyInactiveStepColors() {
        binding.headBinding.ivSetPswLine.setBackgroundColor(getResources().getColor(R.color.black_4));
        ((GradientDrawable)binding.headBinding.ivCheckInfoLine.getBackground()).setColor(getResources().getColor(R.color.black_4));
        binding.headBinding.ivCheckInfoIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_grey));
        binding.headBinding.ivSetPswIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_grey));
        binding.headBinding.tvSetPsw.setTextColor(getResources().getColor(R.color.black_4));
        binding.headBinding.tvCheckInfo.setTextColor(getResources().getColor(R.color.black_4));
    }

    @Override
    public ResendCodePresenter createPresenter() {
        return new ResendCodePresenter(getApiService());
    }

    /**
     * Stops the countdown, restores the code button, and then opens
     * ResetPasswordActivity with the given session. Request code 100 ties its result back to
     * onActivityResult.
     */
    @Override
    public void openResetPassword(String session) {
        binding.verifyCodeButton.cancelCountDown();
        binding.verifyCodeButton.setEnabled(true);
        binding.verifyCodeButton.setText(getString(R.string.user_get_verification_code));
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("session", session);
        intent.putExtra("page_type", pageType);
        startActivityForResult(intent, 100);
    }

    @Override
    public void initView() {
        // Inflates the layout and keeps its binding; the click listener set here routes clicks on
        // the bound views to onClick.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_activation);
        binding.setClickListener(this);
        pageType = getIntent().getStringExtra("page_type");
        getTitleBar().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back button hides the keyboard and cancels the countdown before
                // finishing.
                hideKeyboard(v);
                binding.verifyCodeButton.cancelCountDown();
                finish();
            }
        });
        // One watcher instance serves both fields, because its check reads both fields from the
        // binding and ignores the text that changed.
        PhoneInputWatcher watcher = new PhoneInputWatcher();
        binding.accountEdit.addTextChangedListener(watcher);
        binding.verifyCodeEdit.addTextChangedListener(watcher);
        // A page type other than these two applies neither layout setup.
        if (pageType.equals("forget")) {
            flowName = "ResetPassword";
            setupForgetPasswordMode();
        } else if (pageType.equals("activate")) {
            flowName = "UserActive";
            setupActivateMode();
        }
        binding.accountEdit.requestFocus();
    }

    @Override
    public String getNotActiveHint() {
        return getResources().getString(R.string.user_phone_not_active_hint);
    }

    @Override
    public void showNotExistentHint() {
        // In activate mode an alert shows the trimmed phone number: its first button only
        // dismisses, and its confirm button opens the weex activateHelpView page with the phone in
        // the map. Forget mode shows only a toast.
        if (pageType.equals("activate")) {
            DialogHelper.showAlertDialog(VerifyPhoneActivity.this, "", getString(R.string.user_phone_dialog_hint, binding.accountEdit.getText().toString().trim()), getString(R.string.user_phone_dialog_btn_error_hint), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", binding.accountEdit.getText().toString().trim());
                    startActivity("costpro://weex?url=activateHelpView.weex.js&identifier=activateHelpView", map, 0);
                }
            });
        } else {
            showCenterToast(getString(R.string.user_phone_not_existent));
        }
    }

    @Override
    public String getPhone() {
        // Trimmed, so surrounding spaces never reach the presenter.
        return binding.accountEdit.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return binding.verifyCodeEdit.getText().toString().trim();
    }

    @Override
    public String getStatusHint() {
        return getResources().getString(R.string.user_phone_status_hint);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the reset-password screen and 101 the email-check screen. RESULT_OK from
        // either is passed up and finishes this screen, while any other result leaves it open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the countdown when the screen is left with the back key.
        binding.verifyCodeButton.cancelCountDown();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm button hands off to the presenter's check; the watcher keeps this button
            // enabled only for a valid phone and a non-empty code.
            case R.id.btn_activation_next:
                presenter.checkCode();
                break;
            case R.id.btn_active:
                //点击获取验证码
                String tips;
                // The phone is checked before any request. For example, "  " trims to empty and
                // shows user_phone_hint, an invalid number shows the error toast, and only a valid
                // one calls sendCode with flowName.
                if (TextUtils.isEmpty(binding.accountEdit.getText().toString().trim())) {
                    tips = getString(R.string.user_phone_hint);
                    showCenterToast(tips);
                } else if (ValidationUtils.isPhoneNumber(binding.accountEdit.getText().toString().trim())) {
                    presenter.sendCode(binding.accountEdit.getText().toString().trim(), flowName);
                    // The code field is made focusable and focused so the code can be typed
                    // straight after requesting it.
                    binding.verifyCodeEdit.setFocusable(true);
                    binding.verifyCodeEdit.setFocusableInTouchMode(true);
                    binding.verifyCodeEdit.requestFocus();
                } else {
                    tips = getString(R.string.user_phone_error_hint);
                    showCenterToast(tips);
                }
                break;
            case R.id.tv_email_check:
                // Opens the email-check alternative with request 101, so its result returns
                // through onActivityResult.
                Intent intent = new Intent(this, EmailCheckActivity.class);
                intent.putExtra("page_type", pageType);
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View setup is left to the presenter, after the base onCreate has run.
        presenter.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is also cancelled on destroy, in the same way as on either back path.
        binding.verifyCodeButton.cancelCountDown();
    }

    @Override
    public void startCountdown() {
        // Locks the phone field for the whole countdown and unlocks it in onFinish. Each tick
        // shows whole seconds by integer division, so 59500 ms displays as 59.
        binding.verifyCodeButton.startCountDown();
        binding.accountEdit.setEnabled(false);
        binding.verifyCodeButton.setOnCountDownListener(new GetVerifyCodeBtn.CountDownListener() {
            @Override
            public void onFinish() {
                binding.accountEdit.setEnabled(true);
            }

            @Override
            public void onTick(long l) {
                binding.verifyCodeButton.setText(getString(R.string.other_count_down, l / 1000));
            }
        });
    }

    /**
     * Recomputes the confirm button state on every edit of either field; only onTextChanged does
     * any work.
     */
    private class PhoneInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both conditions must hold. For example, a valid phone with an empty code field
            // disables the button, and typing one code digit enables it.
            if (ValidationUtils.isPhoneNumber(binding.accountEdit.getText().toString()) && !TextUtils.isEmpty(binding.verifyCodeEdit.getText())) {
                binding.confirmButton.setEnabled(true);
            } else {
                binding.confirmButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
