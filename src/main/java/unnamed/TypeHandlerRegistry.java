/*
 * Maps classes to Formatter2 handlers and formats objects with the most specific handler found.
 * findHandler walks from an object's class up through its superclasses, trying each class and then
 * its interfaces depth-first via findInterfaceHandler, and falls back to the shared
 * defaultHandler. registerHandler is a separate static path that creates a handler from a class
 * name and stores it in a given ObjectSink rather than in this registry's table.
 */
package unnamed;

import java.util.Hashtable;

public class TypeHandlerRegistry
{
   /**
    * Filled lazily by registerHandler with a base class loaded by name, and shared by all
    * instances.
    */
   public static Class cachedClass;
   public static Formatter2 defaultHandler = new ObjectStringFormatter();

   /**
    * Keys are Class objects and values are Formatter2; Hashtable rejects null keys and values, so
    * register with either argument null throws NullPointerException.
    */
   public Hashtable handlers = new Hashtable();

   private static String decodeString(int start, int end, int key) {
       char[] chars = new char[end - start];
       for (int i = end - start - 1; i >= 0; i--) {
           chars[i] = (char) (encodedStrings[start + i] ^ key);
       }
       return new String(chars);
   }

   public static
   void registerHandler(ObjectSink sink, String reflectedClassename, String handlerClassenames)
   {
      StringBuffer bufStr = new StringBuffer(decodeString(0, 18, 3697));
      bufStr.append(handlerClassenames);
      bufStr.append(decodeString(18, 38, 7516));
      bufStr.append(reflectedClassename);
      bufStr.append(decodeString(38, 40, 7636));
      DebugLog.debug(bufStr.toString());
      // The base class is loaded on the first call and reused after that. A missing class leaves
      // loadClass as a NoClassDefFoundError rather than a logged error.
      Class handlerBaseClass = cachedClass;
      if (handlerBaseClass == null) {
         handlerBaseClass = loadClass(decodeString(40, 74, 8900));
         TypeHandlerRegistry.cachedClass = handlerBaseClass;
      }
      Formatter2 handler =
      (Formatter2)PropertySubstitutor.instantiate(handlerClassenames, handlerBaseClass, null);
      // A null handler is logged as an error in the else branch, and nothing is put into the sink.
      if (handler != null)
      {
         try
         {
            // A reflected class that cannot be found is logged together with its exception, and
            // the handler is dropped.
            Class reflectedClass = ResourceLoaderUtil.loadClassWithFallback(reflectedClassename);
            sink.putHandler(reflectedClass, handler);
         }
         catch (ClassNotFoundException ex)
         {
            DebugLog.errorThrowable(
               decodeString(106, 128, 5501) +
               reflectedClassename +
               decodeString(38, 40, 7636),
               ex
            );
         }
      }
      else {
         DebugLog.error(new StringBuffer(decodeString(74, 106, 8754)).append(handlerClassenames).append(decodeString(38, 40, 7636)).toString());
      }
   }

   /**
    * Wraps Class.forName and turns the checked ClassNotFoundException into an unchecked
    * NoClassDefFoundError with the same message.
    */
   public static
   Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Removes every handler added through register; after that, every lookup returns
    * defaultHandler.
    */
   public
   void clearCache()
   {
      this.handlers.clear();
   }

   public
   String describe(Object obj)
   {
      // A null input yields null without consulting any handler. Otherwise the handler from
      // findHandler is used directly, and it is never null while defaultHandler is set.
      if (obj == null)
         return null;
      Formatter2 handler = this.findHandler(obj.getClass());
      return handler.format(obj);
   }

   // Walks up the class hierarchy, checking each class and its interfaces.
   public
   Formatter2 findHandler(Class clazz)
   {
      Class current = clazz;
      while (current != null) {
         Formatter2 handler = (Formatter2)this.handlers.get(current);
         if (handler != null)
            return handler;
         Formatter2 interfaceHandler = this.findInterfaceHandler(current);
         if (interfaceHandler != null)
            return interfaceHandler;
         current = current.getSuperclass();
      }
      return defaultHandler;
   }

   public
   Formatter2 getHandler(Object obj)
   {
      if (obj == null)
         return null;
      return this.findHandler(obj.getClass());
   }

   public
   Formatter2 getDefaultHandler()
   {
      return defaultHandler;
   }

   public
   void register(Class clazz, Formatter2 handler)
   {
      this.handlers.put(clazz, handler);
   }

   public
   Formatter2 findInterfaceHandler(Class clazz)
   {
      // Checks clazz itself first, then each directly declared interface in getInterfaces order,
      // recursing into superinterfaces. The first hit wins, and null means no handler was found on
      // this branch.
      Formatter2 handler = (Formatter2)this.handlers.get(clazz);
      if (handler != null)
         return handler;
      Class interfaces[] = clazz.getInterfaces();
      for (int i = 0; i < interfaces.length; ++i)
      {
         Formatter2 interfaceHandler = this.findInterfaceHandler(interfaces[i]);
         if (interfaceHandler != null)
            return interfaceHandler;
      }
      return null;
   }

   private static short[] encodedStrings = new short[] {3619, 3604, 3615, 3605, 3604, 3587, 3608, 3615, 3606, 3665, 3602, 3613, 3600, 3586,
            3586, 3659, 3665, 3626, 7425, 7536, 7548, 7438, 7481, 7474, 7480, 7481, 7470, 7481, 7480, 7548, 7487, 7472,
            7485, 7471, 7471, 7526, 7548, 7431, 7561, 7674, 8875, 8886, 8867, 8938, 8869, 8884, 8869, 8871, 8876, 8865,
            8938, 8872, 8875, 8867, 8944, 8878, 8938, 8875, 8886, 8938, 8843, 8870, 8878, 8865, 8871, 8880, 8854, 8865,
            8874, 8864, 8865, 8886, 8865, 8886, 8817, 8797, 8775, 8798, 8790, 8722, 8796, 8797, 8774, 8722, 8795, 8796,
            8769, 8774, 8787, 8796, 8774, 8795, 8787, 8774, 8791, 8722, 8768, 8791, 8796, 8790, 8791, 8768, 8791, 8768,
            8722, 8809, 5438, 5394, 5384, 5393, 5401, 5469, 5395, 5394, 5385, 5469, 5403, 5396, 5395, 5401, 5469, 5406,
            5393, 5404, 5390, 5390, 5469, 5414};
}
