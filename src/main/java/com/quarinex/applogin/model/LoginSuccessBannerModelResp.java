package com.quarinex.applogin.model;

/**
 * The banner shown after login, one for pregnant users and one for the others.
 */
public class LoginSuccessBannerModelResp {
    private LoginSuccessBannerModel data;


    public LoginSuccessBannerModel getData() {
        return data;
    }

    public static class LoginSuccessBannerModel {
        private BannerInfo banner;
        private BannerInfo pregnantBanner;
        private BannerInfo notPregnantBanner;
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
