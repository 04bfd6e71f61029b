/*
 * Holds one balance sheet row as three strings (group, account and balance) and makes it
 * parcelable, so rows can be passed between Android components. There are getters but no setters,
 * so values come from the public constructor or from a Parcel.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceSheet_Model implements Parcelable {
    String blnc_details;
    String blnc_group,blnc_account,blnc_balance;

    public String getBlnc_group() {
        return blnc_group;
    }

    public String getBlnc_account() {
        return blnc_account;
    }

    /**
     * The balance is a string, so its formatting and sign are kept exactly as supplied.
     */
    public String getBlnc_balance() {
        return blnc_balance;
    }

    /**
     * Reads group, account and balance in the order writeToParcel writes them. CREATOR calls this
     * constructor.
     */
    protected BalanceSheet_Model(Parcel in) {
        blnc_group = in.readString();
        blnc_account = in.readString();
        blnc_balance = in.readString();
    }

    public BalanceSheet_Model(String blnc_group, String blnc_account, String blnc_balance) {
        this.blnc_group = blnc_group;
        this.blnc_account = blnc_account;
        this.blnc_balance = blnc_balance;
    }

    public static final Creator<BalanceSheet_Model> CREATOR = new Creator<BalanceSheet_Model>() {
        @Override
        public BalanceSheet_Model createFromParcel(Parcel in) {
            return new BalanceSheet_Model(in);
        }

        @Override
        public BalanceSheet_Model[] newArray(int size) {
            return new BalanceSheet_Model[size];
        }
    };

    @Override
    public String toString() {
        return "BalanceSheet_Model{" +
                "blnc_group='" + blnc_group + '\'' +
                ", blnc_account='" + blnc_account + '\'' +
                ", blnc_balance='" + blnc_balance + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(blnc_group);
        parcel.writeString(blnc_account);
        parcel.writeString(blnc_balance);
    }
}
