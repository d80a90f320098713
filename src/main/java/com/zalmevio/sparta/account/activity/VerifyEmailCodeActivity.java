/*
 * Checks an emailed verification code during activation or password recovery, chosen by the
 * page_type extra. The resend button starts a countdown on entry and is re-enabled as "resend"
 * when it finishes. A resend asks for confirmation, calls presenter.resendCode with the telephone,
 * email and operation extras, and restarts the countdown. Submit sends the code, sessionId and
 * telephone to presenter.verifyCode. openResetPassword then starts ResetPasswordActivity under
 * request 100, and a RESULT_OK from it is passed back to the caller before this screen finishes.
 */
package com.zalmevio.sparta.account.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.account.login.VerifyCodePresenter;
import com.zalmevio.sparta.account.view.SmsCodeView;
import com.zalmevio.sparta.databinding.VerifyCodeBinding;
import com.zalmevio.sparta.mvp.BasePresenterActivity;
import com.zalmevio.sparta.widget.GetVerifyCodeBtn;

public class VerifyEmailCodeActivity extends BasePresenterActivity<VerifyCodePresenter> implements SmsCodeView, View.OnClickListener {

    private VerifyCodeBinding binding;
    /**
     * Starts from the "sessionId" extra and can be replaced by setSessionId. openResetPassword
     * passes it on as "session".
     */
    private String sessionId;
    /**
     * "forget" or "activate". It picks the title and header and is forwarded to
     * ResetPasswordActivity.
     */
    private String pageType;

    /**
     * Uses the telephone, email and operation extras. The button stays disabled until onFinish
     * re-enables it.
     */
    private void resendVerifyCode() {
        String tel = getIntent().getStringExtra("telephone");
        String email = getIntent().getStringExtra("email");
        String type = getIntent().getStringExtra("operation");
        presenter.resendCode(tel, email, type);
        binding.btnVerifyCode.startCountDown();
        binding.btnVerifyCode.setEnabled(false);
        binding.btnVerifyCode.setTextColor(getResources().getColor(R.color.black_5));
    }

    private void showActivateMode() {
        getTitleBar().setTitle(getString(R.string.verify_account));
        binding.includeHead.getRoot().setVisibility(View.VISIBLE);
        applyStepColors();
    }

    private void showForgetMode() {
        getTitleBar().setTitle(getString(R.string.user_retrieve_password));
        binding.vLineTop.setVisibility(View.VISIBLE);
        binding.includeHead.getRoot().setVisibility(View.GONE);
    }

    /**
     * Greys both step lines, both step icons and two step labels, leaving tvVerifyPhone alone so
     * the verify step stands out as current.
     */
    private void applyStepColors() {
        binding.includeHead.ivSetPswLine.setBackgroundColor(getResources().getColor(R.color.black_4));
        GradientDrawable toneOneLabel = (GradientDrawable) binding.includeHead.ivCheckInfoLine.getBackground();
        toneOneLabel.setColor(getResources().getColor(R.color.black_4));
        binding.includeHead.ivCheckInfoIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_grey));
        binding.includeHead.ivSetPswIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_grey));
        binding.includeHead.tvSetPsw.setTextColor(getResources().getColor(R.color.black_4));
        binding.includeHead.tvCheckInfo.setTextColor(getResources().getColor(R.color.black_4));
    }

    @Override
    public VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter(getApiService());
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_email_code);
        binding.setClickListener(this);

        // The countdown starts on entry; the button stays disabled until onFinish.
        binding.btnVerifyCode.startCountDown();
        binding.btnVerifyCode.setEnabled(false);
        // Disabled text uses black_2 here, while resendVerifyCode uses black_5 for the same state.
        binding.btnVerifyCode.setTextColor(getResources().getColor(R.color.black_2));
        getTitleBar().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                finish();
            }
        });
        binding.btnVerifyCode.setOnCountDownListener(new GetVerifyCodeBtn.CountDownListener() {
            @Override
            public void onFinish() {
                binding.btnVerifyCode.setText(getString(R.string.user_resend_code));
                binding.btnVerifyCode.setTextColor(getResources().getColor(R.color.main_color));
                binding.btnVerifyCode.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division. For example, 59999 ms shows 59.
                binding.btnVerifyCode.setText(getString(R.string.user_email_count_down, millisUntilFinished / 1000));
            }
        });

        pageType = getIntent().getStringExtra("page_type");
        sessionId = getIntent().getStringExtra("sessionId");

        // Any other page_type leaves the title and header as the layout sets them.
        if (pageType.equals("forget")) {
            showForgetMode();
        } else if (pageType.equals("activate")) {
            showActivateMode();
        }
        binding.etCodeEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled only while the code field has text, including spaces.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.btnConfirm.setEnabled(false);
                } else {
                    binding.btnConfirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etCodeEmail.requestFocus();
    }

    @Override
    public void setSessionId(String session) {
        this.sessionId = session;
    }

    @Override
    public void openResetPassword() {
        Intent successIntent = new Intent(this, ResetPasswordActivity.class);
        successIntent.putExtra("page_type", pageType);
        successIntent.putExtra("session", sessionId);
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(successIntent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The countdown is stopped after the back navigation. onDestroy stops it again for every
        // other exit.
        binding.btnVerifyCode.cancelCountDown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code_submit:
                // The code is sent untrimmed, together with the current sessionId and the
                // telephone extra.
                presenter.verifyCode(binding.etCodeEmail.getText().toString(), sessionId, getIntent().getStringExtra("telephone"));
                break;
            case R.id.btn_resend:
                // Resend happens only on the dialog's positive button. Cancel has no listener, so
                // it just closes the dialog and the countdown is not restarted.
                showAlertDialog(getString(R.string.user_mail_dialog_msg), getString(R.string.user_resend_msg), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resendVerifyCode();
                    }
                }, getString(R.string.cancel), null);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer touch this screen's views after it is
        // destroyed.
        binding.btnVerifyCode.cancelCountDown();
    }
}
