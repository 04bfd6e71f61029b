/*
 * Maps each server call to a script name and its form fields, all through the post helper. post
 * pairs the varargs into a map and sends it with RegisterUserClass. Because the fields go into a
 * HashMap, a key repeated within one call keeps only its last value. Every call blocks on the
 * network. On the main thread Android throws NetworkOnMainThreadException, which sendPostRequest
 * catches, so such a call just returns "".
 */
package com.velleza.velleza.connection;

import com.velleza.velleza.Utilities.Utilities;

import java.util.HashMap;

/**
 * One call per server script. Each posts its form fields to Utilities.mainurl + "<script>.php"
 * and returns the raw JSON reply for Parsing.Parser, or "" when the request fails.
 */
public class WebServices {

    private static String post(String script, String... keysAndValues) {
        HashMap<String, String> data = new HashMap<>();
        // Arguments are read as key, value pairs. The i + 1 bound drops a trailing key that has no
        // value, so ("a", "1", "b") gives {a=1}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // mainurl is read on each call, so a change to it applies from the next request. Script
        // names must not start with "/", because mainurl already ends with one.
        return new RegisterUserClass().sendPostRequest(Utilities.mainurl + script, data);
    }

    public static String getversion(String userid) {
        return post("getversion.php", "userid", userid);
    }

    public static String findTips(String type) {
        return post("gettips.php", "type", type);
    }

    public static String findcareers(String customerid) {
        return post("getcareers.php", "customerid", customerid);
    }

    public static String findSpecialOffer(String country) {
        return post("getoffers.php", "country", country);
    }

    public static String findsubOffer(String country, String offerid) {
        return post("getsuboffers.php", "country", country, "offerid", offerid);
    }

    public static String validatepromo(String promocode) {
        return post("validatepromo.php", "promocode", promocode);
    }

    public static String feedBackmail(String userid, String message) {
        return post("feedback.php", "userid", userid, "message", message);
    }

    public static String ediProfile(String userid, String fname, String dob, String countrycode, String phno,
                                    String select, String pin, String mail, String password, String alter,
                                    String countryname) {
        // The select argument is sent under the key "gender".
        return post("editprofile.php", "userid", userid, "name", fname, "dob", dob, "countrycode", countrycode,
                "phno", phno, "gender", select, "pin", pin, "email", mail, "password", password, "alter", alter,
                "countryname", countryname);
    }

    /** password is the Base64 text of the UTF-8 password, as ediProfile sends it. */
    public static String login(String email, String password) {
        return post("login.php", "email", email, "password", password);
    }

    public static String register(String fname, String dob, String countrycode, String phno, String gender,
                                  String pin, String mail, String password, String alter, String countryname) {
        // Sends the same fields as editprofile.php, under the same key names, except for userid.
        return post("register.php", "name", fname, "dob", dob, "countrycode", countrycode, "phno", phno,
                "gender", gender, "pin", pin, "email", mail, "password", password, "alter", alter,
                "countryname", countryname);
    }

    public static String forgotPassword(String email) {
        return post("forgotpassword.php", "email", email);
    }
}
