package com.zenvoto.myrisksecureapp.ui.navigation.model;

/**
 * One FAQ row: the title shown in the list and the link its tap opens.
 */
public final class FaqItem {
    private final String title;
    private final String url;

    public FaqItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
