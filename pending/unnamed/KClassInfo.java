/*
 * Declares class-level queries over a type T: its nested classes, member properties, constructors,
 * supertypes, type parameters, visibility, names and modifier flags, plus an instance test. It
 * extends three other interfaces, redeclaring g, equals and hashCode. A nested final class holds
 * annotated static methods.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.SinceKotlin;

/**
 * Class-level queries over T. equals and hashCode are redeclared, so implementations must define
 * them consistently with each other.
 */
public interface KClassInfo<T> extends xl4, rl4, wl4 {
    /**
     * Inherited from a parent interface and redeclared here with a by5 marker on its collection
     * result, whose elements take any type argument.
     */
    @Override
    @by5 Collection<sl4<?>> g();

    @by5 Collection<KClassInfo<?>> getNestedClasses();

    @Override
    boolean equals(@cz5 Object other);

    @Override
    int hashCode();

    /**
     * Properties are typed yl4<T>, tied to this class's own type argument, while nested classes
     * use an unbounded wildcard.
     */
    @by5 Collection<yl4<T>> getMemberProperties();

    boolean isCompanion();

    @cz5
    String getQualifiedName();

    /**
     * The result type is T itself, and it carries the cz5 marker, as do the two name getters and
     * the visibility.
     */
    @cz5
    T getObjectInstance();

    @cz5
    vm4 getVisibility();

    /**
     * isInstance carries the same version marker, 1.1, as most SinceVersions entries.
     */
    @SinceKotlin(version = "1.1")
    boolean isInstance(@cz5 Object value);

    @by5 List<sm4> getTypeParameters();

    boolean isSealed();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isFun();

    boolean isInner();

    @cz5
    String getSimpleName();

    boolean isValue();

    /**
     * Each supertype entry is typed with a wildcard bounded above by T.
     */
    @by5 List<KClassInfo<? extends T>> getSupertypes();

    @by5 List<qm4> getConstructors();

    boolean isData();

    /**
     * Empty static methods whose only content is a version annotation; calling them does nothing.
     * Ten carry 1.1, then one each carries 1.3, 1.4 and 1.5.
     */
    final class SinceVersions {

        /**
         * Each method takes no arguments and returns nothing; apart from its name, only the
         * annotation's version string sets one apart from the rest.
         */
        @SinceKotlin(
                version = "1.1"
        )
        public static void since11a() {
        }

        @SinceKotlin(
                version = "1.1"
        )
        public static void since11b() {
        }

        @SinceKotlin(
                version = "1.1"
        )
        public static void since11c() {
        }

        @SinceKotlin(
                version = "1.1"
        )
        public static void since11d() {
        }

        @SinceKotlin(
                version = "1.1"
        )
        public static void since11e() {
        }

        @SinceKotlin(
                version = "1.1"
        )
        public static void since11f() {
        }

        @SinceKotlin(
                version = "1.1"
        )
        public static void since11g() {
        }

        @SinceKotlin(
                version = "1.1"
        )
        public static void since11h() {
        }

        @SinceKotlin(
                version = "1.1"
        )
        public static void since11i() {
        }

        @SinceKotlin(
                version = "1.1"
        )
        public static void since11j() {
        }

        @SinceKotlin(
                version = "1.3"
        )
        public static void since13() {
        }

        @SinceKotlin(
                version = "1.4"
        )
        public static void since14() {
        }

        @SinceKotlin(
                version = "1.5"
        )
        public static void since15() {
        }
    }
}
