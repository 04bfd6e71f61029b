/*
 * Wraps a group's numeric id and name as a Parcelable. The id is written as an int and the name as
 * a string, and the Parcel constructor reads them back in that order. Setters return the same
 * instance so they can be chained.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupModel implements Parcelable {
  int groupid;
  String groupname;



    public GroupModel(int groupid, String groupname) {
        this.groupid = groupid;
        this.groupname = groupname;
    }

    /**
     * Must read the int before the string, matching writeToParcel; reading the string first would
     * misread the id's bytes.
     */
    protected GroupModel(Parcel in) {
        groupid = in.readInt();
        groupname = in.readString();
    }

    public static final Creator<GroupModel> CREATOR = new Creator<GroupModel>() {
        @Override
        public GroupModel createFromParcel(Parcel in) {
            return new GroupModel(in);
        }

        @Override
        public GroupModel[] newArray(int size) {
            return new GroupModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupid);
        dest.writeString(groupname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getGroupid() {
        return groupid;
    }

    public GroupModel setGroupid(int groupid) {
        this.groupid = groupid;
        return this;
    }

    public String getGroupname() {
        return groupname;
    }

    public GroupModel setGroupname(String groupname) {
        this.groupname = groupname;
        return this;
    }
}
