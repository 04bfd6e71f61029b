/*
 * Carries one offer record, made only of fifteen strings, and passes it between Android components
 * as a Parcelable. Values arrive through the public constructor or the setters and leave through
 * writeToParcel. CREATOR rebuilds them on the other side through the protected Parcel constructor.
 * Those two methods must list the fields in the same order, from offerid to subofferval. Every
 * value is text, so prices, fees, dates and phone numbers are not parsed or checked here, and any
 * numeric or date handling is up to the callers.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewOfferModel implements Parcelable {

    String offerid;
    String cusid;
    String country;
    /**
     * Prices and fees are kept as text, so "10" and "10.00" are different values, and no
     * arithmetic is possible without parsing first.
     */
    String sellingprice;
    String otitle;
    String odesc;
    String disprice;
    String startdate;
    String enddate;
    String vendortel;
    String vendorcel;
    String bookfee;
    String convientfee;
    /**
     * Kept as a string exactly as supplied; this class does not load or check it.
     */
    String oimage;
    String subofferval;

    /**
     * subofferval can only be set through the constructor or read from a parcel, because the class
     * has no setter for it.
     */
    public String getSubofferval() {
        return subofferval;
    }

    public String getOtitle() {
        return otitle;
    }

    public String getOdesc() {
        return odesc;
    }

    public void setOtitle(String otitle) {
        this.otitle = otitle;
    }

    public void setOdesc(String odesc) {
        this.odesc = odesc;
    }

    /**
     * Parameters follow the same order as the fields and the parcel layout. Because every
     * parameter is a String, two arguments passed in the wrong slots still compile, so callers
     * must keep this exact sequence.
     */
    public ViewOfferModel(String offerid, String cusid, String country, String sellingprice, String otitle, String odesc, String disprice, String startdate, String enddate, String vendortel, String vendorcel, String bookfee, String convientfee, String oimage, String subofferval) {
        this.offerid = offerid;
        this.cusid = cusid;
        this.country = country;
        this.sellingprice = sellingprice;
        this.otitle = otitle;
        this.odesc = odesc;
        this.disprice = disprice;
        this.startdate = startdate;
        this.enddate = enddate;
        this.vendortel = vendortel;
        this.vendorcel = vendorcel;
        this.bookfee = bookfee;
        this.convientfee = convientfee;
        this.oimage = oimage;
        this.subofferval = subofferval;
    }

    public String getOfferid() {
        return offerid;
    }

    public String getCusid() {
        return cusid;
    }

    public void setOfferid(String offerid) {
        this.offerid = offerid;
    }

    public void setCusid(String cusid) {
        this.cusid = cusid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setSellingprice(String sellingprice) {
        this.sellingprice = sellingprice;
    }

    public void setDisprice(String disprice) {
        this.disprice = disprice;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setVendortel(String vendortel) {
        this.vendortel = vendortel;
    }

    public void setVendorcel(String vendorcel) {
        this.vendorcel = vendorcel;
    }

    public void setBookfee(String bookfee) {
        this.bookfee = bookfee;
    }

    public void setConvientfee(String convientfee) {
        this.convientfee = convientfee;
    }

    public void setOimage(String oimage) {
        this.oimage = oimage;
    }

    public String getCountry() {
        return country;
    }

    public String getSellingprice() {
        return sellingprice;
    }

    public String getDisprice() {
        return disprice;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getVendortel() {
        return vendortel;
    }

    public String getVendorcel() {
        return vendorcel;
    }

    public String getBookfee() {
        return bookfee;
    }

    public String getConvientfee() {
        return convientfee;
    }

    public String getOimage() {
        return oimage;
    }

    /**
     * Framework hook for unparcelling. createFromParcel delegates to the protected constructor,
     * and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<ViewOfferModel> CREATOR = new Creator<ViewOfferModel>() {
        @Override
        public ViewOfferModel createFromParcel(Parcel in) {
            return new ViewOfferModel(in);
        }

        @Override
        public ViewOfferModel[] newArray(int size) {
            return new ViewOfferModel[size];
        }
    };

    @Override
    public String toString() {
        // Built by plain concatenation, so a null field prints as 'null' inside the quotes instead
        // of throwing.
        return "ViewOfferModel{" +
                "offerid='" + offerid + '\'' +
                ", cusid='" + cusid + '\'' +
                ", country='" + country + '\'' +
                ", sellingprice='" + sellingprice + '\'' +
                ", otitle='" + otitle + '\'' +
                ", odesc='" + odesc + '\'' +
                ", disprice='" + disprice + '\'' +
                ", startdate='" + startdate + '\'' +
                ", enddate='" + enddate + '\'' +
                ", vendortel='" + vendortel + '\'' +
                ", vendorcel='" + vendorcel + '\'' +
                ", bookfee='" + bookfee + '\'' +
                ", covientfee='" + convientfee + '\'' +
                ", oimage='" + oimage + '\'' +
                ", subofferval='" + subofferval + '\'' +
                '}';
    }

    /**
     * Reads fifteen strings in the exact order writeToParcel wrote them. Each readString consumes
     * the next slot, so inserting or reordering a field here without the same change in
     * writeToParcel shifts every later value into the wrong field.
     */
    protected ViewOfferModel(Parcel in) {
        offerid = in.readString();
        cusid = in.readString();
        country = in.readString();
        sellingprice = in.readString();
        otitle = in.readString();
        odesc = in.readString();
        disprice = in.readString();
        startdate = in.readString();
        enddate = in.readString();
        vendortel = in.readString();
        vendorcel = in.readString();
        bookfee = in.readString();
        convientfee = in.readString();
        oimage = in.readString();
        subofferval = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format read back by the Parcel constructor. A null string
        // is written as null and read back as null. The flags argument is not used.
        dest.writeString(offerid);
        dest.writeString(cusid);
        dest.writeString(country);
        dest.writeString(sellingprice);
        dest.writeString(otitle);
        dest.writeString(odesc);
        dest.writeString(disprice);
        dest.writeString(startdate);
        dest.writeString(enddate);
        dest.writeString(vendortel);
        dest.writeString(vendorcel);
        dest.writeString(bookfee);
        dest.writeString(convientfee);
        dest.writeString(oimage);
        dest.writeString(subofferval);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
