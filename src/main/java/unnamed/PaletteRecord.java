/*
 * Holds a 56-entry colour palette. It is filled either from NamedColor defaults or, for a record
 * read from a stream, decoded lazily from the record bytes on the first getColor or setColor call.
 * serialize returns the original bytes untouched unless a colour was changed. Otherwise it writes
 * a two-byte count followed by four bytes per entry.
 */
package unnamed;

public class PaletteRecord extends Packet  
{
    public static final int PALETTE_SIZE = 56; 
    /**
     * Slot i belongs to the NamedColor whose code is i + 8.
     */
    public RgbColor[] palette = new RgbColor[PALETTE_SIZE]; 
    public boolean paletteLoaded; 
    public boolean modified; 
    public boolean fromStream; 

     
    public PaletteRecord()
    {
        super(PacketType.PALETTE);
        // Marked as loaded so that setColor below never tries to decode a record that has no
        // stream data.
        paletteLoaded = true;
        modified = false; 
        fromStream = false; 

        
        // Each setColor call also sets modified to true, so a freshly built record reports
        // isModified() as true.
        for (NamedColor nc : NamedColor.values())
        {
            setColor(nc, nc.getColor().getRed(), nc.getColor().getGreen(), nc.getColor().getBlue());
        }
    }

    public PaletteRecord(Instruction data)
    {
        super(data);
        paletteLoaded = false;
        modified = false; 
        fromStream = true; 
    }

     
    @Override
    public byte[] serialize()
    {
        if (fromStream && !modified)
        {
            return getRecord().getData();
        }

        // 2 + 56 × 4 = 226 bytes. The fourth byte of each entry is left at zero.
        var data = new byte[2 + (PALETTE_SIZE * 4)];

        ByteUtils.writeTwoBytes(PALETTE_SIZE, data, 0);

        for (var i = 0; i < PALETTE_SIZE; i++)
        {
            // Entry i starts at byte 2 + 4i; for example, i = 1 occupies bytes 6 to 8.
            var colourPos = 2 + (i * 4);

            data[colourPos] = (byte) palette[i].getRed();
            data[colourPos + 1] = (byte) palette[i].getGreen();
            data[colourPos + 2] = (byte) palette[i].getBlue();
        }

        return data;
    }

     
    public RgbColor getColor(NamedColor nc)
    {
        // For example, code 8 maps to slot 0 and code 63 to slot 55. Codes outside 8 to 63 return
        // the NamedColor's own default colour.
        var paletteIndex = nc.getCode() - 8;

        if (paletteIndex < 0 || paletteIndex >= PALETTE_SIZE)
        {
             
            return nc.getColor();
        }

        if (!paletteLoaded)
        {
            decodePalette();
        }

        return palette[paletteIndex];
    }

    public final void decodePalette()
    {
        var data = getRecord().getData();

        // The stored count is capped at 56, so a larger value cannot overrun palette.
        var numPaletteEntries = Math.min(ByteUtils.toInt(data[0], data[1]), PALETTE_SIZE);

        for (var i = 0; i < numPaletteEntries; i++)
        {
            var colourPos = 2 + (i * 4);

            // Stops once an entry's third byte would lie past the end of the data.
            if (colourPos + 2 >= data.length)
            {
                break;
            }

            var r = ByteUtils.toInt(data[colourPos], (byte) 0);
            var g = ByteUtils.toInt(data[colourPos + 1], (byte) 0);
            var b = ByteUtils.toInt(data[colourPos + 2], (byte) 0);
             

            // Slots beyond the decoded entries keep their earlier value, which is null for a
            // record read from a stream.
            palette[i] = new RgbColor(r, g, b);
        }

        paletteLoaded = true;
    }

    public boolean isModified()
    {
        return modified;
    }

     
    public void setColor(NamedColor nc, int r, int g, int b)
    {
        var paletteIndex = nc.getCode() - 8;

        if (paletteIndex < 0 || paletteIndex >= PALETTE_SIZE)
        {
             
            return;
        }

        if (!paletteLoaded)
        {
            decodePalette();
        }

        // Out-of-range components are pinned to the bounds; for example, 300 becomes 255 and −5
        // becomes 0.
        r = clamp(r, 0, 255);
        g = clamp(g, 0, 255);
        b = clamp(b, 0, 255);

        palette[paletteIndex] = new RgbColor(r, g, b);
        // Setting modified makes serialize rebuild the bytes instead of returning the stored
        // record.
        modified = true; 
    }

     

    public final int clamp(int value, int min, int max)
    {
        return Math.min(Math.max(value, min), max);
    }
}
