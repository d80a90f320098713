/*
 * Parcelable holder for a company's id, name, two short-name variants and default OU id and name,
 * all kept as public strings. It travels in intents on its own, in LoginDataModel's list and
 * nested in UserAccountModel. The parcel constructor reads the six strings in exactly the order
 * writeToParcel writes them, so adding or moving a field means changing both in step.
 */
package com.zalmevio.sparta.account.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyInfoModel implements Parcelable {

    public String companyId;
    public String companyName;
    public String companyShortnameCn;
    public String companyShortnameEn;
    public String defaultOUId;
    public String defaultOUName;

    public CompanyInfoModel() {
    }

    protected CompanyInfoModel(Parcel in) {
        companyId = in.readString();
        companyName = in.readString();
        companyShortnameCn = in.readString();
        companyShortnameEn = in.readString();
        defaultOUId = in.readString();
        defaultOUName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(companyShortnameCn);
        dest.writeString(companyShortnameEn);
        dest.writeString(defaultOUId);
        dest.writeString(defaultOUName);
    }

    /**
     * Parcel looks up this static CREATOR field to rebuild instances, including each element of
     * LoginDataModel's typed list.
     */
    public static final Creator<CompanyInfoModel> CREATOR = new Creator<CompanyInfoModel>() {
        @Override
        public CompanyInfoModel createFromParcel(Parcel in) {
            return new CompanyInfoModel(in);
        }

        @Override
        public CompanyInfoModel[] newArray(int size) {
            return new CompanyInfoModel[size];
        }
    };
}
