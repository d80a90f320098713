/*
 * Fills the profile screen's name, company-department and email texts from the AccountManager
 * singleton and puts one click listener on seven views. Two dirty bits drive executeBindings: 0x1
 * from setClickListener reattaches only the listener, while 0x2 from invalidateAll also rereads
 * the account and rewrites the three texts. The account values are read at bind time and not
 * observed. A caller must therefore call invalidateAll after the account changes before the texts
 * update.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.account.model.DepartmentInfoModel;
import com.zalmevio.sparta.account.model.UserInfoModel;
import com.zalmevio.sparta.session.AccountManager;

public class ProfileBindingImpl extends ProfileBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views take slots 11 to 16 because slots 0 to 10 go to views with binding tags.
        sViewsWithIds.put(R.id.rl_title_bar_container, 11);
        sViewsWithIds.put(R.id.ll_calendar_title_bar, 12);
        sViewsWithIds.put(R.id.tv_title_bar_title, 13);
        sViewsWithIds.put(R.id.iv_title_bar_center_arrow, 14);
        sViewsWithIds.put(R.id.iv_title_bar_left_arrow, 15);
        sViewsWithIds.put(R.id.tv_cache_size, 16);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView nameText;
    private final android.widget.TextView departmentText;
    private final android.widget.TextView emailText;

    public ProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tagged slots map as 1 profileLayout, 5 today, 6 day, 7 year, 8 week, 9 calendar and 10
        // titleText. Slots 2 to 4 are kept below as private texts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            );
        // Tags are cleared only on tagged views; the arrows, bars and cache text were found by id.
        this.titleText.setTag(null);
        this.calendarButton.setTag(null);
        this.todayButton.setTag(null);
        this.weekButton.setTag(null);
        this.dayButton.setTag(null);
        this.yearButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These three text views are private. Only executeBindings() writes them, from account data.
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.departmentText = (android.widget.TextView) bindings[3];
        this.departmentText.setTag(null);
        this.emailText = (android.widget.TextView) bindings[4];
        this.emailText.setTag(null);
        this.profileLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this bit makes executeBindings() reread AccountManager. setClickListener alone never
                // refreshes the account text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // The 0x1 bit passes the 0x3 mask but not the 0x2 test.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so a change made during the pass sets a bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String userInfoFullName = null;
        java.lang.String userInfoEmail = null;
        java.lang.String companyDepartmentText = null;

        // With flags 0x1 this gives 0x1 & 0x2 = 0, so the three texts keep their old values.
        if ((dirtyFlags & 0x2L) != 0) {

            java.lang.String companyName = AccountManager.getInstance().getCompany().companyName;
            UserInfoModel userInfo = AccountManager.getInstance().getUser();
            DepartmentInfoModel departmentInfo = AccountManager.getInstance().getDepartment();
            java.lang.String companyNamePrefix = (companyName + "-");
            java.lang.String departmentName = null;
            // If there is no user, userInfoFullName and userInfoEmail stay null, and those nulls
            // are what the later setText calls receive.
            if (userInfo != null) {
                userInfoFullName = userInfo.fullName;
                userInfoEmail = userInfo.email;
            }
            if (departmentInfo != null) {
                departmentName = departmentInfo.departmentName;
            }
            // Builds the department text as companyName, a hyphen, then departmentName; for
            // example, company A and department B give A-B.
            companyDepartmentText = (companyNamePrefix + departmentName);
        }
        // 0x3 covers both bits, so every pass reattaches the listener, whether it came from
        // invalidateAll or setClickListener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setOnClickListener(clickListener);
            this.calendarButton.setOnClickListener(clickListener);
            this.todayButton.setOnClickListener(clickListener);
            this.weekButton.setOnClickListener(clickListener);
            this.dayButton.setOnClickListener(clickListener);
            this.yearButton.setOnClickListener(clickListener);
            this.profileLayout.setOnClickListener(clickListener);
        }
        // Uses the same 0x2 test as the reads above, so the texts are only written with values
        // computed in this pass.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userInfoFullName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.departmentText, companyDepartmentText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, userInfoEmail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
