/*
 * Timer task that sets the owning batcher's scheduled flag on each run and then flushes its
 * events, logging an error under the batcher's log tag if anything throws.
 */
package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.analytics.ScanAnalyticsReporter;
import com.huawei.hms.scankit.util.Log2;

import java.util.TimerTask;

public class BatchFlushTask extends TimerTask {
  private static short[] $ = {-26361, -26362, -26332, -26361, -26353, -26296, -26323, -26352, -26357, -26355, -26344, -26340, -26367, -26361, -26362};

  public final ScanAnalyticsReporter.EventBatcher owner;

  // Decodes an entry of the string table.
  private static String $(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char)($[start + index] ^ key);
    }
    return new String(chars);
  }

  public BatchFlushTask(ScanAnalyticsReporter.EventBatcher owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    try {
      // The flag is set before flush(), so it stays set even when flush() throws.
      this.owner.scheduled = true;
      this.owner.flush();
      return;
    } catch (Exception exception) {
      Log2.error(this.owner.logTag, $(0, 15, -26264));
      return;
    } 
  }
}
