/*
 * Declares a member-less interface extending BaseElement that carries only marker annotations.
 */
package unnamed;

@SinceVersion(version = "1.3")
@LibraryMarker
@TypeMarker
public interface ApiMarker2 extends BaseElement {
}
