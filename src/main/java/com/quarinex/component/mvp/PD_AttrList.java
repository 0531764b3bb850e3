/*
 * Serializable value holding one attribute's text, the chosen option's text and that option's
 * index, compared by all three.
 */
package com.quarinex.component.mvp;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;
import java.util.Objects;

/**商品的属性配置列表
 */
public class PD_AttrList implements IProguardKeeper, Serializable {
    private String attrtext;
    private String optiontext;
    /**
     * Defaults to 0 when never set, which compares equal to an index explicitly set to 0.
     */
    private int optionindex;//用户选择的某个属性

    public String getAttrtext() {
        return attrtext;
    }

    public void setAttrtext(String attrtext) {
        this.attrtext = attrtext;
    }

    public String getOptiontext() {
        return optiontext;
    }

    public void setOptiontext(String optiontext) {
        this.optiontext = optiontext;
    }
    public int getOptionindex() {
        return optionindex;
    }

    public void setOptionindex(int optionindex) {
        this.optionindex = optionindex;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PD_AttrList attrList = (PD_AttrList) object;
        // Equal only when the index and both texts match; two null texts count as equal through
        // Objects.equals.
        return optionindex == attrList.optionindex &&
                Objects.equals(attrtext, attrList.attrtext) &&
                Objects.equals(optiontext, attrList.optiontext);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects share a hash; changing a
        // field changes the hash, so don't mutate instances held in hash sets or map keys.
        return Objects.hash(attrtext, optiontext, optionindex);
    }
}
