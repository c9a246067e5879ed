package unnamed;

/**
 * The features a cell carries besides its value (a comment, a validation, a link), kept with the
 * cell that holds them.
 */
public class Listener {
}
