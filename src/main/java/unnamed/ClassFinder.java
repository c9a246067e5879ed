/*
 * Resolves the classes named in stack frames and attaches to each frame the code location and
 * implementation version of its class, caching the result per class name. processThrowable walks
 * from a node up through its parents, annotating each node's frames and those of its direct
 * children. annotateFrames splits a frame array at a count taken from the current call stack, and
 * both parts are resolved through getClassInfo, which combines findClass, getVersion and
 * getCodeLocation.
 */
package unnamed;

import java.net.URL;
import java.security.CodeSource;
import java.util.HashMap;

public class ClassFinder {

    /**
     * Maps a class name to its LabeledValue. Nothing in this class removes entries, so each name
     * is resolved once per instance, even when the class was not found.
     */
    public HashMap<String, LabeledValue> classInfoCache = new HashMap<>();
    public static final StackFrameInfo[] EMPTY_FRAMES = new StackFrameInfo[0];

    /**
     * Tries the given loader, then the thread context loader if it is a different one, then
     * Class.forName with this class's own loader. Returns null when all three fail; a null ldr is
     * skipped by tryLoadClass.
     */
    public final Class<?> findClass(ClassLoader ldr, String className) {
        Class<?> result = tryLoadClass(ldr, className);
        if (result != null)
            return result;

        ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
        if (contextLoader != ldr)
            result = tryLoadClass(contextLoader, className);
        if (result != null)
            return result;

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException se) {
            // not found, fall through to null
        } catch (NoClassDefFoundError de) {
            // not loadable, fall through to null
        } catch (Exception e) {
            // Any other exception is printed and also ends in null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null for a null loader, a missing class or a class that cannot be defined. Other
     * exceptions are printed and also give null.
     */
    public final Class<?> tryLoadClass(ClassLoader ldr, String className) {
        if (ldr == null) {
            return null;
        }

        Class<?> result = null;
        try {
            result = ldr.loadClass(className);
        } catch (ClassNotFoundException se) {
            // not found, fall through to null
        } catch (NoClassDefFoundError de) {
            // not loadable, fall through to null
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Visits topTree and each ancestor via getParent. Grandchildren are reached only if they are
     * themselves on that parent chain.
     */
    public void processThrowable(TreeNode3 topTree) {
        for (TreeNode3 stackNode = topTree; stackNode != null; stackNode = stackNode.getParent()) {
            TreeNode3[] childEntries;
            annotateFrames(stackNode.getItems());
            childEntries = stackNode.getChildren();
            if (childEntries != null) {
                for (TreeNode3 childNode : childEntries) {
                    annotateFrames(childNode.getItems());
                }
            }
        }
    }

    public final void annotateFrames(StackFrameInfo[] stackframes) {
        // The new Throwable only serves to capture the current call stack for comparison with
        // stackframes.
        Throwable proxy = new Throwable(decode(4, 25, 6554));
        int choppedFrames = StackTraceUtils.countCommonFrames(proxy.getStackTrace(), stackframes);
        // The trailing choppedFrames entries are resolved here with no loader. For example, 10
        // frames with a count of 3 resolve indices 7 to 9 here, then annotateFramesWith handles
        // indices 0 to 6.
        int processingLimit = stackframes.length - choppedFrames;
        for (int i = 0; i < choppedFrames; i++) {
            StackFrameInfo frame = stackframes[processingLimit + i];
            frame.setContext(getClassInfo(frame, null));
        }

        annotateFramesWith(choppedFrames, stackframes, null);
    }

    /**
     * Resolves the first stackframes.length - stripped frames with ldr and leaves the trailing
     * stripped frames alone.
     */
    public final void annotateFramesWith(int stripped, StackFrameInfo[] stackframes, ClassLoader ldr) {
        int processingLimit = stackframes.length - stripped;
        for (int i = 0; i < processingLimit; i++) {
            StackFrameInfo frame = stackframes[i];
            frame.setContext(getClassInfo(frame, ldr));
        }
    }

    /**
     * On a cache miss the class may be null. getVersion and getCodeLocation then return their
     * fallback strings, and that result is cached with the open-source flag false.
     */
    public final LabeledValue getClassInfo(StackFrameInfo item, ClassLoader ldr) {
        String s = item.stackFrame.getClassName();
        LabeledValue ret = classInfoCache.get(s);
        if (ret != null)
            return ret;

        Class<?> clazz = findClass(ldr, s);
        String aversion = getVersion(clazz);
        String loc = getCodeLocation(clazz);
        boolean fopensource = false;
        ret = new LabeledValue(loc, aversion, fopensource);
        classInfoCache.put(s, ret);

        return ret;
    }

    public final String getVersion(Class<?> clazz) {
        // The fallback string is kept for a null class, for a class without a Package, and for a
        // package whose implementation version is null.
        String aversion = decode(2, 4, 4648);
        if (clazz == null)
            return aversion;

        Package aPackage = clazz.getPackage();
        if (aPackage != null) {
            aversion = aPackage.getImplementationVersion();
            if (aversion == null)
                aversion = decode(2, 4, 4648);
        }

        return aversion;
    }

    /**
     * Takes the last segment of the class's code-source URL, splitting on '/' first and then on
     * '\\'. A missing code source or location, or any exception, gives a fallback string.
     */
    public final String getCodeLocation(Class<?> clazz) {
        if (clazz != null) {
            try {
                CodeSource codeSource = clazz.getProtectionDomain().getCodeSource();
                if (codeSource != null) {
                    URL location = codeSource.getLocation();
                    if (location != null) {
                        String path = location.toString();
                        String ret = lastPathSegment(path, '/');
                        if (ret != null) {
                            return ret;
                        } else {
                            return lastPathSegment(path, '\\');
                        }
                    }
                }
            } catch (Exception e) {
                // location unavailable, fall back to the default
            }
        }

        return decode(0, 2, 122);
    }

    /**
     * Returns the text after the last slashchar. If the path ends with slashchar, the text after
     * the previous one is returned with the trailing slash kept, so "a/b/lib/" gives "lib/".
     * Returns null when slashchar is absent or found only at index 0 of a longer path.
     */
    public final String lastPathSegment(String path, char slashchar) {
        int lastslash = path.lastIndexOf(slashchar);
        if (isLastIndex(lastslash, path)) {
            lastslash = path.lastIndexOf(slashchar, lastslash - 1);
            return path.substring(lastslash + 1);
        } else if (lastslash > 0) {
            return path.substring(lastslash + 1);
        }

        return null;
    }

    /**
     * True only when idx is the final index of s, e.g. 4 for a five-character string.
     */
    public final boolean isLastIndex(int idx, String s) {
        return idx != -1 && idx + 1 == s.length();
    }

    /**
     * Builds one char per table entry from start up to end exclusive, each entry XOR-ed with xor.
     */
    private static String decode(int start, int end, int xor){
        char[] buf = new char[end - start];
        for(int i=0; i< (end - start); i++){
            int b1 = encoded[start + i];
            buf[i] = (char) (b1 ^ xor);
        }
        return new String(buf);
    }

    private static short[] encoded = new short[]{20, 27, 4678, 4681, 6646, 6645, 6649, 6651, 6646,
            6586, 6633, 6638, 6651, 6649, 6641, 6586, 6632, 6655, 6652, 6655, 6632, 6655, 6644,
            6649, 6655};

}
