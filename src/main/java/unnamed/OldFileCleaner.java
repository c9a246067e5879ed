/*
 * Deletes files and directories that match a configured file-name pattern. clean lists the
 * matching files and first deletes those whose date, parsed from the name, falls before a cutoff
 * retainCount units back from the given time. If maxTotalSize is positive, it then deletes the
 * remaining files that push a running size total over that limit. Finally it deletes directories
 * left empty. cleanAsync runs the same clean on the context's executor. All file access goes
 * through the FileSystem given at construction, and each deletion is logged, with a warning when
 * it fails.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;

public class OldFileCleaner extends ContextAwareBase2 implements BufferOverflow {
   private static short[] encodedChars = {5924, 5893, 5900, 5893, 5908, 5897, 5902, 5895, 5952, 5947, 4678, 4667, 4724, 4733, 4667, 4712, 4722, 4705, 4734, 4667, 7839, 7848, 7840, 7842, 7867, 7848, 7849, 7917, 7917, 3257, 3318, 3327, 3257, 3327, 3312, 3317, 3324, 3306, 10265, 10264, 10257, 10264, 10249, 10260, 10259, 10266, 10333, 1010, 1008, 1023, 1023, 1022, 997, 945, 1013, 1012, 1021, 1012, 997, 1012, 945, 19470, 19523, 19484, 19523, 19457, 19523, 19470, 19458, 19487, 19464, 19523, 19487, 19458, 19457, 19457, 19460, 19459, 19466, 19523, 19461, 19464, 19457, 19485, 19464, 19487, 19523, 19513, 19460, 19456, 19464, 19503, 19468, 19486, 19464, 19465, 19500, 19487, 19470, 19461, 19460, 19483, 19464, 19519, 19464, 19456, 19458, 19483, 19464, 19487};
   public final PatternCalendar dateHelper;
   public final FileSystem fileOps;
   /**
    * Built from the date parser and an index extractor for the same pattern; trimFiles sorts with
    * it before summing sizes.
    */
   public final CompositeSorter fileIndex;
   public final DateParser fileDateParser;
   public final FileNamePattern config;
   /**
    * Number of date units kept. With 0 the cutoff is the given time itself.
    */
   public int retainCount = 0;
   /**
    * Only a positive value turns on trimFiles.
    */
   public long maxTotalSize = 0L;

   // XOR-decodes the slice [start, end) of encodedChars
   private static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedChars[start + i] ^ key);
      }

      return new String(chars);
   }

   public OldFileCleaner(FileNamePattern config, PatternCalendar dateHelper, FileSystem fileOps) {
      this.config = config;
      this.dateHelper = dateHelper;
      this.fileOps = fileOps;
      this.fileDateParser = new DateParser(config);
      this.fileIndex = new CompositeSorter(this.fileDateParser, new IndexExtractor(config));
   }

   /**
    * These static accessors let the anonymous filter read this instance's state.
    */
   public static DateParser getFileDateParser(OldFileCleaner cleaner) {
      return cleaner.fileDateParser;
   }

   public static PatternCalendar getDateHelper(OldFileCleaner cleaner) {
      return cleaner.dateHelper;
   }

   public static int getRetainCount(OldFileCleaner cleaner) {
      return cleaner.retainCount;
   }

   @Override
   public void setRetainCount(int retainCount) {
      this.retainCount = retainCount;
   }

   @Override
   public void setMaxTotalSize(long maxTotalSize) {
      this.maxTotalSize = maxTotalSize;
   }

   @Override
   public void clean(Date now) {
      List<String> files = this.listFiles();
      // extractMatching also removes the deleted names from files, so trimFiles only sees files
      // that passed the age check.
      for(String path : this.extractMatching(files, this.createOldFilesFilter(now))) {
         this.deleteFile(new File(path));
      }

      // The two conditions together reduce to maxTotalSize being positive.
      if(this.maxTotalSize != 0L && this.maxTotalSize > 0L) {
         this.trimFiles(files);
      }

      // Empty directories are searched after all file deletions, so directories emptied by this
      // run are removed too.
      for(String path : this.findEmptyDirectories()) {
         this.deleteFile(new File(path));
      }

   }

   // Deletes files once the running total exceeds maxTotalSize
   public final void trimFiles(List<String> files) {
      String[] paths = files.toArray(new String[0]);
      // The sort order decides which files count first toward the limit. Files earlier in the
      // order stay while the running total fits.
      this.fileIndex.sort(paths);
      long removedSize = 0L;
      long totalSize = 0L;
      for(String path : paths) {
         File file = new File(path);
         long size = this.fileOps.getSize(file);
         // Example with limit 100 and sorted sizes 40, 50, 30: 40 and 90 stay within the limit,
         // but 90 plus 30 exceeds it, so the third file is deleted.
         if(totalSize + size > this.maxTotalSize) {
            this.addInfo(decodeString(0, 10, 5984) + file + decodeString(10, 20, 4635) + new ByteSize(size));
            // A failed deletion counts as zero in both the removed total and the running total.
            if(!this.deleteFile(file)) {
               size = 0L;
            }

            removedSize += size;
         }

         totalSize += size;
      }

      this.addInfo(decodeString(20, 29, 7885) + new ByteSize(removedSize) + decodeString(29, 38, 3225));
   }

   public final FilenameFilter createOldFilesFilter(final Date now) {
      return new FilenameFilter() {
         @Override
         public boolean accept(File dir, String name) {
            // The date comes only from the name. The dir argument is unused, which is why
            // extractMatching can pass null.
            Date fileDate = OldFileCleaner.getFileDateParser(OldFileCleaner.this).parse(name);
            Date truncated = OldFileCleaner.getDateHelper(OldFileCleaner.this).truncate(fileDate);
            // Example: with retainCount 3 the cutoff is three units before now. After dateHelper
            // truncates both dates, only files dated strictly earlier than the truncated cutoff
            // are accepted for deletion.
            Date cutoff = OldFileCleaner.getDateHelper(OldFileCleaner.this).addUnits(now, -OldFileCleaner.getRetainCount(OldFileCleaner.this));
            return truncated.compareTo(OldFileCleaner.getDateHelper(OldFileCleaner.this).truncate(cutoff)) < 0;
         }
      };
   }

   public final boolean deleteFile(File file) {
      this.addInfo(decodeString(38, 47, 10365) + file);
      // Returns the FileSystem result so trimFiles can tell whether the space was actually freed.
      boolean deleted = this.fileOps.delete(file);
      if(!deleted) {
         this.addWarn(decodeString(47, 61, 913) + file);
      }

      return deleted;
   }

   // Moves the names accepted by the filter out of the list
   public final List<String> extractMatching(List<String> files, FilenameFilter filter) {
      List<String> matching = new ArrayList<>();
      // Iterating over an array copy lets names be removed from files during the loop without a
      // ConcurrentModificationException.
      for(String name : files.toArray(new String[0])) {
         if(filter.accept(null, name)) {
            matching.add(name);
            files.remove(name);
         }
      }

      return matching;
   }

   public final List<String> findEmptyDirectories() {
      // The matched directories are reversed before the scan. If they come parent before child,
      // children are then checked before their parents.
      List<String> directories = (new PathMatcher(this.fileOps)).matchPaths(this.config.getPattern());
      Collections.reverse(directories);
      ArrayDeque<String> emptyDirectories = new ArrayDeque<>();
      for(String directory : directories) {
         int count = this.fileOps.listNames(new File(directory), null).length;
         // A directory counts as empty with no entries. It also counts with exactly one entry when
         // it is the parent of the last directory collected, since that child goes first. Example:
         // an empty a/b is collected, then a, which holds only b, is collected too.
         if(count == 0 || count == 1 && emptyDirectories.size() > 0 && new File(directory).equals(new File(emptyDirectories.peekLast()).getParentFile())) {
            emptyDirectories.add(directory);
         }
      }

      // Kept in collection order, so clean deletes a child directory before its parent.
      return Arrays.asList(emptyDirectories.toArray(new String[0]));
   }

   public final List<String> listFiles() {
      // clean removes entries from this list, so it must be mutable.
      return (new PathMatcher(this.fileOps)).matchNames(this.config.getPattern());
   }

   @Override
   public String toString() {
      return decodeString(61, 110, 19565);
   }

   @Override
   public Future<?> cleanAsync(Date now) {
      // The task captures the given time, so the cutoff comes from that value and not from when
      // the executor runs the task.
      OldFileCleaner.CleanTask task = new OldFileCleaner.CleanTask(now);
      return this.context.getExecutor().submit(task);
   }

   public class CleanTask implements Runnable {
      public Date date;

      public CleanTask(Date date) {
         this.date = date;
      }

      @Override
      public void run() {
         OldFileCleaner.this.clean(this.date);
      }
   }
}
