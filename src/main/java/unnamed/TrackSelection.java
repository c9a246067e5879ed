package unnamed;

/**
 * The tracks chosen from one {@link TrackGroup}: their type, how many, and their formats and
 * indices in the group. {@link ExoTrackSelection} adds the selected track and playback events.
 */
public interface TrackSelection {
    TrackGroup getTrackGroup();

    int getType();

    int length();

    ItemSpec getFormat(int index);

    int getIndexInTrackGroup(int index);

    int indexOf(ItemSpec format);

    int indexOf(int indexInTrackGroup);
}
