// Stand-in for androidx.databinding.DataBindingComponent under the name the app uses: the type of
// the binding component handed to bindings; it gives the bindings the instance binding adapters
// they call (the decimal places of TextBindingAdapters). The app's component is AppBindingComponent.
package unnamed;

public interface DataBindingComponent {
    TextBindingAdapters getTextBindingAdapters();
}
