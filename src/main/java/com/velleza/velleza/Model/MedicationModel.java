/*
 * Holds one medication entry as six strings and lets Android flatten it into a Parcel and rebuild
 * it, so an entry can travel between components. writeToParcel and the Parcel constructor handle
 * the fields in the same order: id, name, time, start date, frequency, dosage. That match is
 * required because a Parcel is read back strictly in sequence. CREATOR is the hook the platform
 * calls to rebuild single objects and arrays. Each setter returns the instance so several changes
 * can be chained in one expression.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicationModel implements Parcelable {

    String medid;
    String medname;
    String medtime;
    String medstartdate;
    String medfrequency;
    String dosage;

    public MedicationModel(String medid, String medname,String medtime,String medstartdate, String medfrequency,String dosage) {
        this.medid = medid;
        this.medname = medname;
        this.medtime = medtime;
        this.medstartdate = medstartdate;
        this.medfrequency = medfrequency;
        this.dosage = dosage;
    }

    /**
     * Each readString consumes the next value written, so swapping two lines here without changing
     * writeToParcel would put, for example, the name into medid and the id into medname.
     */
    protected MedicationModel(Parcel in) {
        medid = in.readString();
        medname = in.readString();
        medtime = in.readString();
        medstartdate = in.readString();
        medfrequency = in.readString();
        dosage = in.readString();
    }

    public static final Creator<MedicationModel> CREATOR = new Creator<MedicationModel>() {
        @Override
        public MedicationModel createFromParcel(Parcel in) {
            return new MedicationModel(in);
        }

        @Override
        public MedicationModel[] newArray(int size) {
            return new MedicationModel[size];
        }
    };

    public String getMedid() {
        return medid;
    }
    public MedicationModel setMedid(String medid) {
        this.medid = medid;
        return this;
    }
    public String getMedname() {
        return medname;
    }
    public MedicationModel setMedname(String medname) {
        this.medname = medname;
        return this;
    }
    public String getMedtime() {
        return medtime;
    }
    public MedicationModel setMedtime(String medtime) {
        this.medtime = medtime;
        return this;
    }
    public String getMedstartdate() {
        return medstartdate;
    }
    public MedicationModel setMedstartdate(String medstartdate) {
        this.medstartdate = medstartdate;
        return this;
    }
    public String getMedfrequency() {
        return medfrequency;
    }
    public MedicationModel setMedfrequency(String medfrequency) {
        this.medfrequency = medfrequency;
        return this;
    }
    public String getDosage() {
        return dosage;
    }
    public MedicationModel setDosage(String dosage) {
        this.dosage = dosage;
        return this;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(medid);
        dest.writeString(medname);
        dest.writeString(medtime);
        dest.writeString(medstartdate);
        dest.writeString(medfrequency);
        dest.writeString(dosage);
    }
}
