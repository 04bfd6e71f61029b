/*
 * Holds the title, message and time value for an event notification as three strings, and makes
 * them Parcelable. The time value is not parsed here, so its format is whatever the caller stored.
 * The Parcel constructor reads title, message and time value in the same order writeToParcel
 * writes them.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalEventNotificationModel implements Parcelable {
    String event_title;
    String event_message;
    String event_timeval;


    public LocalEventNotificationModel(String event_title, String event_message, String event_timeval) {
        this.event_title = event_title;
        this.event_message = event_message;
        this.event_timeval = event_timeval;
    }

    /**
     * The read order (title, message, timeval) must match writeToParcel; swapping two lines would
     * exchange those values with no error.
     */
    protected LocalEventNotificationModel(Parcel in) {
        event_title = in.readString();
        event_message = in.readString();
        event_timeval = in.readString();
    }

    public static final Creator<LocalEventNotificationModel> CREATOR = new Creator<LocalEventNotificationModel>() {
        @Override
        public LocalEventNotificationModel createFromParcel(Parcel in) {
            return new LocalEventNotificationModel(in);
        }

        @Override
        public LocalEventNotificationModel[] newArray(int size) {
            return new LocalEventNotificationModel[size];
        }
    };

    public String getEvent_title() {
        return event_title;
    }

    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public String getEvent_message() {
        return event_message;
    }

    public void setEvent_message(String event_message) {
        this.event_message = event_message;
    }

    public String getEvent_timeval() {
        return event_timeval;
    }

    public void setEvent_timeval(String event_timeval) {
        this.event_timeval = event_timeval;
    }

    /**
     * flags is ignored; three strings are written, and a null one reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(event_title);
        dest.writeString(event_message);
        dest.writeString(event_timeval);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
