package unnamed;

public class LongToggle implements ValueSwapper{
    public final long fixedValue;
    public long currentValue;

    /**
     * The current value starts equal to the fixed value.
     */
    public LongToggle(int fixedValue) {
        this(fixedValue,fixedValue);
    }

    public LongToggle(long currentValue,long fixedValue){
        this.currentValue=currentValue;
        this.fixedValue=fixedValue;
    }

    // Returns the current value and resets it to the fixed one.
    @Override
    public long takeValue() {
        long previous=currentValue;
        // After one take, later calls return fixedValue until currentValue is set again.
        currentValue=fixedValue;
        return previous;
    }
}
