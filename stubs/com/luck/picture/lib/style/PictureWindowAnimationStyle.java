// Stand-in for PictureSelector's PictureWindowAnimationStyle (obfuscated fields): e the crop
// screen's enter animation, f its exit animation (0: none).
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {
    public int e;
    public int f;
}
