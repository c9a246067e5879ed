package unnamed;

/**
 * One overlay entry over an ad's view group, as AdOverlayContainer lists them.
 */
public class AdOverlayInfo {
}
