package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Encoder of a stream appender that writes each event as the text its layout makes, in UTF-8.
 *
 * @param <E> event type
 */
public class LogEncoder<E> extends ContextAwareBase2 {

    public BaseLayout<E> layout;
    public Charset charset = StandardCharsets.UTF_8;

    public void setLayout(BaseLayout<E> layout) {
        this.layout = layout;
    }

    public BaseLayout<E> getLayout() {
        return layout;
    }

    public byte[] encode(E event) {
        return layout.format(event).getBytes(charset);
    }
}
