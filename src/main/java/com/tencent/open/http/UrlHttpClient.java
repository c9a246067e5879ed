/*
 * An HTTP client built on HttpURLConnection. get appends a query string to the URL, post
 * form-encodes a parameter map, and postWithFiles picks between multipart and form posts. Every
 * request passes through applyHeaders, which sets the header value from the constructor and the
 * current timeouts, then reads the whole body only on status 200. The result is wrapped in a
 * UrlHttpResponse while the connection is still open, and streams and the connection are released
 * in finally blocks. Fixed strings such as request methods, header names and log tags are rebuilt
 * at runtime by decode from one shared short table, and the timeouts are mutable fields shared by
 * every later request.
 */
package com.tencent.open.http;

import android.text.TextUtils;

import com.tencent.open.log.SLog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

class UrlHttpClient implements HttpClient {
   /**
    * Each constant string is the slice [start, end) of this table, XORed with a per-call key. The
    * index ranges passed to decode must stay inside the table and must not overlap wrongly if
    * entries are added or removed.
    */
   private static short[] encodedStrings = {5957, 5959, 5974, -26994, 28987, 17480, -28580, 7513, 7450, 7446, 7453, 7452, 7491, 3639, 3624, 3636, 3635, 2784, 2764, 2765, 2775, 2758, 2765, 2775, 2702, 2807, 2778, 2771, 2758, 8755, 8738, 8738, 8766, 8763, 8753, 8755, 8742, 8763, 8765, 8764, 8829, 8746, 8831, 8741, 8741, 8741, 8831, 8756, 8765, 8736, 8767, 8831, 8743, 8736, 8766, 8759, 8764, 8753, 8765, 8758, 8759, 8758, 9819, 9818, 9800, 9763, 9782, 8263, 8316, 8313, 8316, 8317, 8293, 8316, 8242, 8308, 8307, 8315, 8318, 8232, 8242, 804, 770, 788, 771, 860, 816, 790, 788, 799, 773, 6045, 6079, 6079, 6073, 6060, 6056, 6129, 6032, 6077, 6066, 6075, 6057, 6077, 6075, 6073, 5806, 5820, 5881, 5783, 5786, 1360, 1404, 1405, 1405, 1398, 1392, 1383, 1402, 1404, 1405, 967, 1001, 1001, 1020, 929, 973, 992, 997, 1018, 1001, 5199, 5220, 5229, 5246, 5247, 5225, 5240, 7757, 7756, 7774, 7733, 7712, 2878, 2847, 2844, 2843, 2831, 2838, 2830, 2866, 2830, 2830, 2826, 2857, 2847, 2824, 2828, 2835, 2841, 2847, 2867, 2839, 2826, 2838, 4893, 4895, 4878, 4948, 4954, 255, 944, 6342, 6375, 6372, 6371, 6391, 6382, 6390, 6346, 6390, 6390, 6386, 6353, 6375, 6384, 6388, 6379, 6369, 6375, 6347, 6383, 6386, 6382, 150, 137, 149, 146, 200, 198, 9224, 9225, 9243, 9328, 9317, 6030, 6031, 6045, 6134, 6115, 8736, 8705, 8706, 8709, 8721, 8712, 8720, 8748, 8720, 8720, 8724, 8759, 8705, 8726, 8722, 8717, 8711, 8705, 8749, 8713, 8724, 8712, 32482, 21907, 21871, 21573, 2846, 2822, 2847, 2823, 2842, 2819, 2834, 2817, 2823, 2908, 2837, 2844, 2817, 2846, 2910, 2839, 2834, 2823, 2834, 6775, 6760, 6772, 6771, 2061, 2081, 2080, 2106, 2091, 2080, 2106, 2147, 2074, 2103, 2110, 2091, 4780, 4853, 4856, 4834, 4857, 4851, 4854, 4837, 4846, 4778, 2861, 9061, 9033, 9032, 9042, 9027, 9032, 9042, 8971, 9058, 9039, 9045, 9046, 9033, 9045, 9039, 9042, 9039, 9033, 9032, 8988, 8966, 9024, 9033, 9044, 9035, 8971, 9026, 9031, 9042, 9031, 8989, 8966, 9032, 9031, 9035, 9027, 8987, 8964, 6117, 6117, 3239, 3232, 4980, 314, 314, 777, 784, 779, 845, 834, 839, 846, 837, 842, 838, 846, 790, 777, 232, 196, 197, 223, 206, 197, 223, 134, 255, 210, 219, 206, 145, 139, 202, 219, 219, 199, 194, 200, 202, 223, 194, 196, 197, 132, 196, 200, 223, 206, 223, 134, 216, 223, 217, 206, 202, 198, 144, 139, 200, 195, 202, 217, 216, 206, 223, 150, 254, 255, 237, 134, 147};
    private int connectTimeout;
    private int readTimeout;
    private final String headerValue;

   /**
    * Each output char is the low 16 bits of table[start + i] XOR key, so a call such as decode(3,
    * 13, k) yields a 10-char string. If end is less than start, creating the char array fails; an
    * end past the table throws ArrayIndexOutOfBoundsException.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }

      return new String(chars);
   }

   /**
    * Timeouts are in milliseconds: 15 s to connect and 30 s to read. applyHeaders reads them
    * afresh for every connection.
    */
   public UrlHttpClient(String headerValue) {
      this.connectTimeout = 15000;
      this.readTimeout = 30000;
      this.headerValue = headerValue;
   }

   /**
    * On status 200 the whole body is read into memory and the message is left empty. On any other
    * status the body is empty and the message is the server's reason phrase, or a fixed text plus
    * the code when the reason phrase is null. IOExceptions from opening, connecting or reading
    * propagate after the finally block has released everything.
    */
   private UrlHttpResponse doGet(String url, int sentLength) throws IOException {
      HttpURLConnection connection = null;
      InputStream input = null;
      ByteArrayOutputStream output = null;

      UrlHttpResponse response;
      try {
         connection = (HttpURLConnection)(new URL(url)).openConnection();
         connection.setRequestMethod(decode(0, 3, 5890));
         this.applyHeaders(connection);
         connection.setDoInput(true);
         connection.setDoOutput(false);
         connection.setUseCaches(false);
         // Everything set through applyHeaders and the property setters must come before this
         // call, because HttpURLConnection rejects request property changes once connected.
         connection.connect();
         if(connection.getResponseCode() == 200) {
            input = connection.getInputStream();
            output = new ByteArrayOutputStream();
            // The body is copied in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];

            while(true) {
               int read = input.read(buffer);
               if(read == -1) {
                  break;
               }

               output.write(buffer, 0, read);
            }

            // ByteArrayOutputStream.toString() decodes the bytes with the platform default
            // charset.
            String body = output.toString();
            // The response is built inside the try block, so UrlHttpResponse copies the header
            // fields before finally disconnects the connection. Returning here still runs the
            // finally block.
            UrlHttpResponse successResponse = new UrlHttpResponse(connection, body, connection.getContentLength(), sentLength, connection.getResponseCode(), "");
            return successResponse;
         }

         String message = connection.getResponseMessage();
         if(message == null) {
            // This fallback covers a null reason phrase, for example a reply with a blank
            // status-line message; it gives the fixed prefix followed by the numeric code.
            StringBuilder fallback = (new StringBuilder(decode(3, 13, 7545))).append(connection.getResponseCode());
            message = fallback.toString();
         }

         UrlHttpResponse errorResponse = new UrlHttpResponse(connection, "", connection.getContentLength(), sentLength, connection.getResponseCode(), message);
         response = errorResponse;
      } finally {
         closeQuietly(output);
         closeQuietly(input);
         disconnectQuietly(connection);
      }

      return response;
   }

    /**
     * Same flow as doGet, except the URL-encoded content is written before connect. The content
     * length is read before the status is checked, and the error response reports a content length
     * of 0 rather than the header value.
     */
    private UrlHttpResponse doPost(String url, int sentLength, String content)
            throws IOException {
      HttpURLConnection connection = null;
      InputStream input = null;
      ByteArrayOutputStream output = null;

      UrlHttpResponse response;
      try {
         connection = (HttpURLConnection)(new URL(url)).openConnection();
         connection.setRequestMethod(decode(13, 17, 3687));
         this.applyHeaders(connection);
         connection.setDoInput(true);
         connection.setDoOutput(true);
         connection.setUseCaches(false);
         // A request property decoded from the table; like the others, it has to be set before
         // getOutputStream opens the connection.
         connection.setRequestProperty(decode(17, 29, 2723), decode(29, 62, 8786));
         // The writer's charset name also comes from the table. flush pushes the buffered
         // characters to the connection stream before the response is requested.
         OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), decode(62, 67, 9742));
         writer.write(content);
         writer.flush();
         connection.connect();
         // getContentLength returns -1 when the server sends no length header.
         int contentLength = connection.getContentLength();
         if(connection.getResponseCode() == 200) {
            input = connection.getInputStream();
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            while(true) {
               int read = input.read(buffer);
               if(read == -1) {
                  break;
               }

               output.write(buffer, 0, read);
            }

            String body = output.toString();
            UrlHttpResponse successResponse = new UrlHttpResponse(connection, body, contentLength, sentLength, connection.getResponseCode(), "");
            return successResponse;
         }

         String message = connection.getResponseMessage();
         if(message == null) {
            StringBuilder fallback = (new StringBuilder(decode(67, 81, 8210))).append(connection.getResponseCode());
            message = fallback.toString();
         }

         UrlHttpResponse errorResponse = new UrlHttpResponse(connection, "", 0, sentLength, connection.getResponseCode(), message);
         response = errorResponse;
      } finally {
         closeQuietly(output);
         closeQuietly(input);
         disconnectQuietly(connection);
      }

      return response;
   }

   /**
    * Swallows any Throwable so that cleanup in a finally block never replaces the exception or
    * return value already in flight.
    */
   private static void closeQuietly(Closeable closeable) {
      if(closeable != null) {
         try {
            closeable.close();
         } catch (Throwable ignored) {
            ;
         }
      }

   }

   /**
    * Does nothing for a null connection. Otherwise it sets one header from the constructor value,
    * both timeouts from the fields, and three fixed properties from the table. It must run before
    * connect; postMultipart calls it after setting its own content-type property.
    */
   private void applyHeaders(HttpURLConnection connection) {
      if(connection != null) {
         String value = this.headerValue;
         connection.setRequestProperty(decode(81, 91, 881), value);
         connection.setConnectTimeout(this.connectTimeout);
         connection.setReadTimeout(this.readTimeout);
         connection.setRequestProperty(decode(91, 106, 6108), decode(106, 111, 5844));
         connection.setRequestProperty(decode(111, 121, 1299), decode(121, 131, 908));
         connection.setRequestProperty(decode(131, 138, 5132), decode(138, 143, 7704));
      }

   }

   /**
    * Exceptions from disconnect are ignored for the same reason as in closeQuietly.
    */
   private static void disconnectQuietly(HttpURLConnection connection) {
      if(connection != null) {
         try {
            connection.disconnect();
         } catch (Exception ignored) {
            ;
         }
      }

   }

   /**
    * When the query is non-empty, a one-char separator is handled first. If the URL lacks it, the
    * separator is appended. If it occurs but not as the last char, a second joining char is
    * appended. If it is already last, the query follows it directly. A null or empty query leaves
    * the URL as is. The sent length is the query's char count, or 0 for null.
    */
   @Override
   public HttpResponse2 get(String url, String query) throws IOException {
      SLog.i(decode(143, 165, 2938), decode(165, 170, 4986));
      if(!TextUtils.isEmpty(query)) {
         String separator = decode(170, 171, 192);
         int index = url.indexOf(separator);
         if(index == -1) {
            url = url + separator;
         } else if(index != url.length() - 1) {
            url = url + decode(171, 172, 918);
         }

         url = url + query;
      }

      return this.doGet(url, query == null ? 0 : query.length());
   }

   /**
    * Builds key=value pairs joined by '&', each side URL-encoded with the table's charset. For
    * example, a map holding a→1 and b→2 gives "a=1&b=2", length 7. The map must be non-null, and
    * URLEncoder.encode throws on a null key or value. URLEncoder output is ASCII, so the char
    * count passed as sentLength equals the byte count; an empty map sends an empty body with
    * length 0.
    */
   @Override
   public HttpResponse2 post(String url, Map<String, String> params) throws IOException {
      SLog.i(decode(172, 194, 6274), decode(194, 200, 230));
      StringBuilder builder = new StringBuilder();
      boolean first = true;
      Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, String> entry = iterator.next();
         if(first) {
            first = false;
         } else {
            builder.append('&');
         }

         String charset = decode(200, 205, 9309);
         builder.append(URLEncoder.encode(entry.getKey(), charset));
         builder.append('=');
         builder.append(URLEncoder.encode(entry.getValue(), charset));
      }

      String content = builder.toString();
      return this.doPost(url, content.length(), content);
   }

    /**
     * Hand-builds a multipart body: one part per form parameter, then at most one file part, then
     * a closing boundary line. Non-200 replies put the numeric status text in the body, and the
     * message is always empty.
     */
    public HttpResponse2 postMultipart(String url,
                                       Map<String, String> params, String name,
                                       byte[] data)
            throws IOException {

        String charset = decode(205, 210, 6107);
        String tag = decode(210, 232, 8804);
        SLog.i(tag, decode(232, 236, 7013));
        // A fresh random UUID per request serves as the boundary, so it is unlikely to appear
        // inside the part contents.
        String boundary = UUID.randomUUID().toString();
        String headerPrefix = decode(236, 255, 2931);
        HttpURLConnection connection = null;
        InputStream input = null;
        ByteArrayOutputStream output = null;
        DataOutputStream dataOutput = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod(decode(255, 259, 6695));
            connection.setUseCaches(false);
            // With redirects turned off, a 3xx reply comes back as its own status and falls into
            // the non-200 branch below.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty(decode(259, 271, 2126), headerPrefix
                    + decode(271, 281, 4759) + boundary);
            applyHeaders(connection);
            connection.connect();
            // getOutputStream is taken after connect, and every request property has already been
            // set at this point.
            dataOutput = new DataOutputStream(connection.getOutputStream());

            String nameSuffix = decode(281, 282, 2831);
            String namePrefix = decode(282, 320, 8998);
            String boundaryPrefix = decode(320, 322, 6088);
            String delimiter = decode(322, 324, 3242);

            int sentLength = 0;
            if ((params != null) && (params.size() > 0)) {
                Iterator<String> iterator = params.keySet().iterator();
                while (iterator.hasNext()) {
                    StringBuffer part = new StringBuffer();
                    String key = iterator.next();
                    String encodedKey = URLEncoder.encode(key,
                            charset);
                    String encodedValue = URLEncoder.encode(params
                            .get(key), charset);
                    // Each parameter part is laid out as boundary prefix + boundary, a delimiter,
                    // the name header with the encoded key, two delimiters (the blank line that
                    // ends the part headers), the encoded value and a final delimiter.
                    part.append(boundaryPrefix).append(boundary)
                            .append(delimiter).append(namePrefix).append(encodedKey)
                            .append(nameSuffix).append(delimiter).append(delimiter)
                            .append(encodedValue).append(delimiter);
                    String partText = part.toString();
                    SLog.i(tag, encodedKey
                            + decode(324, 325, 4937) + partText
                            + decode(325, 327, 281));
                    // String.getBytes() uses the platform default charset; the key and value are
                    // already URL-encoded and so ASCII.
                    dataOutput.write(partText.getBytes());
                }
            }
            // The file part is written only when data is non-empty. The closing boundary line is
            // always sent.
            if ((data != null)
                    && (data.length > 0)) {

                StringBuffer header = new StringBuffer();
                header.append(boundaryPrefix);
                header.append(boundary);
                header.append(delimiter);
                // The name argument is used twice in this header, in the two slots around the
                // decoded middle text. The next append adds a second header line and the blank
                // line that separates headers from the raw bytes.
                header.append(namePrefix + name
                        + decode(327, 340, 811)
                        + name + nameSuffix + delimiter);
                header.append(
                        decode(340, 393, 171) + delimiter).append(
                        delimiter);
                String headerText = header.toString();
                dataOutput.write(headerText.getBytes());
                // The file bytes are written raw, with no encoding, followed by one delimiter
                // before the closing line.
                dataOutput.write(data, 0,
                        data.length);
                dataOutput.write(delimiter.getBytes());

            }

            // The closing line repeats the boundary prefix after the boundary, which marks the end
            // of the multipart body.
            byte[] closing = (boundaryPrefix + boundary + boundaryPrefix + delimiter)
                    .getBytes();

            dataOutput.write(closing);
            dataOutput.flush();
            // sentLength counts only the closing line's bytes.
            sentLength = closing.length + 0;

            int statusCode = connection.getResponseCode();
            SLog.i(tag, statusCode + "");


            String body;
            if (statusCode == 200) {
                input = connection.getInputStream();
                output = new ByteArrayOutputStream();

                byte[] buffer = new byte[1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                body = output.toString();
            } else {
                // For example, a 404 reply yields the body "404".
                body = "" + connection.getResponseCode();
            }

            // getContentLength is -1 when the server sends no length. The response copies headers
            // here, before finally disconnects.
            return new UrlHttpResponse(connection, body,
                    connection.getContentLength(), sentLength,
                    connection.getResponseCode(), "");
        } finally {
            closeQuietly(dataOutput);
            closeQuietly(input);
            closeQuietly(output);
            disconnectQuietly(connection);
        }
    }

    /**
     * With a non-empty files map, only the first entry the iterator yields is sent, through
     * postMultipart with params as form fields. A null or empty files map falls back to a
     * form-encoded post.
     */
    @Override
   public HttpResponse2 postWithFiles(String url, Map<String, String> params, Map<String, byte[]> files) throws IOException {
      HttpResponse2 result;
      if(files != null && files.size() > 0) {
         Iterator<Map.Entry<String, byte[]>> iterator = files.entrySet().iterator();
         if(iterator.hasNext()) {
            Map.Entry<String, byte[]> entry = iterator.next();
            result = this.postMultipart(url, params, entry.getKey(), entry.getValue());
         } else {
            result = null;
         }
      } else {
         result = this.post(url, params);
      }

      return result;
   }

   /**
    * Both values must be positive or neither changes; for example, (0, 5000) leaves both timeouts
    * as they were. The int cast truncates longs beyond the int range. New values affect only
    * connections opened afterwards, since applyHeaders reads the fields per request.
    */
   @Override
   public void setTimeouts(long connectTimeout, long readTimeout) {
      if(connectTimeout > 0L && readTimeout > 0L) {
         this.connectTimeout = (int)connectTimeout;
         this.readTimeout = (int)readTimeout;
      }

   }
}
