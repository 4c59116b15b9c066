package com.umeng.socialize.media;

/**
 * Stand-in for Umeng U-Share (not served by any reachable registry): own code written from its
 * callers. A web page to share: URL and description (title and thumbnail are not kept).
 */
public class UMWeb {

    private final String url;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String toUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
