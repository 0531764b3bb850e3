/*
 * Maps a mini-cart count response: CartMiniData carries errno and errmsg plus a CartMiniNum
 * payload. CartMiniNum holds a Flag and a list of TypeNum entries, each pairing a Type code with a
 * Num count.
 */
package com.example.kwmodulesearch.model;

import java.util.List;

import com.quarinex.component.proguard.IProguardKeeper;

public class CartMiniData implements IProguardKeeper {
    private int errno;

    private String errmsg;

    private CartMiniNum data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public CartMiniNum getData() {
        return data;
    }

    public void setData(CartMiniNum data) {
        this.data = data;
    }

    /**
     * CartMiniNum is a non-static inner class, so each instance is bound to an enclosing
     * CartMiniData and can't be created with new outside one; TypeNum, by contrast, is static.
     */
    public class CartMiniNum implements IProguardKeeper {
        private List<TypeNum> CartNum;
        private int Flag;

        public List<TypeNum> getCartNum() {
            return CartNum;
        }

        public void setCartNum(List<TypeNum> cartNum) {
            CartNum = cartNum;
        }

        public int getFlag() {
            return Flag;
        }

        public void setFlag(int flag) {
            Flag = flag;
        }
    }

    public static class TypeNum implements IProguardKeeper {
        private int Type;
        private int Num;

        /**
         * Leaves Type and Num at 0, while the two-argument form sets both; for example, new
         * TypeNum(1, 3) gives Type 1 and Num 3.
         */
        public TypeNum() {
        }

        public TypeNum(int type, int num) {
            Type = type;
            Num = num;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int num) {
            Num = num;
        }
    }
}
