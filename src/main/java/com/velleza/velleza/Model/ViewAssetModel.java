/*
 * Describes one asset: an int id, ten strings (name, assetsl, assetnum, purchase and expiry dates,
 * notification setting, a note, group id and name, and an expiry flag) plus an image as raw bytes.
 * It is Parcelable. writeToParcel emits the int first, then the ten strings, then the byte array,
 * and the Parcel constructor reads them back in that exact sequence. Because the image travels
 * inside the Parcel, a large array makes the whole flattened object large when it is passed
 * between components.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewAssetModel implements Parcelable {
    int assetid;
    String assetname, assetsl, assetnum, purchedate, assetnotif,
            assetcexpdate, tasknote, taskgropid, taskgrpnmae, taskexpflag;
    /**
     * Stored as the array reference it is given, not a copy, so later changes a caller makes to
     * that array show up here, and getImagedoc hands out the same reference.
     */
    byte[] imagedoc;

    public void setAssetid(int assetid) {
        this.assetid = assetid;
    }

    public void setAssetname(String assetname) {
        this.assetname = assetname;
    }

    public void setAssetsl(String assetsl) {
        this.assetsl = assetsl;
    }

    public void setAssetnum(String assetnum) {
        this.assetnum = assetnum;
    }

    public void setPurchedate(String purchedate) {
        this.purchedate = purchedate;
    }

    public void setAssetnotif(String assetnotif) {
        this.assetnotif = assetnotif;
    }

    public void setAssetcexpdate(String assetcexpdate) {
        this.assetcexpdate = assetcexpdate;
    }

    public void setTasknote(String tasknote) {
        this.tasknote = tasknote;
    }

    public void setTaskgropid(String taskgropid) {
        this.taskgropid = taskgropid;
    }

    public void setTaskgrpnmae(String taskgrpnmae) {
        this.taskgrpnmae = taskgrpnmae;
    }

    public void setTaskexpflag(String taskexpflag) {
        this.taskexpflag = taskexpflag;
    }

    /**
     * Assigns the caller's array directly, with the sharing described on the field.
     */
    public void setImagedoc(byte[] imagedoc) {
        this.imagedoc = imagedoc;
    }

    public int getAssetid() {
        return assetid;
    }

    public String getAssetname() {
        return assetname;
    }

    public String getAssetsl() {
        return assetsl;
    }

    public String getAssetnum() {
        return assetnum;
    }

    public String getPurchedate() {
        return purchedate;
    }

    public String getAssetnotif() {
        return assetnotif;
    }

    public String getAssetcexpdate() {
        return assetcexpdate;
    }

    public String getTasknote() {
        return tasknote;
    }

    public String getTaskgropid() {
        return taskgropid;
    }

    public String getTaskgrpnmae() {
        return taskgrpnmae;
    }

    public String getTaskexpflag() {
        return taskexpflag;
    }

    public byte[] getImagedoc() {
        return imagedoc;
    }

    /**
     * The id is read with readInt before any string, matching writeInt in writeToParcel; reading
     * it any other way would misalign every later field.
     */
    protected ViewAssetModel(Parcel in) {
        assetid = in.readInt();
        assetname = in.readString();
        assetsl = in.readString();
        assetnum = in.readString();
        purchedate = in.readString();
        assetnotif = in.readString();
        assetcexpdate = in.readString();
        tasknote = in.readString();
        taskgropid = in.readString();
        taskgrpnmae = in.readString();
        taskexpflag = in.readString();
        // createByteArray returns null when null was written, because writeByteArray records a
        // length of -1 for null, so a missing image stays null rather than becoming an empty
        // array.
        imagedoc = in.createByteArray();
    }

    public static final Creator<ViewAssetModel> CREATOR = new Creator<ViewAssetModel>() {
        @Override
        public ViewAssetModel createFromParcel(Parcel in) {
            return new ViewAssetModel(in);
        }

        @Override
        public ViewAssetModel[] newArray(int size) {
            return new ViewAssetModel[size];
        }
    };

    /**
     * Twelve arguments in the same order as the Parcel layout, id first and image last.
     */
    public ViewAssetModel(int assetid, String assetname, String assetsl, String assetnum, String purchedate, String assetnotif, String assetcexpdate, String tasknote, String taskgropid, String taskgrpnmae, String taskexpflag, byte[] imagedoc) {
        this.assetid = assetid;
        this.assetname = assetname;
        this.assetsl = assetsl;
        this.assetnum = assetnum;
        this.purchedate = purchedate;
        this.assetnotif = assetnotif;
        this.assetcexpdate = assetcexpdate;
        this.tasknote = tasknote;
        this.taskgropid = taskgropid;
        this.taskgrpnmae = taskgrpnmae;
        this.taskexpflag = taskexpflag;
        this.imagedoc = imagedoc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(assetid);
        dest.writeString(assetname);
        dest.writeString(assetsl);
        dest.writeString(assetnum);
        dest.writeString(purchedate);
        dest.writeString(assetnotif);
        dest.writeString(assetcexpdate);
        dest.writeString(tasknote);
        dest.writeString(taskgropid);
        dest.writeString(taskgrpnmae);
        dest.writeString(taskexpflag);
        // Written last, so the byte array's length prefix and data follow all the strings.
        dest.writeByteArray(imagedoc);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
