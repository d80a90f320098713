/*
 * Fills a user info layout from a UserAccountModel and puts one click listener on two table rows.
 * All ten views are found by binding tag: five texts become private fields and the rest go to the
 * parent. Each setter stores its value and sets its bit in mDirtyFlags (0x1 account, 0x2 listener;
 * 0x4 is a full refresh). It then notifies the property change and requests a rebind.
 * executeBindings updates only the parts whose bits are set.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UserInfoBindingImpl extends UserInfoBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * This is null because no view is looked up by id; mapBindings fills all ten slots from
         * the views' binding tags.
         */
        private static final SparseIntArray sViewsWithIds = null;

        // views
    private final FrameLayout rootLayout;
    private final TextView fullNameText;
    private final TextView companyNameText;
    private final TextView positionText;
    private final TextView departmentNameText;
    private final TextView emailText;

        public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }
        private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TableRow) bindings[5]
            , (android.widget.TableRow) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Each tagged view has its tag cleared once it is held in a field, including the four
        // passed to the parent above.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fullNameText = (android.widget.TextView) bindings[1];
        this.fullNameText.setTag(null);
        this.companyNameText = (android.widget.TextView) bindings[2];
        this.companyNameText.setTag(null);
        this.positionText = (android.widget.TextView) bindings[3];
        this.positionText.setTag(null);
        this.departmentNameText = (android.widget.TextView) bindings[4];
        this.departmentNameText.setTag(null);
        this.emailText = (android.widget.TextView) bindings[7];
        this.emailText.setTag(null);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.supervisorText.setTag(null);
        this.telephoneText.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, which both checks in executeBindings include. The first rebind therefore
        // writes the texts and the listener even if no setter was called.
        invalidateAll();
        }

@Override
public void invalidateAll() {
        synchronized(this) {
        mDirtyFlags = 0x4L;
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
protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under one lock. A setter that runs afterwards sets its
        // bit again and causes another rebind.
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
        }
        com.zalmevio.sparta.account.model.UserAccountModel userAccount = mUserAccount;
        // Every value starts as null, so a missing link anywhere in the chain leaves the matching
        // text null instead of throwing.
        java.lang.String userAccountUserInformPosition = null;
        java.lang.String userAccountSupervisorFullName = null;
        com.zalmevio.sparta.account.model.SupervisorModel userAccountSupervisor = null;
        com.zalmevio.sparta.account.model.DepartmentInfoModel userAccountDepartmentInform = null;
        java.lang.String userAccountCompanyInformCompanyName = null;
        java.lang.String userAccountUserInformFullName = null;
        java.lang.String userAccountDepartmentInformDepartmentName = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.zalmevio.sparta.account.model.UserInfoModel userAccountUserInform = null;
        com.zalmevio.sparta.account.model.CompanyInfoModel userAccountCompanyInform = null;
        java.lang.String userAccountUserInformTelephone = null;
        java.lang.String userAccountUserInformEmail = null;

        // 0x5 is the account bit 0x1 plus the full-refresh bit 0x4. For example, a snapshot of 0x2
        // (listener only) gives 0x2 & 0x5 == 0, so the model is not read and the texts are left
        // alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // Reads all four nested models under a single null check. With a null account, all
                // of them stay null.
                if (userAccount != null) {
                    // read userAccount.supervisor
                    userAccountSupervisor = userAccount.supervisor;
                    // read userAccount.departmentInform
                    userAccountDepartmentInform = userAccount.departmentInform;
                    // read userAccount.userInform
                    userAccountUserInform = userAccount.userInform;
                    // read userAccount.companyInform
                    userAccountCompanyInform = userAccount.companyInform;
                }


                // Each nested model is checked on its own. A null supervisor only leaves the
                // supervisor text null, while the other texts still come from their own models.
                if (userAccountSupervisor != null) {
                    // read userAccount.supervisor.fullName
                    userAccountSupervisorFullName = userAccountSupervisor.fullName;
                }
                if (userAccountDepartmentInform != null) {
                    // read userAccount.departmentInform.departmentName
                    userAccountDepartmentInformDepartmentName = userAccountDepartmentInform.departmentName;
                }
                if (userAccountUserInform != null) {
                    // read userAccount.userInform.fullName
                    userAccountUserInformFullName = userAccountUserInform.fullName;
                    // read userAccount.userInform.position
                    userAccountUserInformPosition = userAccountUserInform.position;
                    // read userAccount.userInform.telephone
                    userAccountUserInformTelephone = userAccountUserInform.telephone;
                    // read userAccount.userInform.email
                    userAccountUserInformEmail = userAccountUserInform.email;
                }
                if (userAccountCompanyInform != null) {
                    // read userAccount.companyInform.companyName
                    userAccountCompanyInformCompanyName = userAccountCompanyInform.companyName;
                }
        }

        // Uses the same mask as the read above, so texts are written only when their values were
        // computed. All seven are set together, even if only one model field differs.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameText, userAccountUserInformFullName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyNameText, userAccountCompanyInformCompanyName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, userAccountUserInformPosition);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.departmentNameText, userAccountDepartmentInformDepartmentName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, userAccountUserInformEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.supervisorText, userAccountSupervisorFullName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.telephoneText, userAccountUserInformTelephone);
        }
        // 0x6 is the listener bit plus the full-refresh bit. After only setUserAccount the
        // snapshot is 0x1, and 0x1 & 0x6 == 0, so the rows keep their current listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.rowOne.setOnClickListener(clickListener);
            this.rowTwo.setOnClickListener(clickListener);
        }
    }
        @Override
        public void setUserAccount(com.zalmevio.sparta.account.model.UserAccountModel UserAccount) {
        	// Only the reference is stored and no change listener is registered on it. The texts
        	// refresh only when this setter or invalidateAll runs again.
        	this.mUserAccount = UserAccount;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Informs listeners observing this binding's property, then schedules
                // executeBindings through requestRebind.
                super.notifyPropertyChanged(com.zalmevio.sparta.BR.userAccount);
        super.requestRebind();
        }
        @Override
        public void setClickListener(android.view.View.OnClickListener ClickListener) {
        	this.mClickListener = ClickListener;
                synchronized(this) {
                    // Bit 0x2 alone runs only the listener block, unless a full refresh is also
                    // pending.
                    mDirtyFlags |= 0x2L;
                }
                super.notifyPropertyChanged(com.zalmevio.sparta.BR.clickListener);
        super.requestRebind();
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userAccount
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
