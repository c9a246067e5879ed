/*
 * Holds the RecyclerView of the device_fragment_eco_history_sensor_list layout and offers static
 * ways to create the binding, either from an existing view or by inflating that layout. The plain
 * bind and inflate methods pass DefaultBindingComponent.getDefaultComponent() to the component
 * variants. Those call ViewDataBinding.bind or inflateInternal with the fixed layout id and cast
 * the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.device.R;

/**
 * A data binding with a {@link RecyclerView}.
 */
public abstract class EcoHistorySensorListBinding
        extends ViewDataBinding
{
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The id is handed unchanged to ViewDataBinding. recyclerView is stored as given so callers
     * can reach the list directly.
     */
    public EcoHistorySensorListBinding(Object dataBindingComponent,
                                       View root,
                                       int id,
                                       RecyclerView recyclerView)
    {
        super( dataBindingComponent, root, id );
        this.recyclerView = recyclerView;
    }

    /**
     * The result is cast to this type, so the view must come from this layout.
     */
    public static EcoHistorySensorListBinding bind(@NonNull View view)
    {
        return bindWithComponent(
                view,
                DefaultBindingComponent.getDefaultComponent() );
    }

    @Deprecated
    public static EcoHistorySensorListBinding bindWithComponent(@NonNull
                                                                        View view, @Nullable
                                                                        Object component)
    {
        return ( EcoHistorySensorListBinding ) ViewDataBinding.bind(
                component,
                view, R.layout.device_fragment_eco_history_sensor_list );
    }

    /**
     * Inflates with no parent and without attaching, the same as passing null and false to the
     * three-argument form.
     */
    public static @NonNull
    EcoHistorySensorListBinding inflate(@NonNull
                                                LayoutInflater inflater)
    {
        return inflateWithComponent(
                inflater,
                DefaultBindingComponent.getDefaultComponent() );
    }

    /**
     * root and attachToRoot are passed through unchanged to inflateInternal.
     */
    public static @NonNull
    EcoHistorySensorListBinding inflate(@NonNull
                                                LayoutInflater inflater, @Nullable
                                                ViewGroup root, boolean attachToRoot)
    {
        return inflateWithComponent(
                inflater,
                root,
                attachToRoot,
                DefaultBindingComponent.getDefaultComponent() );
    }

    @Deprecated
    public static @NonNull
    EcoHistorySensorListBinding inflateWithComponent(@NonNull
                                                             LayoutInflater inflater, @Nullable
                                                             ViewGroup root, boolean attachToRoot, @Nullable
                                                             Object component)
    {
        return ( EcoHistorySensorListBinding ) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.device_fragment_eco_history_sensor_list,
                root,
                attachToRoot,
                component );
    }

    /**
     * Shortcut for the four-argument form with a null root and attachToRoot false.
     */
    @Deprecated
    public static @NonNull
    EcoHistorySensorListBinding inflateWithComponent(@NonNull
                                                             LayoutInflater inflater, @Nullable
                                                             Object component)
    {
        return ( EcoHistorySensorListBinding ) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.device_fragment_eco_history_sensor_list,
                null, false,
                component );
    }
}
