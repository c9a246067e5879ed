package unnamed;

/**
 * A Java type given by its descriptor; sort tells the kind (0 void, 1 boolean, 2 char, 3 byte,
 * 4 short, 5 int, 6 float, 7 long, 8 double, 9 array, 10 object).
 */
public final class ClassType {
    public static final String SORTS = "VZCBSIFJD[L";

    public final int sort;
    public final String descriptor;

    public ClassType(String descriptor) {
        this.descriptor = descriptor;
        this.sort = SORTS.indexOf(descriptor.charAt(0));
    }

    public String getDescriptor() {
        return descriptor;
    }

    /** An object type's class name with slashes ("java/lang/String"); an array's descriptor. */
    public String getInternalName() {
        return sort == 10 ? descriptor.substring(1, descriptor.length() - 1) : descriptor;
    }
}
