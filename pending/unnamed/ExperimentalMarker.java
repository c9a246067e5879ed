/*
 * Empty marker interface that carries an opt-in requirement at warning level.
 */
package unnamed;

@OptInRequirement(OptInRequirement.Level.WARNING)
public interface ExperimentalMarker {
}
