/*
 * Copies one sheet's cells and sheet-level settings from a source WorkbookWriter into a target
 * one. Cells flow from sourceStore rows through createRecord, which picks a cell type by token,
 * and then into targetStore. resolveSourceItem adds formula checking and format remapping, caching
 * one CopiedFormat per source xf index in mappedItems and recording font and format index pairs.
 * synchronize copies cells first through loadSourceItems, then entries, row details, filter,
 * charts, drawings and sheet objects. The collections it reads and fills are supplied beforehand
 * through the setters or public fields; the class itself allocates only the two snapshot lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

public class RecordSynchronizer
{
	private static short[] encoded = {6099, 6143, 6118, 6135, 6131, 6123, 6131, 6078, 6128, 6123, 6131, 6140, 6139, 6124,
			6078, 6129, 6136, 6078, 6136, 6129, 6124, 6131, 6143, 6122, 6078, 6124, 6139, 6141, 6129, 6124, 6138, 6125,
			6078, 6139, 6118, 6141, 6139, 6139, 6138, 6139, 6138, 6064, 6078, 6078, 6091, 6125, 6135, 6128, 6137, 6078,
			6138, 6139, 6136, 6143, 6123, 6130, 6122, 6078, 6136, 6129, 6124, 6131, 6143, 6122, 6064, 9289, 9312, 9341,
			9314, 9338, 9315, 9326, 9263, 6492, 6421, 6418, 6492, 6431, 6425, 6416, 6416, 6492, 7068, 7135, 7133, 7122,
			7122, 7123, 7112, 7068, 7134, 7129, 7068, 7125, 7121, 7116, 7123, 7118, 7112, 7129, 7128, 7068, 7134, 7129,
			7135, 7133, 7113, 7119, 7129, 7068, 7125, 7112, 7068, 7118, 7129, 7130, 7129, 7118, 7129, 7122, 7135, 7129,
			7119, 7068, 7133, 7122, 7123, 7112, 7124, 7129, 7118, 7068, 3946, 3897, 3874, 3887, 3887, 3902, 3946, 3884,
			3896, 3877, 3879, 3946, 3902, 3874, 3887, 3946, 3897, 3877, 3903, 3896, 3881, 3887, 3946, 3901, 3877, 3896,
			3873, 3880, 3877, 3877, 3873, 6460, 6421, 6408, 6423, 6415, 6422, 6427, 6490, 6490, 6419, 6420, 6490, 6425,
			6431, 6422, 6422, 6490, 171, 232, 234, 229, 229, 228, 255, 171, 233, 238, 171, 226, 230, 251, 228, 249, 255,
			238, 239, 177, 171, 171, 9485, 9578, 9597, 9597, 9568, 9597, 9485};
	public static Logger4 LOG = Logger4.getLogger(SheetCopier.class);
	
	public WorkbookWriter sourceStore;
	public WorkbookWriter targetStore;
	
	public int sourceCount;
	public int targetCount;
	
	public CellFilter observer;
	
	public HashMap mappedItems;
	public HashMap fieldIdMap;
	public HashMap secondaryIdMap;
	
	public ArrayList sourceOrder;
	public TreeSet sourceEntries;
	public TreeSet targetEntries;
	
	public FeatureRegistry sourceRows;
	public FeatureRegistry targetRows;
	
	public ArrayList sourceItems;
	public ArrayList itemsSnapshot;
	
	public RowDetails[] items;
	
	public int mutationCount;
	public LoggerConfig sessionHandle;
	
	public AutoFilterSettings baseRule;
	
	public AutoFilterSettings derivedRule;
	
	public PivotListener dataProvider;
	public ArrayList rawObjects;
	public ArrayList objectItems;
	public ArrayList dirtyItems;
	public ArrayList orderSnapshot;
	public ArrayList wrappedList;
	public ArrayList wrappedListView;
	public ArrayList objectResults;
	
	public ExtendedFlagsRecord descriptor;
	public ByteArrayPayload config;
	public DataTableSettings options;
	public ByteArrayPayload activeConfig;
	public DataTableSettings activeOptions;
	
	public boolean initialized;
	
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			chars[index] = (char) (encoded[start + index] ^ key);
		}
		return new String(chars);
	}
	
	/**
	 * Both casts throw ClassCastException unless the suppliers are WorkbookWriter instances;
	 * sessionHandle comes from the target workbook's settings and is later used to resolve formula
	 * references.
	 */
	public RecordSynchronizer(TargetSupplier source, TargetSupplier target) {
		this.sourceStore = (WorkbookWriter) source;
		this.targetStore = (WorkbookWriter) target;
		
		this.sessionHandle = this.targetStore.getWorkbook().getSettings();
		
		initialized = false;
	}
	
	/**
	 * Wraps a source format in a CopiedFormat, registers it with observer and records three
	 * mappings: xf index to the wrapper, and the source font and number-format indexes to those of
	 * the copy. observer and the three maps must be set first. On AppException it logs and returns
	 * DefaultStyles.NORMAL; map entries put before the failure stay in place.
	 */
	public final CopiedFormat wrapAndRegister(MatrixParameters parameters) {
		try {
			FormatRecord cellParams = (FormatRecord) parameters;
			CopiedFormat wrappedElement = new CopiedFormat(cellParams);
			
			observer.addStyle(wrappedElement);
			
			int elementId = cellParams.getXfIndex();
			mappedItems.put(new Integer(elementId), wrappedElement);
			
			int primaryId = cellParams.getFontIndex();
			fieldIdMap.put(new Integer(primaryId), new Integer(wrappedElement.getFontIndex()));
			
			int secondaryId = cellParams.getFormatIndex();
			secondaryIdMap.put(new Integer(secondaryId), new Integer(wrappedElement.getFormatIndex()));
			
			return wrappedElement;
		} catch (AppException e) {
			LOG.warn(decode(0, 65, 6046));
		}
		
		return DefaultStyles.NORMAL;
	}
	
	public void synchronize() {
		// Copies every cell first, keeping the original formats; see loadSourceItems.
		loadSourceItems();
		
		Iterator iter = sourceEntries.iterator();
		while (iter.hasNext()) {
			// Each entry is copied into targetEntries rather than shared.
			targetEntries.add(new EntryRecord((EntryRecord) iter.next()));
		}
		
		FeatureEntry[] sourceDefs = sourceRows.getEntries();
		
		for (int i = 0; i < sourceDefs.length; i++) {
			targetRows.add(new FeatureRecord((FeatureRecord) sourceDefs[i], targetStore));
		}
		
		try {
			for (int y = 0; y < items.length; y++) {
				RowDetails record = items[y];
				// The array index y is the row number; only rows with a non-default height or a
				// collapsed flag are written, while null slots and plain rows are skipped.
				if (record != null && (!record.isDefaultHeight() || record.isCollapsed())) {
					targetStore.getRowRecord(y).setRowDetails(
							record.getRowHeight(), 
							record.matchesDefaultFontHeight(), 
							record.isCollapsed(), 
							record.getOutlineLevel(), 
							record.getGroupStart(), 
							record.getStyle()
						);
				}
			}
		} catch (RowLimitException te) {
			// A RowLimitException here is handed to Preconditions3.checkState(false) rather than
			// skipped.
			Preconditions3.checkState(false);
		}
		
		// These replace the lists given as second arguments to setSourceLists and setOrderLists
		// with copies of the source lists.
		itemsSnapshot = new ArrayList(sourceItems);
		orderSnapshot = new ArrayList(sourceOrder);
		
		// The auto-filter is rebuilt against the target workbook only when baseRule is set;
		// otherwise derivedRule keeps its earlier value.
		if (baseRule != null) {
			derivedRule = new AutoFilterSettings(
				baseRule,
				targetStore.getWorkbook(),
				targetStore.getWorkbook(),
				targetStore.getWorkbook().getSettings()
			);
		}
		
		dataProvider.setCharts(sourceStore.getCharts());
		
		iter = rawObjects.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			
			// Only DrawingShape objects are copied, and the same ImageShape instance goes into
			// both wrappedList and wrappedListView.
			if (obj instanceof DrawingShape) {
				ImageShape wrappedObj = new ImageShape(
					(DrawingShape) obj,
					targetStore.getWorkbook().getDrawingGroup()
				);
				
				wrappedList.add(wrappedObj);
				wrappedListView.add(wrappedObj);
			}
		}
		
		dataProvider.setWorkspaceOptions(descriptor);
		
		// config and options are copied only when set; otherwise activeConfig and activeOptions
		// are left unchanged.
		if (config != null) {
			activeConfig = new ByteArrayPayload(config);
		}
		
		if (options != null) {
			activeOptions = new DataTableSettings(options);
		}
		
		iter = objectItems.iterator();
		while (iter.hasNext()) {
			SheetObject row = (SheetObject) iter.next();
			// Each sheet object is rebuilt against targetStore and appended to objectResults.
			objectResults.add(new SheetObject(row, targetStore));
		}
	}
	
	/**
	 * Returns the target cell for one source cell, or null for the cells createRecord skips.
	 * Formats are shared: the first cell with, say, xf index 15 triggers wrapAndRegister, and
	 * later cells with 15 reuse the cached wrapper from mappedItems.
	 */
	public final CellModel resolveSourceItem(Element element) {
		CellModel result = createRecord(element);
		
		if (result == null) {
			return result;
		}
		
		if (result instanceof ImportedFormula) {
			ImportedFormula cascaded = (ImportedFormula) result;
			
			// A formula whose references cannot be resolved against the source workbook is logged
			// and replaced by a PlainLabel with fixed text at the same column and row.
			if (!cascaded.resolveReferences(sourceStore.getWorkbook(), sourceStore.getWorkbook(), sessionHandle)) {
				try {
					LOG.warn(
						decode(65, 73, 9231)
						+ cascaded.getFormula()
						+ decode(73, 82, 6524)
						+ CellReferences.toReference(element.getColumn(), element.getRow())
						+ decode(82, 132, 7100)
						+ decode(132, 163, 3914)
					);
				} catch (FormulaError fe) {
					// Reading the formula text for the first warning can itself throw
					// FormulaError; in that case a shorter warning with the error message is
					// logged instead.
					LOG.warn(
						decode(163, 180, 6522)
						+ CellReferences.toReference(element.getColumn(), element.getRow())
						+ decode(180, 202, 139) + fe.getMessage()
					);
				}
				
				result = new PlainLabel(element.getColumn(), element.getRow(), decode(202, 209, 9519));
			}
		}
		
		// The cast requires every result's format, including a replacement label's, to be a
		// FormatRecord.
		MatrixParameters format = result.getCellFormat();
		int elementId = ((FormatRecord) format).getXfIndex();
		
		CopiedFormat wrapped = (CopiedFormat) mappedItems.get(new Integer(elementId));
		
		result.setCellFormat(wrapped == null ? wrapAndRegister(format) : wrapped);
		
		return result;
	}
	
	/**
	 * Copies every source cell through resolveSourceItem, so formulas are checked and formats
	 * remapped; cells carrying validation are also queued in dirtyItems. Unlike loadSourceItems,
	 * it leaves targetCount unchanged.
	 */
	public void pushItems() {
		int rowCount = sourceStore.getRows();
		
		for (int i = 0; i < rowCount; i++) {
			Element[] row = sourceStore.getRow(i);
			
			for (int j = 0; j < row.length; j++) {
				CellModel element = resolveSourceItem(row[j]);
				
				if (element != null) {
					try {
						targetStore.addCell(element);
						
						if (element.getFeatures() != null && element.getFeatures().hasValidation()) {
							dirtyItems.add(element);
						}
					} catch (CellWriteException eae) {
						// A CellWriteException here is handed to Preconditions3.checkState(false)
						// rather than skipped.
						Preconditions3.checkState(false);
					}
				}
			}
		}
	}
	
	public DataTableSettings getActiveOptions() {
		return activeOptions;
	}
	
	public AutoFilterSettings getDerivedRule() {
		return derivedRule;
	}
	
	public int getMutationCount() {
		return mutationCount;
	}
	
	public int getSourceCount() {
		return sourceCount;
	}
	
	public ByteArrayPayload getActiveConfig() {
		return activeConfig;
	}
	
	public boolean isInitialized() {
		return initialized;
	}
	
	public void setOptions(DataTableSettings options) {
		this.options = options;
	}
	
	/**
	 * Both lists are kept by reference; synchronize later replaces orderSnapshot with a copy of
	 * sourceOrder.
	 */
	public void setOrderLists(ArrayList sourceOrder, ArrayList orderSnapshot) {
		this.sourceOrder = sourceOrder;
		this.orderSnapshot = orderSnapshot;
	}
	
	/**
	 * synchronize appends copies of sourceEntries to targetEntries, so both sets must be non-null
	 * before it runs.
	 */
	public void setEntrySets(TreeSet sourceEntries, TreeSet targetEntries) {
		this.sourceEntries = sourceEntries;
		this.targetEntries = targetEntries;
	}
	
	public void setBaseRule(AutoFilterSettings baseRule) {
		this.baseRule = baseRule;
	}
	
	/**
	 * synchronize reads rawObjects and appends to the other two lists.
	 */
	public void setWrappedLists(ArrayList rawObjects, ArrayList wrappedList, ArrayList wrappedListView) {
		this.rawObjects = rawObjects;
		this.wrappedList = wrappedList;
		this.wrappedListView = wrappedListView;
	}
	
	public void setObjectLists(ArrayList objectItems, ArrayList objectResults) {
		this.objectItems = objectItems;
		this.objectResults = objectResults;
	}
	
	public void setRows(FeatureRegistry sourceRows, FeatureRegistry targetRows) {
		this.sourceRows = sourceRows;
		this.targetRows = targetRows;
	}
	
	public void setConfig(ByteArrayPayload config) {
		this.config = config;
	}
	
	public void setSourceLists(ArrayList sourceItems, ArrayList itemsSnapshot) {
		this.sourceItems = sourceItems;
		this.itemsSnapshot = itemsSnapshot;
	}
	
	/**
	 * Indexed by row number; synchronize skips null slots.
	 */
	public void setItems(RowDetails[] items) {
		this.items = items;
	}
	
	public void setDataProvider(PivotListener dataProvider) {
		this.dataProvider = dataProvider;
	}
	
	public void setDirtyItems(ArrayList dirtyItems) {
		this.dirtyItems = dirtyItems;
	}
	
	public void setDescriptor(ExtendedFlagsRecord descriptor) {
		this.descriptor = descriptor;
	}
	
	/**
	 * Maps a source cell to a new target cell by its token, with a formula's subtype choosing the
	 * class. EMPTY cells are kept only when they carry a format, and any other token gives null,
	 * which callers skip.
	 */
	public final CellModel createRecord(Element element) {
		Token token = element.getType();
		
		if (token == Token.LABEL) {
			return new TextRun((Labeled) element);
		} else if (token == Token.NUMBER) {
			return new ScalableValue((FormattedNumber) element);
		} else if (token == Token.DATE) {
			return new DateCell((DateValue) element);
		} else if (token == Token.BOOLEAN) {
			return new BooleanCell((BooleanValue) element);
		} else if (token == Token.NUMBER_FORMULA) {
			return new DoubleBox((FormulaData) element);
		} else if (token == Token.STRING_FORMULA) {
			return new StringFormulaCell((FormulaData) element);
		} else if (token == Token.BOOLEAN_FORMULA) {
			return new BooleanFormulaCell((FormulaData) element);
		} else if (token == Token.DATE_FORMULA) {
			return new DateFormulaCell((FormulaData) element);
		} else if (token == Token.FORMULA_ERROR) {
			return new ErrorFormulaCell((FormulaData) element);
		} else if (token == Token.EMPTY && element.getCellFormat() != null) {
			return new BlankCell(element);
		}
		
		return null;
	}
	
	/**
	 * Copies every source cell straight into targetStore, keeping each cell's original format, and
	 * queues those with validation in dirtyItems. Afterwards targetCount holds the target's row
	 * count.
	 */
	public void loadSourceItems() {
		int rowCount = sourceStore.getRows();
		
		for (int i = 0; i < rowCount; i++) {
			Element[] row = sourceStore.getRow(i);
			
			for (int j = 0; j < row.length; j++) {
				CellModel record = createRecord(row[j]);
				
				if (record != null) {
					try {
						targetStore.addCell(record);
						
						if (record.getFeatures() != null && record.getFeatures().hasValidation()) {
							dirtyItems.add(record);
						}
					} catch (CellWriteException eae) {
						Preconditions3.checkState(false);
					}
				}
			}
		}
		
		targetCount = targetStore.getRows();
	}
}
