package unnamed;

/**
 * Tracks the progress of media playback: the position in microseconds and the playback
 * parameters (speed) it advances with.
 */
public interface MediaClock {

    long getPositionUs();

    /** Asks the clock to use these parameters; the clock may keep others (see getPlaybackParameters). */
    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();
}
