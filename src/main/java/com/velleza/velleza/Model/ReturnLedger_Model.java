/*
 * Carries one ledger entry: four ints (ledgerid, refno, datesort, amount) and nine strings for the
 * deposit and receiving accounts, a key, a note and two name fields. It is a plain holder, not
 * Parcelable. Every setter returns the instance, so an entry can be adjusted in one chained
 * expression, for example model.setAmount(500).setNote("x"). Amounts are whole ints, so fractional
 * values cannot be stored. datesort sits beside the display date as an int that can be compared
 * directly, unlike the date string.
 */
package com.velleza.velleza.Model;

public class ReturnLedger_Model {
    String date,depoaccountname, depoaccountid, recivedaccname, depokey, recivedaccid, note, firstgnmae, secondgname;
    int ledgerid,refno,datesort, amount;

    public String getDepokey() {
        return depokey;
    }

    public ReturnLedger_Model setDepokey(String depokey) {
        this.depokey = depokey;
        return this;
    }

    @Override
    public String toString() {
        return "ReturnLedger_Model{" +
                "ledgerid=" + ledgerid +
                ", refno=" + refno +
                ", date='" + date + '\'' +
                ", datesort=" + datesort +
                ", depoaccountname='" + depoaccountname + '\'' +
                ", depoaccountid='" + depoaccountid + '\'' +
                ", recivedaccname='" + recivedaccname + '\'' +
                ", depokey='" + depokey + '\'' +
                ", recivedaccid='" + recivedaccid + '\'' +
                ", amount='" + amount + '\'' +
                ", note='" + note + '\'' +
                '}';
    }

    /**
     * Takes thirteen arguments. On the deposit side the account name comes before its id, but on
     * the receiving side depokey sits between recivedaccname and recivedaccid, so the eighth
     * argument is the key and the ninth is the receiving id.
     */
    public ReturnLedger_Model(int ledgerid, int refno, String date,int datesort, String depoaccountname, String depoaccountid, String recivedaccname,String depokey, String recivedaccid, int amount, String note, String firstgnmae, String secondgname) {
        this.ledgerid = ledgerid;
        this.refno = refno;
        this.date = date;
        this.datesort = datesort;
        this.depoaccountname = depoaccountname;
        this.depoaccountid = depoaccountid;
        this.recivedaccname = recivedaccname;
        this.depokey = depokey;
        this.recivedaccid = recivedaccid;
        this.amount = amount;
        this.note = note;
        this.firstgnmae = firstgnmae;
        this.secondgname = secondgname;
    }

    public int getLedgerid() {
        return ledgerid;
    }

    /**
     * All setters follow this pattern of assigning and then returning this for chaining.
     */
    public ReturnLedger_Model setLedgerid(int ledgerid) {
        this.ledgerid = ledgerid;
        return this;
    }
    public int getRefno() {
        return refno;
    }

    public ReturnLedger_Model setRefno(int refno) {
        this.refno = refno;
        return this;
    }
    public String getDate() {
        return date;
    }

    public ReturnLedger_Model setDate(String date) {
        this.date = date;
        return this;
    }
    public int getDatesort() {
        return datesort;
    }

    public ReturnLedger_Model setDatesort(int datesort) {
        this.datesort = datesort;
        return this;
    }

    public String getFirstgnmae() {
        return firstgnmae;
    }

    public ReturnLedger_Model setFirstgnmae(String firstgnmae) {
        this.firstgnmae = firstgnmae;
        return this;
    }

    public String getSecondgname() {
        return secondgname;
    }

    public ReturnLedger_Model setSecondgname(String secondgname) {
        this.secondgname = secondgname;
        return this;
    }
    public String getDepoaccountname() {
        return depoaccountname;
    }

    public ReturnLedger_Model setDepoaccountname(String depoaccountname) {
        this.depoaccountname = depoaccountname;
        return this;
    }
   public String getDepoaccountid() {
        return depoaccountid;
    }

    public ReturnLedger_Model setDepoaccountid(String depoaccountid) {
        this.depoaccountid = depoaccountid;
        return this;
    }
   public String getRecivedaccname() {
        return recivedaccname;
    }

    public ReturnLedger_Model setRecivedaccname(String recivedaccname) {
        this.recivedaccname = recivedaccname;
        return this;
    }

   public String getRecivedaccid() {
        return recivedaccid;
    }

    public ReturnLedger_Model setRecivedaccid(String recivedaccid) {
        this.recivedaccid = recivedaccid;
        return this;
    }
    public int getAmount() {
        return amount;
    }

    public ReturnLedger_Model setAmount(int amount) {
        this.amount = amount;
        return this;
    }
    public String getNote() {
        return note;
    }

    public ReturnLedger_Model setNote(String note) {
        this.note = note;
        return this;
    }
}
