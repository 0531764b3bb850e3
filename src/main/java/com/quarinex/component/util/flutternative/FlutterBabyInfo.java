/*
 * Holds one record of nine fields as a plain mutable bean: each private field has a getter and a
 * setter that read or write it directly, with no checks, copies or shared state. It is
 * Serializable without a declared serialVersionUID, so its stream identity is computed from the
 * class shape, and adding, removing or retyping a field makes earlier serialized forms unreadable.
 */
package com.quarinex.component.util.flutternative;

import java.io.Serializable;

import com.quarinex.component.proguard.IProguardKeeper;

public class FlutterBabyInfo implements IProguardKeeper, Serializable {

    /**
     * The three int fields start at 0 and the six String fields start at null until a setter runs,
     * and nothing here validates or converts them.
     */
    private int b_babytype;
    private String b_photo;

    private String b_birth;
    private String b_id;
    private String b_sex;
    private String b_nick;
    private int b_perfect;
    private int b_default;
    private String b_careprefer;

    public int getB_babytype() {
        return b_babytype;
    }

    public void setB_babytype(int b_babytype) {
        this.b_babytype = b_babytype;
    }

    public String getB_photo() {
        return b_photo;
    }

    public void setB_photo(String b_photo) {
        this.b_photo = b_photo;
    }

    public String getB_birth() {
        return b_birth;
    }

    public void setB_birth(String b_birth) {
        this.b_birth = b_birth;
    }

    public String getB_id() {
        return b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }

    public String getB_sex() {
        return b_sex;
    }

    public void setB_sex(String b_sex) {
        this.b_sex = b_sex;
    }

    public String getB_nick() {
        return b_nick;
    }

    public void setB_nick(String b_nick) {
        this.b_nick = b_nick;
    }

    public int getB_perfect() {
        return b_perfect;
    }

    public void setB_perfect(int b_perfect) {
        this.b_perfect = b_perfect;
    }

    public int getB_default() {
        return b_default;
    }

    public void setB_default(int b_default) {
        this.b_default = b_default;
    }

    public String getB_careprefer() {
        return b_careprefer;
    }

    public void setB_careprefer(String b_careprefer) {
        this.b_careprefer = b_careprefer;
    }
}
