/*
 * A runtime exception whose message field holds either caller text or, from the no-argument
 * constructor, a decoded default. getMessage always prepends a second decoded fixed string to it.
 */
package unnamed;

public class DataException extends RuntimeException {



    /**
     * Same XOR scheme as decode. Entries 0 to 13 and 14 to 41 are two separate texts, each with
     * its own key.
     */
    private static short[] encoded =
  {
     793,  827,  816,  827,  812,  831,  818,  894,  827,  812,
     812,  817,  812,  880, 10375,
   10416,10412,10409,10401,10469,10370,10416,10412,10401,10400,
   10371,10423,10404,10402,10408,10400,10411,10417,10469,10403,
   10404,10412,10409,10400,10401,10495,10469
  };
     private static String decode(int first, int second, int key)
    {
      char[] result = new char[second-first];
      for(int i=0;i<second-first;i++)
        result[i] = (char) (encoded[first+i]^key);
      return new String(result);
    }    private static final long serialVersionUID = 6208777692136933357L;

    public final String message;

    public DataException() {
        this.message = decode(0, 14, 862);
    }
    public DataException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // String concatenation appends the literal "null" when message was passed as null.
        return decode(14, 42, 10437)+message;
    }
}
