/*
 * Suspend lambda base that is a coroutine continuation and also carries a fixed parameter count,
 * which getCount reports. toString picks its rendering by whether a completion continuation is
 * attached.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.SinceKotlin;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(
    version = "1.3"
)
public abstract class AbstractArityLambda extends ContinuationImpl implements CountedResult<Object>, SuspendFunction {

  private static short[] encodedChars = { 17027 , 17044 , 17055 , 17045 , 17044 , 17027 , 17085 , 17040 , 17052 , 17043 , 17045 , 17040 , 17061 , 17054 , 17058 , 17029 , 17027 , 17048 , 17055 , 17046 , 17113 , 17029 , 17049 , 17048 , 17026 , 17112 };

  // Decodes an XOR-masked slice of the array.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char)(encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }
  /**
   * Fixed at construction and never changed; each subclass passes the number of parameters its
   * invoke takes.
   */
  public final int arity;

  @Override
  public int getCount() {
    return this.arity;
  }

  @Override
  @NonNull
  public String toString() {
    String result;
    // With no completion the object is an unstarted lambda rather than a running coroutine, so
    // ClassReflector renders it as a lambda; the decoded message is used only if that result is
    // null.
    if (this.getCompletion() == null) {
      String renderLambdaToString = ClassReflector.renderLambda(this);
      Intrinsics.checkNotNullExpressionValue(renderLambdaToString, decode(0, 26, 17137));
      result = renderLambdaToString;
    } else {
      result = super.toString();
    }

    return result;
  }

  public AbstractArityLambda(int arity, @Nullable Continuation<Object> completion) {
    super(completion);
    this.arity = arity;
  }

  /**
   * Leaves the completion null, so toString takes the lambda-rendering branch.
   */
  public AbstractArityLambda(int arity) {
    this(arity, (Continuation<Object>) null);
  }
}
