package unnamed;

/** A value that gives its own JSON text (b()). Written from its caller ValueSerializer. */
public interface JsonSerializable {
    String b();
}
