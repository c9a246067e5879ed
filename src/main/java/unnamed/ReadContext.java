package unnamed;

/**
 * The sheet being read, which the cells read from it keep.
 */
public class ReadContext {
}
