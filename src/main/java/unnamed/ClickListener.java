/*
 * Forwards each click on a view to the DialogClickCallback, passing the owning PickerDialog. With
 * a null handler, clicks do nothing.
 */
package unnamed;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final PickerDialog owner;
    public final DialogClickCallback handler;

    public ClickListener(PickerDialog owner, DialogClickCallback handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        DialogClickCallback handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.onClick(this.owner, view);
    }
}
