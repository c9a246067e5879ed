/*
 * Holds at most one renderer clock: onRendererEnabled adopts a renderer's MediaClock, and
 * onRendererDisabled drops it and asks for a resync. On each call, syncClocks decides whether to
 * run the standalone clock or follow the renderer clock. When following the renderer, it copies
 * the renderer's position and playback parameters into the standalone clock and tells the listener
 * when the parameters change. getPositionUsAfterSync syncs first and then reads the position.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * A {@link MediaClock} which uses a renderer media clock if available, and a standalone clock
 * otherwise.
 *
 * <p>When enabled, the standalone clock will be synced to the renderer clock. After the renderer
 * clock is set, the switcher stays in the synced state until the renderer clock overtakes the
 * standalone clock.
 */
public final class RendererClockSwitcher implements MediaClock {

  /**
   * Set by start and stop; syncClocks restarts the standalone clock only while this is true.
   */
  public boolean started;
  /**
   * True while positions come from the standalone clock. It starts true and is set again when the
   * renderer is disabled or when the standalone clock takes over.
   */
  public boolean needsSync;
  @Nullable
  public MediaClock rendererMediaClock;
  @Nullable
  public Renderer renderer;
  public final StandaloneClock standaloneClock;
  public final PlaybackParametersListener listener;

  public RendererClockSwitcher(PlaybackParametersListener listener, Clock clock) {
    this.listener = listener;
    this.standaloneClock = new StandaloneClock(clock);
    this.needsSync = true;
  }

  public void start() {
    this.started = true;
    this.standaloneClock.start();
  }

  // Decodes an XOR-encoded slice of the string table.
  private static String decodeString(int n, int n2, int n3) {
    char[] arrc = new char[n2 - n];
    int n4 = 0;
    while (n4 < n2 - n) {
      arrc[n4] = (char)(encodedStrings[n + n4] ^ n3);
      ++n4;
    }
    return new String(arrc);
  }

  public void stop() {
    this.started = false;
    this.standaloneClock.stop();
  }

  public void resetPosition(long positionUs) {
    this.standaloneClock.resetPosition(positionUs);
  }

  public void onRendererEnabled(Renderer renderer) throws ValidationException {
    MediaClock mediaClock = renderer.getMediaClock();
    // Enabling a renderer whose clock is already held does nothing, while a different clock
    // arriving while one is held throws ValidationException.
    if (mediaClock != null && mediaClock != this.rendererMediaClock) {
      if (this.rendererMediaClock != null) {
        throw ValidationException.createForUnexpected(new IllegalStateException(decodeString(0, 39, 7047)));
      } else {
        this.rendererMediaClock = mediaClock;
        this.renderer = renderer;
        // Hands the new clock the standalone clock's current parameters, so speed carries over
        // across the switch.
        mediaClock.setPlaybackParameters(this.standaloneClock.getPlaybackParameters());
      }
    }
  }

  public void onRendererDisabled(Renderer renderer) {
    if (renderer == this.renderer) {
      this.rendererMediaClock = null;
      this.renderer = null;
      this.needsSync = true;
    }
  }

  public final boolean shouldUseStandaloneClock(boolean isAudioClock) {
    Renderer renderer = this.renderer;
    // Falls back to the standalone clock with no renderer, an ended renderer, or a renderer that
    // is not ready while either the clock is the audio clock or the stream has been read to the
    // end.
    return renderer == null
        || renderer.isEnded()
        || !this.renderer.isReady() && (isAudioClock || this.renderer.hasReadStreamToEnd());
  }

  public final void syncClocks(boolean isAudioClock) {
    if (shouldUseStandaloneClock(isAudioClock)) {
      this.needsSync = true;
      if (this.started) {
        this.standaloneClock.start();
      }
      return;
    }
    MediaClock rendererMediaClock = Assertions2.checkNotNull(this.rendererMediaClock);
    long rendererClockPositionUs = rendererMediaClock.getPositionUs();
    if (this.needsSync) {
      // Wait until the renderer clock has caught up with the standalone clock.
      if (rendererClockPositionUs < this.standaloneClock.getPositionUs()) {
        // Stopping freezes the standalone clock so the renderer clock can overtake it. For
        // example, with standalone at 5000 µs and renderer at 4000 µs, needsSync stays true until
        // the renderer reaches 5000.
        this.standaloneClock.stop();
        return;
      }

      this.needsSync = false;
      if (this.started) {
        this.standaloneClock.start();
      }
    }

    // Keeps the standalone clock at the renderer position, so a later fallback resumes from there.
    this.standaloneClock.resetPosition(rendererClockPositionUs);
    PlaybackParameters playbackParameters = rendererMediaClock.getPlaybackParameters();
    if (!playbackParameters.equals(this.standaloneClock.getPlaybackParameters())) {
      this.standaloneClock.setPlaybackParameters(playbackParameters);
      this.listener.onPlaybackParametersChanged(playbackParameters);
    }
  }

  public long getPositionUsAfterSync(boolean isAudioClock) {
    this.syncClocks(isAudioClock);
    return this.getPositionUs();
  }

  @Override
  public long getPositionUs() {
    // While needsSync is true, the standalone position is used even if a renderer clock is held.
    return this.needsSync ? this.standaloneClock.getPositionUs() : Assertions2.checkNotNull(this.rendererMediaClock).getPositionUs();
  }

  @Override
  public void setPlaybackParameters(PlaybackParameters playbackParametersToSet) {
    MediaClock mediaClock = this.rendererMediaClock;
    PlaybackParameters playbackParameters;
    if (mediaClock != null) {
      mediaClock.setPlaybackParameters(playbackParametersToSet);
      // Reads the parameters back so the standalone clock mirrors what the renderer clock reports
      // after the call, not merely what was requested.
      playbackParameters = this.rendererMediaClock.getPlaybackParameters();
    } else {
      playbackParameters = playbackParametersToSet;
    }

    this.standaloneClock.setPlaybackParameters(playbackParameters);
  }

  @Override
  public PlaybackParameters getPlaybackParameters() {
    MediaClock mediaClock = this.rendererMediaClock;
    return mediaClock != null ? mediaClock.getPlaybackParameters() : this.standaloneClock.getPlaybackParameters();
  }

  private static short[] encodedStrings = new short[]{7114, 7154, 7147, 7155, 7150, 7159, 7147, 7138, 7079, 7157, 7138, 7145, 7139, 7138, 7157, 7138, 7157, 7079, 7146, 7138, 7139, 7150, 7142, 7079, 7140, 7147, 7144, 7140, 7148, 7156, 7079, 7138, 7145, 7142, 7141, 7147, 7138, 7139, 7081};

  public interface PlaybackParametersListener {

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
  }
}
