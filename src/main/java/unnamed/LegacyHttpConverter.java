/*
 * Deprecated Spring HTTP message converter whose seven overrides each pass their arguments
 * unchanged to BaseHttpConverter and return its result, so reading, writing, support checks and
 * any IOException or conversion exception all come from the base class.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

@Deprecated
public class LegacyHttpConverter
    extends BaseHttpConverter {

  /**
   * canRead and canWrite answer with the base class's rules for the type, context class and media
   * type.
   */
  @Override
  public boolean canRead(Type type, Class<?> contextClass, MediaType mediaType) {
    return super.canRead(type, contextClass, mediaType);
  }

  @Override
  public boolean canWrite(Type type, Class<?> contextClass, MediaType mediaType) {
    return super.canWrite(type, contextClass, mediaType);
  }

  @Override
  public Object read(Type type, Class<?> contextClass, HttpInputMessage inputMessage)
      throws IOException, HttpMessageNotReadableException {
    return super.read(type, contextClass, inputMessage);
  }

  /**
   * readInternal and writeInternal are declared public here but do only what the base versions do
   * for the given class or object.
   */
  @Override
  public Object readInternal(Class<?> clazz, HttpInputMessage inputMessage)
      throws IOException, HttpMessageNotReadableException {
    return super.readInternal(clazz, inputMessage);
  }

  @Override
  public boolean supports(Class<?> clazz) {
    return super.supports(clazz);
  }

  @Override
  public void write(Object o, Type type, MediaType contentType, HttpOutputMessage outputMessage)
      throws IOException, HttpMessageNotWritableException {
    super.write(o, type, contentType, outputMessage);
  }

  @Override
  public void writeInternal(Object o, HttpOutputMessage outputMessage)
      throws IOException, HttpMessageNotWritableException {
    super.writeInternal(o, outputMessage);
  }


}
