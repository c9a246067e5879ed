package unnamed;

/**
 * Turns one stream into another; used with {@link Observable2#compose}.
 */
public interface ObservableTransformer2<Upstream, Downstream> {
    ObservableSource2<Downstream> apply(Observable2<Upstream> upstream);
}
