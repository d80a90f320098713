/*
 * Bundles the user, company, department, supervisor and default cost-center records into one
 * Parcelable. Each child goes through writeParcelable, which records the child's class name so
 * readParcelable can find that class's CREATOR through the given class loader. The write order
 * puts userInform before companyInform, unlike the field declarations, and the parcel constructor
 * follows the write order, not the declaration order.
 */
package com.zalmevio.sparta.account.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAccountModel implements Parcelable {
    public CompanyInfoModel companyInform;

    public UserInfoModel userInform;

    public DepartmentInfoModel departmentInform;

    public SupervisorModel supervisor;

    public DefaultCostCenterModel costcenterInfo;

    public UserAccountModel() {
    }

    /**
     * Read order matches writeToParcel, starting with userInform. Any child written as null reads
     * back as null, so callers must allow for missing sections.
     */
    protected UserAccountModel(Parcel in) {
        userInform = in.readParcelable(UserInfoModel.class.getClassLoader());
        companyInform = in.readParcelable(CompanyInfoModel.class.getClassLoader());
        departmentInform = in.readParcelable(DepartmentInfoModel.class.getClassLoader());
        supervisor = in.readParcelable(SupervisorModel.class.getClassLoader());
        costcenterInfo = in.readParcelable(DefaultCostCenterModel.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userInform, flags);
        dest.writeParcelable(companyInform, flags);
        dest.writeParcelable(departmentInform, flags);
        dest.writeParcelable(supervisor, flags);
        dest.writeParcelable(costcenterInfo, flags);
    }

    public static final Creator<UserAccountModel> CREATOR = new Creator<UserAccountModel>() {
        @Override
        public UserAccountModel createFromParcel(Parcel in) {
            return new UserAccountModel(in);
        }

        @Override
        public UserAccountModel[] newArray(int size) {
            return new UserAccountModel[size];
        }
    };
}
