package unnamed;

/**
 * Binding a stream to a fragment's lifecycle: it ends at the event that closes the step the
 * fragment was in when the stream was bound.
 */
public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> LifecycleTransformer<T> bindFragment(Observable2<FragmentEvent> lifecycle) {
        return new LifecycleTransformer<>(new Observable2<FragmentEvent>() {
            @Override
            public void subscribeActual(Observer2<? super FragmentEvent> observer) {
                // The first event is the current step (a behaviour subject replays it); its
                // closing event is the one to wait for. Bound after DETACH, the stream ends at once.
                FragmentEvent[] end = new FragmentEvent[1];
                boolean[] started = new boolean[1];
                lifecycle.filter(event -> {
                    if (!started[0]) {
                        started[0] = true;
                        end[0] = closingEvent(event);
                        return end[0] == null;
                    }
                    return event == end[0];
                }).subscribe(observer);
            }
        });
    }

    /** The event that ends the given step of a fragment's lifecycle; null after DETACH. */
    public static FragmentEvent closingEvent(FragmentEvent event) {
        switch (event) {
            case ATTACH:
                return FragmentEvent.DETACH;
            case CREATE:
                return FragmentEvent.DESTROY;
            case CREATE_VIEW:
                return FragmentEvent.DESTROY_VIEW;
            case START:
                return FragmentEvent.STOP;
            case RESUME:
                return FragmentEvent.PAUSE;
            case PAUSE:
                return FragmentEvent.STOP;
            case STOP:
                return FragmentEvent.DESTROY_VIEW;
            case DESTROY_VIEW:
                return FragmentEvent.DESTROY;
            case DESTROY:
                return FragmentEvent.DETACH;
            default:
                return null;
        }
    }
}
