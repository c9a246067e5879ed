package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Session behind an EditorPanel: its handler collects submitted lines and, on flush, writes them
 * to the session's writer and keeps them in its transcript.
 */
public class EditorSession {
    public final Handler handler;

    public EditorSession(Writer out) {
        this.handler = new Handler(out);
    }

    public Handler getHandler() {
        return handler;
    }

    public static class Handler {
        public final Writer out;
        public final StringBuilder pending = new StringBuilder();
        public final StringBuilder transcript = new StringBuilder();

        public Handler(Writer out) {
            this.out = out;
        }

        /** Queues one line; nothing is written before flush. */
        public void submit(String line) {
            pending.append(line).append('\n');
        }

        /** Writes the queued lines and moves them to the transcript. */
        public void flush() {
            try {
                out.write(pending.toString());
                out.flush();
            } catch (IOException e) {
                transcript.append(e).append('\n');
                return;
            }
            transcript.append(pending);
            pending.setLength(0);
        }

        public String getTranscript() {
            return transcript.toString();
        }
    }
}
