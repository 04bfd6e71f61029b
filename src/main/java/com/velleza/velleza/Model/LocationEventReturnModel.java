/*
 * Carries four strings (retnevid, returnevtitile, retunevmessage and returntime) and makes them
 * Parcelable. The public constructor sets them in that order. The Parcel constructor reads them in
 * the same order writeToParcel writes them, so any new field must be added to both at the same
 * position. returntime stays text, with no parsing here.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationEventReturnModel implements Parcelable {
    String retnevid;
    String returnevtitile;
    String retunevmessage;
    String returntime;

    /**
     * Assigns each argument as given, with no check for null or empty.
     */
    public LocationEventReturnModel(String retnevid, String returnevtitile, String retunevmessage, String returntime) {
        this.retnevid = retnevid;
        this.returnevtitile = returnevtitile;
        this.retunevmessage = retunevmessage;
        this.returntime = returntime;
    }

    /**
     * Four readString calls matching writeToParcel; changing the order here would move, for
     * example, the message into the title field.
     */
    protected LocationEventReturnModel(Parcel in) {
        retnevid = in.readString();
        returnevtitile = in.readString();
        retunevmessage = in.readString();
        returntime = in.readString();
    }

    public static final Creator<LocationEventReturnModel> CREATOR = new Creator<LocationEventReturnModel>() {
        @Override
        public LocationEventReturnModel createFromParcel(Parcel in) {
            return new LocationEventReturnModel(in);
        }

        @Override
        public LocationEventReturnModel[] newArray(int size) {
            return new LocationEventReturnModel[size];
        }
    };

    public String getRetnevid() {
        return retnevid;
    }

    public void setRetnevid(String retnevid) {
        this.retnevid = retnevid;
    }

    public String getReturnevtitile() {
        return returnevtitile;
    }

    public void setReturnevtitile(String returnevtitile) {
        this.returnevtitile = returnevtitile;
    }

    public String getRetunevmessage() {
        return retunevmessage;
    }

    public void setRetunevmessage(String retunevmessage) {
        this.retunevmessage = retunevmessage;
    }

    public String getReturntime() {
        return returntime;
    }

    public void setReturntime(String returntime) {
        this.returntime = returntime;
    }

    /**
     * flags is unused; nulls are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(retnevid);
        dest.writeString(returnevtitile);
        dest.writeString(retunevmessage);
        dest.writeString(returntime);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
