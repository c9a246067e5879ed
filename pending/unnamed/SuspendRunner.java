package unnamed;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

/**
 * 深度递归函数的运行作用域：在循环中执行挂起的 block，使递归调用不占用调用栈。
 */
public final class SuspendRunner<T, R> extends DeepRecursiveScope<T, R> implements Continuation<R> {
    /**
     * Character data read only through decodeString. Each call passes its own start, end and key,
     * so inserting or removing elements shifts every later slice.
     */
    private static short[] encodedStrings = {5774, 5760, 5763, 5775, 5767, 5630, 5605, 5628, 5628, 5552, 5619, 5617, 5630, 5630,
            5631, 5604, 5552, 5618, 5621, 5552, 5619, 5617, 5603, 5604, 5552, 5604, 5631, 5552, 5630, 5631, 5630, 5565,
            5630, 5605, 5628, 5628, 5552, 5604, 5609, 5600, 5621, 5552, 5627, 5631, 5604, 5628, 5625, 5630, 5566, 5619,
            5631, 5602, 5631, 5605, 5604, 5625, 5630, 5621, 5603, 5566, 5587, 5631, 5630, 5604, 5625, 5630, 5605, 5617,
            5604, 5625, 5631, 5630, 5548, 5627, 5631, 5604, 5628, 5625, 5630, 5566, 5585, 5630, 5609, 5551, 5550, 1129,
            1138, 1131, 1131, 1063, 1124, 1126, 1129, 1129, 1128, 1139, 1063, 1125, 1122, 1063, 1124, 1126, 1140, 1139,
            1063, 1139, 1128, 1063, 1129, 1128, 1129, 1066, 1129, 1138, 1131, 1131, 1063, 1139, 1150, 1143, 1122, 1063,
            1095, 1116, 1090, 1151, 1139, 1122, 1129, 1140, 1134, 1128, 1129, 1089, 1138, 1129, 1124, 1139, 1134, 1128,
            1129, 1107, 1150, 1143, 1122, 1114, 1063, 1132, 1128, 1139, 1131, 1134, 1129, 1065, 1124, 1128, 1141, 1128,
            1138, 1139, 1134, 1129, 1122, 1140, 1065, 1108, 1138, 1140, 1143, 1122, 1129, 1123, 1089, 1138, 1129, 1124,
            1139, 1134, 1128, 1129, 1077, 1083, 1132, 1128, 1139, 1131, 1134, 1129, 1065, 1091, 1122, 1122, 1143, 1109,
            1122, 1124, 1138, 1141, 1140, 1134, 1137, 1122, 1108, 1124, 1128, 1143, 1122, 1083, 1069, 1067, 1063, 1069,
            1081, 1067, 1063, 1132, 1128, 1139, 1131, 1134, 1129, 1065, 1094, 1129, 1150, 1080, 1067, 1063, 1132, 1128,
            1139, 1131, 1134, 1129, 1065, 1094, 1129, 1150, 1080, 1081, 1148, 1063, 1132, 1128, 1139, 1131, 1134, 1129,
            1065, 1091, 1122, 1122, 1143, 1109, 1122, 1124, 1138, 1141, 1140, 1134, 1137, 1122, 1100, 1139, 1065, 1091,
            1122, 1122, 1143, 1109, 1122, 1124, 1138, 1141, 1140, 1134, 1137, 1122, 1089, 1138, 1129, 1124, 1139, 1134,
            1128, 1129, 1093, 1131, 1128, 1124, 1132, 1063, 1146, 7751, 7772, 7749, 7749, 7689, 7754, 7752, 7751, 7751,
            7750, 7773, 7689, 7755, 7756, 7689, 7754, 7752, 7770, 7773, 7689, 7773, 7750, 7689, 7751, 7750, 7751, 7684,
            7751, 7772, 7749, 7749, 7689, 7773, 7760, 7769, 7756, 7689, 7746, 7750, 7773, 7749, 7744, 7751, 7687, 7754,
            7750, 7771, 7750, 7772, 7773, 7744, 7751, 7756, 7770, 7687, 7786, 7750, 7751, 7773, 7744, 7751, 7772, 7752,
            7773, 7744, 7750, 7751, 7701, 7746, 7750, 7773, 7749, 7744, 7751, 7687, 7784, 7751, 7760, 7702, 7703, 9851,
            9824, 9849, 9849, 9781, 9846, 9844, 9851, 9851, 9850, 9825, 9781, 9847, 9840, 9781, 9846, 9844, 9830, 9825,
            9781, 9825, 9850, 9781, 9851, 9850, 9851, 9784, 9851, 9824, 9849, 9849, 9781, 9825, 9836, 9829, 9840, 9781,
            9854, 9850, 9825, 9849, 9852, 9851, 9787, 9846, 9850, 9831, 9850, 9824, 9825, 9852, 9851, 9840, 9830, 9787,
            9814, 9850, 9851, 9825, 9852, 9851, 9824, 9844, 9825, 9852, 9850, 9851, 9769, 9854, 9850, 9825, 9849, 9852,
            9851, 9787, 9812, 9851, 9836, 9770, 9771, 6988, 6999, 6990, 6990, 6914, 6977, 6979, 6988, 6988, 6989, 6998,
            6914, 6976, 6983, 6914, 6977, 6979, 6993, 6998, 6914, 6998, 6989, 6914, 6988, 6989, 6988, 6927, 6988, 6999,
            6990, 6990, 6914, 6998, 7003, 6994, 6983, 6914, 6985, 6989, 6998, 6990, 6987, 6988, 6924, 7012, 6999, 6988,
            6977, 6998, 6987, 6989, 6988, 6929, 6942, 7024, 6914, 6989, 6980, 6914, 6985, 6989, 6998, 6990, 6987, 6988,
            6924, 6977, 6989, 6992, 6989, 6999, 6998, 6987, 6988, 6983, 6993, 6924, 6987, 6988, 6998, 6992, 6987, 6988,
            6993, 6987, 6977, 6993, 6924, 7019, 6988, 6998, 6992, 6987, 6988, 6993, 6987, 6977, 6993, 7017, 6998, 7037,
            7037, 7019, 6988, 6998, 6992, 6987, 6988, 6993, 6987, 6977, 6993, 7016, 6996, 6991, 7017, 6998, 6924, 6993,
            6998, 6979, 6992, 6998, 7009, 6989, 6992, 6989, 6999, 6998, 6987, 6988, 6983, 7031, 6988, 6987, 6988, 6998,
            6983, 6992, 6977, 6983, 6994, 6998, 6983, 6982, 7021, 6992, 7024, 6983, 6998, 6999, 6992, 6988, 6926, 6914,
            7026, 6914, 6989, 6980, 6914, 6985, 6989, 6998, 6990, 6987, 6988, 6924, 6977, 6989, 6992, 6989, 6999, 6998,
            6987, 6988, 6983, 6993, 6924, 6987, 6988, 6998, 6992, 6987, 6988, 6993, 6987, 6977, 6993, 6924, 7019, 6988,
            6998, 6992, 6987, 6988, 6993, 6987, 6977, 6993, 7017, 6998, 7037, 7037, 7019, 6988, 6998, 6992, 6987, 6988,
            6993, 6987, 6977, 6993, 7016, 6996, 6991, 7017, 6998, 6924, 6993, 6998, 6979, 6992, 6998, 7009, 6989, 6992,
            6989, 6999, 6998, 6987, 6988, 6983, 7031, 6988, 6987, 6988, 6998, 6983, 6992, 6977, 6983, 6994, 6998, 6983,
            6982, 7021, 6992, 7024, 6983, 6998, 6999, 6992, 6988, 6926, 6914, 6985, 6989, 6998, 6990, 6987, 6988, 6924,
            6977, 6989, 6992, 6989, 6999, 6998, 6987, 6988, 6983, 6993, 6924, 7009, 6989, 6988, 6998, 6987, 6988, 6999,
            6979, 6998, 6987, 6989, 6988, 6942, 7030, 6914, 6989, 6980, 6914, 6985, 6989, 6998, 6990, 6987, 6988, 6924,
            6977, 6989, 6992, 6989, 6999, 6998, 6987, 6988, 6983, 6993, 6924, 6987, 6988, 6998, 6992, 6987, 6988, 6993,
            6987, 6977, 6993, 6924, 7019, 6988, 6998, 6992, 6987, 6988, 6993, 6987, 6977, 6993, 7017, 6998, 7037, 7037,
            7019, 6988, 6998, 6992, 6987, 6988, 6993, 6987, 6977, 6993, 7016, 6996, 6991, 7017, 6998, 6924, 6993, 6998,
            6979, 6992, 6998, 7009, 6989, 6992, 6989, 6999, 6998, 6987, 6988, 6983, 7031, 6988, 6987, 6988, 6998, 6983,
            6992, 6977, 6983, 6994, 6998, 6983, 6982, 7021, 6992, 7024, 6983, 6998, 6999, 6992, 6988, 6940, 6926, 6914,
            6985, 6989, 6998, 6990, 6987, 6988, 6924, 7011, 6988, 7003, 6941, 6940};
    /**
     * A null value tells runLoop the outermost call has finished. Otherwise this is the
     * continuation that the next block invocation or result delivery resumes.
     */
    @Nullable
    public Continuation<Object> continuation;
    @NonNull
    public Function3<? super DeepRecursiveScope<?, ?>, Object, ? super Continuation<Object>, ?> block;
    /**
     * Holds SafeValues.getValue() as a "no pending result" marker. runLoop compares against it to
     * choose between invoking the block and resuming with a stored result.
     */
    @NonNull
    public Object result;
    @Nullable
    public Object value;

    /**
     * Runner for one top-level call. The block is invoked only from runLoop, never from this
     * constructor.
     */
    public SuspendRunner(@NonNull Function3<? super DeepRecursiveScope<T, R>, ? super T, ? super Continuation<? super R>, ?> block, T value) {
        super(null);

        Intrinsics.checkNotNullParameter(block, decodeString(0, 5, 5868));
        this.block = (Function3<? super DeepRecursiveScope<?, ?>, Object, ? super Continuation<Object>, ?>) (Function3) block;
        Intrinsics.checkNotNull(this, decodeString(5, 85, 5520));
        // The runner is its own first continuation. When the outermost block completes, resumeWith
        // on this object clears continuation and ends the loop.
        this.continuation = (Continuation<Object>) (Continuation) this;
        this.value = value;
        // Starting with the marker makes the first runLoop pass invoke the block with the initial
        // value.
        this.result = SafeValues.getValue();
    }

    /**
     * Records the callee's block, argument and continuation and returns COROUTINE_SUSPENDED
     * without invoking anything. runLoop makes the call on its next pass, so the Java stack does
     * not grow with recursion depth.
     */
    @Override
    @Nullable
    public <U, S> Object callRecursive(@NonNull DeepRecursiveFunction<U, S> function, U value, @NonNull Continuation<? super S> cont) {
        Function3 block = function.getBlock();
        Intrinsics.checkNotNull(block, decodeString(85, 293, 1031));
        Function3<? super DeepRecursiveScope<?, ?>, Object, ? super Continuation<Object>, ?> currentBlock = this.block;
        // Blocks are compared by identity. A call to the same function keeps the block and needs
        // no wrapper to restore it.
        if(block != currentBlock) {
            // 调用另一个函数：包装 continuation，使其恢复时还原当前的 block
            this.block = block;
            Intrinsics.checkNotNull(cont, decodeString(293, 373, 7721));
            // The wrapper puts currentBlock back when the callee's result arrives, so the caller
            // continues running its own function.
            this.continuation = createCompletion(currentBlock, (Continuation<Object>) (Continuation) cont);
        } else {
            Intrinsics.checkNotNull(cont, decodeString(293, 373, 7721));
            this.continuation = (Continuation<Object>) (Continuation) cont;
        }
        this.value = value;

        // Both sides are the same value, so the debug probe is always notified before suspending.
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if(coroutine_suspended == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(cont);
        }
        return coroutine_suspended;
    }

    /**
     * Self-call of the current function: only the continuation and argument change, and block
     * stays as it is.
     */
    @Override
    @Nullable
    public Object callRecursive(T value, @NonNull Continuation<? super R> cont2) {
        Intrinsics.checkNotNull(cont2, decodeString(373, 453, 9749));
        continuation = (Continuation<Object>)(Continuation)cont2;
        this.value = value;

        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if(coroutine_suspended == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(cont2);
        }
        return coroutine_suspended;
    }

    /**
     * 在循环中运行递归函数，直到没有待恢复的 continuation 为止，然后返回最终结果。
     */
    public final R runLoop() {
        while(true) {
            Object cur_result = this.result;
            Continuation<Object> cur_cont = this.continuation;
            if(cur_cont == null) {
                // 没有更多的 continuation，result 存储了我们可以返回的最终结果
                ResultKt.throwOnFailure(cur_result);
                return (R) cur_result;
            }

            if(Result.areSame(SafeValues.getValue(), cur_result)) {
                // this.result 尚未被 resumeWith 更新：执行 block
                Object r;
                try {
                    Function3<? super DeepRecursiveScope<?, ?>, Object, ? super Continuation<Object>, ?> temp = this.block;
                    Object value = this.value;

                    Intrinsics.checkNotNull(temp, decodeString(453, 854, 6946));
                    r = ((Function3) TypeIntrinsics.beforeCheckcastToFunctionOfArity(
                            temp, 3)).invoke(this, value, cur_cont);
                } catch(Throwable t) {
                    // An exception from the block goes to the waiting continuation as a failure
                    // rather than out of runLoop. The next pass handles whatever that resume
                    // stored.
                    cur_cont.resumeWith(Result.wrap(ResultKt.createFailure(t)));
                    continue;
                }
                // On COROUTINE_SUSPENDED the block has already registered its next call through
                // callRecursive, so there is nothing to resume.
                if(r != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    // 将直接结果返回给 continuation
                    cur_cont.resumeWith(Result.wrap(r));
                }
                continue;
            }
            // 重置 result，并用已得到的结果恢复 continuation
            this.result = SafeValues.getValue();
            cur_cont.resumeWith(cur_result);
        }
    }

    /**
     * Wraps cont so its result restores block as the active function before the caller resumes.
     */
    public final Continuation<Object> createCompletion(Function3<? super DeepRecursiveScope<?, ?>,  Object, ? super Continuation<Object>, ?> block, Continuation<Object> cont) {
        return new CompletionAdapter(EmptyCoroutineContext.INSTANCE, this, block, cont);
    }

    @NonNull
    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    /**
     * 这里传入的 res 是最终结果
     */
    @Override
    public void resumeWith(@NonNull Object res) {
        // 标记 continuation 为 null，运行循环因此正常终止
        continuation = null;
        // A failure value stored here is rethrown by runLoop through throwOnFailure.
        this.result = res;
    }

    /**
     * These static setters let CompletionAdapter write the runner's fields.
     */
    public static final void setContinuation(SuspendRunner wrapperSuspendRunner, Continuation<Object> continuation) {
        wrapperSuspendRunner.continuation = continuation;
    }

    public static final void setBlock(SuspendRunner wrapperSuspendRunner, Function3<? super DeepRecursiveScope<?, ?>,  Object, ? super Continuation<Object>, ? > block) {
        wrapperSuspendRunner.block = block;
    }

    public static final void setResult(SuspendRunner wrapperSuspendRunner, Object result) {
        wrapperSuspendRunner.result = result;
    }

    /**
     * Returns end - start chars, each being encodedStrings[i] XOR key. If start > end, a
     * NegativeArraySizeException is thrown.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
