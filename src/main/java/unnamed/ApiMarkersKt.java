/*
 * Six public static methods with empty bodies, each annotated SinceVersion with the same version
 * value; calling any of them has no effect.
 */
package unnamed;

public final class ApiMarkersKt {
    @SinceVersion(version = "1.1")
    public static void marker1() {
    }

    @SinceVersion(version = "1.1")
    public static void marker2() {
    }

    @SinceVersion(version = "1.1")
    public static void marker3() {
    }

    @SinceVersion(version = "1.1")
    public static void marker4() {
    }

    @SinceVersion(version = "1.1")
    public static void marker5() {
    }

    @SinceVersion(version = "1.1")
    public static void marker6() {
    }
}
