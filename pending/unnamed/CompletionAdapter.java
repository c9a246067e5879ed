package unnamed;

import androidx.annotation.NonNull;

@SourceDebugExtension("SMAP\nContinuation.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Continuation.kt\nkotlin/coroutines/ContinuationKt$Continuation$1\n+ 2 DeepRecursive.kt\nkotlin/DeepRecursiveScopeImpl\n*L\n1#1,161:1\n184#2,6:162\n*E\n")
public final class CompletionAdapter implements Continuation<Object> {
    public final CoroutineContext $context;
    public final SuspendRunner $this_with;
    public final Function3 $block;
    public final Continuation $cont;

    public CompletionAdapter(CoroutineContext $context, SuspendRunner $this_with, Function3 $block, Continuation $cont) {
        this.$context = $context;
        this.$this_with = $this_with;
        this.$block = $block;
        this.$cont = $cont;
    }

    @NonNull
    @Override
    public CoroutineContext getContext() {
        return $context;
    }

    @Override
    public void resumeWith(@NonNull Object result) {
        // 还原调用前的 block 与 continuation，并保存结果供运行循环处理
        SuspendRunner.setBlock($this_with, $block);
        SuspendRunner.setContinuation($this_with, $cont);
        // Because the result is no longer the marker, the next runLoop pass resumes $cont with it
        // instead of invoking the block.
        SuspendRunner.setResult($this_with, result);
    }
}
