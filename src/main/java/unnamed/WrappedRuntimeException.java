package unnamed;

/**
 * Unchecked exception. Every constructor passes straight to the matching RuntimeException
 * constructor.
 */
public final class WrappedRuntimeException extends RuntimeException
{
    
    public WrappedRuntimeException()
    {
        super();
    }
    
    public WrappedRuntimeException(@Nullable2 String message)
    {
        super(message);
    }
    
    public WrappedRuntimeException(@Nullable2 String message, @Nullable2 Throwable cause)
    {
        super(message, cause);
    }
    
    public WrappedRuntimeException(@Nullable2 Throwable cause)
    {
        super(cause);
    }
    
}
