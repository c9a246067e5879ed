/*
 * Abstract node in a chain of output nodes linked through parent. Starting a node also starts its
 * ancestors up to the first one already started, and deactivating a node clears alive on it and
 * every ancestor, while closing affects only the node itself. Subclasses supply the emit methods,
 * flushing and rendering.
 */
package unnamed;

public abstract class OutputNode {
	public static Logger4 LOGGER = Logger4.getLogger(OutputNode.class);
    public OutputNode parent;
    public boolean started = false;
    public boolean closed = false;
    public boolean alive = true;
    public NodeMode mode = NodeMode.DEFAULT;
    
    public abstract void emitPair(final int index, final int value);
    
    public abstract void flush();
    
    public final boolean isAlive() { return alive; }  
    
    public final boolean isStarted() { return started; }
    
    public abstract void appendTo(StringBuffer toBuffer);
    
    public void close() {
    	closed = true;
    }
    
    public final boolean isClosed() { return closed; }
    
    public final void deactivate() {
    	alive = false;
    	// Recursion goes all the way to the root with no early stop, even when an ancestor is
    	// already inactive.
    	if(parent!=null) parent.deactivate();    	
    }
    
    public final NodeMode getMode() { return this.mode; }

    public abstract void emitFlagged(final int index, final int value, final boolean flag);
    
	public abstract void emitTagged(final int index, final int value, final boolean flag);

	public abstract void emitBlock(final int index, final int value, final boolean flag);
	
    public abstract void emitSpan(final int index, final int value, final boolean flag);

	public abstract byte[] toBytes();
    
	public void setParent(final OutputNode parent) { this.parent = parent; }

	public void setMode(final NodeMode mode) { this.mode = mode; }

	public void start() {
		started = true;
		// Stops climbing at the first started ancestor, whose own start call already climbed above
		// it.
		if(parent!=null && !parent.isStarted()) this.parent.start();
	}

}
