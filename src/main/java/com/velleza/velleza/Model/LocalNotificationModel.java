/*
 * Holds a notification's title and message as two strings and makes the pair Parcelable. The title
 * is written first and the message second, and both are read back in that order.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalNotificationModel implements Parcelable {
    String notfic_title;
    String notific_message;

    /**
     * Reads title then message, the same order as writeToParcel; a null written for either comes
     * back as null.
     */
    protected LocalNotificationModel(Parcel in) {
        notfic_title = in.readString();
        notific_message = in.readString();
    }

    public static final Creator<LocalNotificationModel> CREATOR = new Creator<LocalNotificationModel>() {
        @Override
        public LocalNotificationModel createFromParcel(Parcel in) {
            return new LocalNotificationModel(in);
        }

        @Override
        public LocalNotificationModel[] newArray(int size) {
            return new LocalNotificationModel[size];
        }
    };

    public String getNotfic_title() {
        return notfic_title;
    }

    public void setNotfic_title(String notfic_title) {
        this.notfic_title = notfic_title;
    }

    /**
     * Sets both fields directly, with no check for null or empty text.
     */
    public LocalNotificationModel(String notfic_title, String notific_message) {
        this.notfic_title = notfic_title;
        this.notific_message = notific_message;
    }

    public String getNotific_message() {
        return notific_message;
    }

    public void setNotific_message(String notific_message) {
        this.notific_message = notific_message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notfic_title);
        dest.writeString(notific_message);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
