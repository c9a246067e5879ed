// Stand-in for PictureSelector's PictureSelectionConfig (obfuscated members): the picker's settings;
// a the media type chosen (chooseMode), and the shared styles A2 (the selector style), B2 (parameter
// style) and the image engine E2 that loads folder covers; d() the one config, C2 the crop colours,
// D2 the window animations, and the crop settings PictureCropLauncher passes to uCrop (M1 options
// to reuse, h output file name, v quality, v2 compress format name, C/D aspect ratio, E/F max size,
// L1 isWithVideoImage; the rest uCrop's switches and colours, defaults as the selector's).
package com.luck.picture.lib.config;

import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.yalantis.ucrop.UCrop;

import unnamed.AlbumImageEngine;
import unnamed.AlbumParameterStyle;
import unnamed.PictureStyle;

public final class PictureSelectionConfig {
    public static PictureStyle A2;
    public static AlbumParameterStyle B2;
    public static AlbumImageEngine E2;
    public static PictureCropParameterStyle C2;
    public static PictureWindowAnimationStyle D2 = new PictureWindowAnimationStyle();
    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    public int a;
    public boolean U1;
    public int Z1;
    public int a2;
    public int b2;
    public UCrop.Options M1;
    public boolean x1;
    public int y1;
    public int z1;
    public int A1;
    public boolean B1 = true;
    public boolean J1 = true;
    public boolean C1 = true;
    public boolean F1 = true;
    public boolean E1 = true;
    public boolean M;
    public boolean D1;
    public int v = 90;
    public String v2;
    public String h;
    public boolean j;
    public boolean b_3;
    public boolean L1;
    public boolean w1;
    public int C;
    public int D;
    public boolean L;
    public int E;
    public int F;

    public static PictureSelectionConfig d() {
        return INSTANCE;
    }
}
