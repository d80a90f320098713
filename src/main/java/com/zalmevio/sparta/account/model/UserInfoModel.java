/*
 * Parcelable record of the user's own account: user name, email, full name, telephone, account id,
 * account status and position, all strings, nested in UserAccountModel as userInform. The parcel
 * constructor reads the seven strings in exactly the order writeToParcel writes them; swapping two
 * lines on either side would silently move values between fields.
 */
package com.zalmevio.sparta.account.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoModel implements Parcelable {
    public String userName;
    public String email;
    public String fullName;
    public String telephone;
    public String accountId;
    public String accountStatus;
    public String position;

    public UserInfoModel() {
    }

    protected UserInfoModel(Parcel in) {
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

    public static final Creator<UserInfoModel> CREATOR = new Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel in) {
            return new UserInfoModel(in);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            return new UserInfoModel[size];
        }
    };
}
