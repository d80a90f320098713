/*
 * Describes one photo by its uri, orientation and thumbnail, with a type that starts as TYPE_PATH,
 * and passes it between Android components through Parcel. Equality and hashing go by uri alone,
 * so two models with the same uri count as one in sets, maps and list lookups, whatever their
 * orientation or thumbnail.
 */
package com.zalmevio.sparta.picture.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoModel implements Parcelable{

    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel in) {
            return new PhotoModel(in);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };

    public static int TYPE_URL = 0;
    public static int TYPE_PATH = 1;
    public static int TYPE_ADD = 2;

    public int type = TYPE_PATH;
    public String uri;
    public int orientation;
    public String thumbnail;

    public PhotoModel(){

    }

    /**
     * Leaves type at its TYPE_PATH default.
     */
    public PhotoModel(String uri, int orientation) {
        this.uri = uri;
        this.orientation = orientation;
    }

    public PhotoModel(int type,String uri){
        this.type = type;
        this.uri = uri;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (uri, orientation, thumbnail);
     * changing one side without the other shifts every later value.
     */
    protected PhotoModel(Parcel in) {
        uri = in.readString();
        orientation = in.readInt();
        thumbnail = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PhotoModel) {
            return uri.equals(((PhotoModel) o).uri);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeInt(orientation);
        dest.writeString(thumbnail);
    }


}
