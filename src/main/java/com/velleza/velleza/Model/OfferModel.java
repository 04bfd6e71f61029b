/*
 * Plain data holder for one offer, with two int ids and thirteen strings covering country, prices,
 * dates, vendor phone numbers, fees, image, title, description and subof. Prices, fees and dates
 * are kept as text, so any arithmetic or date comparison is left to the caller. It is not
 * Parcelable and has no behaviour beyond accessors and toString. Most fields can be changed after
 * construction, but subof has only a getter, so the constructor is the one place it is set.
 */
package com.velleza.velleza.Model;

public class OfferModel {

    int offerid, cusid;
    String country, sellingprice, disprice, startdate, enddate, vendortel, vendorcel, bookingfee,
            convientfee, oimage, otitle, odesc, subof;

    /**
     * subof is fixed once the object is built, since there is no matching setter.
     */
    public String getSubof() {
        return subof;
    }

    public void setOfferid(int offerid) {
        this.offerid = offerid;
    }

    public void setCusid(int cusid) {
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

    public void setBookingfee(String bookingfee) {
        this.bookingfee = bookingfee;
    }

    public void setConvientfee(String convientfee) {
        this.convientfee = convientfee;
    }

    public void setOimage(String oimage) {
        this.oimage = oimage;
    }

    public void setOtitle(String otitle) {
        this.otitle = otitle;
    }

    @Override
    public String toString() {
        return "OfferModel{" +
                "offerid=" + offerid +
                ", cusid=" + cusid +
                ", country='" + country + '\'' +
                ", sellingprice='" + sellingprice + '\'' +
                ", disprice='" + disprice + '\'' +
                ", startdate='" + startdate + '\'' +
                ", enddate='" + enddate + '\'' +
                ", vendortel='" + vendortel + '\'' +
                ", vendorcel='" + vendorcel + '\'' +
                ", bookingfee='" + bookingfee + '\'' +
                ", convientfee='" + convientfee + '\'' +
                ", oimage='" + oimage + '\'' +
                ", otitle='" + otitle + '\'' +
                ", odesc='" + odesc + '\'' +
                ", subof='" + subof + '\'' +
                '}';
    }

    public void setOdesc(String odesc) {
        this.odesc = odesc;
    }

    public int getOfferid() {
        return offerid;
    }

    public int getCusid() {
        return cusid;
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

    public String getBookingfee() {
        return bookingfee;
    }

    public String getConvientfee() {
        return convientfee;
    }

    public String getOimage() {
        return oimage;
    }

    public String getOtitle() {
        return otitle;
    }

    public String getOdesc() {
        return odesc;
    }

    /**
     * The argument order differs from the field declarations: after convientfee come otitle,
     * odesc, oimage, subof, while the fields declare oimage before otitle. A caller that passes
     * the image where the title belongs stores it as otitle. Each value is assigned by name, so
     * this order matters only to callers.
     */
    public OfferModel(int offerid, int cusid, String country, String sellingprice, String disprice, String startdate,
                      String enddate, String vendortel, String vendorcel, String bookingfee, String convientfee, String otitle,
                      String odesc, String oimage, String subof) {
        this.offerid = offerid;
        this.cusid = cusid;
        this.country = country;
        this.sellingprice = sellingprice;
        this.disprice = disprice;
        this.startdate = startdate;
        this.enddate = enddate;
        this.vendortel = vendortel;
        this.vendorcel = vendorcel;
        this.bookingfee = bookingfee;
        this.convientfee = convientfee;
        this.oimage = oimage;
        this.otitle = otitle;
        this.odesc = odesc;
        this.subof = subof;
    }

}
