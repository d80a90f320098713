/*
 * Holds the configuration returned by the server: two TypeModel lists plus URL and language
 * strings. It is written to and read from a Parcel in one fixed order. ConfigurationManager keeps
 * one instance, persists it as JSON and updates language locally.
 */
package com.zalmevio.sparta.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 常量配置model
 */
public class ConfigurationModel implements Parcelable {

    public List<TypeModel> apply;
    public List<TypeModel> claim;
    public String expenseTypeUrl;
    public String expenseUrl;
    /**
     * Also set on the device through ConfigurationManager.setLanguage.
     */
    public String language;

    protected ConfigurationModel(Parcel in) {
        // createTypedArrayList pairs with writeTypedList. A list written as null comes back as
        // null, and the read order must match writeToParcel.
        apply = in.createTypedArrayList(TypeModel.CREATOR);
        claim = in.createTypedArrayList(TypeModel.CREATOR);
        expenseTypeUrl = in.readString();
        expenseUrl = in.readString();
        language = in.readString();
    }

    public static final Creator<ConfigurationModel> CREATOR = new Creator<ConfigurationModel>() {
        @Override
        public ConfigurationModel createFromParcel(Parcel in) {
            return new ConfigurationModel(in);
        }

        @Override
        public ConfigurationModel[] newArray(int size) {
            return new ConfigurationModel[size];
        }
    };

    /**
     * Used by ConfigurationManager as the empty starting model before anything is stored.
     */
    public ConfigurationModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(apply);
        parcel.writeTypedList(claim);
        parcel.writeString(expenseTypeUrl);
        parcel.writeString(expenseUrl);
        parcel.writeString(language);
    }
}
