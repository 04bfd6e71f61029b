/*
 * Holds a task's name, start date and time, end date and time, and a typeflag, all as strings. It
 * is a plain holder, not Parcelable. The setters for name, typeflag, start date and start time
 * return the instance for chaining. The two end-field setters return void, so a chain such as
 * setTaskdate(d).setTaskenddate(e) cannot continue after setTaskenddate.
 */
package com.velleza.velleza.Model;

public class TaskModel {
    String tasknmae, taskdate, tasktime, taskenddate, taskendtime, typeflag;

    public String getTypeflag() {
        return typeflag;
    }

    public TaskModel setTypeflag(String typeflag) {
        this.typeflag = typeflag;
        return this;
    }

    public String getTasknmae() {
        return tasknmae;
    }

    public TaskModel setTasknmae(String tasknmae) {
        this.tasknmae = tasknmae;
        return this;
    }



    /**
     * Argument order is name, start date, start time, end date, end time, typeflag, the same order
     * toString prints them.
     */
    public TaskModel(String tasknmae, String taskdate, String tasktime, String taskenddate, String taskendtime, String typeflag) {
        this.tasknmae = tasknmae;
        this.taskdate = taskdate;
        this.tasktime = tasktime;
        this.taskenddate = taskenddate;
        this.taskendtime = taskendtime;
        this.typeflag = typeflag;
    }

    @Override
    public String toString() {
        return "TaskModel{" +
                "tasknmae='" + tasknmae + '\'' +
                ", taskdate='" + taskdate + '\'' +
                ", tasktime='" + tasktime + '\'' +
                ", taskenddate='" + taskenddate + '\'' +
                ", taskendtime='" + taskendtime + '\'' +
                ", typeflag='" + typeflag + '\'' +
                '}';
    }

    public String getTaskdate() {
        return taskdate;
    }

    public TaskModel setTaskdate(String taskdate) {
        this.taskdate = taskdate;
        return this;
    }
    public String getTasktime() {
        return tasktime;
    }

    public TaskModel setTasktime(String tasktime) {
        this.tasktime = tasktime;
        return this;
    }
    public String getTaskenddate() {
        return taskenddate;
    }

    /**
     * Returns void, unlike the start-date setter, so it has to end any chain.
     */
    public void setTaskenddate(String taskenddate) {
        this.taskenddate = taskenddate;
    }

    public String getTaskendtime() {
        return taskendtime;
    }

    public void setTaskendtime(String taskendtime) {
        this.taskendtime = taskendtime;
    }

}
