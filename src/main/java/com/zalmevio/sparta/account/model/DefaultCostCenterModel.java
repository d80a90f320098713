/*
 * Parcelable holder for a default cost center's id, name and SN strings, nested in
 * UserAccountModel as costcenterInfo. The three strings are read back in the order they are
 * written, and null fields survive the round trip because Parcel's string methods accept and
 * return null.
 */
package com.zalmevio.sparta.account.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultCostCenterModel implements Parcelable {

    public String defaultCCId;
    public String defaultCCName;
    public String defaultCCSN;

    public DefaultCostCenterModel() {
    }

    protected DefaultCostCenterModel(Parcel in) {
        defaultCCId = in.readString();
        defaultCCName = in.readString();
        defaultCCSN = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(defaultCCId);
        dest.writeString(defaultCCName);
        dest.writeString(defaultCCSN);
    }

    public static final Creator<DefaultCostCenterModel> CREATOR = new Creator<DefaultCostCenterModel>() {
        @Override
        public DefaultCostCenterModel createFromParcel(Parcel in) {
            return new DefaultCostCenterModel(in);
        }

        @Override
        public DefaultCostCenterModel[] newArray(int size) {
            return new DefaultCostCenterModel[size];
        }
    };
}
