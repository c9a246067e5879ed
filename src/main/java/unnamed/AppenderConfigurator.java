/*
 * Configures a logger context in code. It logs a status message, builds an appender whose encoder
 * formats events through a layout, and attaches that appender to one named logger.
 */
package unnamed;

@Deprecated
public class AppenderConfigurator extends ContextAwareBase2 implements Configurator {
   private static short[] encodedChars = new short[]{3068, 3018, 3035, 3035, 3014, 3009, 3016, 2959, 3034, 3039, 2959, 3019, 3018, 3017, 3022, 3034, 3011, 3035, 2959, 3020, 3008, 3009, 3017, 3014, 3016, 3034, 3037, 3022, 3035, 3014, 3008, 3009, 2945, 10800, 10812, 10813, 10784, 10812, 10815, 10806, 11001, 10980, 10980, 11007};

   public AppenderConfigurator() {
   }

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encodedChars[start + index] ^ key);
      }

      return new String(chars);
   }

   @Override
   public void configure(LoggerContext context) {
      this.addInfo(decode(0, 33, 2991));
      LogAppender2 appender = new LogAppender2<>();
      appender.setContext(context);
      appender.setName(decode(33, 40, 10835));
      LogEncoder encoder = new LogEncoder<>();
      encoder.setContext(context);
      LogEventFormatter2 formatter = new LogEventFormatter2();
      formatter.setContext(context);
      // The formatter starts before it becomes the encoder's layout, and the appender starts only
      // after its encoder is set; each gets its context first.
      formatter.start();
      encoder.setLayout(formatter);
      appender.setEncoder(encoder);
      appender.start();
      // Attaching last means the logger only ever receives an appender that is already started.
      context.getLogger(decode(40, 44, 10923)).addAppender(appender);
   }
}
