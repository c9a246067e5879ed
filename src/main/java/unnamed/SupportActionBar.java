package unnamed;

/**
 * The action bar a delegate's window shows at its top (appcompat's ActionBar); dialogs have none.
 */
public abstract class SupportActionBar {
}
