/*
 * Immutable holder for five optional values and one required SaveMetadata, created through the
 * nested Builder. Builder setters return the builder for chaining, and build checks only that
 * metadata is set before copying every field into a new SaveRequest. equals and hashCode cover all
 * six fields. equals compares against any SaveOptions through its accessors, and toString prints
 * each field after a piece produced by decryptString.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Objects;

public final class SaveRequest extends SaveOptions {
  public final File file;
  public final ParcelFileDescriptor descriptor;
  public final SaveMetadata metadata;
  public final ContentResolver resolver;
  public final Uri uri;
  public final ContentValues values;
    /**
     * Seven text pieces stored back to back; toString reads ranges 0-23, 23-40, 40-58, 58-75,
     * 75-91, 91-102 and 102-103, each with its own key.
     */
    private static short[] encodedStrings = { 19811, 19801, 19800, 19804, 19801, 19800, 19818, 19781, 19776,
                    19785, 19811, 19804, 19800, 19781, 19779, 19778, 19807, 19799, 19786, 19781, 19776,
                    19785, 19729, 21599, 21587, 21525, 21530, 21535, 21526, 21559, 21526, 21504, 21520,
                    21505, 21530, 21507, 21511, 21532, 21505, 21582, 21110, 21114, 21049, 21045, 21044,
                    21038, 21055, 21044, 21038, 21000, 21055, 21033, 21045, 21046, 21036, 21055, 21032,
                    21095, 16802, 16814, 16893, 16879, 16888, 16875, 16845, 16865, 16866, 16866, 16875,
                    16877, 16890, 16871, 16865, 16864, 16819, 19741, 19729, 19794, 19806, 19807, 19781,
                    19796, 19807, 19781, 19815, 19792, 19805, 19780, 19796, 19778, 19724, 18532, 18536,
                    18469, 18477, 18492, 18473, 18476, 18473, 18492, 18473, 18549, 17128 };

    private static String decryptString(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(encodedStrings[n + i] ^ n3);
        }
        return new String(array);
    }
  
  public SaveRequest(@Nullable final File file, @Nullable final ParcelFileDescriptor descriptor, @Nullable final ContentResolver resolver, @Nullable final Uri uri, @Nullable final ContentValues values, final SaveMetadata metadata) {
    this.file = file;
    this.descriptor = descriptor;
    this.resolver = resolver;
    this.uri = uri;
    this.values = values;
    this.metadata = metadata;
  }
  
  @Nullable
  @Override
  public ContentResolver resolver() {
    return this.resolver;
  }
  
  @Nullable
  @Override
  public ContentValues values() {
    return this.values;
  }
  
  @Override
  public boolean equals(final Object o) {
    boolean equals = true;
    if (o == this) {
      return true;
    }
    // Any SaveOptions can match, not only a SaveRequest, because every field of the other object
    // is read through its accessors.
    if (!(o instanceof SaveOptions)) {
      return false;
    }
    final SaveOptions other = (SaveOptions)o;
    final File file = this.file;
    // Each nullable field matches when both sides are null or when equals holds; for example, two
    // requests with null files pass this check and move on to the descriptors.
    if ((file != null) ? !file.equals(other.file()) : (other.file() != null)) {
      return false;
    }
    final ParcelFileDescriptor descriptor = this.descriptor;
    if ((descriptor != null) ? !descriptor.equals(other.descriptor()) : (other.descriptor() != null)) {
      return false;
    }
    final ContentResolver resolver = this.resolver;
    if ((resolver != null) ? !resolver.equals(other.resolver()) : (other.resolver() != null)) {
      return false;
    }
    final Uri uri = this.uri;
    if ((uri != null) ? !uri.equals(other.uri()) : (other.uri() != null)) {
      return false;
    }
    final ContentValues values = this.values;
    // values is checked the same null-aware way, and metadata.equals must also hold; metadata is
    // called directly, so it is expected to be non-null, as build ensures.
    if ((values != null) ? (values.equals(other.values()) && this.metadata.equals(other.metadata())) : (other.values() == null && this.metadata.equals(other.metadata()))) {
      return equals;
    }
    return false;
  }
  
  @Nullable
  @Override
  public File file() {
    return this.file;
  }
  
  @Nullable
  @Override
  public ParcelFileDescriptor descriptor() {
    return this.descriptor;
  }
  
  @NonNull
  @Override
  public SaveMetadata metadata() {
    return this.metadata;
  }
  
  @Override
  public int hashCode() {
    final File file = this.file;
    // Starts from 1000003, then for each nullable field XORs in its hash (0 for null) and
    // multiplies by 1000003, letting int overflow wrap; metadata's hash is XORed in last, with no
    // multiply. With every nullable field null and a metadata hash h, the result is 1000003 to the
    // sixth power, wrapped to int, XORed with h.
    final int n = 1000003 * (1000003 ^ ((file == null) ? 0 : file.hashCode()));
    final ParcelFileDescriptor descriptor = this.descriptor;
    final int n2 = 1000003 * (n ^ ((descriptor == null) ? 0 : descriptor.hashCode()));
    final ContentResolver resolver = this.resolver;
    final int n3 = 1000003 * (n2 ^ ((resolver == null) ? 0 : resolver.hashCode()));
    final Uri uri = this.uri;
    final int n4 = 1000003 * (n3 ^ ((uri == null) ? 0 : uri.hashCode()));
    final ContentValues values = this.values;
    return (n4 ^ ((values == null) ? 0 : values.hashCode())) * 1000003 ^ this.metadata.hashCode();
  }
  
  @Nullable
  @Override
  public Uri uri() {
    return this.uri;
  }
  
  @Override
  public String toString() {
      // Each field value follows its own decoded piece, and the one-character piece from range
      // 102-103 closes the text.
      return decryptString(0, 23, 19756) + this.file + decryptString(23, 40, 21619) + this.descriptor + decryptString(40, 58, 21082) + this.resolver + decryptString(58, 75, 16782) + this.uri + decryptString(75, 91, 19761) + this.values + decryptString(91, 102, 18504) + this.metadata + decryptString(102, 103, 17045);
  }

    /**
     * Mutable builder: unset fields stay null, and build requires only metadata.
     */
    public static final class Builder extends SaveOptions.Builder
  {
    public File file;
    public ParcelFileDescriptor descriptor;
    public SaveMetadata metadata;
    public ContentResolver resolver;
    public Uri uri;
    public ContentValues values;
      /**
       * Separate from the outer class's array of the same name; the unqualified encodedStrings in
       * this class's decryptString refers to this one, which the static block below fills.
       */
      private static short[] encodedStrings;

      private static String decryptString(final int n, final int n2, final int n3) {
          final char[] array = new char[n2 - n];
          for (int i = 0; i < n2 - n; ++i) {
              array[i] = (char)(encodedStrings[n + i] ^ n3);
          }
          return new String(array);
      }
    
    @Override
    public SaveOptions.Builder setFile(@Nullable final File file) {
      this.file = file;
      return this;
    }
    
    @Override
    public SaveOptions.Builder setDescriptor(@Nullable final ParcelFileDescriptor descriptor) {
      this.descriptor = descriptor;
      return this;
    }
    
    @Override
    public SaveOptions.Builder setMetadata(final SaveMetadata obj) {
      // A null metadata is rejected at once with a NullPointerException whose 13-character message
      // comes from range 37-50.
      Objects.requireNonNull(obj, decryptString(37, 50, 6509));
      this.metadata = obj;
      return this;
    }
    
    @Override
    public SaveOptions.Builder setUri(@Nullable final Uri uri) {
      this.uri = uri;
      return this;
    }
    
    @Override
    public SaveOptions.Builder setResolver(@Nullable final ContentResolver resolver) {
      this.resolver = resolver;
      return this;
    }
    
    @Override
    public SaveOptions.Builder setValues(@Nullable final ContentValues values) {
      this.values = values;
      return this;
    }
    
    @Override
    public SaveOptions build() {
      // s collects the names of missing required fields; metadata is the only field checked, so s
      // stays empty unless metadata is null.
      String s = "";
      if (this.metadata == null) {
        s = s + decryptString(0, 9, 692);
      }
      if (s.isEmpty()) {
        return new SaveRequest(this.file, this.descriptor, this.resolver, this.uri, this.values, this.metadata);
      }
      // The message is the 28-character piece from range 9-37 followed by s.
      throw new IllegalStateException(decryptString(9, 37, 5308) + s);
    }
      
      static {
          // Three pieces in one array: 0-9 with key 692, 9-37 with key 5308, and 37-50 with key
          // 6509.
          Builder.encodedStrings = new short[] { 660, 729, 721, 704, 725,
                          720, 725, 704, 725, 5361, 5333, 5327, 5327, 5333,
                          5330, 5339, 5276, 5326, 5337, 5325, 5321, 5333,
                          5326, 5337, 5336, 5276, 5324, 5326, 5331, 5324, 5337,
                          5326, 5320, 5333, 5337, 5327, 5254, 6435, 6424, 6401,
                          6401, 6477, 6400, 6408, 6425, 6412, 6409, 6412, 6425,
                          6412 };
      }
  }
}
