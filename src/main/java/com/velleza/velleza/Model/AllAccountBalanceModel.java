/*
 * Holds one line of an account balance listing: group name, account head, an integer balance and a
 * date period string. It is parcelable, so it can be handed between Android components.
 * writeToParcel and the protected Parcel constructor keep one field order (group, head, balance,
 * period), and CREATOR links the two. The public constructor takes its values in that same order.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class AllAccountBalanceModel implements Parcelable {
    /**
     * The period is kept as a plain string, so its date format is whatever the caller supplies;
     * nothing here parses or checks it.
     */
    String groupname,accounthead,dateperiod;
    int accountbalance;

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getAccounthead() {
        return accounthead;
    }

    public void setAccounthead(String accounthead) {
        this.accounthead = accounthead;
    }

    public int getAccountbalance() {
        return accountbalance;
    }

    public void setAccountbalance(int accountbalance) {
        this.accountbalance = accountbalance;
    }

    public String getDateperiod() {
        return dateperiod;
    }

    public AllAccountBalanceModel(String groupname, String accounthead, int accountbalance, String dateperiod) {
        this.groupname = groupname;
        this.accounthead = accounthead;
        this.accountbalance = accountbalance;
        this.dateperiod = dateperiod;
    }

    public void setDateperiod(String dateperiod) {
        this.dateperiod = dateperiod;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupname);
        dest.writeString(accounthead);
        dest.writeInt(accountbalance);
        dest.writeString(dateperiod);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int is read third, matching writeInt in writeToParcel. Moving that read would send the
     * period into the wrong read and break unparcelling.
     */
    protected AllAccountBalanceModel(Parcel in) {
        groupname = in.readString();
        accounthead = in.readString();
        accountbalance = in.readInt();
        dateperiod = in.readString();
    }

    public static final Creator<AllAccountBalanceModel> CREATOR = new Creator<AllAccountBalanceModel>() {
        @Override
        public AllAccountBalanceModel createFromParcel(Parcel in) {
            return new AllAccountBalanceModel(in);
        }

        @Override
        public AllAccountBalanceModel[] newArray(int size) {
            return new AllAccountBalanceModel[size];
        }
    };

    /**
     * Meant for logging; a null field shows up as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "AllAccountBalanceModel{" +
                "groupname='" + groupname + '\'' +
                ", accounthead='" + accounthead + '\'' +
                ", accountbalance=" + accountbalance +
                ", dateperiod='" + dateperiod + '\'' +
                '}';
    }
}
