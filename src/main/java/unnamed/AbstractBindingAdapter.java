/*
 * Fixes BindingAdapterBase's type parameter to LevelHolder for subclasses, adding no members.
 */
package unnamed;

abstract public class AbstractBindingAdapter extends BindingAdapterBase<LevelHolder>
{
}
