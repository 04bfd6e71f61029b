/*
 * Holds the details of one clinic as nine string fields, among them clinic_dataurl, clinic_name
 * and clinic_appfee, and makes them parcelable so a clinic can be passed between Android
 * components. The public constructor, writeToParcel and the protected Parcel constructor share one
 * field order, from clinic_auid through clinic_appfee. CREATOR connects unparcelling to that
 * constructor. Every field is a string, so if the order drifts in one place, nothing fails at
 * runtime and values land silently in the wrong fields.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClinicModel implements Parcelable {

    /**
     * The field order on this line matches the parcel order used below. A new field has to be
     * placed consistently across the constructor, writeToParcel and the Parcel constructor.
     */
    String clinic_auid, clinic_dataurl, clinic_code, clinic_uname , clinic_bokfe, clinic_cusid ,clinic_name, clinic_hsid, clinic_appfee;

    /**
     * Reads nine strings in sequence. For example, the fifth read fills clinic_bokfe because
     * writeToParcel writes clinic_bokfe fifth.
     */
    protected ClinicModel(Parcel in) {
        clinic_auid = in.readString();
        clinic_dataurl = in.readString();
        clinic_code = in.readString();
        clinic_uname = in.readString();
        clinic_bokfe = in.readString();
        clinic_cusid = in.readString();
        clinic_name = in.readString();
        clinic_hsid = in.readString();
        clinic_appfee = in.readString();
    }

    /**
     * Android calls createFromParcel when it rebuilds a ClinicModel from an Intent or Bundle
     * extra. newArray sizes the typed arrays for parcelled lists.
     */
    public static final Creator<ClinicModel> CREATOR = new Creator<ClinicModel>() {
        @Override
        public ClinicModel createFromParcel(Parcel in) {
            return new ClinicModel(in);
        }

        @Override
        public ClinicModel[] newArray(int size) {
            return new ClinicModel[size];
        }
    };

    public String getClinic_auid() {
        return clinic_auid;
    }

    public void setClinic_auid(String clinic_auid) {
        this.clinic_auid = clinic_auid;
    }

    public String getClinic_dataurl() {
        return clinic_dataurl;
    }

    public void setClinic_dataurl(String clinic_dataurl) {
        this.clinic_dataurl = clinic_dataurl;
    }

    public String getClinic_code() {
        return clinic_code;
    }

    public void setClinic_code(String clinic_code) {
        this.clinic_code = clinic_code;
    }

    public String getClinic_uname() {
        return clinic_uname;
    }

    public void setClinic_uname(String clinic_uname) {
        this.clinic_uname = clinic_uname;
    }

    public String getClinic_bokfe() {
        return clinic_bokfe;
    }

    public void setClinic_bokfe(String clinic_bokfe) {
        this.clinic_bokfe = clinic_bokfe;
    }

    public String getClinic_cusid() {
        return clinic_cusid;
    }

    /**
     * Includes all nine fields, so a logged instance shows every value exactly as stored; nulls
     * print as null.
     */
    @Override
    public String toString() {
        return "ClinicModel{" +
                "clinic_auid='" + clinic_auid + '\'' +
                ", clinic_dataurl='" + clinic_dataurl + '\'' +
                ", clinic_code='" + clinic_code + '\'' +
                ", clinic_uname='" + clinic_uname + '\'' +
                ", clinic_bokfe='" + clinic_bokfe + '\'' +
                ", clinic_cusid='" + clinic_cusid + '\'' +
                ", clinic_name='" + clinic_name + '\'' +
                ", clinic_hsid='" + clinic_hsid + '\'' +
                ", clinic_appfee='" + clinic_appfee + '\'' +
                '}';
    }

    public void setClinic_cusid(String clinic_cusid) {
        this.clinic_cusid = clinic_cusid;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    /**
     * The parameters follow the parcel field order, so a call lines up with the write sequence in
     * writeToParcel.
     */
    public ClinicModel(String clinic_auid, String clinic_dataurl, String clinic_code, String clinic_uname, String clinic_bokfe, String clinic_cusid, String clinic_name, String clinic_hsid, String clinic_appfee) {
        this.clinic_auid = clinic_auid;
        this.clinic_dataurl = clinic_dataurl;
        this.clinic_code = clinic_code;
        this.clinic_uname = clinic_uname;
        this.clinic_bokfe = clinic_bokfe;
        this.clinic_cusid = clinic_cusid;
        this.clinic_name = clinic_name;
        this.clinic_hsid = clinic_hsid;
        this.clinic_appfee = clinic_appfee;
    }

    public String getClinic_hsid() {
        return clinic_hsid;
    }

    public void setClinic_hsid(String clinic_hsid) {
        this.clinic_hsid = clinic_hsid;
    }

    public String getClinic_appfee() {
        return clinic_appfee;
    }

    public void setClinic_appfee(String clinic_appfee) {
        this.clinic_appfee = clinic_appfee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeString here pairs with the readString at the same position in the Parcel
     * constructor. Null values are allowed and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clinic_auid);
        dest.writeString(clinic_dataurl);
        dest.writeString(clinic_code);
        dest.writeString(clinic_uname);
        dest.writeString(clinic_bokfe);
        dest.writeString(clinic_cusid);
        dest.writeString(clinic_name);
        dest.writeString(clinic_hsid);
        dest.writeString(clinic_appfee);
    }
}
