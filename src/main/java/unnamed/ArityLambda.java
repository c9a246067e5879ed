/*
 * Base for function objects that carry a fixed argument count. The count given to the constructor
 * is what getCount returns, and toString delegates to ClassReflector.renderLambda.
 */
package unnamed;

import java.io.Serializable;
import org.jetbrains.annotations.NotNull;

public abstract class ArityLambda<R> implements CountedResult<R>, Serializable
{
    public final int arity;
    private static short[] encodedStrings;

    /**
     * Returns n2 - n characters from encodedStrings starting at index n, each XORed with n3; the
     * static block fills the array when the class loads.
     */
    private static String decryptString(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(ArityLambda.encodedStrings[n + i] ^ n3);
        }
        return new String(array);
    }
    
    public ArityLambda(final int arity) {
        this.arity = arity;
    }
    
    @Override
    public int getCount() {
        return this.arity;
    }
    
    @NotNull
    @Override
    public String toString() {
        final String rendered = ClassReflector.renderLambda(this);
        // A null result from renderLambda fails here with a 26-character message from
        // decryptString instead of being returned.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rendered, decryptString(0, 26, 21454));
        return rendered;
    }

    private static void initEncodedStrings() {
        ArityLambda.encodedStrings = new short[] { 21436, 21419, 21408, 21418,
                        21419, 21436, 21378, 21423, 21411, 21420, 21418, 21423,
                        21402, 21409, 21405, 21434, 21436, 21415, 21408, 21417,
                        21478, 21434, 21414, 21415, 21437, 21479 };
    }

    static {
        initEncodedStrings();
    }
}
