/*
 * Writes a value's fields through a per-thread writer. writeWith puts the writer and the opening
 * separator in thread locals, then calls writeValue, which may call writeField. writeField reads
 * both thread locals, so it works only inside writeWith.
 */
package unnamed;

public abstract class ScopedValueWriter implements ValueAppendable {
   public static final ThreadLocal<SerializeWriter> writerHolder = new ThreadLocal<>();
   public static final ThreadLocal<Character> separatorHolder = new ThreadLocal<>();
   public static final Character defaultSeparator = ',';

   public final char writeWith(SerializeWriter writer, Object value, char separator) {
      writerHolder.set(writer);
      separatorHolder.set(separator);
      this.writeValue(value);
      writerHolder.set(null);
      return separatorHolder.get();
   }

   public abstract void writeValue(Object value);

   public final void writeField(String name, Object value) {
      SerializeWriter writer = writerHolder.get();
      ThreadLocal<Character> separators = separatorHolder;
      char separator = separators.get();
      writer.writeFieldValue(separator, name, value);
      // Only the first field uses the given separator, and later ones get a comma. For example,
      // '{' with two fields writes '{' then ',', and writeWith returns ','.
      if (separator != ',') {
         separators.set(defaultSeparator);
      }

   }
}
