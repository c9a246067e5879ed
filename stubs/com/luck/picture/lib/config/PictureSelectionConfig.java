// Stand-in for PictureSelector's PictureSelectionConfig (obfuscated members): the picker's settings;
// a the media type chosen (chooseMode), and the shared styles A2 (the selector style), B2 (parameter
// style) and the image engine E2 that loads folder covers.
package com.luck.picture.lib.config;

import unnamed.AlbumImageEngine;
import unnamed.AlbumParameterStyle;
import unnamed.PictureStyle;

public final class PictureSelectionConfig {
    public static PictureStyle A2;
    public static AlbumParameterStyle B2;
    public static AlbumImageEngine E2;

    public int a;
}
