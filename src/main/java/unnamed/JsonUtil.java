package unnamed;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Reads JSON text into objects: a class through the {@link DefaultParser}, a generic type through
 * Gson. Written from its callers (SockJsStringCodec, BaseHttpConverter).
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** JSON text as maps, lists, numbers, strings and booleans. */
    public static Object parse(String text) {
        return new DefaultParser(text, ParserOptions.defaults()).parse();
    }

    public static <T> T parse(String text, Class<T> clazz) {
        return new DefaultParser(text, ParserOptions.defaults()).v0(clazz);
    }

    /** Reads the whole stream as UTF-8 and parses it; empty input gives null. */
    public static Object parseStream(InputStream in, Type type) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) {
            return null;
        }
        return type instanceof Class ? parse(text, (Class<?>) type) : GSON.fromJson(text, type);
    }
}
