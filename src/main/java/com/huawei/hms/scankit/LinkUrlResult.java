package com.huawei.hms.scankit;

import com.huawei.hms.ml.scan.HmsScan;

/** The structured content a parser read from a code: a link or an e-mail. */
public final class LinkUrlResult {
    private final HmsScan.LinkUrl linkUrl;
    private final HmsScan.EmailContent emailContent;

    public LinkUrlResult(HmsScan.LinkUrl linkUrl) {
        this.linkUrl = linkUrl;
        this.emailContent = null;
    }

    public LinkUrlResult(HmsScan.EmailContent emailContent) {
        this.linkUrl = null;
        this.emailContent = emailContent;
    }

    public HmsScan.LinkUrl getLinkUrl() {
        return linkUrl;
    }

    public HmsScan.EmailContent getEmailContent() {
        return emailContent;
    }
}
