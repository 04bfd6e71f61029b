/*
 * Carries one event's id, name, date, time and notes as strings, and makes them Parcelable so the
 * event can be written to and rebuilt from an Android Parcel. The Parcel constructor reads the
 * five strings in the same order writeToParcel writes them; changing one side without the other
 * shifts every later field. Date and time stay plain strings, and nothing is parsed here. The
 * setters return nothing, unlike the chaining setters of some sibling models.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Event_Model implements Parcelable {
    String eventid;
    String eventname;
    String eventdate;
    String eventtime;
    String eventnotes;

    public Event_Model(String eventid, String eventname, String eventdate, String eventtime, String eventnotes) {
        this.eventid = eventid;
        this.eventname = eventname;
        this.eventdate = eventdate;
        this.eventtime = eventtime;
        this.eventnotes = eventnotes;

    }

    /**
     * Field order must match writeToParcel: id, name, date, time, notes; readString gives back
     * null for any field that was written as null.
     */
    protected Event_Model(Parcel in) {
        eventid = in.readString();
        eventname = in.readString();
        eventdate = in.readString();
        eventtime = in.readString();
        eventnotes = in.readString();
    }

    public static final Creator<Event_Model> CREATOR = new Creator<Event_Model>() {
        @Override
        public Event_Model createFromParcel(Parcel in) {
            return new Event_Model(in);
        }

        @Override
        public Event_Model[] newArray(int size) {
            return new Event_Model[size];
        }
    };

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String evid) {
        this.eventid = evid;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getEventdate() {
        return eventdate;
    }

    public void setEventdate(String eventdate) {
        this.eventdate = eventdate;
    }

    public String getEventtime() {
        return eventtime;
    }

    public void setEventtime(String eventtime) {
        this.eventtime = eventtime;
    }

    public String getEventnotes() {
        return eventnotes;
    }

    public void setEventnotes(String eventnotes) {
        this.eventnotes = eventnotes;
    }

    /**
     * flags is ignored; each string is written in turn, and Parcel.writeString accepts null
     * values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventid);
        dest.writeString(eventname);
        dest.writeString(eventdate);
        dest.writeString(eventtime);
        dest.writeString(eventnotes);

    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Quotes every field; a null field prints as the word null.
     */
    @Override
    public String toString() {
        return "Event_Model{" +
                "eventid='" + eventid + '\'' +
                ", eventname='" + eventname + '\'' +
                ", eventdate='" + eventdate + '\'' +
                ", eventtime='" + eventtime + '\'' +
                ", eventnotes='" + eventnotes + '\'' +
                '}';
    }
}
