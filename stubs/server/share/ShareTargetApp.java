// Stand-in for the share platforms' apps (WeChat, QQ, Sina Weibo): the app that a share intent
// is handed to. It records what each share brought: the target package, the text and the image
// bytes read from the intent's stream.
package server.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShareTargetApp {

    /** One share as the target app received it. */
    public static final class Received {
        public final String packageName;
        public final String text;
        public final byte[] image;

        Received(String packageName, String text, byte[] image) {
            this.packageName = packageName;
            this.text = text;
            this.image = image;
        }
    }

    private static final List<Received> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    private ShareTargetApp() {
    }

    /** Takes a share intent as the target app would: reads its stream and keeps what it found. */
    public static Received receive(Context context, Intent intent) throws IOException {
        byte[] image = null;
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (stream != null) {
            try (InputStream in = context.getContentResolver().openInputStream(stream)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                image = out.toByteArray();
            }
        }
        Received received = new Received(intent.getPackage(), intent.getStringExtra(Intent.EXTRA_TEXT), image);
        RECEIVED.add(received);
        return received;
    }

    public static List<Received> received() {
        return new ArrayList<>(RECEIVED);
    }
}
