/*
 * Supplies EntryParser instances as Entry parsers for LoadTask, built either with no arguments or
 * from a source and an optional snapshot.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class DefaultEntryFactory implements EntryParserFactory {
  @Override
  public LoadTask.Parser<Entry> createDefault() {
    return new EntryParser();
  }

  @Override
  public LoadTask.Parser<Entry> create(EntrySource source, @Nullable EntrySnapshot snapshot) {
    return new EntryParser(source, snapshot);
  }
}
