package unnamed;

/**
 * A piece of media that a player loads (a media segment or initialisation data), handed to the
 * track selection when it decides whether to cancel a load.
 */
public interface Chunk {
}
