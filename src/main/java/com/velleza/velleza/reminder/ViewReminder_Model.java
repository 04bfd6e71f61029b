/*
 * A Parcelable value object for one reminder row: an int id plus name, date, notification, time
 * and note strings. The list adapters read it by position to fill rows and to delete reminders.
 * writeToParcel and the Parcel constructor must use the same field order, or values land in the
 * wrong fields when the object is rebuilt.
 */
package com.velleza.velleza.reminder;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewReminder_Model implements Parcelable {

    String eventname,eventnotif,eventdate,eventnote,eventtime;
    int eventid;


    @Override
    public String toString() {
        return "ViewReminder_Model{" +
                "eventid=" + eventid +
                ", eventname='" + eventname + '\'' +
                ", eventdate='" + eventdate + '\'' +
                ", eventnotif='" + eventnotif + '\'' +
                ", eventtime='" + eventtime + '\'' +
                ", eventnote='" + eventnote + '\'' +
                '}';
    }

    /**
     * Argument order is id, name, date, notif, time, note. This differs from the field declaration
     * order, so callers must follow this signature.
     */
    public ViewReminder_Model(int eventid, String eventname, String eventdate, String eventnotif, String eventtime, String eventnote) {
        this.eventid = eventid;
        this.eventname = eventname;
        this.eventdate=eventdate;
        this.eventnotif = eventnotif;
        this.eventtime=eventtime;
        this.eventnote = eventnote;
    }

    public int getEventid() {
        return eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getEventnotif() {
        return eventnotif;
    }

    public void setEventnotif(String eventnotif) {
        this.eventnotif = eventnotif;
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

    public String getEventnote() {
        return eventnote;
    }

    public void setEventnote(String eventnote) {
        this.eventnote = eventnote;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: int id first, then name, date,
     * notif, time and note. Reordering only one side would shift each string into its neighbour's
     * field.
     */
    protected ViewReminder_Model(Parcel in) {
        eventid = in.readInt();
        eventname = in.readString();
        eventdate = in.readString();
        eventnotif = in.readString();
        eventtime = in.readString();
        eventnote = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eventid);
        dest.writeString(eventname);
        dest.writeString(eventdate);
        dest.writeString(eventnotif);
        dest.writeString(eventtime);
        dest.writeString(eventnote);
    }

    /**
     * Returns 0 because the parcel holds only an int and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * Android finds this public static final field named CREATOR by reflection to rebuild objects
     * and arrays from a Parcel.
     */
    public static final Creator<ViewReminder_Model> CREATOR = new Creator<ViewReminder_Model>() {
        @Override
        public ViewReminder_Model createFromParcel(Parcel in) {
            return new ViewReminder_Model(in);
        }

        @Override
        public ViewReminder_Model[] newArray(int size) {
            // Returns an array of the given size with every slot null, which the Parcel code fills
            // element by element.
            return new ViewReminder_Model[size];
        }
    };


}
