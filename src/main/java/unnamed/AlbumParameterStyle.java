package unnamed;

/** The picture selector's album-folder look (its parameter style): checked-dot drawable, name text colour and size (sp), row background; 0 keeps the default. */
public class AlbumParameterStyle {
    public int folderCheckedDot;
    public int folderTextColor;
    public int folderTextSize;
    public int folderBackground;
}
