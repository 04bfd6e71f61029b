/*
 * Holds an integer group id paired with a group name, and lets Android move the pair between
 * components as a Parcel. writeToParcel writes the id and then the name, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountGroupModel implements Parcelable {
    int groupid;
    String groupname;

    public AccountGroupModel(int groupid, String groupname) {
        this.groupid = groupid;
        this.groupname = groupname;
    }

    protected AccountGroupModel(Parcel in) {
        groupid = in.readInt();
        groupname = in.readString();
    }

    /**
     * Android looks this field up by name when unparcelling, and it hands each Parcel to the
     * protected constructor.
     */
    public static final Creator<AccountGroupModel> CREATOR = new Creator<AccountGroupModel>() {
        @Override
        public AccountGroupModel createFromParcel(Parcel in) {
            return new AccountGroupModel(in);
        }

        @Override
        public AccountGroupModel[] newArray(int size) {
            return new AccountGroupModel[size];
        }
    };

    public int getGroupid() {
        return groupid;
    }

    /**
     * Setters return this, so calls can be chained.
     */
    public AccountGroupModel setGroupid(int groupid) {
        this.groupid = groupid;
        return this;
    }

    public String getGroupname() {
        return groupname;
    }

    public AccountGroupModel setGroupname(String groupname) {
        this.groupname = groupname;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(groupid);
        parcel.writeString(groupname);
    }
}
