package unnamed;

/**
 * A colour as its red, green and blue parts (0 to 255 each), as the spreadsheet palette keeps
 * them.
 */
public final class RgbColor {

    private final int red;
    private final int green;
    private final int blue;

    public RgbColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
