/*
 * Carries one account head: its name, the group it belongs to, an integer opening balance and a
 * member id, in a form Android can parcel. The Parcel constructor and writeToParcel must handle
 * the fields in one fixed order: head, group, balance, member. That is the public constructor's
 * parameter order, not the order the fields are declared in. If only one side were reordered, the
 * reader would assign values to the wrong fields.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountHeadModel implements Parcelable {
    String accounthead, groupname,memberid;
    int openingbalance;

    /**
     * The int read third matches the writeInt in writeToParcel. A mismatch would misalign every
     * read after it and leave memberid wrong.
     */
    protected AccountHeadModel(Parcel in) {
        accounthead = in.readString();
        groupname = in.readString();
        openingbalance = in.readInt();
        memberid = in.readString();
    }

    public static final Creator<AccountHeadModel> CREATOR = new Creator<AccountHeadModel>() {
        @Override
        public AccountHeadModel createFromParcel(Parcel in) {
            return new AccountHeadModel(in);
        }

        @Override
        public AccountHeadModel[] newArray(int size) {
            return new AccountHeadModel[size];
        }
    };

    @Override
    public String toString() {
        return "AccountHeadModel{" +
                "accounthead='" + accounthead + '\'' +
                ", groupname='" + groupname + '\'' +
                ", openingbalance=" + openingbalance +
                ", memberid='" + memberid + '\'' +
                '}';
    }

    public AccountHeadModel(String accounthead, String groupname, int openingbalance, String memberid) {
        this.accounthead = accounthead;
        this.groupname = groupname;
        this.openingbalance = openingbalance;
        this.memberid = memberid;
    }

    public String getAccounthead() {
        return accounthead;
    }

    /**
     * Each setter returns this, so several values can be changed in one chained expression, such
     * as setGroupname(...).setOpeningbalance(...).
     */
    public AccountHeadModel setAccounthead(String accounthead) {
        this.accounthead = accounthead;
        return this;
    }

    public String getGroupname() {
        return groupname;
    }

    public AccountHeadModel setGroupname(String groupname) {
        this.groupname = groupname;
        return this;
    }

    public int getOpeningbalance() {
        return openingbalance;
    }

    public AccountHeadModel setOpeningbalance(int openingbalance) {
        this.openingbalance = openingbalance;
        return this;
    }

    public String getMemberid() {
        return memberid;
    }

    public AccountHeadModel setMemberid(String memberid) {
        this.memberid = memberid;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a head without a member id still parcels and reads back
        // with memberid as null.
        dest.writeString(accounthead);
        dest.writeString(groupname);
        dest.writeInt(openingbalance);
        dest.writeString(memberid);
    }
}
