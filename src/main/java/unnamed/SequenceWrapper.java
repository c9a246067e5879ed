/*
 * Lazy Kotlin Sequence whose first element comes from source and whose later elements each come
 * from applying transform to the one before, ending at the first null. Each call to iterator
 * creates a fresh SequenceIterator, so source is called again for every iteration. The iterator
 * computes a value only when hasNext or next needs one and tracks progress in its state field;
 * next consumes the ready value.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;
import java.util.NoSuchElementException;
import org.jetbrains.annotations.Nullable;

public final class SequenceWrapper<T>
   implements Sequence<T>
{
   @NonNull
   public final Function0<T> source;
   @NonNull
   public final Function1<T, T> transform;
   private static short[] ENCODED = {
         5152, 5154, 5171, 5134, 5161, 5166, 5171, 5166, 5158, 5163, 5137, 5158, 5163, 5170, 5154, 849, 851, 834, 888, 851, 846, 834, 864, 855, 858, 835, 851
   };
 private static java.lang.String decodeString(int p1,int p2,int p3)
{
        char[] decoded = new char[p2 - p1];
        int j = 0;
        for (int i = p1; i < p2; i = (short) (i + 1))
        {
            int k = ENCODED[i];
            k = (short) (k ^ p3);
            decoded[j] = (char)k;
            j = (short) (j+1);
        }
        
        return new java.lang.String(decoded);
    }
   
 
 
   public SequenceWrapper(@NonNull Function0<? extends T> sourceFn, @NonNull Function1<? super T, ? extends T> transformFn)
   {

        // Kotlin null checks on both parameters, throwing if either is null; the message text
        // comes from the encoded table.
        Intrinsics.checkNotNullParameter(sourceFn, decodeString(0,15,5191));
        Intrinsics.checkNotNullParameter(transformFn, decodeString(15,27,822));
        // Unchecked casts narrow the wildcard types; transform is only fed values that source or
        // transform itself produced.
        this.source = (Function0<T>) ((Function0)sourceFn);
        this.transform = (Function1<T, T>) transformFn;
    }
   
    /**
     * Static accessors through which the inner iterator reaches the outer fields.
     */
    public static final Function0 getSource (SequenceWrapper $this)
   {
      return $this.source;
   }
   
    public static final Function1 getTransform (SequenceWrapper $this)
   {
      return $this.transform;
   }
   
   
  
   private final class SequenceIterator
      implements Iterator<T>, KMappedMarker
   {
      @Nullable
      public T value;
      // -2: nothing computed yet, -1: value consumed, 0: no more values, 1: value ready
      public  int state = -2;
      private static short[] ENCODED = {               
         -25531, -25506, -25529, -25529, -25589, -25528, -25526, -25531, -25531, -25532, -25505, -25589, -25527, -25522, -25589, -25528, -25526, -25512, -25505, -25589, -25505, -25532, -25589, -25531, -25532, -25531, -25594, -25531,
         -25506, -25529, -25529, -25589, -25505, -25518, -25509, -25522, -25589, -25473, -25589, -25532, -25523, -25589, -25536, -25532, -25505, -25529, -25534, -25531, -25595, -25512, -25522, -25510, -25506, -25522, -25531, -25528,
         -25522, -25512, -25595, -25492, -25522, -25531, -25522, -25511, -25526, -25505, -25532, -25511, -25480, -25522, -25510, -25506, -25522, -25531, -25528, -25522, -7964, -7973, -7986, -7975, -7990, -7969, -7998, -7996, -7995,
         -8053, -7998, -7976, -8053, -7995, -7996, -7969, -8053, -7976, -7970, -7973, -7973, -7996, -7975, -7969, -7986, -7985, -8053, -7987, -7996, -7975, -8053, -7975, -7986, -7990, -7985, -8058, -7996, -7995, -7993, -7982, -8053,
         -7992, -7996, -7993, -7993, -7986, -7992, -7969, -7998, -7996, -7995
      };

      private java.lang.String decodeString(int p1,int p2,int p3)
      {
            char[] decoded = new char[p2 - p1];
            int j = 0;
            for (int i = p1; i < p2; i = (short) (i + 1))
            {
                int k = ENCODED[i];
                k = (short) (k ^ p3);
                decoded[j] = (char)k;
                j = (short) (j+1);
            }
            
            return new java.lang.String(decoded);
      }
      
      /**
       * The first call invokes source; later calls apply transform to the last value. A null
       * result sets state 0, which ends the sequence for good, because only a negative state
       * triggers a new computation. Example: source gives 1, and transform maps x to x + 1 below 3
       * and to null at 3, so the states run -2, 1 (1), -1, 1 (2), -1, 1 (3), -1, 0.
       */
      public final void computeNext()
      {
         Object computed;
         if (state == -2)
         {
            computed = SequenceWrapper.getSource(SequenceWrapper.this).invoke();
         }
         else
         {
            Function1 gm = SequenceWrapper.getTransform(SequenceWrapper.this);
            T current = value;
            // Holds because this branch runs only at state -1, which next sets right after
            // returning a non-null value.
            Intrinsics.checkNotNull(current);
            computed = gm.invoke(current);
         }
         value = (T) computed;
         state = value == null ? 0 : 1;
      }
      
      @Nullable
      public final T getValue()
      {
         return value;
      }
      
      public final  int getState()
      {
         return state;
      }
      
      public final void setValue(@Nullable T value)
      {
         this.value = value;
      }
      
      public final void setState( int state)
      {
         this.state = state;
      }

      @Override
      public boolean hasNext()
      {
         // Repeated hasNext calls do not advance: at state 1 or 0 nothing new is computed.
         if (state < 0)
         {
            computeNext();
         }

         return state == 1;
      }

      @Override
      public @NonNull T next()
      {
         if (state < 0)
         {
            computeNext();
         }

         if (state == 0)
         {
            throw new NoSuchElementException();
         }
         else
         {
            T current = value;
            // value is non-null here because state 1 is set only for non-null results.
            Intrinsics.checkNotNull(current,decodeString(0,76, -25557));
            T result = current;
            // Marks the value consumed so the next hasNext or next computes its successor.
            state = -1;
            return result;
         }
      }

      @Override
      public void remove()
      {
         // Always throws, since elements come from functions and there is nothing to remove them
         // from.
         throw new UnsupportedOperationException (decodeString(76,127, -8021));
      }
   }

   @Override
   public  @NonNull  Iterator<T> iterator()
   {
      return (Iterator<T>)(new SequenceIterator());
   }
}
