/*
 * Holds one document record, made of an int id, nine strings and a byte array, and carries it
 * between Android components as a Parcelable. Instances come from the public constructor or from
 * CREATOR, which calls the protected Parcel constructor. The values go back out through
 * writeToParcel. That constructor and writeToParcel must handle the fields in the same order:
 * docid as an int first, the strings next, and imagedoc as a byte array last. Everything else is
 * plain getters, setters and a toString for logging.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ViewDocModel implements Parcelable {

    int docid;
    String docname;
    String docnum;
    String docissuedate;
    String docnotif;
    String docexpdate;
    String tasknote;
    String taskgropid;
    String taskgrpnmae;
    String taskexpflag;
    /**
     * Raw bytes stored without decoding. A null array written with writeByteArray comes back as
     * null from createByteArray, so null survives the parcel round trip.
     */
    byte[] imagedoc;

    /**
     * Rebuilds an instance from a parcel filled by writeToParcel. Each read takes the next value
     * in sequence, so these calls must match the writes one for one. Swapping two readString calls
     * would move, say, the docnum text into docname without any error.
     */
    protected ViewDocModel(Parcel in) {
        docid = in.readInt();
        docname = in.readString();
        docnum = in.readString();
        docissuedate = in.readString();
        docnotif = in.readString();
        docexpdate = in.readString();
        tasknote = in.readString();
        taskgropid = in.readString();
        taskgrpnmae = in.readString();
        taskexpflag = in.readString();
        imagedoc = in.createByteArray();
    }

    public int getDocid() {
        return docid;
    }

    public void setDocid(int docid) {
        this.docid = docid;
    }

    public String getDocname() {

        return docname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public String getDocnum() {
        return docnum;
    }

    public void setDocnum(String docnum) {
        this.docnum = docnum;
    }

    public String getDocissuedate() {
        return docissuedate;
    }

    public void setDocissuedate(String docissuedate) {
        this.docissuedate = docissuedate;
    }

    public String getDocnotif() {
        return docnotif;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte of imagedoc as a number, so this string grows with the
        // image size; a null array prints as "null".
        return "ViewDocModel{" +
                "docid=" + docid +
                ", docname='" + docname + '\'' +
                ", docnum='" + docnum + '\'' +
                ", docissuedate='" + docissuedate + '\'' +
                ", docnotif='" + docnotif + '\'' +
                ", docexpdate='" + docexpdate + '\'' +
                ", tasknote='" + tasknote + '\'' +
                ", taskgropid='" + taskgropid + '\'' +
                ", taskgrpnmae='" + taskgrpnmae + '\'' +
                ", taskexpflag='" + taskexpflag + '\'' +
                ", imagedoc=" + Arrays.toString(imagedoc) +
                '}';
    }

    public void setDocnotif(String docnotif) {
        this.docnotif = docnotif;
    }

    public String getDocexpdate() {
        return docexpdate;
    }

    public void setDocexpdate(String docexpdate) {
        this.docexpdate = docexpdate;
    }

    public String getTasknote() {
        return tasknote;
    }

    public void setTasknote(String tasknote) {
        this.tasknote = tasknote;
    }

    public String getTaskgropid() {
        return taskgropid;
    }

    public void setTaskgropid(String taskgropid) {
        this.taskgropid = taskgropid;
    }

    public String getTaskgrpnmae() {
        return taskgrpnmae;
    }

    public void setTaskgrpnmae(String taskgrpnmae) {
        this.taskgrpnmae = taskgrpnmae;
    }

    public String getTaskexpflag() {
        return taskexpflag;
    }

    public void setTaskexpflag(String taskexpflag) {
        this.taskexpflag = taskexpflag;
    }

    public byte[] getImagedoc() {
        return imagedoc;
    }

    public void setImagedoc(byte[] imagedoc) {
        this.imagedoc = imagedoc;
    }

    /**
     * Stores the given references directly, so the byte array is shared with the caller rather
     * than copied, and later edits to it show through getImagedoc.
     */
    public ViewDocModel(int docid, String docname, String docnum, String docissuedate, String docnotif, String docexpdate, String tasknote, String taskgropid, String taskgrpnmae, String taskexpflag, byte[] imagedoc) {
        this.docid = docid;
        this.docname = docname;
        this.docnum = docnum;
        this.docissuedate = docissuedate;
        this.docnotif = docnotif;
        this.docexpdate = docexpdate;
        this.tasknote = tasknote;
        this.taskgropid = taskgropid;
        this.taskgrpnmae = taskgrpnmae;
        this.taskexpflag = taskexpflag;
        this.imagedoc = imagedoc;
    }


    /**
     * Framework hook for unparcelling. createFromParcel delegates to the protected constructor,
     * and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<ViewDocModel> CREATOR = new Creator<ViewDocModel>() {
        @Override
        public ViewDocModel createFromParcel(Parcel in) {
            return new ViewDocModel(in);
        }

        @Override
        public ViewDocModel[] newArray(int size) {
            return new ViewDocModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format the Parcel constructor reads back. The flags
        // argument is not used.
        dest.writeInt(docid);
        dest.writeString(docname);
        dest.writeString(docnum);
        dest.writeString(docissuedate);
        dest.writeString(docnotif);
        dest.writeString(docexpdate);
        dest.writeString(tasknote);
        dest.writeString(taskgropid);
        dest.writeString(taskgrpnmae);
        dest.writeString(taskexpflag);
        dest.writeByteArray(imagedoc);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
