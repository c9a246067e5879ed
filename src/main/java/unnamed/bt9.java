package unnamed;

/**
 * The solver's run of one widget along one axis (ConstraintLayout's WidgetRun under the library's
 * obfuscated name); its dependency nodes belong to it.
 */
public abstract class bt9 {
}
