// Stand-in for BRVAH's OnItemChildClickListener under its obfuscated name mf6 (a = onItemChildClick).
package unnamed;

import android.view.View;

public interface mf6 {
    void a(mu<?, ?> adapter, View view, int position);
}
