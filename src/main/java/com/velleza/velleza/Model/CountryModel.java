/*
 * Holds one country's numeric id, code and name, and makes it Parcelable so Android can write it
 * to a Parcel and rebuild it. The Parcel constructor and writeToParcel handle the fields in the
 * same order (id, name, code), which lets an object read back unchanged. Setters return the same
 * instance so calls can be chained.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryModel implements Parcelable {
    int countryid;
    String countryname;
    String countrycode;

    /**
     * Arguments come in the order id, code, name, which differs from the field and parcel order,
     * so callers must pass the code before the name.
     */
    public CountryModel(int countryid, String countrycode, String countryname) {
        this.countryid = countryid;
        this.countryname = countryname;
        this.countrycode = countrycode;
    }

    /**
     * Reads the int and then two strings in exactly the order writeToParcel wrote them; swapping
     * the two readString calls would silently exchange name and code.
     */
    protected CountryModel(Parcel in) {
        countryid = in.readInt();
        countryname = in.readString();
        countrycode = in.readString();
    }

    public static final Creator<CountryModel> CREATOR = new Creator<CountryModel>() {
        @Override
        public CountryModel createFromParcel(Parcel in) {
            return new CountryModel(in);
        }

        @Override
        public CountryModel[] newArray(int size) {
            return new CountryModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(countryid);
        dest.writeString(countryname);
        dest.writeString(countrycode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCountryid() {
        return countryid;
    }

    public CountryModel setCountryid(int countryid) {
        this.countryid = countryid;
        return this;
    }

    public String getCountryname() {
        return countryname;
    }

    public CountryModel setCountryname(String countryname) {
        this.countryname = countryname;
        return this;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public CountryModel setCountrycode(String countrycode) {
        this.countrycode = countrycode;
        return this;
    }
}
