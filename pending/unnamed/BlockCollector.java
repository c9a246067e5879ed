package unnamed;

import java.util.ArrayList;

/**
 * Collects all the cells that form a shared formula
 */
public class BlockCollector {
	private static short[] encodedStrings = { 9793, 9850, 9843, 9824, 9847, 9846, 9778, 9844, 9853, 9824, 9855, 9831, 9854, 9843,
            9778, 9830, 9847, 9855, 9826, 9854, 9843, 9830, 9847, 9778, 9844, 9853, 9824, 9855, 9831, 9854, 9843, 9778,
            9851, 9825, 9778, 9852, 9831, 9854, 9854 };
    /** The logger */
    public static Logger4 LOG = Logger4.getLogger(BlockCollector.class);

	/**
	 * The first row of the block
	 */
	public int firstRow;
	/**
	 * The last  row of the block
	 */
	public int lastRow;
	
	/**
	 * The first column of the block
	 */
	public int firstCol;
	/**
	 * The last column of the block
	 */
	public int lastCol;

	/**
	 * The cells which come within the block
	 */
	public ArrayList cells;
	
	/**
	 * The first cell within the block
	 */
	public AbstractByteSource head;
	
	/**
	 * The accumulated data within the shared formula
	 */
	public byte[] data;
	
	/**
	 * The context
	 */
	public ReadContext context;
	
	/**
	 * The sheet
	 */
	public PageSource sheet;
	
	/**
	 * Creates the origin point for this set of shared formulas
	 * 
	 * @param shfb the formula record - contains initial data
	 * @param head the real head cell
	 * @param sheet the sheet 
	 * @param ew the reporter
	 * @param rc the context
	 */
	public BlockCollector(Instruction shfb,
			              AbstractByteSource head,
			              PageSource sheet, 
			              ErrorReporter ew,
			              ReadContext rc)
	{
		context = rc;
		
		// Layout: bytes 0-1 first row, 2-3 last row, byte 4 first column, byte 5 last column
		// (masked to 0..255). Bytes 6-9 are skipped. Formula data starts at byte 10. Fewer than 10
		// bytes makes the data array size negative and the constructor fails.
		byte[] raw = shfb.getData();
		firstRow = ByteUtils.getInt(raw[0], raw[1]);
		lastRow = ByteUtils.getInt(raw[2], raw[3]);
		firstCol = raw[4] & 0xff;
		lastCol = raw[5] & 0xff;

		cells = new ArrayList();
		
		this.head = head;
		data = new byte[raw.length - 10];
		System.arraycopy(raw, 10, data, 0, data.length);
	}
	
	/**
	 * Adds the cell into the block
	 * 
	 * @param cell the cell to add
	 * @return TRUE if the cell was added, FALSE if it is outside our range
	 */
	public boolean addCell(AbstractByteSource cell)
	{
		int row = cell.getRow();
		
		// Row and column bounds are inclusive. Cells outside them are rejected and not stored.
		if (row < firstRow ||
		    row > lastRow)
			return false;
		
		int col = cell.getColumn();

		if (col < firstCol ||
		    col > lastCol)
			return false;
		
		// It's ok to add this cell to the block
		cells.add(cell);
		return true;
	}
	
	/**
	 * Creates the cell structure of the block once the first cell is known  
	 * 
	 * @param cf the filter deciding which formulas become shared formulas
	 * @param full passed on to each shared formula created
	 * @return the head followed by the collected cells
	 */
	public Element[] expand(CellFilter cf, boolean full) 
	{
		// Slot 0 holds the head, then the cells in the order they were added.
		Element[] cellElements = new Element[cells.size() + 1];
		
		// Without a head the collected cells are discarded and an empty array is returned.
		if (head == null) 
        {
		    LOG.warn(decodeString(0, 39, 9746));
			
			cellElements = new Element[0];
			return cellElements;
        }
		
		// The head gets the block data before prepare runs.
		head.setData(data);
		
		// Generate the special formula record
		if (head.getType() == Token.FORMULA) 
		{
			FormulaRecord fr = (FormulaRecord) head;
			fr.prepare();
			// Only formulas the filter accepts become shared formulas. Others keep their original
			// record.
			if (cf.accepts(head.getCode())) 
			{
				// Replace the head with a shared formula
				head = new SharedFormula(fr, cf, full, context, fr.getMode());
				// The replacement head takes the data of the prepared record rather than the block
				// data directly.
				head.setData(fr.getData());
			}
		}

		cellElements[0] = head;
		
		for (int i = 0; i < cells.size(); i++) 
        {
			// Is it a formula - in which case we must generate the
			// new shared formula
		    AbstractByteSource c = (AbstractByteSource) cells.get(i);
			if (c.getType() == Token.FORMULA) 
            {
				FormulaRecord fr = (FormulaRecord) c;
				if (cf.accepts(c.getCode())) 
                {
					c = new SharedFormula(fr, cf, full, context, fr.getMode());
                }
            }

			// Give each cell the shared formula data
			c.setData(data);

			cellElements[i+1] = c;
		}
		
		return cellElements;
	}
	
	/**
	 * Gets the head of this block
	 * 
	 * @return the head
	 */
	public AbstractByteSource getHead() 
    {
        return head;
    }

    private static String decodeString(int index, int length, int mask) {
        char[] result = new char[length - index];
        for (int i = 0; i < length - index; i++) {
            int currentDecodeString = encodedStrings[index + i];
            currentDecodeString ^= mask;
            result[i] = (char) (currentDecodeString);
        }
        return new String(result);
    }
}
