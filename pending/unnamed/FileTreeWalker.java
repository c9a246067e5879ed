/*
 * Walks a file tree lazily as a sequence of File objects, starting at root. The walker is
 * immutable: onEnter, onLeave, onFail and maxDepth each return a copy with one setting changed,
 * and each iterator() call starts a fresh traversal. The iterator keeps a stack of per-level
 * states. advance asks the top state for its next file, pops the state when it returns null, and
 * pushes a new state when the file is a directory below the depth limit. Top-down order yields
 * each directory before its contents and bottom-up after them; the directory states call the enter
 * filter, leave action and fail handler as they list and finish directories.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FileTreeWalker implements Sequence<File> {

    /**
     * Starting point of every walk: a directory is walked, a plain file is yielded alone, and a
     * path that is neither leaves the iterator's stack empty.
     */
    @NotNull
    public final File root;
    /**
     * TOP_DOWN or BOTTOM_UP; directoryState picks the state class from it for every directory,
     * root included.
     */
    @NotNull
    public final WalkDirection order;
    /**
     * Called once per directory before it is listed; false skips that directory and everything in
     * it, and its leave action is then not called. Null accepts every directory.
     */
    @Nullable
    public final Function1<File, Boolean> enterFilter;
    /**
     * Called with a directory after its last entry has been handed out (bottom-up: after the
     * directory itself has been returned); null means no call.
     */
    @Nullable
    public final Function1<File, Unit> leaveAction;
    /**
     * Receives a directory whose listFiles() returned null, together with a WalkException; the
     * walk then goes on as if that directory were empty.
     */
    @Nullable
    public final Function2<File, IOException, Unit> failHandler;
    /**
     * Compared with the state-stack size in advance: a directory found when the stack holds
     * maxDepth or more states is returned as a file and not entered. Example: maxDepth 1 yields
     * root and its direct children only.
     */
    public final int maxDepth;

    /**
     * Shared by decode; each call reads the slice selected by start and end.
     */
    private static short[] encodedStrings = new short[]{2371, 2372, 2385, 2370, 2372, 2880, 2893, 2902, 2881, 2887, 2896, 2893, 2891, 2890, 4958, 4959, 4938, 4942, 4946, 4890, 4951, 4943, 4937, 4942, 4890, 4952, 4959, 4890, 4938, 4949, 4937, 4947, 4942, 4947, 4940, 4959, 4886, 4890, 4952, 4943, 4942, 4890, 4941, 4955, 4937, 4890, 1840, 1827, 1848, 1845, 1826, 1855, 1849, 1848, 79, 92, 71, 74, 93, 64, 70, 71, 1534, 1517, 1526, 1531, 1516, 1521, 1527, 1526};

    // Decodes a string kept XOR-encoded in encodedStrings.
    private static String decode(int start, int end, int key) {
        // end must not be below start and must not pass the array length, or the allocation or the
        // indexing throws.
        int length = end - start;
        char[] chars = new char[length];

        for (int i = 0; i < end - start; ++i) {
            int index = start + i;
            char c = (char) (encodedStrings[index] ^ key);
            chars[i] = c;
        }

        return new String(chars);
    }

    /**
     * Mask 32 has bit 0x20 set, so the delegated constructor replaces depth 0 with
     * Integer.MAX_VALUE; bit 2 is clear, so direction is kept. No callbacks are set.
     */
    public FileTreeWalker(@NotNull File root, @NotNull WalkDirection direction) {
        this(root, direction, null, null, null, 0, 32, null);
        // These null checks run only after delegation has already stored the arguments.
        Intrinsics.checkNotNullParameter(root, decode(0, 5, 2352));
        Intrinsics.checkNotNullParameter(direction, decode(5, 14, 2852));
    }

    // Bit 2 of the mask selects the default direction.
    public FileTreeWalker(File root, WalkDirection direction, int defaults, DefaultConstructorMarker marker) {
        // Delegates to the two-argument form, which then also applies the unlimited-depth default.
        this(root, (defaults & 2) != 0 ? WalkDirection.TOP_DOWN : direction);
    }

    /**
     * Stores the arguments as given; the casts only narrow the generic wildcards. maxDepth is not
     * range-checked here; only the maxDepth(int) builder rejects values of zero or less.
     */
    public FileTreeWalker(File root, WalkDirection order, Function1<? super File, Boolean> enterFilter,
            Function1<? super File, Unit> leaveAction,
            Function2<? super File, ? super IOException, Unit> failHandler, int maxDepth) {
        this.root = root;
        this.order = order;
        this.enterFilter = (Function1<File, Boolean>) enterFilter;
        this.leaveAction = (Function1<File, Unit>) leaveAction;
        this.failHandler = (Function2<File, IOException, Unit>) failHandler;
        this.maxDepth = maxDepth;
    }

    // Bits of the mask select default values: 2 for the direction, 0x20 for an unlimited depth.
    public FileTreeWalker(File root, WalkDirection order, Function1 enterFilter, Function1 leaveAction,
            Function2 failHandler, int maxDepth, int defaults, DefaultConstructorMarker marker) {
        // Example: defaults 0x22 gives TOP_DOWN and Integer.MAX_VALUE whatever order and maxDepth
        // were passed; defaults 0 keeps both.
        this(root, (defaults & 2) != 0 ? WalkDirection.TOP_DOWN : order, enterFilter, leaveAction, failHandler,
                (defaults & 0x20) != 0 ? Integer.MAX_VALUE : maxDepth);
    }

    /**
     * Each of these static accessors reads one field of the given walker.
     */
    public static final WalkDirection orderOf(FileTreeWalker walker) {
        return walker.order;
    }

    public static final int maxDepthOf(FileTreeWalker walker) {
        return walker.maxDepth;
    }

    public static final Function1 enterFilterOf(FileTreeWalker walker) {
        return walker.enterFilter;
    }

    public static final Function2 failHandlerOf(FileTreeWalker walker) {
        return walker.failHandler;
    }

    public static final Function1 leaveActionOf(FileTreeWalker walker) {
        return walker.leaveAction;
    }

    public static final File rootOf(FileTreeWalker walker) {
        return walker.root;
    }

    @NotNull
    public final FileTreeWalker maxDepth(int depth) {
        // Zero or negative depths are rejected before any copy is made; the message ends with the
        // offending value.
        if (depth <= 0) {
            throw new IllegalArgumentException(decode(14, 46, 4922) + depth + ".");
        }
        // Returns a new walker and leaves this one unchanged, so iterators already created from it
        // keep the old limit.
        return new FileTreeWalker(root, order, enterFilter, leaveAction, failHandler, depth);
    }

    @Override
    @NotNull
    public Iterator<File> iterator() {
        // Each call builds an independent traversal from root with its own stack.
        return new FileTreeWalkIterator();
    }

    @NotNull
    public final FileTreeWalker onEnter(@NotNull Function1<? super File, Boolean> function) {
        Intrinsics.checkNotNullParameter(function, decode(46, 54, 1878));
        // The new filter replaces any earlier one rather than combining with it; the other
        // settings are copied.
        return new FileTreeWalker(root, order, function, leaveAction, failHandler, maxDepth);
    }

    @NotNull
    public final FileTreeWalker onFail(@NotNull Function2<? super File, ? super IOException, Unit> function) {
        Intrinsics.checkNotNullParameter(function, decode(54, 62, 41));
        // Replaces the previous handler; the other settings are copied.
        return new FileTreeWalker(root, order, enterFilter, leaveAction, function, maxDepth);
    }

    @NotNull
    public final FileTreeWalker onLeave(@NotNull Function1<? super File, Unit> function) {
        Intrinsics.checkNotNullParameter(function, decode(62, 70, 1432));
        // Replaces the previous leave action; the other settings are copied.
        return new FileTreeWalker(root, order, enterFilter, function, failHandler, maxDepth);
    }

    /**
     * Supplies files one at a time through a(); all traversal progress lives in stack, so the walk
     * pauses between files.
     */
    public final class FileTreeWalkIterator extends AbstractIterator<File> {
        /**
         * Per-level states with the deepest on top; its size is the current depth that advance
         * compares with maxDepth.
         */
        @NotNull
        public final ArrayDeque<WalkState> stack;

        public FileTreeWalkIterator() {
            this.stack = new ArrayDeque();
            // A root directory gets a state chosen by order, and a plain file gets a one-shot
            // state. Any other path leaves the stack empty and calls b().
            if (FileTreeWalker.this.root.isDirectory()) {
                this.stack.push(this.directoryState(FileTreeWalker.this.root));
            } else if (FileTreeWalker.this.root.isFile()) {
                this.stack.push(new SingleFileState(FileTreeWalker.this.root));
            } else {
                this.b();
            }

        }

        @Override
        public void a() {
            // advance does all the work; a null result means every state has been popped.
            File next = this.advance();
            if (next != null) {
                this.c(next);
            } else {
                this.b();
            }

        }

        /**
         * Picks the state for a directory: TOP_DOWN yields the directory before its contents,
         * BOTTOM_UP after them. Any other value throws NoWhenBranchMatchedException.
         */
        public final DirectoryState directoryState(File file) {
            WalkDirection direction = FileTreeWalker.this.order;
            DirectoryState state;
            switch (direction) {
                case TOP_DOWN:
                    state = new StreamingDirectoryState(file);
                    break;
                case BOTTOM_UP:
                    state = new ChildrenDirectoryState(file);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            return state;
        }

        public final File advance() {
            WalkState state;
            // Loops until some state yields a file to return or the stack empties; after a push,
            // the new state is asked on the next pass of the loop.
            while ((state = this.stack.peek()) != null) {
                File file = state.nextFile();
                if (file == null) {
                    // A finished state is removed, and its parent resumes where it left off.
                    this.stack.pop();
                } else {
                    // Returned as is when it is the state's own directory (otherwise the same
                    // directory would be pushed again endlessly), a non-directory, or a directory
                    // at the depth limit. Example: with maxDepth 2, a subdirectory found while the
                    // stack holds 2 states is returned without being entered.
                    if (Intrinsics.areEqual(file, state.getRoot()) || !file.isDirectory() || this.stack.size() >= FileTreeWalker.this.maxDepth) {
                        return file;
                    }

                    // The directory is not returned here; its new state yields it, first or last
                    // by order, on a later pass.
                    this.stack.push(this.directoryState(file));
                }
            }

            return null;
        }

        // Lists the children first and returns the directory itself after them.
        public final class ChildrenDirectoryState extends DirectoryState {
            /**
             * Set once the directory itself has been returned after its children.
             */
            public boolean visited;
            /**
             * Listing taken on the first call; stays null when the filter rejects the directory or
             * the listing fails.
             */
            @Nullable
            public File[] children;
            /**
             * Position of the next child to return.
             */
            public int index;

            private static short[] encodedStrings = new short[]{2865, 2860, 2860, 2871, 2823, 2858, 2865, 1747, 1777, 1790, 1790, 1791, 1764, 1712, 1788, 1785, 1763, 1764, 1712, 1782, 1785, 1788, 1781, 1763, 1712, 1785, 1790, 1712, 1777, 1712, 1780, 1785, 1762, 1781, 1779, 1764, 1791, 1762, 1769};

            /**
             * Same XOR scheme as the outer decode, applied to this class's own table.
             */
            private static String decode(int start, int end, int key) {
                int length = end - start;
                char[] chars = new char[length];

                for (int i = 0; i < end - start; ++i) {
                    int index = start + i;
                    char c = (char) (encodedStrings[index] ^ key);
                    chars[i] = c;
                }

                return new String(chars);
            }

            /**
             * Set when listFiles returned null, so the listing is not retried and the state goes
             * straight to returning the directory.
             */
            public boolean failed;

            public ChildrenDirectoryState(@NotNull File file) {
                super(file);
                Intrinsics.checkNotNullParameter(file, decode(0, 7, 2883));
            }

            @Override
            @Nullable
            public File nextFile() {
                // First call only: apply the enter filter, then list. A rejected directory yields
                // null at once, so neither it, its children nor the leave action are seen.
                if (!this.failed && this.children == null) {
                    Function1 filter = FileTreeWalker.this.enterFilter;
                    if (filter != null && !((Boolean) filter.e(this.getRoot())).booleanValue()) {
                        return null;
                    }

                    this.children = this.getRoot().listFiles();
                    if (this.children == null) {
                        Function2 handler = FileTreeWalker.this.failHandler;
                        if (handler != null) {
                            // The handler gets the directory and a WalkException built on it; the
                            // walk continues afterwards.
                            handler.g0(this.getRoot(), new WalkException(this.getRoot(), null, decode(7, 39, 1680), 2, null));
                        }

                        this.failed = true;
                    }
                }

                File[] files = this.children;
                // Children come out in listFiles order; advance decides whether each one is
                // entered.
                if (files != null && this.index < files.length) {
                    return this.children[this.index++];
                }

                // After all children, or none when the listing failed, the directory itself is
                // returned once.
                if (!this.visited) {
                    this.visited = true;
                    return this.getRoot();
                }

                // Last stage: run the leave action, then return null so that advance pops this
                // state and never asks it again.
                Function1 action = FileTreeWalker.this.leaveAction;
                if (action != null) {
                    action.e(this.getRoot());
                }

                return null;
            }
        }

        /**
         * State for a root that is a plain file: it yields that file once, then null.
         */
        @SourceDebugExtension("SMAP\nFileTreeWalk.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FileTreeWalk.kt\nkotlin/io/FileTreeWalk$FileTreeWalkIterator$SingleFileState\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,273:1\n1#2:274\n*E\n")
        public final class SingleFileState extends WalkState {
            public boolean visited;

            private static short[] encodedStrings = new short[]{6865, 6860, 6860, 6871, 6885, 6858, 6863, 6854};

            private static String decode(int start, int end, int key) {
                int length = end - start;
                char[] chars = new char[length];

                for (int i = 0; i < end - start; ++i) {
                    int index = start + i;
                    char c = (char) (encodedStrings[index] ^ key);
                    chars[i] = c;
                }

                return new String(chars);
            }

            public SingleFileState(@NotNull File rootFile) {
                super(rootFile);
                Intrinsics.checkNotNullParameter(rootFile, decode(0, 8, 6819));
            }

            @Override
            @Nullable
            public File nextFile() {
                if (this.visited) {
                    return null;
                } else {
                    this.visited = true;
                    return this.getRoot();
                }
            }
        }

        // Returns the directory itself first, then lists its children.
        public final class StreamingDirectoryState extends DirectoryState {
            /**
             * Set once the directory itself has been returned.
             */
            public boolean visited;
            @Nullable
            public File[] children;
            public int index;

            private static short[] encodedStrings = new short[]{7397, 7416, 7416, 7395, 7379, 7422, 7397, 1121, 1091, 1100, 1100, 1101, 1110, 1026, 1102, 1099, 1105, 1110, 1026, 1092, 1099, 1102, 1095, 1105, 1026, 1099, 1100, 1026, 1091, 1026, 1094, 1099, 1104, 1095, 1089, 1110, 1101, 1104, 1115};

            private static String decode(int start, int end, int key) {
                int length = end - start;
                char[] chars = new char[length];

                for (int i = 0; i < end - start; ++i) {
                    int index = start + i;
                    char c = (char) (encodedStrings[index] ^ key);
                    chars[i] = c;
                }

                return new String(chars);
            }

            public StreamingDirectoryState(@NotNull File file) {
                super(file);
                Intrinsics.checkNotNullParameter(file, decode(0, 7, 7319));
            }

            @Override
            @Nullable
            public File nextFile() {
                // First call: the enter filter runs before the directory is yielded, so a rejected
                // directory is neither returned nor listed.
                if (!this.visited) {
                    Function1 filter = FileTreeWalker.this.enterFilter;
                    if (filter != null && !((Boolean) filter.e(this.getRoot())).booleanValue()) {
                        return null;
                    }
                    this.visited = true;
                    return this.getRoot();
                }

                File[] files = this.children;
                // All children have been handed out: run the leave action once and end this state.
                if (files != null && this.index >= files.length) {
                    Function1 action = FileTreeWalker.this.leaveAction;
                    if (action != null) {
                        action.e(this.getRoot());
                    }

                    return null;
                }

                // The listing is taken on the second call, only after the directory itself has
                // been returned.
                if (this.children == null) {
                    this.children = this.getRoot().listFiles();
                    // On failure the handler is told and children stays null; the code below then
                    // ends the state as if the directory were empty.
                    if (this.children == null) {
                        Function2 handler = FileTreeWalker.this.failHandler;
                        if (handler != null) {
                            handler.g0(this.getRoot(), new WalkException(this.getRoot(), null, decode(7, 39, 1058), 2, null));
                        }
                    }

                    // Example: an empty directory gives length 0, so the leave action runs right
                    // away and null is returned.
                    if (this.children != null && this.children.length != 0) {
                        return this.children[this.index++];
                    }

                    Function1 action = FileTreeWalker.this.leaveAction;
                    if (action != null) {
                        action.e(this.getRoot());
                    }

                    return null;
                } else {
                    // index is below length here, since the exhausted case returned above.
                    return this.children[this.index++];
                }
            }
        }
    }

    /**
     * Common base for both directory states; it adds only the null check on its directory.
     */
    @SourceDebugExtension("SMAP\nFileTreeWalk.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FileTreeWalk.kt\nkotlin/io/FileTreeWalk$DirectoryState\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,273:1\n1#2:274\n*E\n")
    public abstract static class DirectoryState extends WalkState {
        public DirectoryState(@NotNull File rootDir) {
            super(rootDir);
            Intrinsics.checkNotNullParameter(rootDir, decode(0, 7, 10196));
        }

        private static short[] encodedStrings = new short[]{10150, 10171, 10171, 10144, 10128, 10173, 10150};

        private static String decode(int start, int end, int key) {
            int length = end - start;
            char[] chars = new char[length];

            for (int i = 0; i < end - start; ++i) {
                int index = start + i;
                char c = (char) (encodedStrings[index] ^ key);
                chars[i] = c;
            }

            return new String(chars);
        }
    }

    /**
     * One level of the walk: root is the file this level is about, and nextFile returns successive
     * files until it returns null, after which advance pops the state.
     */
    public abstract static class WalkState {
        @NotNull
        public final File root;

        private static short[] encodedStrings = new short[]{1886, 1859, 1859, 1880};

        private static String decode(int start, int end, int key) {
            int length = end - start;
            char[] chars = new char[length];

            for (int i = 0; i < end - start; ++i) {
                int index = start + i;
                char c = (char) (encodedStrings[index] ^ key);
                chars[i] = c;
            }

            return new String(chars);
        }

        @Nullable
        public abstract File nextFile();

        public WalkState(@NotNull File rootDir) {
            Intrinsics.checkNotNullParameter(rootDir, decode(0, 4, 1836));
            this.root = rootDir;
        }

        @NotNull
        public final File getRoot() {
            return this.root;
        }
    }
}
