package com.calvavo.seasonchoice.utils;

/**
 * One banner page: the picture to show and the address it links to.
 */
public class ImageWrap {

    private String picture;
    private String url;

    public ImageWrap(String picture, String url) {
        this.picture = picture;
        this.url = url;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }
}
