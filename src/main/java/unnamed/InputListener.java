package unnamed;

/**
 * Told the text the user entered in an input pop-up when it is confirmed.
 */
public interface InputListener {
    void onInput(String input);
}
