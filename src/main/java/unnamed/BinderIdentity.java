package unnamed;

/**
 * A value that stands for one binder: implementations compare and hash by the binder they hold
 * (see BinderWrapper), so two wrappers of the same binder are one key.
 */
public interface BinderIdentity {
}
