/*
 * Defines a fixed set of options as public constants, each an EnumOption pairing a numeric id with
 * a label that decodeString builds at class initialisation from a slice of encodedShorts and a
 * key. EnumOption is a plain value holder that always reports itself enabled and visible and
 * compares only by id, so options with equal ids are interchangeable in sets and maps whatever
 * their labels.
 */
package unnamed;

public final class EnumOptions {
    /**
     * Must stay declared above the constants: static initialisers run in text order, so
     * decodeString would otherwise read a null array.
     */
    private static short[] encodedShorts={(short)1215,(short)1245,(short)1174,(short)1245,(short)1163,(short)1163,(short)5444,(short)5389,(short)5485,(short)5485,(short)5485,(short)5389,(short)5465,(short)5465,(short)254,(short)183,(short)215,(short)215,(short)215,(short)4697,(short)4697,(short)4697,(short)4665,(short)4717,(short)4717,(short)5042,(short)5088,(short)5047,(short)5047,(short)5114,(short)5051,(short)3271,(short)3221,(short)3266,(short)3266,(short)3221,(short)3292,(short)3292,(short)3215,(short)3278,(short)5167,(short)5213,(short)5130,(short)5130,(short)30,(short)108,(short)59,(short)59,(short)108,(short)37,(short)37,(short)10826,(short)10792,(short)10851,(short)10792,(short)10878,(short)10878,(short)10791,(short)10831,(short)10813,(short)10858,(short)10858,(short)3384,(short)3384,(short)3439,(short)3366,(short)3366,};
  // XORs a slice of encodedShorts with the given key
  private static String decodeString( int _start, int _end, int _base) {
    // The slice is half-open, start inclusive and end exclusive, so decodeString(0,6,...) reads
    // indices 0 to 5 and yields six characters.
    char [] chars=new char[_end-_start];
    for(int index=0;index<_end-_start;index+=1) {
      // Each short is XORed with the key and the result cut to a 16-bit char.
      chars[index]=(char)(encodedShorts[_start+index]^_base);
    }
    return new String(chars);
  }

    public static final Describable2 a = new EnumOption(14, decodeString(0,6,(short)1266));
    /**
     * An alias, not a copy: b is the same object as a, with id 14.
     */
    public static final Describable2 b = a;
    public static final Describable2 c= new EnumOption(15, decodeString(6,14,(short)5408));
    public static final Describable2 d= new EnumOption(16, decodeString(14,19,(short)154));
    public static final Describable2 e= new EnumOption(17, decodeString(19,25,(short)4628));
    public static final Describable2 f= new EnumOption(18, decodeString(25,31,(short)5082));
    public static final Describable2 g= new EnumOption(19, decodeString(31,40,(short)3247));
    public static final Describable2 h= new EnumOption(20, decodeString(40,44,(short)5223));
    public static final Describable2 i= new EnumOption(21, decodeString(44,51,(short)86));
    public static final Describable2 j= new EnumOption(22, decodeString(51,62,(short)10759));
    public static final Describable2 k= new EnumOption(45, decodeString(62,67,(short)3413));
    /**
     * l and m decode the same slice with the same key as i, so all three share one label but keep
     * ids 21, 46 and 47 and are not equal to each other.
     */
    public static final Describable2 l= new EnumOption(46, decodeString(44,51,(short)86));
    public static final Describable2 m= new EnumOption(47, decodeString(44,51,(short)86));

    public static class EnumOption implements Describable2 {

        public int id;
        public String label;

        public EnumOption(int id, String label) {
            this.id = id;
            this.label = label;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public void setCapacity(int capacity) {

        }

        @Override
        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        /**
         * Labels are ignored: two options are equal whenever their ids match, and any object that
         * is not an EnumOption is unequal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof EnumOption))
                return false;
            EnumOption c = (EnumOption) obj;
            return id == c.id;
        }

        /**
         * Returning the id keeps hashCode consistent with equals.
         */
        @Override
        public int hashCode() {
            return id;
        }
    }
}
