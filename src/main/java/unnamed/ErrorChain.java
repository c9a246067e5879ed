/*
 * Holds an int code, an optional value and a settable link to a parent entry, forming a chain that
 * is read from child to root. equals compares code and value and then the parents recursively.
 * hashCode uses only code and value, which still gives equal objects equal hashes. toString prints
 * the default Object form for a nonzero code, or decoded text around the value for code 0.
 * describeChain then adds a decoded prefix and the parent's own toString, so the whole chain is
 * printed.
 */
package unnamed;

/**
 * A code with an optional value that can be chained to a parent entry.
 */
public class ErrorChain
{
    public static final int KIND_NONE = 0;
    public static final int KIND_WARNING = 1;
    public static final int KIND_ERROR = 2;

    private static short[] ENCODED = new short[]{4067, 4078, 4093, 4067, 29150, 29147, 29126, 29143, 29120, 29139, 29150, 29114, 19977};

    private static String decode( int start, int end, int mask )
    {
        // Builds a string from ENCODED over the range start to end, XOR-ing each entry with mask.
        char[] chars = new char[ end - start ];
        for ( int i = 0; i < end - start; i++ )
            chars[ i ] = (char) ( ENCODED[ start + i ] ^ mask );
        return new String( chars );
    }

    public final int code;

    public final Object value;

    public ErrorChain parent;

    public ErrorChain( int code )
    {
        this( code, null );
    }

    public ErrorChain( int code, Object value )
    {
        this.code = code;
        this.value = value;
    }

    public ErrorChain getParent()
    {
        return parent;
    }

    public int getCode()
    {
        return code;
    }

    public Object getValue()
    {
        return value;
    }

    public String describeChain()
    {
        if ( parent != null )
        {
            return decode( 0, 4, 4035 ) + parent;
        }
        return "";
    }

    public void setParent( ErrorChain parent )
    {
        this.parent = parent;
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj ) return true;
        if ( !( obj instanceof ErrorChain ) ) return false;
        final ErrorChain other = (ErrorChain) obj;
        if ( code != other.code ) return false;
        if ( value == null ? other.value != null : !value.equals( other.value ) ) return false;
        if ( parent == null ? other.parent != null : !parent.equals( other.parent ) ) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        // Example: code 2 with a null value hashes to 62.
        int result = code * 31;
        if ( value != null )
        {
            result += value.hashCode();
        }
        return result;
    }

    @Override
    public String toString()
    {
        // For a nonzero code the value does not appear in the output, only the parent chain does.
        return new StringBuffer().append( ( code != 0 ) ? super.toString() : decode( 4, 12, 29074 ) + value + decode( 12, 13, 20000 ) ).append( describeChain() ).toString();
    }

}
