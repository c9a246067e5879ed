package unnamed;

/** ObservableString (the observable field of data binding) under the name some view models use. */
public class ObservableBoolean2<T> extends ObservableString<T> {
    public ObservableBoolean2() {
    }

    public ObservableBoolean2(T value) {
        super(value);
    }

    /** set under its obfuscated name. */
    public void q(T value) {
        set(value);
    }

    /** set under the name the custom-food model uses. */
    public void update(T value) {
        set(value);
    }
}
