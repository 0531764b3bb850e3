/*
 * Integer tags 1, 2 and 3 for image, video and post materials.
 */
package com.quarinex.materiallibrary;

public class MaterialTypeFlags {
    public static final int imageType = 1;
    public static final int videoType = 2;
    public static final int postType = 3;
}
