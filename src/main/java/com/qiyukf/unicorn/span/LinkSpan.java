package com.qiyukf.unicorn.span;

/**
 * Marks the text of a file link in an HTML message with its URL and title; HtmlRenderer turns it
 * into a FileDownloadSpan.
 */
public class LinkSpan {

    private final String link;

    private final String title;

    public LinkSpan(String link, String title) {
        this.link = link;
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
