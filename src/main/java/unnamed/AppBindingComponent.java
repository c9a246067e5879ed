package unnamed;

/**
 * The app's binding component (set as the default one when the application starts): it hands the
 * bindings the instance adapters of TextBindingAdapters, e.g. the decimal places of the custom
 * food's number inputs.
 */
public class AppBindingComponent implements DataBindingComponent {
    @Override
    public TextBindingAdapters getTextBindingAdapters() {
        return TextBindingAdapters.INSTANCE;
    }
}
