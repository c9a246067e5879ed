package unnamed;

/**
 * One item of a player's playlist. A timeline window names the item it shows (its mediaItem);
 * the player's playlist calls add, move and remove them.
 */
public final class MediaItem {
}
