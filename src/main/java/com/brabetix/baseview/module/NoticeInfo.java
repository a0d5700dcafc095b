package com.brabetix.baseview.module;

/**
 * The stored notice of the card screen (noticeInfo): display type, title, status and the page it opens.
 */
public class NoticeInfo {
    private String show_type;
    private String title;
    private String status;
    private String content_url;

    public String getShow_type() {
        return show_type;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getContent_url() {
        return content_url;
    }
}
