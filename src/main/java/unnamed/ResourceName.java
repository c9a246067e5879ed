package unnamed;

/**
 * The name of a resource on the class path (a path such as "a/b/file.xml"), as
 * {@link ResourceLoader} hands it to a class loader.
 */
public interface ResourceName {

    String getName();
}
