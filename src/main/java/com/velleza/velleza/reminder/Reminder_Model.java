/*
 * Holds a reminder's name, date, time and type flag as strings. The constructor stores only name,
 * date and time, so typeflag stays null until setTypeflag is called, and the eventnote argument is
 * not kept.
 */
package com.velleza.velleza.reminder;

public class Reminder_Model {
    String eventnmae,eventdate,eventtime,typeflag;

    /**
     * Returns this, so the two fluent setters can be chained, e.g. new
     * Reminder_Model(...).setTypeflag(f).setEventnmae(n).
     */
    public Reminder_Model setTypeflag(String typeflag) {
        this.typeflag = typeflag;
        return this;
    }



    public Reminder_Model setEventnmae(String eventnmae) {
        this.eventnmae = eventnmae;
        return this;
    }


    public Reminder_Model(String eventnmae, String eventdate, String eventtime,String typeflag,String eventnote) {
        this.eventnmae = eventnmae;
        this.eventdate = eventdate;
        this.eventtime=eventtime;
    }


    /**
     * The text lists name, date and time only; typeflag is left out.
     */
    @Override
    public String toString() {
        return "Reminder_Model{" +
                "eventnmae='" + eventnmae + '\'' +
                ", eventdate='" + eventdate + '\'' +
                ", eventtime='" + eventtime + '\'' +
                '}';
    }

    public String getEventtime() {
        return eventtime;
    }

    public void setEventtime(String eventtime) {
        this.eventtime = eventtime;
    }

    public String getEventnmae() {
        return eventnmae;
    }

    public String getEventdate() {
        return eventdate;
    }

    public void setEventdate(String eventdate) {
        this.eventdate = eventdate;
    }

    public String getTypeflag() { return typeflag; }
}
