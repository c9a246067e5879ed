package unnamed;

/**
 * The solver's run of one widget along one axis (ConstraintLayout's WidgetRun); its dependency
 * nodes belong to it.
 */
public abstract class WidgetRun {
}
