/*
 * Holds the same task fields as the task model plus one extra int, timevalue, and moves them
 * between Android components as a Parcelable. The class does not sort or compare anything itself.
 * It stores timevalue, exposes it through a getter and a chaining setter, and writes it to the
 * parcel last. writeToParcel and the protected Parcel constructor must stay in step field by
 * field: taskid first and timevalue last, both as ints, with the eleven strings between them.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewTimeModelforsort implements Parcelable {

    int taskid;
    String taskname;
    String taskdate;
    String tasknotif;
    String tasktime;
    String tasknote;
    String taskgropid;
    String taskgrpnmae;
    String taskexpflag;
    String taskenddate;
    String taskendtime;
    String tasktypeflag;
    /**
     * A plain int with no range check. It defaults to 0 only if never assigned, but the single
     * public constructor always sets it.
     */
    int timevalue;

    public int getTimevalue() {
        return timevalue;
    }

    /**
     * Returns this so it can be chained with the other setters, for example
     * setTimevalue(v).setTaskname(n).
     */
    public ViewTimeModelforsort setTimevalue(int timevalue) {
        this.timevalue = timevalue;
        return this;
    }

    public String getTasktypeflag() {
        return tasktypeflag;
    }

    public ViewTimeModelforsort setTasktypeflag(String tasktypeflag) {
        this.tasktypeflag = tasktypeflag;
        return this;
    }

    /**
     * Reads taskid, then eleven strings, then timevalue, matching writeToParcel exactly. Because
     * timevalue is the final readInt, adding a field before it without updating both methods would
     * make timevalue read the wrong slot.
     */
    protected ViewTimeModelforsort(Parcel in) {
        taskid = in.readInt();
        taskname = in.readString();
        taskdate = in.readString();
        tasknotif = in.readString();
        tasktime = in.readString();
        tasknote = in.readString();
        taskgropid = in.readString();
        taskgrpnmae = in.readString();
        taskexpflag = in.readString();
        taskenddate = in.readString();
        taskendtime = in.readString();
        tasktypeflag = in.readString();
        timevalue = in.readInt();
    }

    @Override
    public String toString() {
        // Built by plain concatenation, so null strings print as 'null' inside the quotes.
        return "ViewTaskModel{" +
                "taskid=" + taskid +
                ", taskname='" + taskname + '\'' +
                ", taskdate='" + taskdate + '\'' +
                ", tasknotif='" + tasknotif + '\'' +
                ", tasktime='" + tasktime + '\'' +
                ", tasknote='" + tasknote + '\'' +
                ", taskgropid='" + taskgropid + '\'' +
                ", taskgrpnmae='" + taskgrpnmae + '\'' +
                ", taskexpflag='" + taskexpflag + '\'' +
                ", taskenddate='" + taskenddate + '\'' +
                ", taskendtime='" + taskendtime + '\'' +
                '}';
    }

    public String getTaskenddate() {
        return taskenddate;
    }

    public ViewTimeModelforsort setTaskenddate(String taskenddate) {
        this.taskenddate = taskenddate;
        return this;
    }

    public String getTaskendtime() {
        return taskendtime;
    }

    public ViewTimeModelforsort setTaskendtime(String taskendtime) {
        this.taskendtime = taskendtime;
        return this;
    }

    /**
     * The only public constructor, and it takes all thirteen values. Unlike the task model, there
     * is no shorter form, so every field, timevalue included, is set from the start.
     */
    public ViewTimeModelforsort(int taskid, String taskname, String taskdate, String tasknotif, String tasktime, String tasknote, String taskgropid, String taskgrpnmae, String taskexpflag, String taskenddate, String taskendtime,String tasktypeflag,int timevalue) {
        this.taskid = taskid;
        this.taskname = taskname;
        this.taskdate = taskdate;
        this.tasknotif = tasknotif;
        this.tasktime = tasktime;
        this.tasknote = tasknote;
        this.taskgropid = taskgropid;
        this.taskgrpnmae = taskgrpnmae;
        this.taskexpflag = taskexpflag;
        this.taskenddate = taskenddate;
        this.taskendtime = taskendtime;
        this.tasktypeflag=tasktypeflag;
        this.timevalue=timevalue;
    }



    public int getTaskid() {
        return taskid;
    }

    /**
     * Setters return this rather than void, so several updates can be chained on one instance.
     */
    public ViewTimeModelforsort setTaskid(int taskid) {
        this.taskid = taskid;
        return this;
    }

    public String getTaskname() {
        return taskname;
    }

    public ViewTimeModelforsort setTaskname(String taskname) {
        this.taskname = taskname;
        return this;
    }

    public String getTasknotif() {
        return tasknotif;
    }

    public ViewTimeModelforsort setTasknotif(String tasknotif) {
        this.tasknotif = tasknotif;
        return this;
    }

    public String getTaskdate() {
        return taskdate;
    }

    public ViewTimeModelforsort setTaskdate(String taskdate) {
        this.taskdate = taskdate;
        return this;
    }


    public String getTasktime() {
        return tasktime;
    }

    public ViewTimeModelforsort setTasktime(String tasktime) {
        this.tasktime = tasktime;
        return this;
    }

    public String getTasknote() {
        return tasknote;
    }

    public ViewTimeModelforsort setTasknote(String tasknote) {
        this.tasknote = tasknote;
        return this;
    }

    public String getTaskgropid() {
        return taskgropid;
    }

    public ViewTimeModelforsort setTaskgropid(String taskgropid) {
        this.taskgropid = taskgropid;
        return this;
    }

    public String getTaskgrpnmae() {
        return taskgrpnmae;
    }

    public ViewTimeModelforsort setTaskgrpnmae(String taskgrpnmae) {
        this.taskgrpnmae = taskgrpnmae;
        return this;
    }

    public String getTaskexpflag() {
        return taskexpflag;
    }

    public ViewTimeModelforsort setTaskexpflag(String taskexpflag) {
        this.taskexpflag = taskexpflag;
        return this;
    }

    /**
     * Framework hook for unparcelling. createFromParcel delegates to the protected constructor,
     * and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<ViewTimeModelforsort> CREATOR = new Creator<ViewTimeModelforsort>() {
        @Override
        public ViewTimeModelforsort createFromParcel(Parcel in) {
            return new ViewTimeModelforsort(in);
        }

        @Override
        public ViewTimeModelforsort[] newArray(int size) {
            return new ViewTimeModelforsort[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format the Parcel constructor reads back, ending with
        // timevalue as an int. The flags argument is not used.
        dest.writeInt(taskid);
        dest.writeString(taskname);
        dest.writeString(taskdate);
        dest.writeString(tasknotif);
        dest.writeString(tasktime);
        dest.writeString(tasknote);
        dest.writeString(taskgropid);
        dest.writeString(taskgrpnmae);
        dest.writeString(taskexpflag);
        dest.writeString(taskenddate);
        dest.writeString(taskendtime);
        dest.writeString(tasktypeflag);
        dest.writeInt(timevalue);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
