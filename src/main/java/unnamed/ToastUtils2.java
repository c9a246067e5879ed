package unnamed;

import android.content.Context;
import android.widget.Toast;

/** The picture selector's short toast. */
public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
