/*
 * Pairs a title with an event string and makes the pair Parcelable, writing title then event and
 * reading them back in that same order. toString prints both values in quotes for logging.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthWiseTask_Model implements Parcelable {
    String title, event;

    /**
     * Reads title first and event second, mirroring writeToParcel; both are plain strings, so a
     * mismatch would swap them without any error.
     */
    protected MonthWiseTask_Model(Parcel in) {
        title = in.readString();
        event = in.readString();
    }

    public static final Creator<MonthWiseTask_Model> CREATOR = new Creator<MonthWiseTask_Model>() {
        @Override
        public MonthWiseTask_Model createFromParcel(Parcel in) {
            return new MonthWiseTask_Model(in);
        }

        @Override
        public MonthWiseTask_Model[] newArray(int size) {
            return new MonthWiseTask_Model[size];
        }
    };

    @Override
    public String toString() {
        return "MonthWiseTask_Model{" +
                "title='" + title + '\'' +
                ", event='" + event + '\'' +
                '}';
    }

    public MonthWiseTask_Model(String title, String event) {
        this.title = title;
        this.event = event;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(event);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
