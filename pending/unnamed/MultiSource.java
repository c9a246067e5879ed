package unnamed;

public final class MultiSource<T> extends pl6<T> {

    public final ha7<T>[] sources;

    public MultiSource(ha7<T>[] sources) {
        this.sources = sources;
    }

    @Override
    public int M() {
        return sources.length;
    }

    /**
     * Connects subscriber i to source i, and only after b0 accepts the array.
     */
    @Override
    public void X(kt8<? super T>[] subscribers) {
        if(!b0(subscribers)) {

            return;
        }

        int n = subscribers.length;
        for (int i = 0; i < n; i++) {

            // n comes from subscribers, so it must not exceed sources.length.
            sources[i].d(subscribers[i]);
        }
    }
}
