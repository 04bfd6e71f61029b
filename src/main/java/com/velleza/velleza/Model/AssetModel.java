/*
 * A plain holder for an asset record: a name, two number strings (assetslnum and assetnum), an
 * issue date and an expiry date, all kept as strings. Unlike most of the classes beside it, it
 * does not implement Parcelable, so it cannot be put into an Intent or Bundle as a Parcelable. It
 * offers only a constructor, toString, getters and setters.
 */
package com.velleza.velleza.Model;

public class AssetModel {
    /**
     * The dates are stored exactly as given. Nothing here parses them or checks that the expiry
     * date comes after the issue date.
     */
    String assetname,assetslnum,assetnum,assetissuedate,assetexpdate;

    public AssetModel(String assetname, String assetslnum, String assetnum, String assetissuedate, String assetexpdate) {
        this.assetname = assetname;
        this.assetslnum = assetslnum;
        this.assetnum = assetnum;
        this.assetissuedate = assetissuedate;
        this.assetexpdate = assetexpdate;
    }

    @Override
    public String toString() {
        return "AssetModel{" +
                "assetname='" + assetname + '\'' +
                ", assetslnum='" + assetslnum + '\'' +
                ", assetnum='" + assetnum + '\'' +
                ", assetissuedate='" + assetissuedate + '\'' +
                ", assetexpdate='" + assetexpdate + '\'' +
                '}';
    }

    public String getAssetissuedate() {
        return assetissuedate;
    }

    public void setAssetissuedate(String assetissuedate) {
        this.assetissuedate = assetissuedate;
    }

    public void setAssetname(String assetname) {
        this.assetname = assetname;
    }

    public void setAssetnum(String assetnum) {
        this.assetnum = assetnum;
    }

    public void setAssetslnum(String assetslnum) {
        this.assetslnum = assetslnum;
    }

    public void setAssetexpdate(String assetexpdate) {
        this.assetexpdate = assetexpdate;
    }

    public String getAssetname() {
        return assetname;
    }

    public String getAssetnum() {
        return assetnum;
    }

    public String getAssetslnum() {
        return assetslnum;
    }

    public String getAssetexpdate() {
        return assetexpdate;
    }
}
