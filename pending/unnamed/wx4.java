package unnamed;

import kotlin.SinceKotlin;

/**
 * Both accessors are unsupported and always throw.
 */
@SinceKotlin(
   version = "1.1"
)
public class wx4 extends t87 {
   @Override
   @cz5
   public Object get() {
      // xx4.a() runs first. If it returns normally, mn4 is thrown anyway.
      xx4.a();
      throw new mn4();
   }

   @Override
   @by5
   public xl4 x0() {
      xx4.a();
      throw new mn4();
   }
}
