package unnamed;

public final class SourceFlowable<T> extends AbstractFlowable<T> {
  public final Source<? extends T> source;

  public SourceFlowable(Source<? extends T> source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(FlowSubscriber<? super T> s) {
    // The subscriber goes straight to the source, with no wrapper in between.
    source.subscribe(s);
  }
}
