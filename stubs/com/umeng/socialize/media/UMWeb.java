package com.umeng.socialize.media;

/**
 * Stand-in for Umeng U-Share (not served by any reachable registry): own code written from its
 * callers. A web page to share: URL, title and description (the thumbnail is not kept).
 */
public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
