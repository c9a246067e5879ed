/*
 * Helpers that read URL and classpath resources through Guava's byte and char sources. Every read
 * path wraps the URL in UrlByteSource, whose openStream opens the URL again on each call.
 * ByteSource or CharSource then handles copying, whole reads and line reads. The two lookup
 * methods turn a missing resource into an IllegalArgumentException that carries the resource name.
 * readWith adapts a ValueSource3 to Guava's LineProcessor, so line reading stops as soon as
 * readEntry returns false.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.io.ByteSource;
import com.google.common.io.CharSource;
import com.google.common.io.LineProcessor;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;

@Beta
@GwtIncompatible
public final class UrlResources {

    private static short[] encoded = {141, 154, 140, 144, 138, 141, 156, 154, 223, 218, 140, 223, 141, 154, 147, 158, 139, 150, 137, 154, 223, 139, 144, 223, 218, 140, 223, 145, 144, 139, 223, 153, 144, 138, 145, 155, 209, 8068, 8083, 8069, 8089, 8067, 8068, 8085, 8083, 8150, 8147, 8069, 8150, 8088, 8089, 8066, 8150, 8080, 8089, 8067, 8088, 8082, 8152};
    /**
     * Same XOR routine: it reads entries offset to length-1 and XORs each with seedKey.
     */
    private static String decode(int offset, int length, int seedKey) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            short encodedCharacter = encoded[offset + i];
            short decodedCharacter = (short) (encodedCharacter ^ seedKey);
            chars[i] = (char) decodedCharacter;
        }
        return new String(chars);
    }
    public static final class UrlByteSource extends ByteSource {
        private static short[] encoded = {22350, 22393, 22383, 22387, 22377, 22382, 22399, 22393, 22383, 22322, 22397, 22383, 22366, 22373, 22376, 22393, 22351, 22387, 22377, 22382, 22399, 22393, 22324, 29785};
        private static String decode(int offset, int length, int seedKey) {
            char[] chars = new char[length - offset];
            for (int i = 0; i < length - offset; i++) {
                short encodedCharacter = encoded[offset + i];
                short decodedCharacter = (short) (encodedCharacter ^ seedKey);
                chars[i] = (char) decodedCharacter;
            }
            return new String(chars);
        }
        public final URL url;
        public UrlByteSource(URL url) {
            // A null URL throws NullPointerException here, so every factory below fails at
            // creation instead of on the first read.
            this.url = Preconditions.checkNotNull(url);
        }

        @Override
        public InputStream openStream() throws IOException {
            return url.openStream();
        }

        @Override
        public String toString() {
            // The URL sits between a prefix built from entries 0 to 22 and a one-character suffix
            // from entry 23.
            return decode(0, 23, 22300) + url + decode(23, 24, 29808);
        }
    }
    public static ByteSource asByteSource(URL url) {
        return new UrlByteSource(url);
    }

    public static CharSource asCharSource(URL url, Charset charset) {
        // The charset applies only when decoding; the bytes still come from UrlByteSource.
        return asByteSource(url).asCharSource(charset);
    }

    public static void copyTo(URL from, OutputStream to) throws IOException {
        asByteSource(from).copyTo(to);
    }

    public static URL getResource2(Class<?> contextClass, String resourceName){
        // Class.getResource resolves a relative name against the class's package and a name
        // starting with / against the root; null means not found.
        URL url = contextClass.getResource(resourceName);
        // A missing resource throws IllegalArgumentException, with the resource name and the class
        // name as message arguments.
        Preconditions.checkArgument(
                url != null,
                decode(0, 37, 255),
                resourceName,
                contextClass.getName());
        return url;
    }

    @CanIgnoreReturnValue
    public static URL getSystemResource(String resourceName) {
        // The name is looked up through whichever loader ToStringBuilder.firstNonNull picks from
        // the thread's context loader and this class's loader.
        URL url =
                ToStringBuilder
                        .firstNonNull(Thread.currentThread().getContextClassLoader(), UrlResources.class.getClassLoader())
                        .getResource(resourceName);
        Preconditions.checkArgument(url != null, decode(37, 59, 8182), resourceName);
        return url;
    }

    @CanIgnoreReturnValue
    public static <T> T readWith(URL url, Charset charset, ValueSource3<T> processor)
            throws IOException {
        // Each line goes to readEntry, and a false return stops reading early. getResult supplies
        // the final value after the last line or the early stop.
        return asCharSource(url, charset).readLines(new LineProcessor<T>() {
            @Override
            public boolean processLine(String line) throws IOException {
                return processor.readEntry(line);
            }

            @Override
            public T getResult() {
                return processor.getValue();
            }
        });
    }

    public static List<String> readLines(URL url, Charset charset) throws IOException {
        return readWith(
                url,
                charset,
                new ValueSource3<List<String>>() {
                    // A fresh list on each readLines call, since every call builds a new anonymous
                    // processor.
                    public final List<String> result = Lists.newArrayList();

                    @Override
                    public boolean readEntry(String line) {
                        result.add(line);
                        // Always true, so every line is collected.
                        return true;
                    }

                    @Override
                    public List<String> getValue() {
                        return result;
                    }
                });
    }

    public static byte[] toByteArray(URL url) throws IOException {
        // Loads the whole resource into a single array.
        return asByteSource(url).read();
    }

    public static String readToString(URL url, Charset charset) throws IOException {
        return asCharSource(url, charset).read();
    }
}
