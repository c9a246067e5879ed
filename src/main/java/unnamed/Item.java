package unnamed;

/**
 * One entry of an ItemSource's list.
 */
public interface Item {
}
