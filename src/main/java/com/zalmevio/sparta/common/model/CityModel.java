/*
 * Carries one city's data between JSON, Parcels and the UI. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. getLocalName picks the Chinese or English
 * name from the persisted language.
 */
package com.zalmevio.sparta.common.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevio.sparta.util.locale.LocaleHelper;

/**
 * 单一城市信息
 */
public class CityModel implements Parcelable {

    public String id;       //城市Id
    public String pid;      //上一层id
    public String pName;    //上一层id对应name
    public String name;     //城市名 中文
    public String domestic;
    public int level;       //所属层级
    public String nameEn;   //英文全称
    public String shortNameEn;  //英文简称
    public String initialShortName;
    public String initialEnglishName;
    public String englishName;  //英文名

    /**
     * Reads the eleven fields in the same order and with the same types as writeToParcel. A new
     * field must be added at the same position in both places, or every later field is read
     * shifted.
     */
    protected CityModel(Parcel in) {
        id = in.readString();
        pid = in.readString();
        pName = in.readString();
        name = in.readString();
        domestic = in.readString();
        level = in.readInt();
        nameEn = in.readString();
        shortNameEn = in.readString();
        initialShortName = in.readString();
        initialEnglishName = in.readString();
        englishName = in.readString();
    }

    /**
     * Leaves every String null and level 0.
     */
    public CityModel() {

    }

    /**
     * Parcelable requires this static CREATOR so Parcels and Intents can rebuild CityModel
     * instances.
     */
    public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel in) {
            return new CityModel(in);
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(pid);
        parcel.writeString(pName);
        parcel.writeString(name);
        parcel.writeString(domestic);
        parcel.writeInt(level);
        parcel.writeString(nameEn);
        parcel.writeString(shortNameEn);
        parcel.writeString(initialShortName);
        parcel.writeString(initialEnglishName);
        parcel.writeString(englishName);
    }

    /**
     * Returns name only when the persisted language equals "zh" exactly; "zh".equals also handles
     * a null language. Any other value, such as "zh-CN", "en" or null, returns englishName.
     */
    public String getLocalName(Context context) {
        String persistedLanguage = LocaleHelper.getPersistedLanguage(context);
        if ("zh".equals(persistedLanguage)) {
            return name;
        } else {
            return englishName;
        }
    }

}
