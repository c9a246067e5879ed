/*
 * Immutable value holder for five possibly-null strings, with part-by-part equality and a matching
 * hash.
 */
package unnamed;

/**
 * Container for arbitrary sequence of five {@link String} values.
 */
public final class StringQuintet {
    @MaybeNull
    public final String part1;
    @MaybeNull
    public final String part2;
    @MaybeNull
    public final String part3;
    @MaybeNull
    public final String part4;
    @MaybeNull
    public final String part5;

    public StringQuintet(@MaybeNull String p1, @MaybeNull String p2, @MaybeNull String p3, @MaybeNull String p4, @MaybeNull String p5) {
        this.part1 = p1;
        this.part2 = p2;
        this.part3 = p3;
        this.part4 = p4;
        this.part5 = p5;
    }

    @Override
    public boolean equals(@MaybeNull Object o) {
        // The same instance short-circuits. Any object that is not a StringQuintet, including
        // null, is unequal. Each part is then compared in order with Util2.areEqual.
        if (this == o) return true;
        if (!(o instanceof StringQuintet)) return false;
        StringQuintet that = (StringQuintet) o;
        if (!Util2.areEqual(this.part1, that.part1)) return false;
        if (!Util2.areEqual(this.part2, that.part2)) return false;
        if (!Util2.areEqual(this.part3, that.part3)) return false;
        if (!Util2.areEqual(this.part4, that.part4)) return false;
        return  Util2.areEqual(this.part5, that.part5);
    }

    @Override
    public int hashCode() {
        // Seed 17, then multiply by 31 for each part, with a null part adding 0. With all five
        // parts null the result is 17 * 31^5 = 486695567.
        int result = 17;
        result = 31 * result + (part1 != null ? part1.hashCode() : 0);
        result = 31 * result + (part2 != null ? part2.hashCode() : 0);
        result = 31 * result + (part3 != null ? part3.hashCode() : 0);
        result = 31 * result + (part4 != null ? part4.hashCode() : 0);
        result = 31 * result + (part5 != null ? part5.hashCode() : 0);
        return result;
    }
}
