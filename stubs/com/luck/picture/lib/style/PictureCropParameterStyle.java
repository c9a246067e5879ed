// Stand-in for PictureSelector's PictureCropParameterStyle (obfuscated fields): the crop screen's
// colours; a isChangeStatusBarFontColor, b toolbar colour, c status bar colour, d title colour,
// e navigation bar colour.
package com.luck.picture.lib.style;

public class PictureCropParameterStyle {
    public boolean a;
    public int b;
    public int c;
    public int d;
    public int e;
}
