package unnamed;

import android.view.View;
import android.widget.EditText;

import ru.lanrivo.launcher.R;

/**
 * Binding of the included input row of the guide steps: its text field.
 */
public class ContentLayoutBinding extends NoVariableBinding {
    public final EditText editText;

    public ContentLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.editText = root.findViewById(R.id.edit_text);
    }
}
