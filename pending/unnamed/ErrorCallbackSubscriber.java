package unnamed;

public class ErrorCallbackSubscriber extends ObserverBase<ug9> {
    public ErrorCallbackSubscriber(@by5 cj1 dispatcher, boolean hasLoadIndicatorEnabled) {
        // The second base argument is always true here.
        super(dispatcher, true, hasLoadIndicatorEnabled);
    }
    @Override // unnamed.ObserverBase
    public boolean onError(@by5 Throwable e) {
        // Every error is reported with this subscriber's context, and the method then returns
        // true.
        ErrorReporter.report(getContext(), e);
        return true;
    }
}
