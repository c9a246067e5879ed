/*
 * Filter that returns -1 for an event whose level is below lowerBound or whose level value is
 * above upperBound. Any other event gets 1 when the filter is enabled and 0 when it is not.
 */
package unnamed;

public class PlacementFilter extends Filter {

    public CueRange lowerBound;
    public CueRange upperBound;
    public boolean enabled = false;

    @Override
    public int decide(SinkEvent message) {
        // A null bound is skipped, so with both bounds null every event gets the enabled result. A
        // level equal to either bound passes.
        if ((this.lowerBound != null && !message.getLevel().isAtLeast(this.lowerBound))
                || (this.upperBound != null && message.getLevel().getValue() > this.upperBound.getValue())) {
            return -1;
        }
        return this.enabled ? 1 : 0;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public CueRange getUpperBound() {
        return this.upperBound;
    }

    public CueRange getLowerBound() {
        return this.lowerBound;
    }

    public void setEnabled(final boolean addFile) {
        this.enabled = addFile;
    }

    public void setUpperBound(final CueRange upperBound) {
        this.upperBound = upperBound;
    }

    public void setLowerBound(final CueRange lowerBound) {
        this.lowerBound = lowerBound;
    }
}
