/*
 * Records one set of readings as strings (fbsvalue, ppsvalue, hba1c and userdate) and makes them
 * Parcelable. Values are kept as text, so a caller must parse a reading such as "110" before
 * comparing it. writeToParcel and the Parcel constructor use the same order (fbs, pps, hba1c,
 * date), and rebuilding depends on that.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class SugarModel  implements Parcelable {
    String fbsvalue, ppsvalue, hba1c, userdate;

    public SugarModel(String fbsvalue, String ppsvalue, String hba1c, String userdate) {
        this.fbsvalue = fbsvalue;
        this.ppsvalue = ppsvalue;
        this.hba1c = hba1c;
        this.userdate = userdate;
    }

    /**
     * Each readString takes the next value in sequence, so reading userdate before hba1c would
     * swap them silently since both are strings.
     */
    protected SugarModel(Parcel in) {
        fbsvalue = in.readString();
        ppsvalue = in.readString();
        hba1c = in.readString();
        userdate = in.readString();
    }

    public static final Creator<SugarModel> CREATOR = new Creator<SugarModel>() {
        @Override
        public SugarModel createFromParcel(Parcel in) {
            return new SugarModel(in);
        }

        @Override
        public SugarModel[] newArray(int size) {
            return new SugarModel[size];
        }
    };

    public String getFbsvalue() {
        return fbsvalue;
    }

    public void setFbsvalue(String fbsvalue) {
        this.fbsvalue = fbsvalue;
    }

    @Override
    public String toString() {
        return "SugarModel{" +
                "fbsvalue='" + fbsvalue + '\'' +
                ", ppsvalue='" + ppsvalue + '\'' +
                ", hba1c='" + hba1c + '\'' +
                ", userdate='" + userdate + '\'' +
                '}';
    }

    public String getPpsvalue() {
        return ppsvalue;
    }

    public void setPpsvalue(String ppsvalue) {
        this.ppsvalue = ppsvalue;
    }

    public String getHba1c() {
        return hba1c;
    }

    public void setHba1c(String hba1c) {
        this.hba1c = hba1c;
    }

    public String getUserdate() {
        return userdate;
    }

    public void setUserdate(String userdate) {
        this.userdate = userdate;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fbsvalue);
        dest.writeString(ppsvalue);
        dest.writeString(hba1c);
        dest.writeString(userdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
