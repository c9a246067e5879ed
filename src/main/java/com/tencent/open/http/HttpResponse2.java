package com.tencent.open.http;

import java.io.IOException;

/** The answer to a QQ open SDK request. */
public interface HttpResponse2 {
    String getBody() throws IOException;

    int getContentLength();

    int getSentLength();

    int getStatusCode();
}
