/*
 * Unchecked exception offering the four usual RuntimeException constructors. Each passes its
 * arguments unchanged to the superclass, and message and cause may be null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class WrappedRuntimeException extends RuntimeException
{
    
    public WrappedRuntimeException()
    {
        super();
    }
    
    public WrappedRuntimeException(@Nullable String message)
    {
        super(message);
    }
    
    public WrappedRuntimeException(@Nullable String message, @Nullable Throwable cause)
    {
        super(message, cause);
    }
    
    public WrappedRuntimeException(@Nullable Throwable cause)
    {
        super(cause);
    }
    
}
