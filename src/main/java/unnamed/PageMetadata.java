package unnamed;

/**
 * The metadata record that a PageSource hands out for its pages.
 */
public class PageMetadata {
}
