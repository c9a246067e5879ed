/*
 * Abstract fragment that keeps selection listeners alongside the DateSelector a subclass supplies.
 * The set keeps insertion order and holds each listener once.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.DateSelector;

import java.util.LinkedHashSet;

public abstract class DateSelectorFragment<S>
        extends Fragment
{
    public final LinkedHashSet<ValueHandler<S>> selectionListeners =
            new LinkedHashSet<>();

    public boolean addOnSelectionChangedListener(
            ValueHandler<S> listener
    )
    {
        // Returns false when the listener is already registered.
        return this.selectionListeners.add( listener );
    }

    public void clearListeners()
    {
        this.selectionListeners.clear();
    }

    public abstract DateSelector<S> getDateSelector();

    public boolean removeOnSelectionChangedListener(
            ValueHandler<S> listener)
    {
        // Returns false when the listener was not registered.
        return selectionListeners.remove( listener );
    }
}
