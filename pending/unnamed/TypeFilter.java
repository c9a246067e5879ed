package unnamed;

public final class TypeFilter extends go4<Dispatcher> implements gm3<cj1.b, Dispatcher> {
    public static final TypeFilter INSTANCE;

    /**
     * Returns the element cast to Dispatcher, or null for any other element.
     */
    @Override
    @cz5
    public final Dispatcher e(@by5 cj1.b element) {
        return element instanceof Dispatcher ? (Dispatcher)element : null;
    }

    public TypeFilter() {
        super(1);
    }

    static {
        // One shared instance, created once when the class loads.
        TypeFilter instance = new TypeFilter();
        INSTANCE = instance;
    }
}
