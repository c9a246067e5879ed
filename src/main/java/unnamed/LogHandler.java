/*
 * Turns logging SinkEvents into LogEntry records and appends them to a LogMonitor window. The
 * no-argument constructor uses one process-wide frame, created lazily and sized to three quarters
 * of the screen. A handler whose frame is null silently drops every record.
 */
package unnamed;

import java.awt.Toolkit;

public class LogHandler extends AbstractSink {

  public static LogMonitor sharedFrame = null;
  public static ResourceCleaner sharedHelper = null;

  public LogMonitor jFrame;

  public LogHandler() {
    // Every handler made this way shares the single static frame.
    this(getSharedFrame());
  }

  public LogHandler(LogMonitor frame) {
    // A null frame leaves jFrame null, and broadcast then discards every message.
    if (frame != null) {
      jFrame = frame;
    }
  }

  /**
   * Synchronized, so concurrent first calls create only one frame. A SecurityException resets the
   * field to null, so a later call tries again, and handlers built in the meantime get no frame.
   */
  public static synchronized LogMonitor getSharedFrame() {
    if (sharedFrame == null) {
      try {
        sharedFrame = new LogMonitor(MonitorLevel.getAllLevels());
        sharedHelper = new ResourceCleaner(sharedFrame);
        sharedFrame.setFrameSize(getFrameWidth(), getFrameHeight());
        sharedFrame.setFontSize(12);
        sharedFrame.display();
      } catch (SecurityException e) {
        sharedFrame = null;
      }
    }
    return sharedFrame;
  }

  @Override
  public boolean isEnabled() {
    // Always returns false, whatever the frame's state.
    return false;
  }

  public static void main(String[] args) {
    new LogHandler();
  }

  @Override
  public void close() {
  }

  public boolean isSameFrame(LogHandler other) {
    return jFrame == other.getFrame();
  }

  public static int getFrameHeight() {
    // Integer arithmetic: a 1080-pixel screen gives 810, and the 600 fallback gives 450.
    return (getScreenHeight() * 3) / 4;
  }

  public static int getFrameWidth() {
    return (getScreenWidth() * 3) / 4;
  }

  public static int getScreenHeight() {
    try {
      // Any Throwable, such as one from a headless environment, falls back to a default height of
      // 600; width falls back to 800.
      return Toolkit.getDefaultToolkit().getScreenSize().height;
    } catch (Throwable e) {
      // Ignored
    }
    return 600;
  }

  public static int getScreenWidth() {
    try {
      return Toolkit.getDefaultToolkit().getScreenSize().width;
    } catch (Throwable e) {
      // Ignored
    }
    return 800;
  }

  public LogMonitor getFrame() {
    return jFrame;
  }

  public void setFrameVisible(boolean visible) {
    jFrame.setFrameVisible(visible);
  }

  public void setFrameLevel(int level) {
    sharedFrame.setFrameLevel(level);
  }

  @Override
  public void broadcast(SinkEvent a_message) {

    // Convert to a log entry

    String sessionName = a_message.getThreadName();
    String message = a_message.getRenderedMessage();
    String errorMessage = a_message.getContext();
    String category = a_message.getLoggerName();
    String level = a_message.getLevel().toString();
    long time = a_message.timestamp;
    CallInfo callInfo = a_message.getCallInfo();

    LogEntry logElement = new LogEntry();
    logElement.setSessionName(sessionName);
    logElement.setMessage(message);
    logElement.setCallInfo(callInfo.info);
    logElement.setTime(time);
    logElement.setCategory(category);

    // Handle error message.
    if (errorMessage != null) {
      logElement.setErrorMessage(errorMessage);
    } else {
      // Stores an empty string for a missing context, so the entry's error message is never null.
      logElement.setErrorMessage("");
    }

    // Handle throwable.
    if (a_message.getThrowable() != null) {
      logElement.setThrowable(a_message.getThrowable());
    }

    // Handle level
    try {
      // A level string that fails to parse is stored as MonitorLevel.DEFAULT instead of dropping
      // the record.
      logElement.setLevel(MonitorLevel.parse(level));
    } catch (LevelParseException ex) {
      logElement.setLevel(MonitorLevel.DEFAULT);
    }

    if (jFrame != null) {
      jFrame.addRecord(logElement);
    }
  }
}
