/*
 * Implements yb1; a builds and returns a new xb1 from the t58 varargs.
 */
package unnamed;

public final class CompositeFactory implements yb1 {
    @Override
    public t58 a(t58... parts){
        return new xb1(parts);
    }
}
