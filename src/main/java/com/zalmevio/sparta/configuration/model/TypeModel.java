/*
 * One entry of a configured type list: name, form id, description and URL schema, carried through
 * Parcels as four strings.
 */
package com.zalmevio.sparta.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeModel implements Parcelable {

    public String name;
    public String formId;
    public String desc;
    public String urlSchema;

    /**
     * Reads the four strings in the same order writeToParcel writes them. Changing one side alone
     * shifts every field that follows.
     */
    protected TypeModel(Parcel in) {
        name = in.readString();
        formId = in.readString();
        desc = in.readString();
        urlSchema = in.readString();
    }

    public static final Creator<TypeModel> CREATOR = new Creator<TypeModel>() {
        @Override
        public TypeModel createFromParcel(Parcel in) {
            return new TypeModel(in);
        }

        @Override
        public TypeModel[] newArray(int size) {
            return new TypeModel[size];
        }
    };

    public TypeModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here defines the Parcel layout that the constructor reads back.
        parcel.writeString(name);
        parcel.writeString(formId);
        parcel.writeString(desc);
        parcel.writeString(urlSchema);
    }
}
