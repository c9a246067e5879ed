/*
 * Transforms the one value of an upstream single source with a mapper before passing it on.
 * subscribeActual wraps each downstream observer in a MappingObserver that holds the mapper. That
 * observer passes the subscription and errors through unchanged, applies the mapper on success,
 * and turns a thrown exception or a null result into an error for the same downstream.
 */
package unnamed;

import java.util.Objects;

public final class MappingSingle<T, R> extends RxSingleBase<R>
{

    public final SingleSource<? extends T> source;

    public final Function<? super T, ? extends R> mapper;

    public MappingSingle(SingleSource<? extends T> source, Function<? super T, ? extends R> mapper) 
    {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(final DownstreamSingleObserver<? super R> t) 
    {
        // A new MappingObserver is built for each subscription, so no mapping state is shared
        // between subscribers.
        source.e(new MappingObserver<T, R>(t, mapper));
    }

    public static final class MappingObserver<T, R> implements DownstreamSingleObserver<T> 
    {
        private static short[] encodedStrings = {24172, 24144, 24157, 24088, 24149, 24153, 24136, 24136, 24157, 24138, 24088, 24158, 24141, 24150, 24155, 24140, 24145, 24151, 24150, 24088, 24138, 24157, 24140, 24141, 24138, 24150, 24157, 24156, 24088, 24153, 24088, 24150, 24141, 24148, 24148, 24088, 24142, 24153, 24148, 24141, 24157, 24086};
        private static String decode(int a, int b, int k) {char[] array = new char[(b - a)];for (int i = 0; i < b - a; i++) {array[i] = (char)(k ^ encodedStrings[(a + i)]);}return new String(array);};

        public final DownstreamSingleObserver<? super R> downstream;

        public final Function<? super T, ? extends R> mapper;

        public MappingObserver(DownstreamSingleObserver<? super R> actual, Function<? super T, ? extends R> mapper)
        {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable2 d) 
        {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value)
        {
            R v;
            try 
            {
                v = mapper.apply(value);
                // A null result throws NullPointerException here, inside the try, so it is
                // reported through onError like any exception thrown by the mapper.
                Objects.requireNonNull(v, decode(0, 42, 24120));
            } 
            catch (Throwable e) 
            {
                Exceptions.b(e);
                // Returning right after onError means the downstream never gets both an error and
                // a success for one value.
                onError(e);
                return;
            }

            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable e)
        {
            downstream.onError(e);
        }
    }
}
