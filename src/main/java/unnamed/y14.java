package unnamed;

/**
 * The horizontal run of a widget (ConstraintLayout's HorizontalWidgetRun under the library's
 * obfuscated name).
 */
public class y14 extends WidgetRun {
}
