/*
 * Holds two strings, a doc name and a doc age, as a Parcelable value, so lists of them can be
 * passed between Android components. Both fields stay strings from end to end, and the age is
 * never parsed as a number here.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddData_Model implements Parcelable {
    String docname,docage;

    public AddData_Model(String docname, String docage) {
        this.docname = docname;
        this.docage = docage;
    }

    @Override
    public String toString() {
        return "AddData_Model{" +
                "docname='" + docname + '\'' +
                ", docage='" + docage + '\'' +
                '}';
    }

    /**
     * Reads the name and then the age, the order in which writeToParcel writes them. CREATOR calls
     * this when it rebuilds an instance.
     */
    protected AddData_Model(Parcel in) {
        docname = in.readString();
        docage = in.readString();
    }

    public static final Creator<AddData_Model> CREATOR = new Creator<AddData_Model>() {
        @Override
        public AddData_Model createFromParcel(Parcel in) {
            return new AddData_Model(in);
        }

        @Override
        public AddData_Model[] newArray(int size) {
            return new AddData_Model[size];
        }
    };

    public String getDocname() {
        return docname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public String getDocage() {
        return docage;
    }

    /**
     * These setters return void, unlike the chaining setters in AccountGroupModel and
     * AccountHeadModel.
     */
    public void setDocage(String docage) {
        this.docage = docage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(docname);
        parcel.writeString(docage);
    }
}
