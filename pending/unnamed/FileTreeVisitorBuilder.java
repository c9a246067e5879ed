/*
 * Collects up to four callbacks for a file tree walk and builds them into one FileVisitor<Path>
 * through CompositeFileVisitor. Each setter rejects a null function, rejects calls after build,
 * and rejects assigning the same callback a second time. build can succeed only once and passes
 * any callback never set as null.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

@ExperimentalApi
public final class FileTreeVisitorBuilder implements PathVisitorBuilder {

    /**
     * Source of the parameter names and messages that the checks report, sliced by decode.
     */
    private static short[] encoded = {8736, 8755, 8744, 8741, 8754, 8751, 8745, 8744, 8279, 8278, 8296, 8266, 8285, 8302,
            8273, 8267, 8273, 8268, 8316, 8273, 8266, 8285, 8283, 8268, 8279, 8266, 8257, 2529, 2546, 2537, 2532, 2547,
            2542, 2536, 2537, 766, 767, 705, 766, 738, 741, 711, 760, 738, 760, 741, 725, 760, 739, 756, 754, 741, 766,
            739, 744, 8647, 8660, 8655, 8642, 8661, 8648, 8654, 8655, 5640, 5641, 5681, 5646, 5652, 5646, 5651, 5665,
            5646, 5643, 5634, 5021, 5006, 5013, 5016, 5007, 5010, 5012, 5013, 5596, 5597, 5605, 5594, 5568, 5594, 5575,
            5621, 5594, 5599, 5590, 5621, 5586, 5594, 5599, 5590, 5591, 7596, 7568, 7569, 7563, 7640, 7578, 7565, 7569,
            7572, 7580, 7581, 7562, 7640, 7567, 7577, 7563, 7640, 7577, 7572, 7562, 7581, 7577, 7580, 7553, 7640, 7578,
            7565, 7569, 7572, 7564, 7579, 7628, 7642, 7624, 7579, 7642, 7639, 7625, 7646, 7642, 7647, 7618, 7579, 7647,
            7646, 7645, 7634, 7637, 7646, 7647};

    @MaybeNull
    public TwoArgFunction<? super Path, ? super BasicFileAttributes, ? extends FileVisitResult> preVisitDirectory;
    @MaybeNull
    public TwoArgFunction<? super Path, ? super BasicFileAttributes, ? extends FileVisitResult> visitFile;
    @MaybeNull
    public TwoArgFunction<? super Path, ? super IOException, ? extends FileVisitResult> visitFileFailed;
    @MaybeNull
    public TwoArgFunction<? super Path, ? super IOException, ? extends FileVisitResult> postVisitDirectory;
    /**
     * Set by build and never cleared, which makes the builder single-use: later setters and builds
     * throw.
     */
    public boolean built;

    // Strings are stored XOR-masked with a per-string key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void setPreVisitDirectory(@NeverNull TwoArgFunction<? super Path, ? super BasicFileAttributes, ? extends FileVisitResult> function) {
        // The checks run in a fixed order: null argument, then built state, then an already-set
        // slot. A null function passed after build therefore fails on the null check.
        NullChecks.checkNotNullParameter(function, decode(0, 8, 8774));
        checkNotBuilt();
        // The slot name given here becomes the prefix of the message that checkNotSet throws.
        checkNotSet(preVisitDirectory, decode(8, 27, 8248));
        preVisitDirectory = function;
    }

    @Override
    public void setPostVisitDirectory(@NeverNull TwoArgFunction<? super Path, ? super IOException, ? extends FileVisitResult> function) {
        NullChecks.checkNotNullParameter(function, decode(27, 35, 2439));
        checkNotBuilt();
        checkNotSet(postVisitDirectory, decode(35, 55, 657));
        postVisitDirectory = function;
    }

    @Override
    public void setVisitFile(@NeverNull TwoArgFunction<? super Path, ? super BasicFileAttributes, ? extends FileVisitResult> function) {
        NullChecks.checkNotNullParameter(function, decode(55, 63, 8609));
        checkNotBuilt();
        checkNotSet(visitFile, decode(63, 74, 5735));
        visitFile = function;
    }

    @Override
    public void setVisitFileFailed(@NeverNull TwoArgFunction<? super Path, ? super IOException, ? extends FileVisitResult> function) {
        NullChecks.checkNotNullParameter(function, decode(74, 82, 5115));
        checkNotBuilt();
        checkNotSet(visitFileFailed, decode(82, 99, 5555));
        visitFileFailed = function;
    }

    @NeverNull
    public final FileVisitor<Path> build() {
        // The flag is set before the visitor is created, so a second call throws even if the first
        // one failed inside CompositeFileVisitor.
        checkNotBuilt();
        this.built = true;
        // The arguments follow this order (pre-visit, visit, visit-failed, post-visit), not the
        // order in which the setters are declared.
        return new CompositeFileVisitor(preVisitDirectory, visitFile, visitFileFailed, postVisitDirectory);
    }

    public final void checkNotBuilt() {
        if (this.built) {
            throw new IllegalStateException(decode(99, 129, 7672));
        }
    }

    /**
     * A null slot counts as unset; any non-null value throws, with str followed by a fixed suffix
     * as the message.
     */
    public final void checkNotSet(Object obj, String str) {
        if (obj != null) {
            throw new IllegalStateException(str + decode(129, 149, 7611));
        }
    }
}
