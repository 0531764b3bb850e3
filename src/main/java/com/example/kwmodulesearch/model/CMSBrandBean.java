/*
 * Model of the CMS brand list: data wraps a single list of brands, and each Brand carries its id,
 * name, image, index letter, hot flag and position. data and brands have getters only, while Brand
 * fields can also be set after parsing. Any level may be null when the answer leaves it out.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/** The CMS brand list of the category page (…/996/brand.json). */
public class CMSBrandBean implements IProguardKeeper {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements IProguardKeeper {
        /**
         * Null rather than empty when the answer has no brands, so check it before iterating.
         */
        private List<Brand> brands;

        public List<Brand> getBrands() {
            return brands;
        }
    }

    /** isHot "1" also lists the brand under "★". */
    public static class Brand implements IProguardKeeper {
        private String id;
        private String name;
        private String image;
        private String letter;
        private String isHot;
        /**
         * An int, so it reads 0 when the answer omits it, which looks the same as a real position
         * 0.
         */
        private int pos;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }
}
