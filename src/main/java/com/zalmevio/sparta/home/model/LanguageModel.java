/*
 * Pairs a display name with a Locale and makes the pair Parcelable. The Locale goes through
 * writeSerializable, which works because Locale is Serializable, and is read back with a cast. A
 * null Locale comes back as null.
 */
package com.zalmevio.sparta.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class LanguageModel implements Parcelable {
    public String languageName;
    public Locale languageType;


    protected LanguageModel(Parcel in) {
        languageName = in.readString();
        languageType = (Locale) in.readSerializable();
    }

    public LanguageModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(languageName);
        dest.writeSerializable(languageType);
    }

    public static final Creator<LanguageModel> CREATOR = new Creator<LanguageModel>() {
        @Override
        public LanguageModel createFromParcel(Parcel in) {
            return new LanguageModel(in);
        }

        @Override
        public LanguageModel[] newArray(int size) {
            return new LanguageModel[size];
        }
    };
}
