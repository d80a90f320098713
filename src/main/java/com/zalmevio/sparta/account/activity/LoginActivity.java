/*
 * Runs the phone-and-password login screen and the dialogs that follow a login. initView, reached
 * through the presenter from onCreate, builds the form, registers a headset-plug receiver and
 * limits the account field to 11 digits. A valid login click goes to presenter.login. The
 * CompanyInfoView callbacks then drive the UI: showLoggingIn opens a spinning dialog,
 * showCompanyList picks or asks for a company, and showMessage updates the dialog text. showStep
 * posts a delayed message whose handler closes the dialog and, for step 2, opens HomeActivity.
 * Activation and password reset start VerifyPhoneActivity, and tapping the logo repeatedly within
 * 5 seconds opens DebugActivity.
 */
package com.zalmevio.sparta.account.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.core.widget.TitleBar;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.account.choose.CompanyChooseAdapter;
import com.zalmevio.sparta.account.login.LoginPresenter;
import com.zalmevio.sparta.account.view.CompanyInfoView;
import com.zalmevio.sparta.account.model.CompanyInfoModel;
import com.zalmevio.sparta.databinding.ChooseCompanyBinding;
import com.zalmevio.sparta.databinding.LoginFormBinding;
import com.zalmevio.sparta.home.activity.HomeActivity;
import com.zalmevio.sparta.mvp.BasePresenterActivity;
import com.zalmevio.sparta.util.ValidationUtils;
import com.zalmevio.widget.PopupDialog;
import com.zalmevio.widget.util.DensityUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BasePresenterActivity<LoginPresenter> implements View.OnClickListener, CompanyInfoView {
    /**
     * Request code of the activation, matched in onActivityResult; a RESULT_OK under it fills in
     * the activated phone for the login.
     */
    private static int loginRequestCode = 1;
    private LoginFormBinding binding;
    private PopupDialog companyDialog;
    private PopupDialog loadingDialog;
    private AccountManager accountManager = AccountManager.getInstance();
    /**
     * True while the last headset-plug broadcast reported state 1; it is written only by
     * headsetReceiver.
     */
    boolean headsetPlugged;
    /**
     * Icon and text of the loading dialog; both stay null until showLoggingIn inflates them.
     */
    private ImageView hintIcon;
    private TextView hintText;

    /**
     * Logo taps counted in the current 5-second window; the timer task resets it to 0.
     */
    private int debugTapCount;
    /**
     * Non-null while a 5-second reset is pending, so only the first tap of a window schedules one.
     */
    private Timer timer;
    /**
     * Last tap-countdown toast, kept so the next tap can cancel it before showing its own.
     */
    private Toast toast;

    /**
     * 监听系统耳机插孔是否插入
     */
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // In a headset-plug broadcast, state is 1 when plugged and 0 when unplugged; the
                // default -1 for a missing extra counts as unplugged.
                int state = intent.getIntExtra("state", -1);
                if (state == 1) {
                    headsetPlugged = true;
                } else {
                    headsetPlugged = false;
                }
            }
        }
    };

    /**
     * Created on the main thread, so delayed steps from showStep run on the UI thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message closes the loading dialog, so showLoggingIn must have run before any
            // showStep. Only what 2 goes on to HomeActivity, and this activity then finishes with
            // the same fade.
            loadingDialog.dismiss();
            if (msg.what == 2) {
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(intent, TRANSITION_FADE);
                finish(TRANSITION_FADE);
            }
            // Returning false lets Handler still call its own handleMessage after this callback.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.initView();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending step posted through showStep, whatever its what.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(headsetReceiver);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, intentFilter);
        binding.setClickListener(this);
        // Phone keypad, digits only and at most 11 characters, so the field can only hold a plain
        // number.
        binding.accountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.accountEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        binding.accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Falls back to an empty string so setSelection always gets a length; a stored phone is
        // shown with the cursor at its end.
        String telephone = !TextUtils.isEmpty(accountManager.getPhone()) ? accountManager.getPhone() : "";
        binding.accountEdit.setText(telephone);
        binding.accountEdit.setSelection(telephone.length());
        // Relayouts of the window are used to tell when the soft keyboard covers part of the
        // screen.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The keyboard branch is taken when the decor bottom sits below the visible frame,
                // or on a first layout where either bottom is 0. For example, bottom 1920 and
                // r.bottom 1100 give 820 > 0, so the form gets 200 px of top padding and ll_bottom
                // is hidden. When the two bottoms are equal, the padding is cleared and the bar
                // comes back.
                if (bottom == 0 || oldBottom == 0 || (bottom - r.bottom) > 0) {
                    binding.contentLayout.setPadding(0, 200, 0, 0);
                    findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                } else {
                    binding.contentLayout.setPadding(0, 0, 0, 0);
                    findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping empty space on the root layout closes the keyboard.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
            }
        });
    }

    public void openDebugActivity() {
        Intent intent = new Intent(this, DebugActivity.class);
        startActivity(intent);
    }

    @Override
    protected TitleBar initTitleBar() {
        return new TitleBar(this, TitleBar.MODE_HIDDEN);
    }

    @Override
    public String getPhoneHint() {
        return getString(R.string.user_phone_hint);
    }

    @Override
    public String getPasswordHint() {
        return getString(R.string.user_password_hint);
    }

    @Override
    public String getSuccessAlert() {
        return getString(R.string.user_success_alert);
    }

    @Override
    public String getUsernameHint() {
        return getString(R.string.user_username_hint);
    }

    @Override
    public void showStep(int step) {
        // The step number becomes msg.what and is handled after 1000 ms, which keeps the last hint
        // readable for a second.
        handler.sendEmptyMessageDelayed(step, 1000);
    }

    @Override
    public void showMessage(int step, String msg) {
        // Step 2 stops the spinner and shows success. Step 3 only swaps the text and the spinner
        // keeps turning. Any other step closes the chooser and shows failure. hintText and
        // hintIcon exist only after showLoggingIn has run.
        if (step == 2) {
            hintText.setText(msg);
            hintIcon.clearAnimation();
            hintIcon.setImageResource(R.drawable.toast_success_img);
        } else if (step == 3) {
            if (companyDialog != null) {
                companyDialog.dismiss();
            }
            hintText.setText(getString(R.string.user_are_synchronization_alert));
        } else {
            if (companyDialog != null) {
                companyDialog.dismiss();
            }
            hintText.setText(msg);
            hintIcon.clearAnimation();
            hintIcon.setImageResource(R.drawable.toast_failed_img);
        }
    }

    @Override
    public void showCompanyList(List<CompanyInfoModel> companyList) {
        // With exactly one company, its profile is fetched at once and no chooser is shown. A null
        // list, an empty list or several companies all open the dialog.
        if (companyList != null && companyList.size() == 1) {
            CompanyInfoModel companyInfoModel = companyList.get(0);
            accountManager.fetchUserProfile(companyInfoModel.companyId);
        } else {
            ChooseCompanyBinding companyBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_choose_company, null, false);
            // The dialog width is the screen width minus 40 dp. For example, 1080 px at density 3
            // gives 1080 - 120 = 960 px.
            companyDialog = new PopupDialog(this, companyBinding.getRoot(), DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 40),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            CompanyChooseAdapter listAdapter = new CompanyChooseAdapter();
            listAdapter.setCompanies(this, companyList);
            companyBinding.companyList.setAdapter(listAdapter);
            // The dialog cannot be cancelled, so the user must pick a company to continue.
            companyDialog.setCancelable(false);
            companyDialog.setGravity(Gravity.CENTER);
            companyDialog.show();
        }
    }

    @Override
    public void showLoggingIn() {
        // Builds and shows the spinning loading dialog; the handler dismisses it later.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_login_hint, null);
        hintText = (TextView) contentView.findViewById(R.id.tv_login_hint);
        hintIcon = (ImageView) contentView.findViewById(R.id.iv_login_hint);
        hintIcon.setImageResource(R.drawable.toast_loading_img);
        hintText.setText(getString(R.string.user_are_logging_alert));
        Animation loadingAnim = AnimationUtils.loadAnimation(this, R.anim.animation_rotation);
        // A linear interpolator keeps the rotation at constant speed instead of easing at each
        // turn.
        loadingAnim.setInterpolator(new LinearInterpolator());
        hintIcon.startAnimation(loadingAnim);
        // Fixed 150 x 134 dp box, shown centred and not cancellable, so touches and back do not
        // close it.
        loadingDialog = new PopupDialog(this, contentView, DensityUtil.dp2px(this, 150), DensityUtil.dp2px(this, 134));
        loadingDialog.setGravity(Gravity.CENTER);
        loadingDialog.setCancelable(false);
        loadingDialog.setBackgroundAlpha(1);
        loadingDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == loginRequestCode) {
            // The activated account has no token yet: the user logs in with the new password.
            if (resultCode == android.app.Activity.RESULT_OK && accountManager.getUser() != null) {
                binding.accountEdit.setText(accountManager.getUser().telephone);
                binding.passwordEdit.requestFocus();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the loading dialog shows; before showLoggingIn it is null and
        // back works.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            hideKeyboard(binding.accountEdit);
            // super.onBackPressed is not called; this finish supplies the dismiss transition
            // instead.
            finish(TRANSITION_DISMISS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The keyboard is closed before validation so a toast is not hidden behind it.
                hideKeyboard(binding.passwordEdit);
                // The trimmed account must pass ValidationUtils.isPhoneNumber, and the trimmed
                // password must be non-empty; otherwise only the login_hint toast appears.
                if (ValidationUtils.isPhoneNumber(binding.accountEdit.getText().toString().trim())
                        && !TextUtils.isEmpty(binding.passwordEdit.getText().toString().trim())) {
                    presenter.login(binding.accountEdit.getText().toString().trim().toLowerCase(), binding.passwordEdit.getText().toString().trim());
                } else {
                    showCenterToast(getString(R.string.login_hint));
                }
                break;
            case R.id.btn_activate:
                // Activation expects a result under loginRequestCode, which onActivityResult uses
                // to prefill the phone. The forget path below starts the same screen without
                // waiting for a result.
                Intent activeIntent = new Intent(this, VerifyPhoneActivity.class);
                activeIntent.putExtra("page_type", "activate");
                startActivityForResult(activeIntent, loginRequestCode);
                break;
            case R.id.tv_forget_password:
                Intent i = new Intent(this, VerifyPhoneActivity.class);
                i.putExtra("page_type", "forget");
                startActivity(i);
                break;
            case R.id.logo_image_view:
                // The first tap of a window schedules a TimerTask on the Timer's own thread. After
                // 5000 ms it zeroes the count and clears timer, so the next tap opens a new
                // window.
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            debugTapCount = 0;
                            timer = null;
                        }
                    }, 5000);
                }

                // Taps are counted after these checks. Tap 8 sees count 7 and shows 10 - 7 = 3
                // taps left, and taps 9 and 10 show 2 and 1. Tap 11 sees count 10 and opens
                // DebugActivity, breaking before the increment. The count therefore stays at 10,
                // and each further tap in the same window reopens it.
                if (debugTapCount == 10) {
                    showCenterToast("debug activity");
                    openDebugActivity();
                    break;
                } else if (debugTapCount >= 7) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(LoginActivity.this, "再按" + (10 - debugTapCount) + "次进入切换模式", Toast.LENGTH_SHORT);
                    toast.show();
                }
                ++debugTapCount;
                break;
        }
    }
}
