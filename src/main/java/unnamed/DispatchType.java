package unnamed;

/**
 * The kind of dispatch a @Dispatch mark asks for; no caller names a constant.
 */
public enum DispatchType {
}
