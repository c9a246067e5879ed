package unnamed;

/**
 * A standalone {@link MediaClock} whose position advances in real time based on the {@link
 * PlaybackParameters} when it is started.
 */
public final class StandaloneClock implements MediaClock {

    /**
     * While started, the position is positionUs plus the real time since startTimeMs, scaled by
     * speed; while stopped, it is positionUs alone.
     */
    public final Clock clock;

    public boolean started;
    public long startTimeMs;
    public long positionUs;
    public PlaybackParameters playbackParameters;

    /**
     * Creates a new standalone media clock using the given {@code clock} as the time base.
     *
     * @param clock A {@link Clock}.
     */
    public StandaloneClock(Clock clock) {
        this.clock = clock;
        playbackParameters = PlaybackParameters.DEFAULT;
    }

    /**
     * Starts the clock. Does nothing if the clock is already started.
     */
    public void start() {
        if (!started) {
            // positionUs is left untouched, so the clock resumes from where it stopped.
            startTimeMs = clock.elapsedRealtime();
            started = true;
        }
    }

    /**
     * Stops the clock. Does nothing if the clock is already stopped.
     */
    public void stop() {
        if (started) {
            // Elapsed time is folded into positionUs before started is cleared, so the position
            // freezes at its current value.
            resetPosition(getPositionUs());
            started = false;
        }
    }

    /**
     * Resets the position to the specified value in microseconds.
     *
     * @param positionUs The position to set in microseconds.
     */
    public void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        if (started) {
            // Rebasing the start time makes elapsed time count from the new position.
            startTimeMs = clock.elapsedRealtime();
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (started) {
            // Store the current position as the new base, in case playbackParameters.speed changed.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override
    public long getPositionUs() {
        long positionUs = this.positionUs;
        if (started) {
            long elapsedSinceStartMs = clock.elapsedRealtime() - startTimeMs;
            // At speed 1, elapsed milliseconds convert directly: 250 ms adds 250000 us.
            positionUs +=
                    playbackParameters.speed == 1f ? Util2.msToUs(elapsedSinceStartMs) : playbackParameters
                            .getMediaTimeUsForPlayoutTimeMs(elapsedSinceStartMs);
        }
        return positionUs;
    }
}
