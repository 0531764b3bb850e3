package com.quarinex.component.banner;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\b\u0010\u0004\u001a\u00020\u0003H\u0016J\b\u0010\u0005\u001a\u00020\u0003H\u0016J\b\u0010\u0006\u001a\u00020\u0003H\u0016J\b\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\t", d2 = {"Lcom/quarinex/component/banner/KwBannerViewPagerItemInterface;", "", "getImageUrl", "", "getRedirectLink", "getVideoCover", "getVideoUrl", "isVideo", "", "component_release"}, xi = 48)
public interface BannerViewPagerItem {
    String getImageUrl();

    String getRedirectLink();

    String getVideoCover();

    String getVideoUrl();

    boolean isVideo();

    @Metadata(k = 3, mv = {1, 5, 1}, xi = 48)
    final class ViewPagerItemDefaults {
        public static String defaultImageUrl(BannerViewPagerItem $this) {
            Intrinsics.checkNotNullParameter($this, "this");
            return "";
        }

        public static String defaultRedirectLink(BannerViewPagerItem $this) {
            Intrinsics.checkNotNullParameter($this, "this");
            return "";
        }

        public static String defaultVideoCover(BannerViewPagerItem $this) {
            Intrinsics.checkNotNullParameter($this, "this");
            return "";
        }

        public static String defaultVideoUrl(BannerViewPagerItem $this) {
            Intrinsics.checkNotNullParameter($this, "this");
            return "";
        }

        public static boolean defaultIsVideo(BannerViewPagerItem $this) {
            Intrinsics.checkNotNullParameter($this, "this");
            return false;
        }
    }
}
