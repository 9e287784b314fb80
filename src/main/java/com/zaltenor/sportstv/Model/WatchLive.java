/*
 * Value for one stream: six strings set once, of which only name, url and image can be read.
 */
package com.zaltenor.sportstv.Model;

/**
 * Holds one live stream of the streams list.
 */
public class WatchLive {
    private String name;
    private String url;
    /**
     * alt_url, alt_image and apk are kept, but nothing outside this class can read them.
     */
    private String alt_url;
    private String image;
    private String alt_image;
    private String apk;

    public WatchLive(String name, String url, String alt_url, String image, String alt_image, String apk) {
        this.name = name;
        this.url = url;
        this.alt_url = alt_url;
        this.image = image;
        this.alt_image = alt_image;
        this.apk = apk;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
