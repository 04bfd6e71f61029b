/*
 * Plain holder for a document's name, number, issue date and expiry date, all kept as strings with
 * no parsing or checks. Setters return the same instance for chaining, and toString prints all
 * four fields.
 */
package com.velleza.velleza.Model;

public class DocModel {
    String docname = null;
    String docnum = null;
    String docissuedate = null;
    String docexpdate = null;

    public String getDocknmae() {
        return docname;
    }

    public DocModel setDocnmae(String docname) {
        this.docname = docname;
        return this;
    }

    /**
     * Overwrites every field, including the null defaults; any argument may itself be null and is
     * kept as given.
     */
    public DocModel(String docname, String docnum, String docissuedate, String docexpdate) {
        this.docname = docname;
        this.docnum = docnum;
        this.docissuedate = docissuedate;
        this.docexpdate = docexpdate;

    }

    @Override
    public String toString() {
        return "DocModel{" +
                "docname='" + docname + '\'' +
                ", docnum='" + docnum + '\'' +
                ", docissuedate='" + docissuedate + '\'' +
                ", docexpdate='" + docexpdate + '\'' +
                '}';
    }

    public String getDocissudate() {
        return docissuedate;
    }

    /**
     * Like the other setters, returns this so the call can be chained with further setters.
     */
    public DocModel setdocissuekdate(String docissuedate) {
        this.docissuedate = docissuedate;
        return this;
    }

    public String getDocexpdate() {
        return docexpdate;
    }

    public DocModel setDocexpdate(String docexpdate) {
        this.docexpdate = docexpdate;
        return this;
    }

    public String getDocnum() {
        return docnum;
    }

    public DocModel setDocnum(String docnum) {
        this.docnum = docnum;
        return this;
    }
}
