/*
 * Parcelable record of a supervisor's account: user name, email, full name, telephone, account id,
 * account status and position, all strings. It has the same seven fields in the same parcel order
 * as UserInfoModel, but each class is rebuilt only by its own CREATOR. Reads must follow the write
 * order, so any field change has to be made in both the constructor and writeToParcel.
 */
package com.zalmevio.sparta.account.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SupervisorModel implements Parcelable {

    public String userName;
    public String email;
    public String fullName;
    public String telephone;
    public String accountId;
    public String accountStatus;
    public String position;

    public SupervisorModel() {
    }

    protected SupervisorModel(Parcel in) {
        userName = in.readString();
        email = in.readString();
        fullName = in.readString();
        telephone = in.readString();
        accountId = in.readString();
        accountStatus = in.readString();
        position = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(email);
        dest.writeString(fullName);
        dest.writeString(telephone);
        dest.writeString(accountId);
        dest.writeString(accountStatus);
        dest.writeString(position);
    }

    public static final Creator<SupervisorModel> CREATOR = new Creator<SupervisorModel>() {
        @Override
        public SupervisorModel createFromParcel(Parcel in) {
            return new SupervisorModel(in);
        }

        @Override
        public SupervisorModel[] newArray(int size) {
            return new SupervisorModel[size];
        }
    };
}
