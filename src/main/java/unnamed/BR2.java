package unnamed;

/**
 * Ids of the layout variables of the insulin record screen's binding (a data-binding BR): _all is
 * 0, the others are numbered in name order.
 */
public class BR2 {
    public static final int _all = 0;
    public static final int insulinViewModel = 1;
}
