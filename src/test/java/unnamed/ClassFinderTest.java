package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ClassFinderTest {

    private static StackFrameInfo frame(String className) {
        return new StackFrameInfo(new StackTraceElement(className, "run", "X.java", 1));
    }

    /**
     * A frame's class is found and named by the jar (or class folder) it came from; a class that
     * is nowhere is looked up once and its miss is kept.
     */
    @Test
    public void framesAreNamedByTheirCodeLocation() {
        ClassFinder finder = new ClassFinder();
        ClassLoader loader = getClass().getClassLoader();

        LabeledValue junit = finder.getClassInfo(frame("org.junit.Assert"), loader);
        LabeledValue own = finder.getClassInfo(frame(ClassFinderTest.class.getName()), loader);
        LabeledValue missing = finder.getClassInfo(frame("no.such.Sensor"), loader);

        assertEquals("junit-4.13.2.jar", junit.label);
        assertEquals("test-classes/", own.label);
        assertNull(finder.findClass(loader, "no.such.Sensor"));
        assertSame(missing, finder.getClassInfo(frame("no.such.Sensor"), null));
    }
}
