/*
 * Holds the claims of a login token as a Serializable value that Gson fills from JSON, with keys
 * matching the registered JWT claim names plus name and roles. Each capitalised field is mapped to
 * its lower-case JSON key by @SerializedName, and plain getters and setters expose them.
 */
package com.lordalix.app.login.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class UserInfo implements Serializable {

    /**
     * Fixed so that saved instances still deserialize after the class is recompiled; changing it
     * makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = -3187677681286667470L;

    /**
     * The annotation is needed because the field name differs in case from the JSON key "exp";
     * without it Gson would look for "Exp".
     */
    @SerializedName("exp")
    private long Exp;

    @SerializedName("jti")
    private String Jti;

    @SerializedName("iat")
    private long Iat;

    @SerializedName("iss")
    private String Iss;

    @SerializedName("sub")
    private String Sub;

    @SerializedName("name")
    private String Name;

    /**
     * Gson reads a JSON array here; if the key is absent the field stays null.
     */
    @SerializedName("roles")
    private String[] Roles;


    @Override
    public String toString() {
        // Arrays.toString prints the role contents, for example [admin, user], rather than the
        // array's identity, and prints null when Roles is null.
        return "UserInfo{" +
                "Exp=" + Exp +
                ", Jti='" + Jti + '\'' +
                ", Iat=" + Iat +
                ", Iss='" + Iss + '\'' +
                ", Sub='" + Sub + '\'' +
                ", Name='" + Name + '\'' +
                ", Roles=" + Arrays.toString(Roles) +
                '}';
    }

    public UserInfo(long Exp, String Jti, long Iat, String Iss, String Sub, String Name, String[] Roles) {
        this.Exp = Exp;
        this.Jti = Jti;
        this.Iat = Iat;
        this.Iss = Iss;
        this.Sub = Sub;
        this.Name = Name;
        this.Roles = Roles;
    }

    /**
     * No-argument constructor that Gson can use before setting fields from JSON.
     */
    public UserInfo() {


    }

    public long getExp() {
        return Exp;
    }

    public void setExp(long exp) {
        Exp = exp;
    }

    public String getJti() {
        return Jti;
    }

    public void setJti(String jti) {
        Jti = jti;
    }

    public long getIat() {
        return Iat;
    }

    public void setIat(long iat) {
        Iat = iat;
    }

    public String getIss() {
        return Iss;
    }

    public void setIss(String iss) {
        Iss = iss;
    }

    public String getSub() {
        return Sub;
    }

    public void setSub(String sub) {
        Sub = sub;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller show through in
     * this object.
     */
    public String[] getRoles() {
        return Roles;
    }

    public void setRoles(String[] roles) {
        Roles = roles;
    }
}
