/*
 * Holds one blood pressure reading, made up of a date, systolic and diastolic values and a pulse,
 * all as strings. It is parcelable, so it can be passed between Android components. The values
 * stay as text, so any numeric checks or arithmetic happen wherever the strings are parsed, not in
 * this class.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class BPModel implements Parcelable {
    String bp_date, bp_systolic, bp_diastolic, bp_pulse;

    public BPModel(String bp_date, String bp_systolic, String bp_diastolic, String bp_pulse) {
        this.bp_date = bp_date;
        this.bp_systolic = bp_systolic;
        this.bp_diastolic = bp_diastolic;
        this.bp_pulse = bp_pulse;
    }

    /**
     * Reads date, systolic, diastolic and pulse: the order writeToParcel writes and the public
     * constructor takes. All four are strings, so swapping two reads would raise no error; it
     * would silently exchange the values.
     */
    protected BPModel(Parcel in) {
        bp_date = in.readString();
        bp_systolic = in.readString();
        bp_diastolic = in.readString();
        bp_pulse = in.readString();
    }

    /**
     * Android uses this to rebuild BPModel objects, and typed arrays of them, from a Parcel.
     */
    public static final Creator<BPModel> CREATOR = new Creator<BPModel>() {
        @Override
        public BPModel createFromParcel(Parcel in) {
            return new BPModel(in);
        }

        @Override
        public BPModel[] newArray(int size) {
            return new BPModel[size];
        }
    };

    public String getBp_date() {
        return bp_date;
    }

    public void setBp_date(String bp_date) {
        this.bp_date = bp_date;
    }

    public String getBp_systolic() {
        return bp_systolic;
    }

    public void setBp_systolic(String bp_systolic) {
        this.bp_systolic = bp_systolic;
    }

    public String getBp_diastolic() {
        return bp_diastolic;
    }

    public void setBp_diastolic(String bp_diastolic) {
        this.bp_diastolic = bp_diastolic;
    }

    public String getBp_pulse() {
        return bp_pulse;
    }

    public void setBp_pulse(String bp_pulse) {
        this.bp_pulse = bp_pulse;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bp_date);
        dest.writeString(bp_systolic);
        dest.writeString(bp_diastolic);
        dest.writeString(bp_pulse);
    }

    @Override
    public String toString() {
        return "BPModel{" +
                "bp_date='" + bp_date + '\'' +
                ", bp_systolic='" + bp_systolic + '\'' +
                ", bp_diastolic='" + bp_diastolic + '\'' +
                ", bp_pulse='" + bp_pulse + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
