/*
 * A single-method change callback that is also an inverse-binding listener.
 */
package unnamed;

public interface ChangeCallback extends androidx.databinding.InverseBindingListener {

    public void onChange();
}
