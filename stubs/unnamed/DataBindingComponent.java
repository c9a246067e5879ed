// Stand-in for androidx.databinding.DataBindingComponent under the name the app uses: the marker
// type of the binding component handed to bindings (the app passes none, so null).
package unnamed;

public interface DataBindingComponent {
}
