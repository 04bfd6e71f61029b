/*
 * Persists the signed-in user's profile and the settings from the version check as string entries
 * in one private SharedPreferences file. Each public getter and setter pair maps to one fixed key
 * through the private get and set helpers. Every AppUtils built on any Context of the app opens
 * the same named file, so all instances see the same values. Nothing here validates, converts or
 * clears entries, and every value is stored and returned as text.
 */
package com.velleza.velleza.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session and the settings the server's version check hands out, kept in
 * SharedPreferences. Every getter answers "" for a value never stored.
 */
public class AppUtils {

    /**
     * Opened once per instance, and all reads and writes below go through it.
     */
    private final SharedPreferences prefs;

    public AppUtils(Context context) {
        // MODE_PRIVATE limits the file to this app. Renaming the file would leave the values
        // already stored behind, under the old name.
        prefs = context.getSharedPreferences("velleza_user", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // A value stored under the same key with another type, such as an int, would make
        // getString throw ClassCastException instead of returning the default.
        return prefs.getString(key, "");
    }

    private void set(String key, String value) {
        // apply updates the in-memory copy at once, so a get right after sees the new value. The
        // disk write happens later and reports no error, unlike commit.
        prefs.edit().putString(key, value).apply();
    }

    public String getLoginuserid() {
        return get("loginuserid");
    }

    public void setLoginuserid(String value) {
        set("loginuserid", value);
    }

    public String getLoginusername() {
        return get("loginusername");
    }

    public void setLoginusername(String value) {
        set("loginusername", value);
    }

    public String getName() {
        return get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    public String getTelephone() {
        return get("telephone");
    }

    public void setTelephone(String value) {
        set("telephone", value);
    }

    public String getEmail() {
        return get("email");
    }

    public void setEmail(String value) {
        set("email", value);
    }

    public String getPassword() {
        return get("password");
    }

    public void setPassword(String value) {
        set("password", value);
    }

    public String getDob() {
        return get("dob");
    }

    public void setDob(String value) {
        set("dob", value);
    }

    public String getPin() {
        return get("pin");
    }

    public void setPin(String value) {
        set("pin", value);
    }

    public String getAlter() {
        return get("alter");
    }

    public void setAlter(String value) {
        set("alter", value);
    }

    /**
     * The login pair ("countrylogin", "countrynamelogin") and the plain pair ("country",
     * "countryname") are separate keys. Setting one pair leaves the other unchanged.
     */
    public String getCountryLogin() {
        return get("countrylogin");
    }

    public void setCountryLogin(String value) {
        set("countrylogin", value);
    }

    public String getCountryNameLogin() {
        return get("countrynamelogin");
    }

    public void setCountryNameLogin(String value) {
        set("countrynamelogin", value);
    }

    public String getCountry() {
        return get("country");
    }

    public void setCountry(String value) {
        set("country", value);
    }

    public String getCountryName() {
        return get("countryname");
    }

    public void setCountryName(String value) {
        set("countryname", value);
    }

    public String getFlag() {
        return get("flag");
    }

    public void setFlag(String value) {
        set("flag", value);
    }

    /**
     * Reads the same "countrycurrency" key that setCountryCurrency writes, although the method
     * names differ.
     */
    public String getCountryCur() {
        return get("countrycurrency");
    }

    public void setCountryCurrency(String value) {
        set("countrycurrency", value);
    }

    public String getadvamount() {
        return get("advamount");
    }

    public void setadvamount(String value) {
        set("advamount", value);
    }

    public String getadvpromocode() {
        return get("advpromocode");
    }

    public void setadvpromocode(String value) {
        set("advpromocode", value);
    }

    public String getUpgrade() {
        return get("upgrade");
    }

    public void setupgrade(String value) {
        set("upgrade", value);
    }

    public String getUpgradenew() {
        return get("upgradenew");
    }

    public void setupgradenew(String value) {
        set("upgradenew", value);
    }

    public String getshowupmenu() {
        return get("showupmenu");
    }

    public void setshowupmenu(String value) {
        set("showupmenu", value);
    }

    /** The number of tasks allowed before the upgrade prompt; "0" (no limit) until the version check stores one. */
    public String gettaskupgrade() {
        return prefs.getString("taskupgrade", "0");
    }

    public void settaskupgrade(String value) {
        set("taskupgrade", value);
    }
}
