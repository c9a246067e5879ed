package unnamed;

/**
 * The refresh layout's kernel as the coordinator helper names it: it gives the refresh layout it
 * drives (its settings).
 */
public interface PageHost {
    RefreshLayout getSettings();
}
