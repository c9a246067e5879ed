/*
 * Reads one worksheet from a ReadContext and rebuilds it in a WorkbookWriter. Cell elements become
 * CellModel objects first; row ranges, tables, conditional formats, column settings, header and
 * footer indexes, drawings, the auto filter and sheet, calc, protection and data-table settings
 * then follow into caller-supplied collections and fields. load() leaves cell styles as read and
 * takes column styles from cellFactory. loadFull() converts each source style once through
 * convertStyle, caches the results by id, and also defines workbook names. The list, set,
 * registry, listener and cellFactory fields are only assigned through setters, and both load
 * methods add into them without creating them, so they must be set first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

public class WorksheetLoader {
	/**
	 * One static logger shared by every instance; all messages logged here are built by decode.
	 */
	public static Logger4 LOG = Logger4.getLogger(WorksheetLoader.class);

	/**
	 * Boxed copies of the source header indexes, appended in source order; a null source array
	 * adds nothing.
	 */
	public ArrayList headerIndexes;
	public ArrayList footerIndexes;
	/**
	 * A TreeSet, so RowRange entries are kept in their natural order and an entry that compares
	 * equal to one already present is not added again.
	 */
	public TreeSet sortedCells;
	/**
	 * Comment packets copied as-is from the source; only load() fills this.
	 */
	public ArrayList comments;
	/**
	 * Every converted drawing, appended in source order; the auto filter's shape index is read as
	 * a position in this list.
	 */
	public ArrayList shapes;
	public ArrayList textBoxes;
	/**
	 * Receives one TableModel per source table.
	 */
	public ArrayList extraList;
	/**
	 * Receives one ConditionalFormat per source format rule.
	 */
	public FeatureRegistry featureSet;
	public DataTableSettings dataTable;
	public PrintOptions printOptions;
	public AutoFilterSettings autoFilter;
	public SelectedShape selectedShape;
	public PivotListener listener;

	public ReadContext source;
	public WorkbookWriter target;
	public CellFilter cellFactory;
	/**
	 * Source style id to ConvertedStyle, so each source style is converted once per loadFull()
	 * run; fontIds and borderIds map old font and border ids to the new ones in the same way.
	 */
	public HashMap styleById;
	public HashMap fontIds;
	public HashMap borderIds;
	public LoggerConfig context;
	/**
	 * Set from target.getRowCount() once the cells are added, then only raised through Math.max
	 * while column entries are read.
	 */
	public int rowCount;
	public int columnCount;
	public int rowLimit;
	/**
	 * Becomes true only when the source calc settings ask for recalculation; the constructor
	 * starts it at false.
	 */
	public boolean recalcRequired;
	/**
	 * Cells whose status reports invalid after target.addCell succeeded; injected, and never
	 * cleared by this class.
	 */
	public ArrayList invalidCells;

	/**
	 * A ByteArrayPayload built from the source protection data, left null when there is none or
	 * when access is restricted.
	 */
	public ByteArrayPayload protection;

	public void setInvalidCells(ArrayList invalidCells) {
		this.invalidCells = invalidCells;
	}

	/**
	 * Both arguments are cast to the concrete types ReadContext and WorkbookWriter, so any other
	 * implementation throws ClassCastException here. The target must already hold a workbook,
	 * because its context is read at once and later handed to every shape it builds.
	 */
	public WorksheetLoader(DocumentSource source, TargetSupplier target) {
		this.source = (ReadContext) source;

		this.target = (WorkbookWriter) target;

		this.context = this.target.getWorkbook().getContext();

		recalcRequired = false;
	}

	/**
	 * Maps the element's type tag to a CellModel subclass, casting the element to the class that
	 * tag implies. It returns null for every other tag and for a TOKEN_B element with null
	 * content; all callers skip null results.
	 */
	public final CellModel createCell(Element el) {
		CellModel cm = null;

		ElementType op = el.getType();

		if (op == ElementType.TOKEN_C) {
			cm = new TextRun((Labeled) el);
		} else if (op == ElementType.TOKEN_D) {
			cm = new ScalableValue((FormattedNumber) el);
		} else if (op == ElementType.TOKEN_L) {
			cm = new TypeLCell((TypeLElement) el);
		} else if (op == ElementType.TOKEN_E) {
			cm = new TypeECell((TypeEElement) el);
		} else if (op == ElementType.TOKEN_G) {
			cm = new DoubleBox((BoxElement) el);
		} else if (op == ElementType.TOKEN_I) {
			cm = new TypeIBox((BoxElement) el);
		} else if (op == ElementType.TOKEN_J) {
			cm = new TypeJBox((BoxElement) el);
		} else if (op == ElementType.TOKEN_H) {
			cm = new TypeHBox((BoxElement) el);
		} else if (op == ElementType.TOKEN_K) {
			cm = new TypeKBox((BoxElement) el);
		} else if (op == ElementType.TOKEN_B) {
			if (el.getContent() != null) {
				cm = new GenericCell(el);
			}
		}

		return cm;
	}

	/**
	 * Walks every segment and every element in it, adds each cell the factory builds to target,
	 * and records the ones that report an invalid status. A CellWriteException from addCell skips
	 * the status check for that cell.
	 */
	public void loadCells() {
		int seg_count = source.getSegmentCount();
		for (int i = 0; i < seg_count; i++) {
			Element[] els = source.getSegment(i);
			for (int j = 0; j < els.length; j++) {
				CellModel cm = createCell(els[j]);
				if (cm == null) {
					continue;
				}

				try {
					target.addCell(cm);

					if (cm.getStatus() != null && cm.getStatus().isInvalid()) {
						invalidCells.add(cm);
					}
				} catch (CellWriteException jre) {
					Preconditions3.checkState(false);
				}
			}
		}

		// Read only after all segments, so it reflects every cell just added.
		rowCount = target.getRowCount();
	}

	/**
	 * Wraps a source CellStyle in a ConvertedStyle, registers it with cellFactory and caches it by
	 * the source id. Example: source style 7 with font 3 and border 2 stores styleById{7 -> new},
	 * fontIds{3 -> new font id} and borderIds{2 -> new border id}; a repeated id overwrites the
	 * earlier entry.
	 */
	public final ConvertedStyle convertStyle(MatrixParameters style) {
		ConvertedStyle newStyle = null;
		try {
			CellStyle oldStyle = (CellStyle) style;

			newStyle = new ConvertedStyle(oldStyle);
			cellFactory.addStyle(newStyle);

			// put old id/style map
			int sid = oldStyle.getId();
			Integer id = new Integer(sid);
			styleById.put(id, newStyle);

			int fid = oldStyle.getFontId();
			fontIds.put(new Integer(fid), new Integer(newStyle.getFontId()));

			int bid = oldStyle.getBorderId();
			borderIds.put(new Integer(bid), new Integer(newStyle.getBorderId()));
		} catch (AppException e) {
			// After an AppException nothing is cached, so the next lookup of the same id tries the
			// conversion again, and the caller gets Workbook.DEFAULT_STYLE meanwhile.
			LOG.log(decode(0, 65, 5378));
			newStyle = Workbook.DEFAULT_STYLE;
		}
		return newStyle;
	}

	/**
	 * Cells are loaded first because drawings further down attach themselves to the cell at their
	 * anchor through target.getCell.
	 */
	public void load() {
		// read cell information
		loadCells();

		PacketHeader[] headers = source.getHeaders();
		for (int i = 0; i < headers.length; i++) {
			PacketHeader head = headers[i];
			// Both bounds are inclusive: a header with type 2 and length 4 yields RowRange entries
			// for rows 2, 3 and 4.
			for (int j = head.getType(); j <= head.getLength(); j++) {
				RowRange mr = new RowRange(head, j, cellFactory);
				mr.setEnabled(head.isEnabled());
				sortedCells.add(mr);
			}
		}

		TableSource[] tables = source.getTables();
		for (int i = 0; i < tables.length; i++) {
			TableModel pt = new TableModel(tables[i], target);
			extraList.add(pt);
		}

		RuleRecord[] cfs = source.getFormatRules();
		for (int i = 0; i < cfs.length; i++) {
			// Each rule record must be a ConditionalFormat at run time, or the cast throws
			// ClassCastException.
			ConditionalFormat cf = new ConditionalFormat((ConditionalFormat) cfs[i], target);
			featureSet.add(cf);
		}

		try {
			ColumnInfo[] cols = source.getColumnInfos();
			for (int i = 0; i < cols.length; i++) {
				Column column = target.getColumn(cols[i].getIndex());
				CellStyle colStyle = null;

				// colStyle stays null for a column without a style.
				if (cols[i].hasStyle()) {
					colStyle = cellFactory.getStyle(cols[i].getStyleId());
				}

				column.configure(cols[i].getWidth(), cols[i].isHidden(), cols[i].getLevel(), cols[i].isCollapsed(), cols[i].getFlags(), colStyle);

				// A column at index 9 lifts rowCount to at least 10.
				rowCount = Math.max(rowCount, (cols[i].getIndex() + 1));
			}
		} catch (ColumnException e) {
			Preconditions3.checkState(false);
		}

		int[] header_indexes = source.getHeaderIndexes();
		// A null array is skipped; an empty one adds nothing.
		if (header_indexes != null) {
			for (int i = 0; i < header_indexes.length; i++) {
				headerIndexes.add(new Integer(header_indexes[i]));
			}
		}

		int[] footer_indexes = source.getFooterIndexes();
		if (footer_indexes != null) {
			for (int i = 0; i < footer_indexes.length; i++) {
				footerIndexes.add(new Integer(footer_indexes[i]));
			}
		}


		listener.setSheetObjects(source.getSheetObjects());

		// drawing objects
		DrawingObject[] ds = source.getDrawings();
		for (int i = 0; i < ds.length; i++) {
			// 文本框
			if (ds[i] instanceof TextShape) {
				// A text box goes into both shapes and textBoxes.
				TextBoxModel textBox = new TextBoxModel(ds[i], target.getWorkbook().getDrawingGroup());
				shapes.add(textBox);
				textBoxes.add(textBox);
			} else if (ds[i] instanceof DrawingShape) {
				DrawingShape drawing = new DrawingShape(ds[i],
						target.getWorkbook().getDrawingGroup(), context);
				shapes.add(drawing);

				// The cell at the drawing's anchor must be a SampleMeta whose status is non-null.
				SampleMeta mp = (SampleMeta) target.getCell(drawing.getRow(), drawing.getColumn());
				Preconditions3.checkState(mp.getStatus() != null);
				mp.getDrawings().add(drawing);
			} else if (ds[i] instanceof LineShape) {
				LineShape lkline = new LineShape(ds[i],
						target.getWorkbook().getDrawingGroup(), context);
				shapes.add(lkline);
			} else if (ds[i] instanceof SelectedShape) {
				SelectedShape note = new SelectedShape(ds[i],
						target.getWorkbook().getDrawingGroup(), context);
				shapes.add(note);
			} else if (ds[i] instanceof MediaChunk2) {
        MediaChunk2 tbnail = new MediaChunk2(ds[i],
            target.getWorkbook().getDrawingGroup(), context);
        shapes.add(tbnail);
      }
		}

		AutoFilterSettings af = source.getAutoFilter();
		if (af != null) {
			autoFilter = new AutoFilterSettings(af, target.getWorkbook(),
					target.getWorkbook(), context);
			int noteId = autoFilter.getShapeIndex();
			// Zero means no shape; any other value is used as a position in shapes, so it throws
			// IndexOutOfBoundsException past the end and ClassCastException on a shape that is not
			// a SelectedShape.
			if (noteId != 0) {
				selectedShape = (SelectedShape) shapes
						.get(noteId);
			}
		}

		PacketWrapper[] zcs = source.getComments();
		if (zcs.length > 0) {
			for (int i = 0; i < zcs.length; i++) {
				comments.add(zcs[i]);
			}
		}

		printOptions = source.getPrintOptions();

		listener.setSheetSettings(source.getSheetSettings());

		// recalcRequired is set before listener.handleRecalc runs, so the listener already sees it
		// as true.
		if (source.getCalcSettings().isRecalc()) {
			recalcRequired = true;

			listener.handleRecalc();
		}

		if (source.getProtectionData() != null) {
			// With restricted access the data is only logged and protection stays null.
			if (source.getAccess().isRestricted()) {
				LOG.log(decode(65, 115, 7225));
			} else {
				protection = new ByteArrayPayload(source.getProtectionData());
			}
		}

		if (source.getDataTable() != null) {
			dataTable = new DataTableSettings(source.getDataTable());
		}

		// Read last; neither value depends on the steps above.
		columnCount = source.getColumnCount();
		rowLimit = source.getRowLimit();
	}

	/**
	 * Runs loadCells once more without clearing anything, so cells are added to target again and
	 * invalidCells keeps growing.
	 */
	public void reloadCells() {
		loadCells();
	}

	/**
	 * Builds the cell like createCell, then swaps its source style for the converted one,
	 * converting at most once per style id. Example: two cells with style id 5 convert on the
	 * first and reuse the cached ConvertedStyle on the second. A null cell is returned at once.
	 */
	public final CellModel createCellWithStyle(Element el) {
		CellModel m = createCell(el);
		if (m == null) {
			return m;
		}

		if (m instanceof ArrayCell) {
			ArrayCell array = (ArrayCell) m;
			// The source name context is passed for both name arguments.
			if (!array.resolve(source.getNameContext(),
					source.getNameContext(),
					context)) {
				// If building this message throws LexException, a shorter message with the
				// exception text is logged instead.
				try {
					LOG.log(decode(115, 123, 692) + array.getText() + decode(123, 132, 1901)
							+ CellRef.format(el.getRow(), el.getColumn())
							+ decode(132, 182, 6486) + decode(182, 213, 4422));
				} catch (LexException le) {
					LOG.log(decode(213, 230, 3337) + CellRef.format(el.getRow(), el.getColumn())
							+ decode(230, 252, 10084) + le.getMessage());
				}
				// An array cell whose names do not resolve is replaced by a MatrixView at the same
				// row and column holding fixed text.
				m = new MatrixView(el.getRow(), el.getColumn(),
						decode(252, 259, 9977));
			}
		}

		MatrixParameters style = m.getStyle();

		// The style must be a CellStyle at run time, or the cast throws ClassCastException.
		CellStyle rs = (CellStyle) style;
		int sid = rs.getId();
		ConvertedStyle igsStyle = (ConvertedStyle) styleById
				.get(new Integer(sid));

		if (igsStyle != null) {
			m.setStyle(igsStyle);
		} else {
			igsStyle = convertStyle(style);
			m.setStyle(igsStyle);
		}

		return m;
	}

	// 加载工作表单元格数据，并进行风格转换
	public void loadCellsWithStyle() {
		// Same loop as loadCells, but cells go through createCellWithStyle, so styles are
		// converted and cached as the cells are read.
		int seg_count = source.getSegmentCount();
		for (int i = 0; i < seg_count; i++) {
			Element[] els = source.getSegment(i);
			for (int j = 0; j < els.length; j++) {
				CellModel cm = createCellWithStyle(els[j]);
				if (cm == null) {
					continue;
				}

				try {
					target.addCell(cm);

					if ((cm.getStatus() != null) && cm.getStatus().isInvalid()) {
						invalidCells.add(cm);
					}
				} catch (CellWriteException e) {
					Preconditions3.checkState(false);
				}
			}
		}

		rowCount = target.getRowCount();
	}

	public PrintOptions getPrintOptions() {
		return printOptions;
	}

	public DataTableSettings getDataTable() {
		return dataTable;
	}

	public SelectedShape getSelectedShape() {
		return selectedShape;
	}

	public AutoFilterSettings getAutoFilter() {
		return autoFilter;
	}

	public int getRowLimit() {
		return rowLimit;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public ByteArrayPayload getProtection() {
		return protection;
	}

	public int getRowCount() {
		return rowCount;
	}

	/**
	 * Defines, in the workbook, each name span that points at this sheet, and only logs names the
	 * workbook already has. Arrays.binarySearch needs getDefinedNames to return names sorted in
	 * ascending order; on unsorted input its result is undefined.
	 */
	public final void defineNames() {
		// defined names
		ContextSourceImpl be = source.getNameContext();
		Workbook workbook = target.getWorkbook();

		// Spans are matched by comparing their resolved sheet index with this sheet's index in the
		// name context.
		int index = be.getSheetIndex(source);

		Source2[] dns = be.getNames();
		// Read once before the loops, so a name defined inside them is not seen by later checks.
		String[] names = workbook.getDefinedNames();
		for (int i = 0; i < dns.length; i++) {
			Source2.SourceSpan[] slices = dns[i].getSpans();
			for (int j = 0; j < slices.length; j++) {
				if (index == be
						.resolveSheetIndex(slices[j].getSheetRef())) {
					String dnName = dns[i].getName();
					if (Arrays.binarySearch(names, dnName) < 0) {
						workbook.defineName(dnName, target,
								slices[j].getStartRow(), slices[j].getStartColumn(),
								slices[j].getEndRow(), slices[j].getEndColumn());
					} else {
						LOG.log(decode(259, 271, 3411) + dnName + decode(271, 318, 6493));
					}
				}
			}
		}
	}

	/**
	 * Fresh maps on every call, so cached conversions from an earlier run never carry over.
	 */
	public void loadFull() {
		styleById = new HashMap();
		fontIds = new HashMap();
		borderIds = new HashMap();

		// read cell information
		loadCellsWithStyle();

		PacketHeader[] headers = source.getHeaders();
		for (int i = 0; i < headers.length; i++) {
			PacketHeader head = headers[i];
			for (int j = head.getType(); j <= head.getLength(); j++) {
				// Built without cellFactory; its style comes from the cache or, on a miss, from
				// the source format for row j.
				RowRange mr = new RowRange(head, j);
				ConvertedStyle zf = null;
				int sid = mr.getStyleId();
				zf = (ConvertedStyle) styleById.get(new Integer(sid));
				if (zf == null) {
					// The fallback format is fetched by row index j, not by the style id.
					StyleRecord format = source.getCellFormat(j);
					MatrixParameters data = format.getStyle();

					// registers the converted style for later lookups
					zf = convertStyle(data);
				}

				mr.setStyle(zf);
				mr.setEnabled(head.isEnabled());
				sortedCells.add(mr);
			}
		}

		TableSource[] tables = source.getTables();
		for (int i = 0; i < tables.length; i++) {
			TableModel pt = new TableModel(tables[i], target);
			extraList.add(pt);
		}

		RuleRecord[] cfs = source.getFormatRules();
		for (int i = 0; i < cfs.length; i++) {
			ConditionalFormat cf = new ConditionalFormat((ConditionalFormat) cfs[i], target);
			featureSet.add(cf);
		}

		try {
			ColumnInfo[] cols = source.getColumnInfos();
			for (int i = 0; i < cols.length; i++) {
				Column column = target.getColumn(cols[i].getIndex());
				ConvertedStyle colStyle = null;

				ColumnInfo ci = cols[i];

				if (ci.hasStyle()) {
					colStyle = (ConvertedStyle) styleById
							.get(new Integer(ci.getStyleId()));
					if (colStyle == null) {
						// The fallback column format is fetched by column index, not by style id.
						int zf_id = ci.getIndex();
						StyleRecord srcStyle = source.getColumnFormat(zf_id);
						// registers the converted style for later lookups
						colStyle = convertStyle(srcStyle.getStyle());
					}
				}

				// colStyle is null here when the column has no style.
				column.configure(ci.getWidth(), ci.isHidden(), ci.getLevel(), ci.isCollapsed(), ci.getFlags(), colStyle);

				rowCount = Math.max(rowCount,
						(cols[i].getIndex() + 1));
			}
		} catch (ColumnException e) {
			Preconditions3.checkState(false);
		}

		int[] header_indexes = source.getHeaderIndexes();
		if (header_indexes != null) {
			for (int i = 0; i < header_indexes.length; i++) {
				headerIndexes.add(new Integer(header_indexes[i]));
			}
		}

		int[] footer_indexes = source.getFooterIndexes();
		if (footer_indexes != null) {
			for (int i = 0; i < footer_indexes.length; i++) {
				footerIndexes.add(new Integer(footer_indexes[i]));
			}
		}

		SheetObject[] objs = source.getSheetObjects();
		// Sheet objects are only logged here and are not passed on to the listener.
		if (objs != null && objs.length > 0) {
			LOG.log(decode(318, 354, 5754));
		}

		// drawing objects
		DrawingObject[] ds = source.getDrawings();
		// The drawing group is created before the loop because the shape constructors below take
		// it; it is created only when there are drawings and none exists yet.
		if (ds.length > 0 && target.getWorkbook().getDrawingGroup() == null) {
			target.getWorkbook().createDrawingGroup();
		}

		for (int i = 0; i < ds.length; i++) {
			// 文本框
			if (ds[i] instanceof TextShape) {
				// Built from position, size and content, and registered with the workbook as well
				// as with the lists.
				TextBoxModel tbn = new TextBoxModel(ds[i].getX(), ds[i].getY(), ds[i].getWidth(),
						ds[i].getHeight(), ds[i].getContent());
				target.getWorkbook().addTextBox(tbn);

				shapes.add(tbn);
				textBoxes.add(tbn);
			} else if (ds[i] instanceof DrawingShape) {
				DrawingShape drawing = new DrawingShape(ds[i],
						target.getWorkbook().getDrawingGroup(), context);
				shapes.add(drawing);

				SampleMeta mp = (SampleMeta) target.getCell(drawing.getRow(), drawing.getColumn());
				Preconditions3.checkState(mp.getStatus() != null);
				mp.getDrawings().add(drawing);
			} else if (ds[i] instanceof LineShape) {
				LineShape lkline = new LineShape(ds[i],
						target.getWorkbook().getDrawingGroup(), context);
				shapes.add(lkline);
			} else if (ds[i] instanceof SelectedShape) {
				SelectedShape note = new SelectedShape(ds[i],
						target.getWorkbook().getDrawingGroup(), context);
				shapes.add(note);
			}
		}

		AutoFilterSettings af = source.getAutoFilter();
		if (af != null) {
			autoFilter = new AutoFilterSettings(
					af, target.getWorkbook(), target.getWorkbook(),
					context);
			// Zero means no shape; any other value is a position in shapes.
			int noteId = autoFilter.getShapeIndex();
			if (noteId != 0) {
				selectedShape = (SelectedShape) shapes
						.get(noteId);
			}
		}

		listener.setSheetSettings(source.getSheetSettings());

		if (source.getCalcSettings().isRecalc()) {
			recalcRequired = true;

			listener.handleRecalc();
		}

		if (source.getProtectionData() != null) {
			if (source.getAccess().isRestricted()) {
				LOG.log(decode(354, 404, 6363));
			} else {
				protection = new ByteArrayPayload(source.getProtectionData());
			}
		}

		if (source.getDataTable() != null) {
			dataTable = new DataTableSettings(source.getDataTable());
		}

		// Runs only in loadFull, after every other sheet part is loaded.
		defineNames();

		columnCount = source.getColumnCount();
		rowLimit = source.getRowLimit();
	}

	public boolean isRecalcRequired() {
		return recalcRequired;
	}

	public void setFooterIndexes(ArrayList footerIndexes) {
		this.footerIndexes = footerIndexes;
	}

	public void setSortedCells(TreeSet sortedCells) {
		this.sortedCells = sortedCells;
	}

	public void setComments(ArrayList comments) {
		this.comments = comments;
	}

	public void setShapes(ArrayList shapes) {
		this.shapes = shapes;
	}

	public void setCellFactory(CellFilter cellFactory) {
		this.cellFactory = cellFactory;
	}

	public void setExtraList(ArrayList extraList) {
		this.extraList = extraList;
	}

	public void setTextBoxes(ArrayList textBoxes) {
		this.textBoxes = textBoxes;
	}

	public void setFeatureSet(FeatureRegistry featureSet) {
		this.featureSet = featureSet;
	}

	public void setHeaderIndexes(ArrayList headerIndexes) {
		this.headerIndexes = headerIndexes;
	}

	public void setListener(PivotListener listener) {
		this.listener = listener;
	}

  /**
   * Packed log message text read only through decode; each call above reads its own slice with its
   * own key, and the slices follow one another from 0 to 404.
   */
  private static short[] ENCODED_CHARS = { 5455, 5475, 5498, 5483, 5487, 5495, 5487, 5410, 5484, 5495, 5487, 5472, 5479, 5488, 5410, 5485, 5476, 5410, 5476, 5485, 5488, 5487, 5475, 5494, 5410, 5488, 5479, 5473, 5485, 5488, 5478, 5489, 5410, 5479, 5498, 5473, 5479, 5479, 5478, 5479, 5478, 5420, 5410, 5410, 5463, 5489, 5483, 5484, 5477, 5410, 5478, 5479, 5476, 5475, 5495, 5486, 5494, 5410, 5476, 5485, 5488, 5487, 5475, 5494, 5420, 7290, 7256, 7255, 7255, 7254, 7245, 7193, 7258, 7254, 7241, 7232, 7193, 7291, 7248, 7263, 7263, 7182, 7193, 7241, 7243, 7248, 7255, 7245, 7193, 7242, 7260, 7245, 7245, 7248, 7255, 7262, 7242, 7193, 7243, 7260, 7258, 7254, 7243, 7261, 7193, 7188, 7193, 7248, 7262, 7255, 7254, 7243, 7248, 7255, 7262, 754, 731, 710, 729, 705, 728, 725, 660, 1869, 1796, 1795, 1869, 1806, 1800, 1793, 1793, 1869, 6518, 6453, 6455, 6456, 6456, 6457, 6434, 6518, 6452, 6451, 6518, 6463, 6459, 6438, 6457, 6436, 6434, 6451, 6450, 6518, 6452, 6451, 6453, 6455, 6435, 6437, 6451, 6518, 6463, 6434, 6518, 6436, 6451, 6448, 6451, 6436, 6451, 6456, 6453, 6451, 6437, 6518, 6455, 6456, 6457, 6434, 6462, 6451, 6436, 6518, 4454, 4405, 4398, 4387, 4387, 4402, 4454, 4384, 4404, 4393, 4395, 4454, 4402, 4398, 4387, 4454, 4405, 4393, 4403, 4404, 4389, 4387, 4454, 4401, 4393, 4404, 4397, 4388, 4393, 4393, 4397, 3407, 3430, 3451, 3428, 3452, 3429, 3432, 3369, 3369, 3424, 3431, 3369, 3434, 3436, 3429, 3429, 3369, 10052, 9991, 9989, 9994, 9994, 9995, 10000, 10052, 9990, 9985, 10052, 9997, 9993, 10004, 9995, 10006, 10000, 9985, 9984, 10078, 10052, 10052, 9947, 9916, 9899, 9899, 9910, 9899, 9947, 3357, 3378, 3390, 3382, 3383, 3443, 3361, 3378, 3389, 3380, 3382, 3443, 6525, 6452, 6446, 6525, 6460, 6449, 6447, 6456, 6460, 6457, 6436, 6525, 6445, 6447, 6456, 6446, 6456, 6451, 6441, 6525, 6452, 6451, 6525, 6441, 6453, 6456, 6525, 6457, 6456, 6446, 6441, 6452, 6451, 6460, 6441, 6452, 6450, 6451, 6525, 6442, 6450, 6447, 6454, 6463, 6450, 6450, 6454, 5683, 5655, 5642, 5653, 5640, 5646, 5651, 5652, 5661, 5722, 5653, 5660, 5722, 5657, 5650, 5659, 5640, 5646, 5641, 5722, 5651, 5641, 5722, 5652, 5653, 5646, 5722, 5641, 5647, 5642, 5642, 5653, 5640, 5646, 5663, 5662, 6296, 6330, 6325, 6325, 6324, 6319, 6395, 6328, 6324, 6315, 6306, 6395, 6297, 6322, 6333, 6333, 6380, 6395, 6315, 6313, 6322, 6325, 6319, 6395, 6312, 6334, 6319, 6319, 6322, 6325, 6332, 6312, 6395, 6313, 6334, 6328, 6324, 6313, 6335, 6395, 6390, 6395, 6322, 6332, 6325, 6324, 6313, 6322, 6325, 6332 };

  // XOR-decodes the slice [start, end) of ENCODED_CHARS
  private static String decode(int start, int end, int xorKey) {
    char[] value = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      value[i] = (char) (ENCODED_CHARS[start + i] ^ xorKey);
    }
    return new String(value);
  }
}
