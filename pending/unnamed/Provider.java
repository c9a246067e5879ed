package unnamed;

/**
 * Supplies Buffers of T. get is annotated never to return null.
 */
public
interface Provider<T>
{
   @NonNull2
   Buffers<T> get();
}
