/*
 * Orders groups of brands by the letter of each group's first brand, so a sorted list puts the "★"
 * group first, then the other groups by character code, then the "#" group last. Each instance
 * holds one group in brandList. compareTo reads only the first element's letter and, on a tie,
 * compares the group sizes. A null or non-BrandListComparator argument always yields -1.
 */
package com.example.kwmodulesearch.model;

import java.util.ArrayList;
import java.util.List;

public class BrandListComparator implements Comparable<Object> {
    private List<CMSBrandBean.Brand> brandList = new ArrayList<>();

    public List<CMSBrandBean.Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<CMSBrandBean.Brand> brandList) {
        this.brandList = brandList;
    }


    @Override
    public int compareTo(Object object) {
        if (object == null) {
            return -1;
        }

        if (this == object) {
            return 0;
        }

        if (object != null && object instanceof BrandListComparator) {
            BrandListComparator toCompare = (BrandListComparator) object;
            // Only the first brand's letter is read, so the list must hold at least one brand. "★"
            // maps to -100000 and "#" to 100000, both outside the char range 0 to 65535, so they
            // sort before or after any other first character.
            String thisBrandStr = this.brandList.get(0).getLetter();
            int thisCompareValue;
            if (thisBrandStr.equals("★")) {
                thisCompareValue = -100000;
            } else if (thisBrandStr.equals("#")) {
                thisCompareValue = 100000;
            } else {
                thisCompareValue = thisBrandStr.toCharArray()[0];
            }
            String objBrandStr = toCompare.getBrandList().get(0).getLetter();
            int objCompareValue;
            if (objBrandStr.equals("★")) {
                objCompareValue = -100000;
            } else if (objBrandStr.equals("#")) {
                objCompareValue = 100000;
            } else {
                objCompareValue = objBrandStr.toCharArray()[0];
            }

            if (thisCompareValue < objCompareValue) {
                return -1;
            } else if (thisCompareValue == objCompareValue) {
                // Equal letters put the larger group first. For example, this size 2 against other
                // size 5 gives 5 - 2 = 3, so this sorts after.
                return toCompare.getBrandList().size() - this.getBrandList().size();
            } else {
                return 1;
            }
        } else {
            return -1;
        }

    }


}
