/*
 * Holds one cholesterol test result and makes it parcelable for passing between Android
 * components. It stores a date and five readings (chol_val, chol_ldl, chol_hdl, chol_trigly,
 * chol_vldl), all kept as strings. The public constructor, writeToParcel and the Parcel
 * constructor all use the same six-field order, with the date first. Because every field is a
 * string, an ordering slip would swap values without raising any error.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Cholestrol_Model implements Parcelable {
    String chol_date, chol_val, chol_ldl, chol_hdl, chol_trigly, chol_vldl;

    public Cholestrol_Model(String chol_date, String chol_val, String chol_ldl, String chol_hdl, String chol_trigly, String chol_vldl) {
        this.chol_date = chol_date;
        this.chol_val = chol_val;
        this.chol_ldl = chol_ldl;
        this.chol_hdl = chol_hdl;
        this.chol_trigly = chol_trigly;
        this.chol_vldl = chol_vldl;
    }

    /**
     * Called through CREATOR. The six readString calls follow the order in which writeToParcel
     * writes, so a new field must be added at the same position in both methods.
     */
    protected Cholestrol_Model(Parcel in) {
        chol_date = in.readString();
        chol_val = in.readString();
        chol_ldl = in.readString();
        chol_hdl = in.readString();
        chol_trigly = in.readString();
        chol_vldl = in.readString();
    }

    /**
     * newArray lets Android allocate a typed array when it unparcels a list of these records.
     */
    public static final Creator<Cholestrol_Model> CREATOR = new Creator<Cholestrol_Model>() {
        @Override
        public Cholestrol_Model createFromParcel(Parcel in) {
            return new Cholestrol_Model(in);
        }

        @Override
        public Cholestrol_Model[] newArray(int size) {
            return new Cholestrol_Model[size];
        }
    };

    public String getChol_date() {
        return chol_date;
    }

    public void setChol_date(String chol_date) {
        this.chol_date = chol_date;
    }

    public String getChol_val() {
        return chol_val;
    }

    public void setChol_val(String chol_val) {
        this.chol_val = chol_val;
    }

    public String getChol_ldl() {
        return chol_ldl;
    }

    public void setChol_ldl(String chol_ldl) {
        this.chol_ldl = chol_ldl;
    }

    public String getChol_hdl() {
        return chol_hdl;
    }

    public void setChol_hdl(String chol_hdl) {
        this.chol_hdl = chol_hdl;
    }

    public String getChol_trigly() {
        return chol_trigly;
    }

    public void setChol_trigly(String chol_trigly) {
        this.chol_trigly = chol_trigly;
    }

    public String getChol_vldl() {
        return chol_vldl;
    }

    public void setChol_vldl(String chol_vldl) {
        this.chol_vldl = chol_vldl;
    }

    /**
     * Builds a debug string that names each of the six fields; null values print as null.
     */
    @Override
    public String toString() {
        return "Cholestrol_Model{" +
                "chol_date='" + chol_date + '\'' +
                ", chol_val='" + chol_val + '\'' +
                ", chol_ldl='" + chol_ldl + '\'' +
                ", chol_hdl='" + chol_hdl + '\'' +
                ", chol_trigly='" + chol_trigly + '\'' +
                ", chol_vldl='" + chol_vldl + '\'' +
                '}';
    }

    /**
     * Returns 0 since only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * chol_vldl is written last, so the Parcel constructor must read it last as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chol_date);
        dest.writeString(chol_val);
        dest.writeString(chol_ldl);
        dest.writeString(chol_hdl);
        dest.writeString(chol_trigly);
        dest.writeString(chol_vldl);
    }
}
