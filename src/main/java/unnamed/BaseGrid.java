package unnamed;

import java.util.HashMap;

/**
 * A cell format being written (an XF record): its font, its number format, its kind (a style or a
 * cell's format) with the parent it derives from, the cell options, protection, alignment,
 * background and borders. Once a format table has taken it (initialized) it is referenced by
 * index and no longer changes.
 */
public class BaseGrid implements MatrixParameters {
    /** The kind of a style's format. */
    public static final int MASK_PROPERTY = 1;
    /** The kind of a cell's format. */
    public static final int APPLICATION_DATA = 0;

    public GridOwner owner;
    public Describable2 format;
    public int kind;
    public int parent;
    public int options;
    public boolean active;
    public Alignment alignment;
    public VerticalAlignment verticalAlignment;
    public Orientation orientation;
    public boolean wrap;
    public boolean shrinkToFit;
    public int indentation;
    public NamedColor background = NamedColor.DEFAULT_BACKGROUND;
    public FillPattern pattern;
    public final HashMap<BorderEdge, LineStyle> borderLines = new HashMap<>();
    public final HashMap<BorderEdge, NamedColor> borderColors = new HashMap<>();
    public boolean initialized;
    public int index;

    public BaseGrid(GridOwner owner, Describable2 format) {
        this.owner = owner;
        this.format = format;
    }

    /** A new format with the settings of another (not yet in any table). */
    public BaseGrid(BaseGrid other) {
        owner = other.owner;
        format = other.format;
        kind = other.kind;
        parent = other.parent;
        options = other.options;
        active = other.active;
        alignment = other.alignment;
        verticalAlignment = other.verticalAlignment;
        orientation = other.orientation;
        wrap = other.wrap;
        shrinkToFit = other.shrinkToFit;
        indentation = other.indentation;
        background = other.background;
        pattern = other.pattern;
        borderLines.putAll(other.borderLines);
        borderColors.putAll(other.borderColors);
    }

    /** A new format with the settings of a format read or written before, which is one of these. */
    public BaseGrid(MatrixParameters format) {
        this(checkGrid(format));
    }

    private static BaseGrid checkGrid(MatrixParameters format) {
        Preconditions3.checkState(format instanceof BaseGrid);
        return (BaseGrid) format;
    }

    public GridOwner getOwner() {
        return owner;
    }

    public Describable2 getFormat() {
        return format;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Taken by a format table at this index. */
    public void initialize(int index) {
        this.index = index;
        initialized = true;
    }

    public void setRecordDetails(int kind, int parent) {
        this.kind = kind;
        this.parent = parent;
    }

    public void setProperty(int kind, int parent) {
        setRecordDetails(kind, parent);
    }

    /** Adds option bits (which attributes the format sets, protection). */
    public void setCellOptions(int options) {
        this.options |= options;
    }

    public void setRowLimit(int options) {
        setCellOptions(options);
    }

    public void applyLocked(boolean locked) {
        this.active = locked;
    }

    public void setActive(boolean active) {
        applyLocked(active);
    }

    public void applyAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public void applyVerticalAlignment(VerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void applyOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void applyWrap(boolean wrap) {
        this.wrap = wrap;
    }

    public void applyShrinkToFit(boolean shrinkToFit) {
        this.shrinkToFit = shrinkToFit;
    }

    public void applyIndentation(int indentation) {
        this.indentation = indentation;
    }

    public void applyBackground(NamedColor background, FillPattern pattern) {
        this.background = background;
        this.pattern = pattern;
    }

    public void applyBorder(BorderEdge edge, LineStyle line, NamedColor color) {
        borderLines.put(edge, line);
        borderColors.put(edge, color);
    }
}
