/*
 * A SockJS message codec built on a JSON library. It quotes a string by serializing it through a
 * JsonWriter, and it decodes SockJS frames, given as a string or a stream, as a JSON array of
 * strings.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.web.socket.sockjs.frame.AbstractSockJsMessageCodec;

public class SockJsStringCodec extends AbstractSockJsMessageCodec {
   public char[] applyJsonQuoting(String content) {
      JsonWriter writer = new JsonWriter();

      char[] chars;
      try {
         (new SerializeWriter(writer)).write(content);
         chars = writer.toChars();
      } finally {
         // Runs even when the write fails, so the writer is always closed.
         writer.close();
      }

      return chars;
   }

   public String[] decode(String content) throws IOException {
      return JsonUtil.parse(content, String[].class);
   }

   public String[] decodeInputStream(InputStream content) throws IOException {
      return (String[])JsonUtil.parseStream(content, String[].class);
   }
}
