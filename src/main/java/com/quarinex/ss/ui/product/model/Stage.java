/*
 * Holds one promotion stage as a mutable, serializable bean: a condition description, an integer
 * discount type, a list of PD_PM_Gift entries and a list of nested LuckyMoney entries, each read
 * and written through plain getters and setters. Stage and LuckyMoney both define value equality
 * over every field. Two instances built from the same data therefore compare equal and hash alike,
 * and a Stage's equality reaches down into the elements of its lists.
 */
package com.quarinex.ss.ui.product.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Stage implements IProguardKeeper, Serializable{
    private String condition_desc;
    private int discount_type;
    private List<PD_PM_Gift> gift_list;
    private List<LuckyMoney> luckymoney_list;

    public String getCondition_desc() {
        return condition_desc;
    }

    public void setCondition_desc(String condition_desc) {
        this.condition_desc = condition_desc;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public List<PD_PM_Gift> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<PD_PM_Gift> gift_list) {
        this.gift_list = gift_list;
    }

    public List<LuckyMoney> getLuckymoney_list() {
        return luckymoney_list;
    }

    public void setLuckymoney_list(List<LuckyMoney> luckymoney_list) {
        this.luckymoney_list = luckymoney_list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means an instance of a subclass never equals a Stage, which keeps
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        Stage stage = (Stage) o;
        // discount_type is compared by value. The other three fields go through Objects.equals, so
        // two nulls match, and the lists compare element by element in order via List.equals,
        // which calls each element's own equals (for LuckyMoney, the one below).
        return discount_type == stage.discount_type &&
                Objects.equals(condition_desc, stage.condition_desc) &&
                Objects.equals(gift_list, stage.gift_list) &&
                Objects.equals(luckymoney_list, stage.luckymoney_list);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals reads, so equal stages always have equal hashes;
        // changing any of them, or the contents of either list, after the Stage is stored in a
        // hash-based collection leaves it unfindable there.
        return Objects.hash(condition_desc, discount_type, gift_list, luckymoney_list);
    }

    /**
     * One money entry attached to a stage, carrying an id, an amount, a description and an expiry
     * time and type; like Stage, it compares and hashes on all five fields.
     */
    public static class LuckyMoney implements IProguardKeeper{
        private long expire_time;
        private int expire_type;
        private int luckymoney_amt;
        private String luckymoney_desc;
        private String luckymoney_id;

        public long getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public int getExpire_type() {
            return expire_type;
        }

        public void setExpire_type(int expire_type) {
            this.expire_type = expire_type;
        }

        public int getLuckymoney_amt() {
            return luckymoney_amt;
        }

        public void setLuckymoney_amt(int luckymoney_amt) {
            this.luckymoney_amt = luckymoney_amt;
        }

        public String getLuckymoney_desc() {
            return luckymoney_desc;
        }

        public void setLuckymoney_desc(String luckymoney_desc) {
            this.luckymoney_desc = luckymoney_desc;
        }

        public String getLuckymoney_id() {
            return luckymoney_id;
        }

        public void setLuckymoney_id(String luckymoney_id) {
            this.luckymoney_id = luckymoney_id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LuckyMoney that = (LuckyMoney) o;
            return expire_time == that.expire_time &&
                    expire_type == that.expire_type &&
                    luckymoney_amt == that.luckymoney_amt &&
                    Objects.equals(luckymoney_desc, that.luckymoney_desc) &&
                    Objects.equals(luckymoney_id, that.luckymoney_id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(expire_time, expire_type, luckymoney_amt, luckymoney_desc, luckymoney_id);
        }
    }
}
