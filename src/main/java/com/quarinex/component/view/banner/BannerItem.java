package com.quarinex.component.view.banner;

/**
 * One page of a banner: the image it shows.
 */
public interface BannerItem {
    String getImageUrl();
}
