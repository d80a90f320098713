/*
 * Parcelable holder for a department's id, name and SN strings, nested in UserAccountModel as
 * departmentInform. The parcel constructor must read the strings in the same order writeToParcel
 * writes them; a null field reads back as null.
 */
package com.zalmevio.sparta.account.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartmentInfoModel implements Parcelable {
    public String departmentId;
    public String departmentName;
    public String departmentSN;

    public DepartmentInfoModel() {
    }

    protected DepartmentInfoModel(Parcel in) {
        departmentId = in.readString();
        departmentName = in.readString();
        departmentSN = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(departmentId);
        dest.writeString(departmentName);
        dest.writeString(departmentSN);
    }

    public static final Creator<DepartmentInfoModel> CREATOR = new Creator<DepartmentInfoModel>() {
        @Override
        public DepartmentInfoModel createFromParcel(Parcel in) {
            return new DepartmentInfoModel(in);
        }

        @Override
        public DepartmentInfoModel[] newArray(int size) {
            return new DepartmentInfoModel[size];
        }
    };
}
