/*
 * Wraps an OkHttp Response as an HttpResponse2. The status code and content length are captured
 * when the object is built, but the body text is read only on the first getBody call and then
 * cached. The sent length is supplied by the caller and returned unchanged.
 */
package com.tencent.open.http;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

class LazyHttpResponse implements HttpResponse2 {
   private String body = null;
   private int contentLength;
   private Response response;
   private int sentLength;
   private int statusCode = 0;

    public LazyHttpResponse(Response response, int sentLength) {
        this.response = response;
        this.sentLength = sentLength;
        this.statusCode = this.response.code();
        ResponseBody responseBody = this.response.body();
        // OkHttp reports -1 when the length is unknown, so the int cast can leave -1 here; a
        // response with no body object gets 0 instead.
        if (responseBody != null)
            this.contentLength = ((int) responseBody.contentLength());
        else {
            this.contentLength = 0;
        }

    }

    @Override
    public String getBody() throws IOException {
        // OkHttp's ResponseBody.string() consumes the stream and can be read only once, so the
        // text is cached. Storing an empty string when there is no body also stops later calls
        // from reading again.
        if (this.body == null) {
            ResponseBody responseBody = this.response.body();
            if (responseBody != null)
                this.body = responseBody.string();
            if (this.body == null)
                this.body = "";
        }
        return this.body;
    }

    @Override
    public int getContentLength()
   {
      return this.contentLength;
   }

   @Override
   public int getSentLength()
   {
      return this.sentLength;
   }

   @Override
   public int getStatusCode()
   {
      return this.statusCode;
   }

   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder(getClass().getSimpleName());
      sb.append('@').append(hashCode());
      // Values are appended with no separators between them, so for example status 200 and sent
      // length 5 run together as "2005".
      sb.append(this.body).append(this.statusCode).append(this.sentLength).append(this.contentLength);

      return sb.toString();
   }
}
