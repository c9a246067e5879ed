package unnamed;

/**
 * The steps of a fragment's lifecycle, in the order they happen, as a lifecycle-publishing
 * fragment (BaseRxDialogFragment) sends them.
 */
public enum FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
