// Stand-in for BRVAH's OnItemClickListener under its obfuscated name qf6 (a = onItemClick).
package unnamed;

import android.view.View;

public interface qf6 {
    void a(mu<?, ?> adapter, View view, int position);
}
