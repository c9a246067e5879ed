/*
 * Builds a fixed sequence of 21 grid cells and registers them with the CellFilter base in the
 * order shown. Most cells wrap a grid from either the supplied CellSource or the base factory,
 * paired with a divider style, enabled, and given a row cap. The source's own get() result is
 * inserted unchanged between the default-divider cells and five final cells that each use a
 * different divider style. An AppException raised while building cells is handed to a state check.
 */
package unnamed;

public class ColorPaletteSetup extends CellFilter {

    public static BaseParser lenientParser;

    public ColorPaletteSetup(CellContext recyclerView, CellSource rv) {
        super(recyclerView);
        CodeEntry divider;
        // Every cell added before a failure stays registered, because nothing here removes cells
        // when the catch block runs.
        try {
            divider = Dividers.DEFAULT;
            // The first cell comes from the source's create() with the default divider; unlike
            // every later grid, it gets no row cap.
            RowLimitedGrid layoutMargin1 = new RowLimitedGrid( rv.create(), divider);
            layoutMargin1.setEnabled(true);
            addCell(layoutMargin1);

            // The next three cells come from the base factory with argument 1, each capped at
            // 62464 rows.
            RowLimitedGrid newMargin1 = new RowLimitedGrid(getFactory().create(1), divider);
            newMargin1.setEnabled(true);
            newMargin1.setMaxRows(62464);
            addCell(newMargin1);

            RowLimitedGrid newMargin2 = new RowLimitedGrid(getFactory().create(1), divider);
            newMargin2.setEnabled(true);
            newMargin2.setMaxRows(62464);
            addCell(newMargin2);

            RowLimitedGrid newMargin3 = new RowLimitedGrid(getFactory().create(1), divider);
            newMargin3.setEnabled(true);
            newMargin3.setMaxRows(62464);
            addCell(newMargin3);

            // The base factory is then called with 2 and 3, keeping the default divider and the
            // 62464-row cap.
            RowLimitedGrid newMargin4 = new RowLimitedGrid(getFactory().create(2), divider);
            newMargin4.setEnabled(true);
            newMargin4.setMaxRows(62464);
            addCell(newMargin4);

            RowLimitedGrid newMargin5 = new RowLimitedGrid(getFactory().create(3), divider);
            newMargin5.setEnabled(true);
            newMargin5.setMaxRows(62464);
            addCell(newMargin5);

            // Nine cells follow, each from a separate create() call on the source, so the source
            // produces a new value per cell.
            RowLimitedGrid newMargin6 = new RowLimitedGrid( rv.create(), divider);
            newMargin6.setEnabled(true);
            newMargin6.setMaxRows(62464);
            addCell(newMargin6);

            RowLimitedGrid newMargin7 = new RowLimitedGrid( rv.create(), divider);
            newMargin7.setEnabled(true);
            newMargin7.setMaxRows(62464);
            addCell(newMargin7);

            RowLimitedGrid newMargin8 = new RowLimitedGrid( rv.create(), divider);
            newMargin8.setEnabled(true);
            newMargin8.setMaxRows(62464);
            addCell(newMargin8);

            RowLimitedGrid newMargin9 = new RowLimitedGrid( rv.create(), divider);
            newMargin9.setEnabled(true);
            newMargin9.setMaxRows(62464);
            addCell(newMargin9);

            RowLimitedGrid newMargin10 = new RowLimitedGrid( rv.create(), divider);
            newMargin10.setEnabled(true);
            newMargin10.setMaxRows(62464);
            addCell(newMargin10);

            RowLimitedGrid newMargin11 = new RowLimitedGrid( rv.create(), divider);
            newMargin11.setEnabled(true);
            newMargin11.setMaxRows(62464);
            addCell(newMargin11);

            RowLimitedGrid newMargin12 = new RowLimitedGrid( rv.create(), divider);
            newMargin12.setEnabled(true);
            newMargin12.setMaxRows(62464);
            addCell(newMargin12);

            RowLimitedGrid newMargin13 = new RowLimitedGrid( rv.create(), divider);
            newMargin13.setEnabled(true);
            newMargin13.setMaxRows(62464);
            addCell(newMargin13);

            RowLimitedGrid newMargin14 = new RowLimitedGrid( rv.create(), divider);
            newMargin14.setEnabled(true);
            newMargin14.setMaxRows(62464);
            addCell(newMargin14);

            // The source's get() result is added as is: no wrapper, no divider and no row cap are
            // applied.
            addCell(rv.get());

            // The last five cells each use factory argument 1 with a different divider style
            // (thin, thick, dashed, dotted, double) and a higher cap of 63488 rows.
            RowLimitedGrid newMargin15 = new RowLimitedGrid(getFactory().create(1), Dividers.THIN);
            newMargin15.setEnabled(true);
            newMargin15.setMaxRows(63488);
            addCell(newMargin15);

            RowLimitedGrid newMargin16 = new RowLimitedGrid(getFactory().create(1), Dividers.THICK);
            newMargin16.setEnabled(true);
            newMargin16.setMaxRows(63488);
            addCell(newMargin16);

            RowLimitedGrid newMargin17 = new RowLimitedGrid(getFactory().create(1), Dividers.DASHED);
            newMargin17.setEnabled(true);
            newMargin17.setMaxRows(63488);
            addCell(newMargin17);

            RowLimitedGrid newMargin18 = new RowLimitedGrid(getFactory().create(1), Dividers.DOTTED);
            newMargin18.setEnabled(true);
            newMargin18.setMaxRows(63488);
            addCell(newMargin18);

            RowLimitedGrid newMargin19 = new RowLimitedGrid(getFactory().create(1), Dividers.DOUBLE);
            newMargin19.setEnabled(true);
            newMargin19.setMaxRows(63488);
            addCell(newMargin19);

        } catch (AppException e) {
            // Passing false means the check always receives a failing condition together with the
            // exception's message.
            Preconditions3.checkStateWithMessage(false, e.getMessage());
        }
    }
}
