/*
 * Holds one task entry, made of an int id and eleven strings, and moves it between Android
 * components as a Parcelable. Callers build it with one of two constructors and can adjust it with
 * setters. Each setter returns this, so calls can be chained. writeToParcel sends it, and CREATOR
 * rebuilds it through the protected Parcel constructor, which must read in the same order as the
 * writes. The shorter constructor leaves the end date, end time and type flag null, and those
 * nulls pass through the parcel unchanged.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewTaskModel implements Parcelable {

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

    public String getTasktypeflag() {
        return tasktypeflag;
    }

    /**
     * Returns this so that setters chain, for example
     * model.setTaskenddate(d).setTaskendtime(t).setTasktypeflag(f) updates three fields in one
     * expression.
     */
    public ViewTaskModel setTasktypeflag(String tasktypeflag) {
        this.tasktypeflag = tasktypeflag;
        return this;
    }

    /**
     * Reads one int and then eleven strings in the same order writeToParcel writes them. If one
     * read is moved or dropped, every later field gets its neighbour's value.
     */
    protected ViewTaskModel(Parcel in) {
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
    }

    @Override
    public String toString() {
        // Lists taskid through taskendtime by plain concatenation, so null strings print as
        // 'null'.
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

    public ViewTaskModel setTaskenddate(String taskenddate) {
        this.taskenddate = taskenddate;
        return this;
    }

    public String getTaskendtime() {
        return taskendtime;
    }

    public ViewTaskModel setTaskendtime(String taskendtime) {
        this.taskendtime = taskendtime;
        return this;
    }

    /**
     * Full constructor that sets all twelve fields. Every argument after taskid is a String, so
     * arguments placed in the wrong slots still compile.
     */
    public ViewTaskModel(int taskid, String taskname, String taskdate, String tasknotif, String tasktime, String tasknote, String taskgropid, String taskgrpnmae, String taskexpflag, String taskenddate, String taskendtime,String tasktypeflag) {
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
    }

    /**
     * Shorter constructor that sets only the first nine fields. taskenddate, taskendtime and
     * tasktypeflag stay null, and their getters return null until the matching setters are called.
     */
    public ViewTaskModel(int taskid, String taskname, String taskdate, String tasknotif, String tasktime, String tasknote, String taskgropid, String taskgrpnmae, String taskexpflag) {
        this.taskid = taskid;
        this.taskname = taskname;
        this.taskdate = taskdate;
        this.tasknotif = tasknotif;
        this.tasktime = tasktime;
        this.tasknote = tasknote;
        this.taskgropid = taskgropid;
        this.taskgrpnmae = taskgrpnmae;
        this.taskexpflag = taskexpflag;
    }

    public int getTaskid() {
        return taskid;
    }

    /**
     * Like the other setters here, it returns this for chaining instead of void.
     */
    public ViewTaskModel setTaskid(int taskid) {
        this.taskid = taskid;
        return this;
    }

    public String getTaskname() {
        return taskname;
    }

    public ViewTaskModel setTaskname(String taskname) {
        this.taskname = taskname;
        return this;
    }

    public String getTasknotif() {
        return tasknotif;
    }

    public ViewTaskModel setTasknotif(String tasknotif) {
        this.tasknotif = tasknotif;
        return this;
    }

    public String getTaskdate() {
        return taskdate;
    }

    public ViewTaskModel setTaskdate(String taskdate) {
        this.taskdate = taskdate;
        return this;
    }


    public String getTasktime() {
        return tasktime;
    }

    public ViewTaskModel setTasktime(String tasktime) {
        this.tasktime = tasktime;
        return this;
    }

    public String getTasknote() {
        return tasknote;
    }

    public ViewTaskModel setTasknote(String tasknote) {
        this.tasknote = tasknote;
        return this;
    }

    public String getTaskgropid() {
        return taskgropid;
    }

    public ViewTaskModel setTaskgropid(String taskgropid) {
        this.taskgropid = taskgropid;
        return this;
    }

    public String getTaskgrpnmae() {
        return taskgrpnmae;
    }

    public ViewTaskModel setTaskgrpnmae(String taskgrpnmae) {
        this.taskgrpnmae = taskgrpnmae;
        return this;
    }

    public String getTaskexpflag() {
        return taskexpflag;
    }

    public ViewTaskModel setTaskexpflag(String taskexpflag) {
        this.taskexpflag = taskexpflag;
        return this;
    }

    /**
     * Framework hook for unparcelling. createFromParcel delegates to the protected constructor,
     * and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<ViewTaskModel> CREATOR = new Creator<ViewTaskModel>() {
        @Override
        public ViewTaskModel createFromParcel(Parcel in) {
            return new ViewTaskModel(in);
        }

        @Override
        public ViewTaskModel[] newArray(int size) {
            return new ViewTaskModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format the Parcel constructor reads back. The flags
        // argument is not used.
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
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
