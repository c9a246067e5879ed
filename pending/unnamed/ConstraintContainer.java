/*
 * Lays out a group's children by turning their constraints into equations in a LinearSystem,
 * solving it, and repeating the solve while wrap-content or minimum sizes force the container to
 * change size. resetChildLayouts drives the work. It first recurses into nested groups. Each pass
 * then resets the system, creates variables, calls runSolver to add the container, its children
 * and any recorded chains, solves, and copies the results back with updateFromSystem. Chain
 * records gathered through addWidgetToChain sit in two growable arrays whose counts clearChains
 * resets on every pass. Measuring calls go to the WidgetMeasurer and LayoutState helpers, which
 * are built with this container.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class ConstraintContainer extends GroupNode {

    /**
     * Bounds the passes in resetChildLayouts that may be started by wrap-content growth; the
     * minimum-size and parent-limit checks there do not consult it.
     */
    public static final int MAX_PASSES = 8;
    public static final boolean USE_FAST_PATH = false;
    public static final boolean USE_CACHE = false;
    public static final boolean USE_PRECACHE = false;
    /**
     * Character data for decodeString. Each entry is XORed with the mask its caller supplies, so a
     * range only gives text together with the mask used at that call.
     */
    private static short[] encoded = {5443, 5487, 5486, 5491, 5492, 5490, 5473, 5481, 5486, 5492, 5452, 5473, 5497, 5487,
            5493, 5492, 11372, 11377, 11370, 11372, 11385, 11389, 11360, 11366, 11367, 11273, 11283, 11273};

    public WidgetMeasurer measurer = new WidgetMeasurer(this);
    public LayoutState layoutState = new LayoutState(this);
    /**
     * Stays null until setMetrics is called, which also hands the same object to layoutState.
     */
    public WidgetMeasurer.MeasureOptions metrics = null;
    public boolean dirty = false;
    public LinearSystem system = new LinearSystem();
    public int horizontalCount = 0;
    public int verticalCount = 0;
    /**
     * Holds records from index 0 up to verticalCount - 1. clearChains only zeroes the count, so
     * slots past it keep old records until addVerticalWidget overwrites them.
     */
    public ChainRecord[] verticalChains = new ChainRecord[4];
    public ChainRecord[] horizontalChains = new ChainRecord[4];
    public boolean hasOverflow = false;

    public boolean hasCycle = false;
    public boolean hasBarrier = false;
    public int cycleCount = 0;
    public int chainCount = 0;
    public MetricsState layoutStyle;
    /**
     * Read as a bit set by hasFlag and resetChildLayouts; change it through setOptimizationLevel
     * so that LinearSystem.cacheMeasures stays in step.
     */
    public int optimizationLevel = 263;
    public int left;
    public int top;
    public int width;
    public int height;

    public boolean sizeChanged = false;
    /**
     * Set by resetChildLayouts when a wrap-content width grew past the width the container had at
     * the start of that call and was clamped back to it.
     */
    public boolean widthLimited = false;
    public boolean heightLimited = false;
    public int lastMode = 0;

    public ConstraintContainer() {

    }

    public ConstraintContainer(int x, int y) {
        super(x, y);
    }

    public ConstraintContainer(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    /**
     * Adds equations in a fixed order: the container itself, then children that ask to go first,
     * then nested containers and the remaining children, then chains. Every path returns true, so
     * resetChildLayouts always calls solve after it.
     */
    public boolean runSolver(LinearSystem system) {
        addToSolver(system);
        int childCount = this.children.size();
        boolean reorderXPass = false;

        // Clears the marks on both axes (0 horizontal, 1 vertical) so marks from an earlier pass
        // cannot carry over before the guidelines set them again.
        for (int i = 0; i < childCount; i++) {
            Target2 child = this.children.get(i);
            child.setMarked(0, false);
            child.setMarked(1, false);
            if (child instanceof Guideline2) {
                reorderXPass = true;
            }
        }

        // markWidgets runs only when at least one Guideline2 child exists, and it runs before any
        // child adds equations, so the marks are in place when children read them.
        if (reorderXPass) {
            for (int i = 0; i < childCount; i++) {
                Target2 child = this.children.get(i);
                if (child instanceof Guideline2) {
                    ((Guideline2) child).markWidgets();
                }
            }
        }

        // Children reporting shouldAddFirst are added here, ahead of all others; the next loop
        // skips them for non-container children so they are not added twice.
        for (int i = 0; i < childCount; i++) {
            Target2 child = this.children.get(i);
            if (child.shouldAddFirst()) {
                child.addToSolver(system);
            }
        }

        for (int i = 0; i < childCount; i++) {
            Target2 child = this.children.get(i);
            if (child instanceof ConstraintContainer) {
                // Saves the original behaviours so that only a WRAP_CONTENT axis is switched to
                // FIXED while the nested container adds itself, and is put back right after.
                Target2.DimensionBehaviour horizontalBehaviour = child.dimensionBehaviours[0];

                Target2.DimensionBehaviour verticalBehaviour = child.dimensionBehaviours[1];

                if (horizontalBehaviour == Target2.DimensionBehaviour.WRAP_CONTENT) {
                    child.setHorizontalDimensionBehaviour(Target2.DimensionBehaviour.FIXED);
                }
                if (verticalBehaviour == Target2.DimensionBehaviour.WRAP_CONTENT) {
                    child.setVerticalDimensionBehaviour(Target2.DimensionBehaviour.FIXED);
                }

                child.addToSolver(system);

                if (horizontalBehaviour == Target2.DimensionBehaviour.WRAP_CONTENT) {
                    child.setHorizontalDimensionBehaviour(horizontalBehaviour);
                }
                if (verticalBehaviour == Target2.DimensionBehaviour.WRAP_CONTENT) {
                    child.setVerticalDimensionBehaviour(verticalBehaviour);
                }
            } else {

                // For a plain child, the parent constraints are checked before the child adds its
                // own equations.
                LayoutUtils.checkParentConstraints(this, system, child);

                if (!child.shouldAddFirst()) {
                    child.addToSolver(system);
                }
            }
        }

        // Chains are applied only when records exist for that orientation, 0 for horizontal and 1
        // for vertical.
        if (this.horizontalCount > 0) {
            ChainSolver.applyChains(this, system, 0);
        }

        if (this.verticalCount > 0) {
            ChainSolver.applyChains(this, system, 1);
        }
        return true;
    }


    /**
     * Builds a string of end - start chars, each being encoded[start + i] XOR mask, cut to a char.
     * When start equals end it gives an empty string; when end is less than start, new char[]
     * throws NegativeArraySizeException.
     */
    private static String decodeString(int start, int end, int mask) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ mask);
        }
        return new String(chars);
    }

    /**
     * The array doubles when the next index plus one would reach its length, so one slot always
     * stays free. For example, with length 4 and horizontalCount 3, 3 + 1 >= 4 grows it to 8
     * before index 3 is written. Each record stores isDirty() as it is at the time of the call.
     */
    public final void addHorizontalWidget(Target2 widget) {
        if ((horizontalCount + 1) >= this.horizontalChains.length) {
            this.horizontalChains = Arrays.copyOf(this.horizontalChains, this.horizontalChains.length * 2);
        }
        this.horizontalChains[horizontalCount] = new ChainRecord(widget, 0, isDirty());
        horizontalCount++;
    }

    public final void addVerticalWidget(Target2 widget) {
        if ((verticalCount + 1) >= this.verticalChains.length) {
            this.verticalChains = Arrays.copyOf(this.verticalChains, this.verticalChains.length * 2);
        }
        this.verticalChains[verticalCount] = new ChainRecord(widget, 1, isDirty());
        verticalCount++;
    }


    public void updateSizes() {

        layoutState.updateSizes(getHorizontalDimensionBehaviour(), getVerticalDimensionBehaviour());
    }


    public boolean measureHorizontal(boolean fromLayout) {
        return layoutState.measureHorizontal(fromLayout);
    }


    public boolean measureVertical(boolean fromLayout) {
        return layoutState.measureVertical(fromLayout);
    }

    public boolean measureChild(boolean fromLayout, int mode) {
        return layoutState.measureChild(fromLayout, mode);
    }

    public void setLayoutStyle(MetricsState style) {
        this.layoutStyle = style;
        system.setLayoutStyle(style);
    }

    /**
     * Builds a new list on every call from the direct children that are Chain with orientation 0,
     * apart from the horizontalChains array. It is empty when there are none.
     */
    public ArrayList<Chain> getHorizontalChains() {
        ArrayList<Chain> chains = new ArrayList<>();
        int widgetSize = children.size();
        for (int i = 0; i < widgetSize; i++) {
            Target2 widget = children.get(i);
            if (widget instanceof Chain) {
                Chain c = (Chain) widget;
                if (c.getOrientation() == 0) {
                    chains.add(c);
                }
            }
        }
        return chains;
    }

    public WidgetMeasurer.MeasureOptions getMetrics() {
        return this.metrics;
    }


    public int getOptimizationLevel() {
        return optimizationLevel;
    }


    public LinearSystem getSystem() {
        return system;
    }

    public ArrayList<Chain> getVerticalChains() {
        ArrayList<Chain> chains = new ArrayList<>();
        int widgetSize = children.size();
        for (int i = 0; i < widgetSize; i++) {
            Target2 widget = children.get(i);
            if (widget instanceof Chain) {
                Chain c = (Chain) widget;
                if (c.getOrientation() == 1) {
                    chains.add(c);
                }
            }
        }
        return chains;
    }

    public boolean isRtl() {
        return false;
    }


    public void startMeasure() {
        layoutState.startMeasure();
    }


    public void endMeasure() {
        layoutState.endMeasure();
    }

    public boolean isHeightLimited() {
        return heightLimited;
    }

    public boolean isDirty() {
        return dirty;
    }


    public boolean isWidthLimited() {
        return widthLimited;
    }


    /**
     * Stores the start and top padding as left and top before delegating. The measurer takes the
     * paddings ahead of the modes, so keep this argument order when changing either signature.
     */
    public long measure(int optimizationLevel, int widthMode, int heightMode, int widthSize, int heightSize, int endPadding, int bottomPadding, int startPadding, int topPadding) {
        this.left = startPadding;
        this.top = topPadding;
        return measurer.measure(this, optimizationLevel, startPadding, topPadding, widthMode, heightMode, widthSize, heightSize, endPadding, bottomPadding);
    }


    /**
     * True only when every bit of flag is set. For example, 263 & 256 = 256 gives true, while 263
     * & 64 = 0 gives false.
     */
    public boolean hasFlag(int flag) {
        return (optimizationLevel & flag) == flag;
    }


    /**
     * Resets only the counts; the records in both arrays stay until later adds overwrite them.
     */
    public final void clearChains() {
        horizontalCount = 0;
        verticalCount = 0;
    }


    public void setMetrics(WidgetMeasurer.MeasureOptions metrics) {
        this.metrics = metrics;
        layoutState.setMetrics(metrics);
    }

    @Override
    public String getLabel() {
        // The label is the first 16 encoded entries XORed with the mask.
        return decodeString(0, 16, 5376);
    }

    public void setOptimizationLevel(int level) {
        this.optimizationLevel = level;
        // cacheMeasures is static, so the container that last sets its level decides the value for
        // every LinearSystem.
        LinearSystem.cacheMeasures = LayoutUtils.isEnabled(this.optimizationLevel, 256);
    }

    public void setBounds(int x, int y, int width, int height) {
        this.left = x;
        this.top = y;
        this.width = width;
        this.height = height;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }


    /**
     * Clears slot 2 before any update, so a true value read there afterwards, as resetChildLayouts
     * does with LayoutUtils.flags, was set during this call. The array needs at least three
     * entries.
     */
    public void updateChildren(LinearSystem system, boolean[] measureSpecHolder) {
        measureSpecHolder[2] = false;
        updateFromSystem(system);
        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            Target2 widget = children.get(i);
            widget.updateFromSystem(system);
        }
    }

    public void resolveLayout() {
        measurer.updateHierarchy(this);
    }


    @Override
    public void propagateState(boolean constrainedWidth, boolean constrainedHeight) {
        // The container updates its own state first, then each direct child gets the same two
        // flags.
        super.propagateState(constrainedWidth, constrainedHeight);
        int len = children.size();
        for (int i = 0; i < len; i++) {
            Target2 widget = children.get(i);
            widget.propagateState(constrainedWidth, constrainedHeight);
        }
    }


    @Override
    public void reset() {
        // Clears the solver and this class's bounds before the superclass resets its own state.
        system.reset();
        this.left = 0;
        this.width = 0;
        this.top = 0;
        this.height = 0;
        this.sizeChanged = false;
        super.reset();
    }

    @Override
    public void resetChildLayouts() {
        this.x = 0;
        this.y = 0;
        // Records the size at the start, clamped to at least 0. Later it serves as the ceiling for
        // wrap-content growth, and a value of 0 turns that ceiling off.
        int pX = Math.max(0, getWidth());
        int pY = Math.max(0, getHeight());

        this.widthLimited = false;
        this.heightLimited = false;

        // optimizeGraph is always off here, and optimizeDependencies is switched on only when the
        // level is non-zero and bit 64 or bit 128 is set.
        boolean needsFastPath = hasFlag(64) || hasFlag(128);
        this.system.optimizeGraph = false;
        this.system.optimizeDependencies = false;
        if (this.optimizationLevel != 0 && needsFastPath) {
            this.system.optimizeDependencies = true;
        }

        // Keeps the original behaviours, because passes may switch them to FIXED and the end of
        // the method restores them.
        Target2.DimensionBehaviour originalVerticalDimensionBehaviour = dimensionBehaviours[1];
        Target2.DimensionBehaviour originalHorizontalDimensionBehaviour = dimensionBehaviours[0];
        ArrayList<Target2> originalChildren = this.children;
        boolean containsWrapContent = getHorizontalDimensionBehaviour() == Target2.DimensionBehaviour.WRAP_CONTENT || getVerticalDimensionBehaviour() == Target2.DimensionBehaviour.WRAP_CONTENT;

        this.clearChains();
        // Nested groups lay out their own children first, so their sizes are settled before this
        // container builds its equations.
        int numNodes = this.children.size();
        for (int i = 0; i < numNodes; ++i) {
            Target2 widget = this.children.get(i);
            if (widget instanceof GroupNode) {
                ((GroupNode) widget).resetChildLayouts();
            }
        }

        int passes = 0;
        boolean needsLayoutRecalculation = true;
        // set once the container's own dimension behaviours were overridden and must be restored
        boolean sizeOverridden = false;

        while (needsLayoutRecalculation) {
            ++passes;
            try {
                LinearSystem linearSystem = this.system;
                // The system and the chain counts are reset on every pass, so equations and chain
                // records from the previous pass do not pile up.
                this.system.reset();
                this.clearChains();
                createVariables(linearSystem);
                for (int i = 0; i < numNodes; ++i) this.children.get(i).createVariables(linearSystem);
                needsLayoutRecalculation = this.runSolver(linearSystem);
                if (needsLayoutRecalculation) linearSystem.solve();
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println(decodeString(16, 28, 11305) + ex);
            }
            if (needsLayoutRecalculation) {
                this.updateChildren(this.system, LayoutUtils.flags);
            } else {
                updateFromSystem(this.system);
                for (int i = 0; i < numNodes; ++i) this.children.get(i).updateFromSystem(this.system);
            }
            // Growth is considered only for a wrap-content container, under MAX_PASSES, and only
            // when the updates of this pass set LayoutUtils.flags[2].
            if (containsWrapContent && passes < MAX_PASSES && LayoutUtils.flags[2]) {
                // we have wrap content dimensions, and some widgets
                // wants to use more space than expected
                int h = 0, v = 0;
                // h and v become the largest right and bottom edges of the children. For example,
                // children at x=10 with width 50 and at x=40 with width 100 give h=140, and a
                // minWidth of 200 then raises it to 200.
                for (int i = 0; i < numNodes; ++i) {
                    Target2 widget = this.children.get(i);
                    h = Math.max(h, widget.x + widget.getWidth());
                    v = Math.max(v, widget.y + widget.getHeight());
                }
                h = Math.max(minWidth, h);
                v = Math.max(minHeight, v);
                needsLayoutRecalculation = false;
                // Width grows only when it was originally wrap content and is now smaller than
                // needed. The behaviour stays WRAP_CONTENT and another pass follows.
                if (originalHorizontalDimensionBehaviour == Target2.DimensionBehaviour.WRAP_CONTENT && getWidth() < h) {
                    setWidth(h);
                    this.dimensionBehaviours[0] = Target2.DimensionBehaviour.WRAP_CONTENT;
                    needsLayoutRecalculation = true;
                    sizeOverridden = true;
                }
                if (originalVerticalDimensionBehaviour == Target2.DimensionBehaviour.WRAP_CONTENT && getHeight() < v) {
                    setHeight(v);
                    this.dimensionBehaviours[1] = Target2.DimensionBehaviour.WRAP_CONTENT;
                    needsLayoutRecalculation = true;
                    sizeOverridden = true;
                }
            } else {
                needsLayoutRecalculation = false;
            }

            // Enforces minWidth by switching to FIXED. For example, a width of 80 with minWidth
            // 100 becomes 100 and starts another pass.
            int maxWidth = Math.max(minWidth, getWidth());
            if (maxWidth > getWidth()) {
                setWidth(maxWidth);
                this.dimensionBehaviours[0] = Target2.DimensionBehaviour.FIXED;
                needsLayoutRecalculation = true;
                sizeOverridden = true;
            }

            int maxHeight = Math.max(minHeight, getHeight());
            if (maxHeight > getHeight()) {
                setHeight(maxHeight);
                this.dimensionBehaviours[1] = Target2.DimensionBehaviour.FIXED;
                needsLayoutRecalculation = true;
                sizeOverridden = true;
            }

            // The clamp to the starting size runs only while nothing has been overridden in this
            // call. sizeOverridden is never cleared inside the loop, so after any override the
            // clamp is skipped for all later passes.
            if (sizeOverridden == false) {
                // For example, with pX=300 and a wrap-content width that grew to 420, the width is
                // fixed at 300, widthLimited is set and the system is solved again.
                if (this.dimensionBehaviours[0] == Target2.DimensionBehaviour.WRAP_CONTENT && pX > 0) {
                    if (getWidth() > pX) {
                        this.widthLimited = true;
                        this.dimensionBehaviours[0] = Target2.DimensionBehaviour.FIXED;
                        setWidth(pX);
                        needsLayoutRecalculation = true;
                        sizeOverridden = true;
                    }
                }
                if (this.dimensionBehaviours[1] == Target2.DimensionBehaviour.WRAP_CONTENT && pY > 0) {
                    if (getHeight() > pY) {
                        this.heightLimited = true;
                        this.dimensionBehaviours[1] = Target2.DimensionBehaviour.FIXED;
                        setHeight(pY);
                        needsLayoutRecalculation = true;
                        sizeOverridden = true;
                    }
                }
            }
        }

        this.children = originalChildren;

        // The original behaviours are restored only when a pass changed them, so the FIXED
        // overrides do not outlive this call.
        if (sizeOverridden) {
            dimensionBehaviours[0] = originalHorizontalDimensionBehaviour;
            dimensionBehaviours[1] = originalVerticalDimensionBehaviour;
        }
        draw(this.system.getCache());
    }

    /**
     * A chainType of 0 records a horizontal chain, 1 a vertical one, and any other value is
     * ignored.
     */
    public void addWidgetToChain(Target2 widget, int chainType) {
        if (chainType == 0) {
            addHorizontalWidget(widget);
        } else if (chainType == 1) {
            addVerticalWidget(widget);
        }
    }
}
