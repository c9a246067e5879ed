package unnamed;

/**
 * The horizontal run of a widget (ConstraintLayout's HorizontalWidgetRun).
 */
public class HorizontalWidgetRun extends WidgetRun {
}
