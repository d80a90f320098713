/*
 * Parcelable update-check result holding two booleans, two strings and an int. Parcel is used here
 * without a boolean write, so update and force are each stored as one byte: 1 for true, 0 for
 * false. On reading, any non-zero byte counts as true.
 */
package com.zalmevio.sparta.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateModel implements Parcelable {
    public boolean update;
    public String url;
    public String information;
    public int needUpdate;
    public boolean force;

    public UpdateModel() {

    }

    protected UpdateModel(Parcel in) {
        update = in.readByte() != 0;
        url = in.readString();
        information = in.readString();
        needUpdate = in.readInt();
        force = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order update, url, information, needUpdate, force must match the constructor
        // above.
        dest.writeByte((byte) (update ? 1 : 0));
        dest.writeString(url);
        dest.writeString(information);
        dest.writeInt(needUpdate);
        dest.writeByte((byte) (force ? 1 : 0));
    }

    public static final Creator<UpdateModel> CREATOR = new Creator<UpdateModel>() {
        @Override
        public UpdateModel createFromParcel(Parcel in) {
            return new UpdateModel(in);
        }

        @Override
        public UpdateModel[] newArray(int size) {
            return new UpdateModel[size];
        }
    };
}
