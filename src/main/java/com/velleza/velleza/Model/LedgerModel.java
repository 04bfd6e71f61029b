/*
 * Holds one ledger entry: a reference number, a deposit date both as a string and as an int, the
 * deposit account's name and id, and an integer amount. It also holds the payer's id and name, a
 * depkey, a keynote and two group names. Unlike most sibling models it is not Parcelable, so it
 * has no Parcel form. Every setter returns this, so an entry can be built or edited through a
 * chain of calls.
 */
package com.velleza.velleza.Model;

public class LedgerModel {
    int refno;
    String depodate;
    /**
     * Integer form of the deposit date, kept beside depodate; nothing here keeps the two in
     * agreement, so setting one leaves the other unchanged.
     */
    int dateinint;
    String depoaccountnae;
    String depoaccointid;
    /**
     * The amount is an int, so it has no fractional part and is limited to the int range.
     */
    int depoamout;
    String recivefromid;
    String depkey;
    String recivefromname;
    String keynote;
    String firstgroupnmae;
    String secondgroupname;

    /**
     * Twelve arguments, many of them adjacent strings; order matters because the compiler cannot
     * tell, say, recivefromid from recivefromname.
     */
    public LedgerModel(int refno, String depodate, int dateinint, String depoaccountnae, String depoaccointid, int depoamout, String recivefromid, String depkey, String recivefromname, String keynote, String firstgroupnmae, String secondgroupname) {
        this.refno = refno;
        this.depodate = depodate;
        this.dateinint = dateinint;
        this.depoaccountnae = depoaccountnae;
        this.depoaccointid = depoaccointid;
        this.depoamout = depoamout;
        this.recivefromid = recivefromid;
        this.depkey = depkey;
        this.recivefromname = recivefromname;
        this.keynote = keynote;
        this.firstgroupnmae = firstgroupnmae;
        this.secondgroupname = secondgroupname;
    }

    /**
     * Prints ten of the twelve fields, leaving out firstgroupnmae and secondgroupname. It wraps
     * depoamout in quotes although it is an int, so an amount of 500 shows as depoamout='500'.
     */
    @Override
    public String toString() {
        return "LedgerModel{" +
                "refno=" + refno +
                ", depodate='" + depodate + '\'' +
                ", dateinint=" + dateinint +
                ", depoaccountnae='" + depoaccountnae + '\'' +
                ", depoaccointid='" + depoaccointid + '\'' +
                ", depoamout='" + depoamout + '\'' +
                ", recivefromid='" + recivefromid + '\'' +
                ", depkey='" + depkey + '\'' +
                ", recivefromname='" + recivefromname + '\'' +
                ", keynote='" + keynote + '\'' +
                '}';
    }

    public int getRefno() {
        return refno;
    }

    public LedgerModel setRefno(int refno) {
        this.refno = refno;
        return this;
    }

    public String getDepodate() {
        return depodate;
    }

    public LedgerModel setDepodate(String depodate) {
        this.depodate = depodate;
        return this;
    }

    public int getDateinint() {
        return dateinint;
    }

    /**
     * Changes only the int date; depodate keeps its old text.
     */
    public LedgerModel setDateinint(int dateinint) {
        this.dateinint = dateinint;
        return this;
    }

    public String getDepoaccountnae() {
        return depoaccountnae;
    }

    public LedgerModel setDepoaccountnae(String depoaccountnae) {
        this.depoaccountnae = depoaccountnae;
        return this;
    }

    public String getDepoaccointid() {
        return depoaccointid;
    }

    public LedgerModel setDepoaccointid(String depoaccointid) {
        this.depoaccointid = depoaccointid;
        return this;
    }

    public int getDepoamout() {
        return depoamout;
    }

    public LedgerModel setDepoamout(int depoamout) {
        this.depoamout = depoamout;
        return this;
    }

    public String getRecivefromid() {
        return recivefromid;
    }

    public LedgerModel setRecivefromid(String recivefromid) {
        this.recivefromid = recivefromid;
        return this;
    }

    public String getDepkey() {
        return depkey;
    }

    public LedgerModel setDepkey(String depkey) {
        this.depkey = depkey;
        return this;
    }

    public String getRecivefromname() {
        return recivefromname;
    }

    public LedgerModel setRecivefromname(String recivefromname) {
        this.recivefromname = recivefromname;
        return this;
    }

    public String getKeynote() {
        return keynote;
    }

    public LedgerModel setKeynote(String keynote) {
        this.keynote = keynote;
        return this;
    }

    public String getFirstgroupnmae() {
        return firstgroupnmae;
    }

    public LedgerModel setFirstgroupnmae(String firstgroupnmae) {
        this.firstgroupnmae = firstgroupnmae;
        return this;
    }

    public String getSecondgroupname() {
        return secondgroupname;
    }

    public LedgerModel setSecondgroupname(String secondgroupname) {
        this.secondgroupname = secondgroupname;
        return this;
    }
}
