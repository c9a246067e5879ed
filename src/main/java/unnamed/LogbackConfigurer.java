/*
 * Attaches listeners and configurators to a ConnectionHandle's status manager, starting each one
 * only when the manager accepts it. configureFromDefaultName reads a class name from a property,
 * configureFromName creates it by reflection through loadConfigurator, and configureObject sets
 * the context before registering and starting it.
 */
package unnamed;

public class LogbackConfigurer {
    private static short[] encodedShorts={(short)9765,(short)9766,(short)9774,(short)9771,(short)9768,(short)9770,(short)9762,(short)9831,(short)9786,(short)9789,(short)9768,(short)9789,(short)9788,(short)9786,(short)9733,(short)9760,(short)9786,(short)9789,(short)9772,(short)9767,(short)9772,(short)9787,(short)9738,(short)9765,(short)9768,(short)9786,(short)9786,};
  // XORs a slice of encodedShorts with the given key
  private static String decodeString( int _start, int _end, int _base) {
    char [] chars=new char[_end-_start];
    for(int index=0;index<_end-_start;index+=1) {
      chars[index]=(char)(encodedShorts[_start+index]^_base);
    }
    return new String(chars);
  }


  /**
   * The context is set before registration so the appender has it when start runs; a false from
   * add leaves the appender unstarted.
   */
  public static void attachAndStart(ConnectionHandle context, ConsoleStatusListener appender) {
    appender.setContext(context);
    if (context.getStatusManager().add(appender)) {
      appender.start();
    }
  }

  public static void configureFromName(ConnectionHandle context, String name) {
    StatusEventListener configurator = loadConfigurator(context, name);
    configureObject(context, configurator);
  }

  public static StatusEventListener loadConfigurator(ConnectionHandle lc,
                                             String name) {
    // Any failure to load or create the class is printed and turned into null rather than thrown.
    try {
      StatusEventListener configurator = (StatusEventListener) OptionHelper
              .instantiateByClassName(name, StatusEventListener.class, lc);
      return configurator;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static void configureObject(ConnectionHandle lc,
                                     StatusEventListener configurator) {
    // A null configurator, as after a failed load, makes this a silent no-op.
    if (configurator != null) {
      if (configurator instanceof LoggerContextAware) {
        LoggerContextAware lca = (LoggerContextAware) configurator;
        lca.setContext(lc);
      }
      // Registration comes first, and start runs only if add returned true and the object is
      // Startable.
      if (lc.getStatusManager().add(configurator) && configurator instanceof Startable) {
        Startable lcl = (Startable) configurator;
        lcl.start();
      }
    }
  }

  public static void configureFromDefaultName(ConnectionHandle lc) {
    // The property name is a 27-character slice of encodedShorts; an unset or empty value skips
    // configuration entirely.
    String configuratorClassName = OptionHelper
            .lookupProperty(decodeString(0,27,(short)9801), null);
    if (!OptionHelper.isEmpty(configuratorClassName)) {
      configureFromName(lc, configuratorClassName);
    }
  }
}
