/*
 * Bundles six string settings for a hospital (authcode, databaseurl, hospital_code, username,
 * bookingfee and bookingapp_fee) into one Parcelable object. The public constructor fills all six.
 * The Parcel constructor rebuilds them from a Parcel in the order writeToParcel writes them, so
 * the two must change together. The two fees are kept as text, so any arithmetic on them needs
 * parsing by the caller. Setters return nothing and cannot be chained.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class HospitalDetails_Model implements Parcelable {
    String authcode;
    String databaseurl;
    String hospital_code;
    String username;
    String bookingfee;
    String bookingapp_fee;


    /**
     * Takes the six values in field order, which is also the parcel order; the compiler cannot
     * catch two string arguments passed in the wrong places.
     */
    public HospitalDetails_Model(String authcode, String databaseurl, String hospital_code, String username, String bookingfee, String bookingapp_fee) {
        this.authcode = authcode;
        this.databaseurl = databaseurl;
        this.hospital_code = hospital_code;
        this.username = username;
        this.bookingfee = bookingfee;
        this.bookingapp_fee = bookingapp_fee;
    }

    /**
     * Lists all six fields in declaration order, with a null field shown as null.
     */
    @Override
    public String toString() {
        return "HospitalDetails_Model{" +
                "authcode='" + authcode + '\'' +
                ", databaseurl='" + databaseurl + '\'' +
                ", hospital_code='" + hospital_code + '\'' +
                ", username='" + username + '\'' +
                ", bookingfee='" + bookingfee + '\'' +
                ", bookingapp_fee='" + bookingapp_fee + '\'' +
                '}';
    }

    /**
     * Six readString calls in the exact order of writeToParcel; a missing or extra call would
     * shift every later field, for example leaving bookingfee holding the username.
     */
    protected HospitalDetails_Model(Parcel in) {
        authcode = in.readString();
        databaseurl = in.readString();
        hospital_code = in.readString();
        username = in.readString();
        bookingfee = in.readString();
        bookingapp_fee =  in.readString();
    }

    public static final Creator<HospitalDetails_Model> CREATOR = new Creator<HospitalDetails_Model>() {
        @Override
        public HospitalDetails_Model createFromParcel(Parcel in) {
            return new HospitalDetails_Model(in);
        }

        @Override
        public HospitalDetails_Model[] newArray(int size) {
            return new HospitalDetails_Model[size];
        }
    };

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getDatabaseurl() {
        return databaseurl;
    }

    public void setDatabaseurl(String databaseurl) {
        this.databaseurl = databaseurl;
    }

    public String getHospital_code() {
        return hospital_code;
    }

    public void setHospital_code(String hospital_code) {
        this.hospital_code = hospital_code;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBookingfee() {
        return bookingfee;
    }

    public void setBookingfee(String bookingfee) {
        this.bookingfee = bookingfee;
    }

    public String getBookingapp_fee() {
        return bookingapp_fee;
    }

    public void setBookingapp_fee(String bookingapp_fee) {
        this.bookingapp_fee = bookingapp_fee;
    }

    /**
     * flags is ignored; the write order is authcode, databaseurl, hospital_code, username,
     * bookingfee, bookingapp_fee.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authcode);
        dest.writeString(databaseurl);
        dest.writeString(hospital_code);
        dest.writeString(username);
        dest.writeString(bookingfee);
        dest.writeString(bookingapp_fee);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
