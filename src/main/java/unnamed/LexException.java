package unnamed;

/**
 * The checked failure of the formula lexer and parser: a formula text that cannot be read. Callers
 * log its message and go on.
 */
public class LexException extends Exception {
}
