/*
 * Wraps a banner card model as data. The card holds a general banner, one banner for pregnant
 * users and one for the others (each an image and a link), plus a pregnant flag. The card reports
 * order 4. pregnant is the only field with a setter, so a caller can set the user's state;
 * choosing among the banners is left to the code that reads them.
 */
package com.quarinex.applogin.model;

import com.quarinex.component.base.Ordered;

/**
 * The banner shown after login, one for pregnant users and one for the others.
 */
public class LoginSuccessBannerModelResp {
    private LoginSuccessBannerModel data;


    public LoginSuccessBannerModel getData() {
        return data;
    }

    public static class LoginSuccessBannerModel implements Ordered {
        /** Its card's place (and view type) in the login-success list. */
        @Override
        public int getOrder() {
            return 4;
        }

        private BannerInfo banner;
        private BannerInfo pregnantBanner;
        private BannerInfo notPregnantBanner;
        /**
         * Reads false until it is set.
         */
        private boolean pregnant;


        public BannerInfo getBanner() {
            return banner;
        }

        public BannerInfo getPregnantBanner() {
            return pregnantBanner;
        }

        public BannerInfo getNotPregnantBanner() {
            return notPregnantBanner;
        }

        public boolean isPregnant() {
            return pregnant;
        }

        public void setPregnant(boolean pregnant) {
            this.pregnant = pregnant;
        }

        public static class BannerInfo {
            private String image;
            private String link;


            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
