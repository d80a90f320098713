/*
 * Parcelable pairing of a token string with a list of CompanyInfoModel entries; the list is
 * written first and the token second.
 */
package com.zalmevio.sparta.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoginDataModel implements Parcelable {
    public List<CompanyInfoModel> companyList;
    public String token;

    public LoginDataModel() {
    }

    protected LoginDataModel(Parcel in) {
        // createTypedArrayList rebuilds each company through CompanyInfoModel.CREATOR and must
        // mirror writeTypedList. A null list written there reads back as null.
        companyList = in.createTypedArrayList(CompanyInfoModel.CREATOR);
        token = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(companyList);
        dest.writeString(token);
    }

    public static final Creator<LoginDataModel> CREATOR = new Creator<LoginDataModel>() {
        @Override
        public LoginDataModel createFromParcel(Parcel in) {
            return new LoginDataModel(in);
        }

        @Override
        public LoginDataModel[] newArray(int size) {
            return new LoginDataModel[size];
        }
    };
}
