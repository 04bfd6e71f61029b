/*
 * Describes a task with an id, a name, a date, a time, a note, a group id and group name, and two
 * more strings, taskexpflag and tasksamedate. Its natural ordering sorts tasks by id. It is not
 * Parcelable. Only taskdate is a real Date; the time and the other values are text.
 */
package com.velleza.velleza.Model;

import java.util.Date;

public class BeforeTaskModel implements Comparable<BeforeTaskModel> {
    int taskid;
    String taskname;
    /**
     * Stored as a Date, but getTaskdate returns it as text, and no getter returns the Date itself.
     */
    Date taskdate;
    String tasktime;
    String tasknote;
    String taskgroupid;
    String taskgrpname;
    String taskexpflag;
    String tasksamedate;

    /**
     * Setters return this, so several can be chained after construction.
     */
    public BeforeTaskModel setTasksamedate(String tasksamedate) {
        this.tasksamedate = tasksamedate;
        return this;
    }

    public BeforeTaskModel(int taskid, String taskname, Date taskdate, String tasktime, String tasknote, String taskgroupid, String taskgrpname, String taskexpflag, String tasksamedate) {
        this.taskid = taskid;
        this.taskname = taskname;
        this.taskdate = taskdate;
        this.tasktime = tasktime;
        this.tasknote = tasknote;
        this.taskgroupid = taskgroupid;
        this.taskgrpname = taskgrpname;
        this.taskexpflag = taskexpflag;
        this.tasksamedate = tasksamedate;
    }

    public String getTasksamedate() {
        return tasksamedate;
    }

    @Override
    public String toString() {
        return "BeforeTaskModel{" +
                "taskid=" + taskid +
                ", taskname='" + taskname + '\'' +
                ", taskdate=" + taskdate +
                ", tasktime='" + tasktime + '\'' +
                ", tasknote='" + tasknote + '\'' +
                ", taskgroupid='" + taskgroupid + '\'' +
                ", taskgrpname='" + taskgrpname + '\'' +
                ", taskexpflag='" + taskexpflag + '\'' +
                ", tasksamedate='" + tasksamedate + '\'' +
                '}';
    }

    public int getTaskid() {
        return taskid;
    }

    public BeforeTaskModel setTaskid(int taskid) {
        this.taskid = taskid;
        return this;
    }

    public String getTaskname() {
        return taskname;
    }

    public BeforeTaskModel setTaskname(String taskname) {
        this.taskname = taskname;
        return this;
    }

    /**
     * Returns String.valueOf(taskdate), which is Date.toString() output in the default time zone,
     * or the text "null" when no date is set.
     */
    public String getTaskdate() {
        return String.valueOf(taskdate);
    }

    public BeforeTaskModel setTaskdate(Date taskdate) {
        this.taskdate = taskdate;
        return this;
    }

    public String getTasktime() {
        return tasktime;
    }

    public BeforeTaskModel setTasktime(String tasktime) {
        this.tasktime = tasktime;
        return this;
    }

    public String getTasknote() {
        return tasknote;
    }

    public BeforeTaskModel setTasknote(String tasknote) {
        this.tasknote = tasknote;
        return this;
    }

    public String getTaskgroupid() {
        return taskgroupid;
    }

    public BeforeTaskModel setTaskgroupid(String taskgroupid) {
        this.taskgroupid = taskgroupid;
        return this;
    }

    public String getTaskgrpname() {
        return taskgrpname;
    }

    public BeforeTaskModel setTaskgrpname(String taskgrpname) {
        this.taskgrpname = taskgrpname;
        return this;
    }

    public String getTaskexpflag() {
        return taskexpflag;
    }

    public BeforeTaskModel setTaskexpflag(String taskexpflag) {
        this.taskexpflag = taskexpflag;
        return this;
    }

    /**
     * Orders tasks by descending taskid. For a task with id 3 compared against o with id 7, the
     * result is 7 - 3 = 4, so the id-3 task sorts after it. A sort therefore puts the highest id
     * first, and equal ids give 0.
     */
    @Override
    public int compareTo(BeforeTaskModel o) {
        return o.taskid - this.taskid;
    }
}
