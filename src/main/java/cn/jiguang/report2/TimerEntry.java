package cn.jiguang.report2;

/**
 * The time one event of TimingTracker has run: it counts only while running; update(running, now)
 * adds the time since the last update when it was running, then runs or pauses it.
 */
public class TimerEntry {
    private long last;
    private boolean running;
    private long duration;

    public TimerEntry(long now) {
        this.last = now;
        this.running = true;
    }

    public synchronized void update(boolean running, long now) {
        if (this.running && now > last) {
            duration += now - last;
        }
        this.last = now;
        this.running = running;
    }

    public synchronized long getDuration() {
        return duration;
    }
}
