/*
 * Holds optional colours and an alpha for a group of paths, and applies them to each path in
 * apply. The setters only store values, so nothing reaches a path until apply runs. apply looks up
 * every id in paths through owner, clears that path, and then sets a border colour, a fill colour
 * and possibly an alpha.
 */
package unnamed;

public class PathStyler extends ReferenceGroup {
    /**
     * Applied only when it differs from the default of 0.5.
     */
    public float alpha = 0.5f;
    public Object fillColor;
    public Object endColor;
    public Object startColor;
    public Object borderColor;

    public PathStyler(Resolver resolver) {
        super(resolver, Resolver.HelperType.PATH_STYLE);
    }

    @Override
    public void apply() {
        for (Object id : paths) {
            ElementReference path = owner.getReference(id);
            // Clearing comes before every apply call below, so the styles set afterwards are not
            // undone by it.
            path.clear();
            // borderColor takes priority over startColor. When both are set, only borderColor is
            // applied. When neither is set, the border gets Resolver.DEFAULT_TARGET.
            if (borderColor != null) {
                path.applyBorderColor(borderColor);
            } else if (startColor != null) {
                path.applyStartColor(startColor);
            } else {
                path.applyBorderColor(Resolver.DEFAULT_TARGET);
            }
            // Uses the same priority for the other end: endColor wins over fillColor, and with
            // neither set the fill gets DEFAULT_TARGET.
            if (endColor != null) {
                path.applyEndColor(endColor);
            } else if (fillColor != null) {
                path.applyFillColor(fillColor);
            } else {
                path.applyFillColor(Resolver.DEFAULT_TARGET);
            }
            // Exact float comparison with the 0.5 default, so an alpha set explicitly to 0.5 is
            // never applied.
            if (alpha != 0.5f) {
                path.applyAlpha(alpha);
            }
        }
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setFillColor(Object color) {
        this.fillColor = color;
    }

    public void setEndColor(Object color) {
        this.endColor = color;
    }

    public void setStartColor(Object color) {
        this.startColor = color;
    }

    public void setBorderColor(Object color) {
        this.borderColor = color;
    }



}
