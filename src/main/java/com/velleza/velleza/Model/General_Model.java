/*
 * Records one set of general readings as strings: a date plus height, weight and gen_tempertre. It
 * makes the set Parcelable. Nothing is parsed or converted, so units and formats are whatever the
 * caller stored. The Parcel constructor and writeToParcel walk the four fields in the same order
 * (date, height, weight, gen_tempertre), and keeping the two in step lets an instance survive
 * being written and read back.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class General_Model implements Parcelable {
    String gen_date;
    String gen_height;
    String gen_weight;
    String gen_tempertre;

    public String getGen_date() {
        return gen_date;
    }

    /**
     * Reads four strings in the write order; reordering here without the same change in
     * writeToParcel would, for example, put the height value into gen_date.
     */
    protected General_Model(Parcel in) {
        gen_date = in.readString();
        gen_height = in.readString();
        gen_weight = in.readString();
        gen_tempertre = in.readString();
    }

    public General_Model(String gen_date, String gen_height, String gen_weight, String gen_tempertre) {
        this.gen_date = gen_date;
        this.gen_height = gen_height;
        this.gen_weight = gen_weight;
        this.gen_tempertre = gen_tempertre;
    }

    public static final Creator<General_Model> CREATOR = new Creator<General_Model>() {
        @Override
        public General_Model createFromParcel(Parcel in) {
            return new General_Model(in);
        }

        @Override
        public General_Model[] newArray(int size) {
            return new General_Model[size];
        }
    };

    public void setGen_date(String gen_date) {
        this.gen_date = gen_date;
    }

    public String getGen_height() {
        return gen_height;
    }

    public void setGen_height(String gen_height) {
        this.gen_height = gen_height;
    }

    public String getGen_weight() {
        return gen_weight;
    }

    public void setGen_weight(String gen_weight) {
        this.gen_weight = gen_weight;
    }

    public String getGen_tempertre() {
        return gen_tempertre;
    }

    public void setGen_tempertre(String gen_tempertre) {
        this.gen_tempertre = gen_tempertre;
    }

    /**
     * Quotes all four fields; a null field prints as null.
     */
    @Override
    public String toString() {
        return "General_Model{" +
                "gen_date='" + gen_date + '\'' +
                ", gen_height='" + gen_height + '\'' +
                ", gen_weight='" + gen_weight + '\'' +
                ", gen_tempertre='" + gen_tempertre + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused; each field is written as a string, nulls included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gen_date);
        dest.writeString(gen_height);
        dest.writeString(gen_weight);
        dest.writeString(gen_tempertre);
    }
}
