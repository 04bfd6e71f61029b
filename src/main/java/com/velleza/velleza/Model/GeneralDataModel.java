/*
 * Pairs a name with an age, both stored as strings, and makes the pair Parcelable. The two fields
 * are written name first, then age, and the Parcel constructor reads them back in that same order.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class GeneralDataModel implements Parcelable {
    String txt_name;
    /**
     * Held as text, so no range or numeric check is applied to the age.
     */
    String txt_age;


    protected GeneralDataModel(Parcel in) {
        txt_name = in.readString();
        txt_age = in.readString();
    }

    public static final Creator<GeneralDataModel> CREATOR = new Creator<GeneralDataModel>() {
        @Override
        public GeneralDataModel createFromParcel(Parcel in) {
            return new GeneralDataModel(in);
        }

        @Override
        public GeneralDataModel[] newArray(int size) {
            return new GeneralDataModel[size];
        }
    };

    public GeneralDataModel(String txt_name, String txt_age) {
        this.txt_name = txt_name;
        this.txt_age = txt_age;
    }

    public String getTxt_name() {
        return txt_name;
    }

    public void setTxt_name(String txt_name) {
        this.txt_name = txt_name;
    }

    public String getTxt_age() {
        return txt_age;
    }

    public void setTxt_age(String txt_age) {
        this.txt_age = txt_age;
    }

    /**
     * Quotes both fields; a null one shows as null.
     */
    @Override
    public String toString() {
        return "GeneralDataModel{" +
                "txt_name='" + txt_name + '\'' +
                ", txt_age='" + txt_age + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name then age; the Parcel constructor at the top relies on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(txt_name);
        dest.writeString(txt_age);
    }
}
