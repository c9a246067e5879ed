package unnamed;

import android.widget.SearchView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * Static factory methods for {@link SearchView} query bindings.
 */
public final class RxSearchView
{
    private static short[] ENCODED = new short[]{9837, 9804, 9731, 9802, 9805, 9808, 9815, 9794, 9805, 9792, 9798, 9808, 9741, 8392, 8407, 8411, 8393, 8350, 8323, 8323, 8350, 8400, 8395, 8402, 8402, 1484, 1491, 1503, 1485, 1434, 1415, 1415, 1434, 1492, 1487, 1494, 1494, 5433, 5414, 5418, 5432, 5487, 5490, 5490, 5487, 5409, 5434, 5411, 5411};

    private static String decode( int start, int end, int mask )
    {
        char[] chars = new char[ end - start ];
        for ( int i = 0; i < end - start; i++ )
            chars[ i ] = (char) ( ENCODED[ start + i ] ^ mask );
        return new String( chars );
    }

    public RxSearchView()
    {
        // Always throws, so the class cannot be instantiated and only its static factories are
        // used.
        throw new AssertionError( decode( 0, 13, 9763 ) );
    }

    /**
     * Create an action which sets the provided text as the query text.
     *
     * @param submit Whether setting the query also submits it.
     */
    @NonNull
    @CheckResult
    public static Consumer2< ? super CharSequence > queryConsumer(
            @NonNull final SearchView view, final boolean submit )
    {
        // The view is checked once, when the consumer is created. Each accept then calls setQuery
        // with the submit flag fixed at creation.
        MainThreadChecks.checkNotNull( view, decode( 13, 25, 8382 ) );
        return new Consumer2< CharSequence >()
        {
            @Override
            public void accept( CharSequence queryText )
            {
                view.setQuery( queryText, submit );
            }
        };
    }

    /**
     * Create an observable of query text change events for {@code view}.
     */
    @NonNull
    @CheckResult
    public static InitialValueObservable< QueryTextEvent > queryTextChangeEvents( @NonNull SearchView view )
    {
        // Each call returns a new observable bound to this view, after the same non-null check on
        // the view.
        MainThreadChecks.checkNotNull( view, decode( 25, 37, 1466 ) );
        return new QueryTextChangeEventsObservable( view );
    }

    /**
     * Create an observable of query text changes for {@code view}.
     */
    @NonNull
    @CheckResult
    public static InitialValueObservable< CharSequence > queryTextChanges( @NonNull SearchView view )
    {
        MainThreadChecks.checkNotNull( view, decode( 37, 49, 5455 ) );
        return new QueryTextChangesObservable( view );
    }
}
