/*
 * Wraps a single string, setpass, which is set through the constructor or setTasknmae and read
 * back through getPassword; setTasknmae returns the instance for chaining.
 */
package com.velleza.velleza.Model;

public class SetModel {
    String setpass;

    public String getPassword() {
        return setpass;
    }

    public SetModel setTasknmae(String tasknmae) {
        this.setpass = tasknmae;
        return this;
    }
    public SetModel(String setpass) {
        this.setpass = setpass;
    }
    @Override
    public String toString() {
        return "SetModel{" +
                "setpass='" + setpass + '\'' +
                '}';
    }
}
