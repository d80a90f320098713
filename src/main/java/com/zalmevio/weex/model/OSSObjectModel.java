/*
 * Parcelable value object that carries an object-storage location (bucket, endpoint, object key)
 * between Android components.
 */
package com.zalmevio.weex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OSSObjectModel implements Parcelable {

    public String bucket;
    public String endPoint;
    public String objectKey;

    public OSSObjectModel() {
    }

    public OSSObjectModel(String bucket, String endPoint, String objectKey) {
        this.bucket = bucket;
        this.endPoint = endPoint;
        this.objectKey = objectKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bucket);
        dest.writeString(this.endPoint);
        dest.writeString(this.objectKey);
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing either order without
     * the other mixes up the fields.
     */
    protected OSSObjectModel(Parcel in) {
        this.bucket = in.readString();
        this.endPoint = in.readString();
        this.objectKey = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Creator<OSSObjectModel> CREATOR = new Creator<OSSObjectModel>() {
        @Override
        public OSSObjectModel createFromParcel(Parcel source) {
            return new OSSObjectModel(source);
        }

        @Override
        public OSSObjectModel[] newArray(int size) {
            return new OSSObjectModel[size];
        }
    };
}
