/*
 * Holds a user profile as strings (name, mobile, email, password, confirmation password, country
 * code and user id) and makes it Parcelable. The Parcel layout is newname, mobile, email,
 * password, confirmpass, country_code, user_id. The public constructor instead takes user_id
 * first, and only the Parcel constructor and writeToParcel need to agree with each other.
 */
package com.velleza.velleza.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Profile_Model implements Parcelable {
    String newname, mobile, email, password, confirmpass, country_code, user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getnewname() {
        return newname;
    }

    /**
     * Unlike the other setters, it returns the stored name rather than void or the instance, so
     * setnewname("A") evaluates to "A".
     */
    public String setnewname(String tasknmae) {
        this.newname = tasknmae;
        return  newname;}
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
   public String getConfirmPassword() {
        return confirmpass;
    }

    public void setConfirmPassword(String confirmpass) {
        this.confirmpass = confirmpass;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    /**
     * Leaves confirmpass null; it is set only through setConfirmPassword or by reading a Parcel.
     */
    public Profile_Model(String user_id, String newname, String mobile, String email, String password, String country_code) {
        this.newname = newname;
        this.mobile = mobile;
        this.email = email;
        this.password = password;
        this.country_code = country_code;
        this.user_id = user_id;
    }

    /**
     * Reads seven strings in the sequence writeToParcel writes them, and user_id comes last here
     * even though it is the constructor's first argument.
     */
    protected Profile_Model(Parcel in) {
        newname = in.readString();
        mobile = in.readString();
        email = in.readString();
        password = in.readString();
        confirmpass = in.readString();
        country_code = in.readString();
        user_id = in.readString();
    }

    public static final Creator<Profile_Model> CREATOR = new Creator<Profile_Model>() {
        @Override
        public Profile_Model createFromParcel(Parcel in) {
            return new Profile_Model(in);
        }

        @Override
        public Profile_Model[] newArray(int size) {
            return new Profile_Model[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newname);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(confirmpass);
        dest.writeString(country_code);
        dest.writeString(user_id);
    }
}
