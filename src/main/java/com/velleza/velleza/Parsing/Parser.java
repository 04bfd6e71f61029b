/*
 * Turns each web service's JSON reply into a status string plus values held in static fields. A
 * caller parses on a background thread, then reads the results through the static getters. Each
 * parse method stores the reply's message as its own error text and reads the payload only on "1".
 * Array payloads become parallel String arrays built by column. A failed read leaves fields from
 * earlier replies as they were.
 */
package com.velleza.velleza.Parsing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the JSON replies of the WebServices calls. Every reply carries "errorresponse"
 * ("1" = success, "0" = refused, with the reason in "message"); each parse method returns that
 * status, or "-1" when the reply cannot be read, and keeps the values in static fields that the
 * getters return until the next parse.
 */
public class Parser {

    /**
     * Shown in place of a server message whenever a reply cannot be read as the expected JSON.
     */
    private static final String READ_ERROR = "Unable to reach the server. Please try again later.";

    /**
     * regError is written by both versionResponse and parseRegisterResponse, and depError always
     * mirrors passwordMessage, so each holds the message of the latest such parse.
     */
    private static String accesscode, removeadv_promocode, advtamount, upgrade, upgradenew, taskupgrade,
            upgrademenu, regError, nwsError, offerserror, subofferserror, prmodiscount, prmoerror,
            passwordMessage, depError;
    private static int versioncode, userappversiion;

    /**
     * Parallel arrays: within one group, the entries at index i come from the same JSON row, and
     * all arrays have the row count as their length.
     */
    private static String[] tipssid, tipscusid, tipsimage, tipshead, tipsdesc;
    private static String[] offerssid, cusid, countryo, sellingprice1, ofbokfee, ofconvientfee, disc, startd,
            endd, vendtele, vendcell, suboffer, oimage, otitile, odetail;
    private static String[] userId, userName, userEmail, dob, pin, alter, userCountry, userCountryCode,
            userPhno, userPassword, databaseurl, app_username, hospitalcode, authocode;

    /** One value per row of the array, "" where a row lacks the key. */
    private static String[] column(JSONArray rows, String key) throws JSONException {
        // Sized to the row count, so an empty array gives empty arrays; optString turns a missing
        // key into "" instead of throwing, while a row that is not an object makes getJSONObject
        // throw.
        String[] values = new String[rows.length()];
        for (int i = 0; i < rows.length(); i++) {
            values[i] = rows.getJSONObject(i).optString(key, "");
        }
        return values;
    }

    public static String versionResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // getString throws on a missing errorresponse, which is caught below as an unreadable
            // reply.
            String status = obj.getString("errorresponse");
            regError = obj.optString("message", "");
            if (status.equals("1")) {
                accesscode = obj.optString("accesscode", "");
                // optInt falls back to 0 when the key is absent or not numeric; taskupgrade
                // defaults to "0", the other strings to "".
                versioncode = obj.optInt("versioncode", 0);
                userappversiion = obj.optInt("userappversion", 0);
                removeadv_promocode = obj.optString("removeadv_promocode", "");
                advtamount = obj.optString("advtamount", "");
                upgrade = obj.optString("upgrade", "");
                upgradenew = obj.optString("upgradenew", "");
                taskupgrade = obj.optString("taskupgrade", "0");
                upgrademenu = obj.optString("upgrademenu", "");
            }
            // Any status other than "1", such as "0", leaves the previous version values
            // untouched.
            return status;
        } catch (JSONException e) {
            e.printStackTrace();
            regError = READ_ERROR;
            return "-1";
        }
    }

    public static String tipsResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String status = obj.getString("errorresponse");
            nwsError = obj.optString("message", "");
            if (status.equals("1")) {
                // A "1" reply without tipsarray throws here, before any array is replaced, and is
                // reported as "-1".
                JSONArray rows = obj.getJSONArray("tipsarray");
                tipssid = column(rows, "id");
                tipscusid = column(rows, "cusid");
                tipsimage = column(rows, "image");
                tipshead = column(rows, "head");
                tipsdesc = column(rows, "desc");
            }
            return status;
        } catch (JSONException e) {
            e.printStackTrace();
            nwsError = READ_ERROR;
            return "-1";
        }
    }

    /**
     * Fills the fourteen offer columns that offers and sub-offers share; sub-offer replies leave
     * suboffer as it was.
     */
    private static void readOffers(JSONArray rows) throws JSONException {
        offerssid = column(rows, "id");
        cusid = column(rows, "cusid");
        countryo = column(rows, "country");
        sellingprice1 = column(rows, "sellingprice");
        disc = column(rows, "discprice");
        startd = column(rows, "startdate");
        endd = column(rows, "enddate");
        vendtele = column(rows, "vendortel");
        vendcell = column(rows, "vendorcel");
        ofbokfee = column(rows, "bookingfee");
        ofconvientfee = column(rows, "conveniencefee");
        oimage = column(rows, "image");
        otitile = column(rows, "title");
        odetail = column(rows, "detail");
    }

    public static String offersResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String status = obj.getString("errorresponse");
            offerserror = obj.optString("message", "");
            if (status.equals("1")) {
                JSONArray rows = obj.getJSONArray("offerarray");
                readOffers(rows);
                // Only the offers reply has a suboffer column, read from the same rows so its
                // indexes line up with the others.
                suboffer = column(rows, "suboffer");
            }
            return status;
        } catch (JSONException e) {
            e.printStackTrace();
            offerserror = READ_ERROR;
            return "-1";
        }
    }

    public static String suboffersResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String status = obj.getString("errorresponse");
            subofferserror = obj.optString("message", "");
            if (status.equals("1")) {
                readOffers(obj.getJSONArray("offerarray"));
            }
            return status;
        } catch (JSONException e) {
            e.printStackTrace();
            subofferserror = READ_ERROR;
            return "-1";
        }
    }

    public static String validatepromoresponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String status = obj.getString("errorresponse");
            prmoerror = obj.optString("message", "");
            if (status.equals("1")) {
                // Unlike the array columns, discount is required: a "1" reply without it throws
                // and returns "-1".
                prmodiscount = obj.getString("discount");
            }
            return status;
        } catch (JSONException e) {
            e.printStackTrace();
            prmoerror = READ_ERROR;
            return "-1";
        }
    }

    /** Forgot-password and feedback replies: a status and a message to show. */
    public static String forgotResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String status = obj.getString("errorresponse");
            // No payload is read for any status; the message is copied to both error fields, so
            // either getter returns it.
            passwordMessage = obj.optString("message", "");
            depError = passwordMessage;
            return status;
        } catch (JSONException e) {
            e.printStackTrace();
            passwordMessage = READ_ERROR;
            depError = READ_ERROR;
            return "-1";
        }
    }

    /** Login, registration and profile replies: the user's record in "userarray". */
    public static String parseRegisterResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String status = obj.getString("errorresponse");
            regError = obj.optString("message", "");
            if (status.equals("1")) {
                // Each column keeps every row of userarray, though loginSuccess reads index 0
                // only.
                JSONArray rows = obj.getJSONArray("userarray");
                userId = column(rows, "userid");
                userName = column(rows, "name");
                userEmail = column(rows, "email");
                dob = column(rows, "dob");
                pin = column(rows, "pin");
                alter = column(rows, "alter");
                userCountry = column(rows, "country");
                userCountryCode = column(rows, "countrycode");
                userPhno = column(rows, "phno");
                userPassword = column(rows, "password");
                databaseurl = column(rows, "databaseurl");
                app_username = column(rows, "app_username");
                hospitalcode = column(rows, "hospitalcode");
                authocode = column(rows, "authocode");
            }
            return status;
        } catch (JSONException e) {
            e.printStackTrace();
            regError = READ_ERROR;
            return "-1";
        }
    }

    /**
     * Getters return the stored values themselves. A String or array field that no parse has
     * filled returns null, and the two int fields return 0.
     */
    public static String getAccesscode() { return accesscode; }
    public static int getVersioncode() { return versioncode; }
    public static int getUserappversiion() { return userappversiion; }
    public static String getRemoveadv_promocode() { return removeadv_promocode; }
    public static String getAdvtamount() { return advtamount; }
    public static String getUpgrade() { return upgrade; }
    public static String getUpgradenew() { return upgradenew; }
    public static String getTaskupgrade() { return taskupgrade; }
    public static String getUpgrademenu() { return upgrademenu; }
    public static String getRegError() { return regError; }

    /**
     * These are valid together only after tipsResponse returned "1"; Health_Fragment passes all of
     * them but tipscusid to TipsAdapter.
     */
    public static String[] getTipssid() { return tipssid; }
    public static String[] getTipscusid() { return tipscusid; }
    public static String[] getTipsimage() { return tipsimage; }
    public static String[] getTipshead() { return tipshead; }
    public static String[] getTipsdesc() { return tipsdesc; }
    public static String getNwsError() { return nwsError; }

    /**
     * All offer arrays share one length from the last offers or sub-offers reply that returned
     * "1", except suboffer, which only offers replies set.
     */
    public static String[] getOfferssid() { return offerssid; }
    public static String[] getCusid() { return cusid; }
    public static String[] getCountryo() { return countryo; }
    public static String[] getSellingprice1() { return sellingprice1; }
    public static String[] getOfbokfee() { return ofbokfee; }
    public static String[] getOfconvientfee() { return ofconvientfee; }
    public static String[] getDisc() { return disc; }
    public static String[] getStartd() { return startd; }
    public static String[] getEndd() { return endd; }
    public static String[] getVendtele() { return vendtele; }
    public static String[] getVendcell() { return vendcell; }
    public static String[] getSuboffer() { return suboffer; }
    public static String[] getOimage() { return oimage; }
    public static String[] getOtitile() { return otitile; }
    public static String[] getOdetail() { return odetail; }
    public static String getOfferserror() { return offerserror; }
    public static String getSubofferserror() { return subofferserror; }

    public static String getPrmodiscount() { return prmodiscount; }
    public static String getPrmoerror() { return prmoerror; }
    public static String getPasswordMessage() { return passwordMessage; }
    public static String getDepError() { return depError; }

    /**
     * Index 0 of these is what loginSuccess stores as the session.
     */
    public static String[] getUserId() { return userId; }
    public static String[] getUserName() { return userName; }
    public static String[] getUserEmail() { return userEmail; }
    public static String[] getDob() { return dob; }
    public static String[] getPin() { return pin; }
    public static String[] getAlter() { return alter; }
    public static String[] getUserCountry() { return userCountry; }
    public static String[] getUserCountryCode() { return userCountryCode; }
    public static String[] getUserPhno() { return userPhno; }
    public static String[] getUserPassword() { return userPassword; }
    public static String[] getDatabaseurl() { return databaseurl; }
    public static String[] getApp_username() { return app_username; }
    public static String[] getHospitalcode() { return hospitalcode; }
    public static String[] getAuthocode() { return authocode; }
}
