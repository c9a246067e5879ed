/*
 * Holds the outcome of one finished HttpURLConnection exchange. The body, lengths, status and
 * message are passed in by UrlHttpClient, and the header fields are copied in the constructor so
 * they remain available after the connection is disconnected. toString renders each field on its
 * own labelled line, with the labels rebuilt by decode from this class's own short table.
 */
package com.tencent.open.http;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UrlHttpResponse implements HttpResponse2 {
   /**
    * Same slice-and-XOR scheme as the client's table, with its own data and keys.
    */
   private static short[] encodedStrings = {16858, 16854, 16855, 16845, 16860, 16855, 16845, 16793, 16772, 16793, 16866, 20950, 20929, 20951, 20948, 20939, 20938, 20951, 20929, 20983, 20941, 20958, 20929, 20868, 20889, 20868, 16686, 16697, 16685, 16681, 16697, 16687, 16680, 16655, 16693, 16678, 16697, 16764, 16737, 16764, 22351, 22360, 22350, 22344, 22353, 22345, 22398, 22354, 22361, 22360, 22301, 22272, 22301, 20947, 20932, 20932, 20953, 20932, 20987, 20933, 20945, 20886, 20875, 20886};
   private String body;
   private int contentLength;
   private Map<String, List<String>> headers;
   private String message;
   private int sentLength;
   private int statusCode;

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }

      return new String(chars);
   }

    /**
     * Must be called before the connection is disconnected, because the header fields are copied
     * here into a new HashMap. A null connection or a null header map leaves the map empty.
     */
    public UrlHttpResponse(HttpURLConnection connection, String body,
                           int contentLength, int sentLength, int statusCode, String message) {
        this.body = body;
        this.contentLength = contentLength;
        this.sentLength = sentLength;
        this.statusCode = statusCode;
        this.message = message;
        this.headers = new HashMap<>();
        if (connection != null) {
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            if (headerFields != null) {
                this.headers.putAll(headerFields);
            }
        }
    }

   @Override
   public String getBody() {
      return this.body;
   }

   @Override
   public int getContentLength() {
      return this.contentLength;
   }

   @Override
   public int getSentLength() {
      return this.sentLength;
   }

   @Override
   public int getStatusCode() {
      return this.statusCode;
   }

   @Override
   public String toString() {
      // Starts with the simple class name and identity hash. Each field then follows on its own
      // line after a decoded label, with the body closed by ']'; the message line has no trailing
      // newline.
      StringBuilder builder = (new StringBuilder(this.getClass().getSimpleName())).append('@').append(this.hashCode()).append('\n');
      builder.append(decode(0, 11, 16825)).append(this.body).append(']').append('\n');
      builder.append(decode(11, 26, 20900)).append(this.contentLength).append('\n');
      builder.append(decode(26, 40, 16732)).append(this.sentLength).append('\n');
      builder.append(decode(40, 53, 22333)).append(this.statusCode).append('\n');
      return builder.append(decode(53, 64, 20918)).append(this.message).toString();
   }
}
