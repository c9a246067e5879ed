package ru.lanrivo.dailytrendchart.entity;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(
        d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\bb\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u0006\"\u0004\b\u000b\u0010\bR\u001a\u0010\f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u0006\"\u0004\b\u000e\u0010\bR\u001a\u0010\u000f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0006\"\u0004\b\u0011\u0010\bR\u001a\u0010\u0012\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0006\"\u0004\b\u0014\u0010\bR\u001a\u0010\u0015\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0006\"\u0004\b\u0017\u0010\bR\u001a\u0010\u0018\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u0006\"\u0004\b\u001a\u0010\bR\u001a\u0010\u001b\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u0006\"\u0004\b\u001d\u0010\bR\u001a\u0010\u001e\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\u0006\"\u0004\b \u0010\bR\u001a\u0010!\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\u0006\"\u0004\b#\u0010\bR\u001a\u0010$\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010\u0006\"\u0004\b&\u0010\bR\u001a\u0010'\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010\u0006\"\u0004\b)\u0010\bR\u001a\u0010*\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b+\u0010\u0006\"\u0004\b,\u0010\bR\u001a\u0010-\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b.\u0010\u0006\"\u0004\b/\u0010\bR\u001a\u00100\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b1\u0010\u0006\"\u0004\b2\u0010\bR\u001a\u00103\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b4\u0010\u0006\"\u0004\b5\u0010\bR\u001a\u00106\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b7\u0010\u0006\"\u0004\b8\u0010\bR\u001a\u00109\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b:\u0010\u0006\"\u0004\b;\u0010\bR\u001a\u0010<\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b=\u0010\u0006\"\u0004\b>\u0010\bR\u001a\u0010?\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b@\u0010\u0006\"\u0004\bA\u0010\bR\u001a\u0010B\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bC\u0010\u0006\"\u0004\bD\u0010\bR\u001a\u0010E\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bF\u0010\u0006\"\u0004\bG\u0010\bR\u001a\u0010H\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bI\u0010\u0006\"\u0004\bJ\u0010\bR\u001a\u0010K\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bL\u0010\u0006\"\u0004\bM\u0010\bR\u001a\u0010N\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bO\u0010\u0006\"\u0004\bP\u0010\bR\u001a\u0010Q\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bR\u0010\u0006\"\u0004\bS\u0010\bR\u001a\u0010T\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bU\u0010\u0006\"\u0004\bV\u0010\bR\u001a\u0010W\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bX\u0010\u0006\"\u0004\bY\u0010\bR\u001a\u0010Z\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b[\u0010\u0006\"\u0004\b\\\u0010\bR\u001a\u0010]\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b^\u0010\u0006\"\u0004\b_\u0010\bR\u001a\u0010`\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\ba\u0010\u0006\"\u0004\bb\u0010\bR\u001a\u0010c\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bd\u0010\u0006\"\u0004\be\u0010\b\u00a8\u0006f",
        d2 = {"Lru/lanrivo/dailytrendchart/entity/FingerBloodScenesBean;", "", "()V", "afterBreakfastAgv", "", "getAfterBreakfastAgv", "()Ljava/lang/String;", "setAfterBreakfastAgv", "(Ljava/lang/String;)V", "afterBreakfastCR", "getAfterBreakfastCR", "setAfterBreakfastCR", "afterBreakfastLower", "getAfterBreakfastLower", "setAfterBreakfastLower", "afterBreakfastUpper", "getAfterBreakfastUpper", "setAfterBreakfastUpper", "afterDinnerAgv", "getAfterDinnerAgv", "setAfterDinnerAgv", "afterDinnerCR", "getAfterDinnerCR", "setAfterDinnerCR", "afterDinnerLower", "getAfterDinnerLower", "setAfterDinnerLower", "afterDinnerUpper", "getAfterDinnerUpper", "setAfterDinnerUpper", "afterLunchAgv", "getAfterLunchAgv", "setAfterLunchAgv", "afterLunchCR", "getAfterLunchCR", "setAfterLunchCR", "afterLunchLower", "getAfterLunchLower", "setAfterLunchLower", "afterLunchUpper", "getAfterLunchUpper", "setAfterLunchUpper", "atNightAgv", "getAtNightAgv", "setAtNightAgv", "atNightCR", "getAtNightCR", "setAtNightCR", "atNightLower", "getAtNightLower", "setAtNightLower", "atNightUpper", "getAtNightUpper", "setAtNightUpper", "bedtimeAgv", "getBedtimeAgv", "setBedtimeAgv", "bedtimeCR", "getBedtimeCR", "setBedtimeCR", "bedtimeLower", "getBedtimeLower", "setBedtimeLower", "bedtimeUpper", "getBedtimeUpper", "setBedtimeUpper", "beforeDinnerAgv", "getBeforeDinnerAgv", "setBeforeDinnerAgv", "beforeDinnerCR", "getBeforeDinnerCR", "setBeforeDinnerCR", "beforeDinnerLower", "getBeforeDinnerLower", "setBeforeDinnerLower", "beforeDinnerUpper", "getBeforeDinnerUpper", "setBeforeDinnerUpper", "beforeLunchAgv", "getBeforeLunchAgv", "setBeforeLunchAgv", "beforeLunchCR", "getBeforeLunchCR", "setBeforeLunchCR", "beforeLunchLower", "getBeforeLunchLower", "setBeforeLunchLower", "beforeLunchUpper", "getBeforeLunchUpper", "setBeforeLunchUpper", "fastingAgv", "getFastingAgv", "setFastingAgv", "fastingCR", "getFastingCR", "setFastingCR", "fastingLower", "getFastingLower", "setFastingLower", "fastingUpper", "getFastingUpper", "setFastingUpper", "module-dailytrendchart_release"},
        k = 1,
        mv = {1, 7, 1},
        xi = 48
)
public final class FingerBloodScenesBean {

    private static short[] encodedChars = {21058, 21005, 21019, 21002, 21075, 21057, 21056, 14249, 14310, 14320, 14305, 14264,
            14250, 14251, -31286, -31355, -31341, -31358, -31269, -31287, -31288, -21589, -21532, -21518, -21533,
            -21574, -21592, -21591, -25259, -25318, -25332, -25315, -25276, -25258, -25257, -25987, -26062, -26076,
            -26059, -26004, -25986, -25985, -2064, -2113, -2135, -2120, -2079, -2061, -2062, 4039, 3976, 3998, 3983,
            4054, 4036, 4037, 25053, 24978, 24964, 24981, 25036, 25054, 25055, -17439, -17490, -17480, -17495, -17424,
            -17438, -17437, -22357, -22300, -22286, -22301, -22342, -22360, -22359, -26377, -26440, -26450, -26433,
            -26394, -26380, -26379, -30109, -30164, -30150, -30165, -30094, -30112, -30111, -2207, -2258, -2248, -2263,
            -2192, -2206, -2205, -18321, -18400, -18378, -18393, -18306, -18324, -18323, -16155, -16214, -16196, -16211,
            -16140, -16154, -16153, 17372, 17299, 17285, 17300, 17357, 17375, 17374, 31852, 31779, 31797, 31780, 31869,
            31855, 31854, 10562, 10509, 10523, 10506, 10579, 10561, 10560, 16837, 16778, 16796, 16781, 16852, 16838,
            16839, -21261, -21316, -21334, -21317, -21278, -21264, -21263, -28187, -28246, -28228, -28243, -28172,
            -28186, -28185, -4378, -4439, -4417, -4434, -4361, -4379, -4380, 7606, 7673, 7663, 7678, 7591, 7605, 7604,
            32317, 32370, 32356, 32373, 32300, 32318, 32319, -22583, -22650, -22640, -22655, -22568, -22582, -22581,
            -3971, -4046, -4060, -4043, -3988, -3970, -3969, 13354, 13413, 13427, 13410, 13371, 13353, 13352, -1704,
            -1769, -1791, -1776, -1719, -1701, -1702, 17466, 17525, 17507, 17522, 17451, 17465, 17464, -30929, -30880,
            -30858, -30873, -30914, -30932, -30931, -22821, -22892, -22910, -22893, -22838, -22824, -22823};

    @NonNull
    private String fastingAgv = "";

    @NonNull
    private String fastingCR = "";

    @NonNull
    private String fastingUpper = "";

    @NonNull
    private String fastingLower = "";

    @NonNull
    private String afterBreakfastAgv = "";

    @NonNull
    private String afterBreakfastCR = "";

    @NonNull
    private String afterBreakfastUpper = "";

    @NonNull
    private String afterBreakfastLower = "";

    @NonNull
    private String beforeLunchAgv = "";

    @NonNull
    private String beforeLunchCR = "";

    @NonNull
    private String beforeLunchUpper = "";

    @NonNull
    private String beforeLunchLower = "";

    @NonNull
    private String afterLunchAgv = "";

    @NonNull
    private String afterLunchCR = "";

    @NonNull
    private String afterLunchUpper = "";

    @NonNull
    private String afterLunchLower = "";

    @NonNull
    private String beforeDinnerAgv = "";

    @NonNull
    private String beforeDinnerCR = "";

    @NonNull
    private String beforeDinnerUpper = "";

    @NonNull
    private String beforeDinnerLower = "";

    @NonNull
    private String afterDinnerAgv = "";

    @NonNull
    private String afterDinnerCR = "";

    @NonNull
    private String afterDinnerUpper = "";

    @NonNull
    private String afterDinnerLower = "";

    @NonNull
    private String bedtimeAgv = "";

    @NonNull
    private String bedtimeCR = "";

    @NonNull
    private String bedtimeUpper = "";

    @NonNull
    private String bedtimeLower = "";

    @NonNull
    private String atNightAgv = "";

    @NonNull
    private String atNightCR = "";

    @NonNull
    private String atNightUpper = "";

    @NonNull
    private String atNightLower = "";

    // XORs the slice [start, end) of encodedChars with key to rebuild a string
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    @NonNull
    public final String getAfterBreakfastAgv() {
        return this.afterBreakfastAgv;
    }

    @NonNull
    public final String getAfterBreakfastCR() {
        return this.afterBreakfastCR;
    }

    @NonNull
    public final String getAfterBreakfastLower() {
        return this.afterBreakfastLower;
    }

    @NonNull
    public final String getAfterBreakfastUpper() {
        return this.afterBreakfastUpper;
    }

    @NonNull
    public final String getAfterDinnerAgv() {
        return this.afterDinnerAgv;
    }

    @NonNull
    public final String getAfterDinnerCR() {
        return this.afterDinnerCR;
    }

    @NonNull
    public final String getAfterDinnerLower() {
        return this.afterDinnerLower;
    }

    @NonNull
    public final String getAfterDinnerUpper() {
        return this.afterDinnerUpper;
    }

    @NonNull
    public final String getAfterLunchAgv() {
        return this.afterLunchAgv;
    }

    @NonNull
    public final String getAfterLunchCR() {
        return this.afterLunchCR;
    }

    @NonNull
    public final String getAfterLunchLower() {
        return this.afterLunchLower;
    }

    @NonNull
    public final String getAfterLunchUpper() {
        return this.afterLunchUpper;
    }

    @NonNull
    public final String getAtNightAgv() {
        return this.atNightAgv;
    }

    @NonNull
    public final String getAtNightCR() {
        return this.atNightCR;
    }

    @NonNull
    public final String getAtNightLower() {
        return this.atNightLower;
    }

    @NonNull
    public final String getAtNightUpper() {
        return this.atNightUpper;
    }

    @NonNull
    public final String getBedtimeAgv() {
        return this.bedtimeAgv;
    }

    @NonNull
    public final String getBedtimeCR() {
        return this.bedtimeCR;
    }

    @NonNull
    public final String getBedtimeLower() {
        return this.bedtimeLower;
    }

    @NonNull
    public final String getBedtimeUpper() {
        return this.bedtimeUpper;
    }

    @NonNull
    public final String getBeforeDinnerAgv() {
        return this.beforeDinnerAgv;
    }

    @NonNull
    public final String getBeforeDinnerCR() {
        return this.beforeDinnerCR;
    }

    @NonNull
    public final String getBeforeDinnerLower() {
        return this.beforeDinnerLower;
    }

    @NonNull
    public final String getBeforeDinnerUpper() {
        return this.beforeDinnerUpper;
    }

    @NonNull
    public final String getBeforeLunchAgv() {
        return this.beforeLunchAgv;
    }

    @NonNull
    public final String getBeforeLunchCR() {
        return this.beforeLunchCR;
    }

    @NonNull
    public final String getBeforeLunchLower() {
        return this.beforeLunchLower;
    }

    @NonNull
    public final String getBeforeLunchUpper() {
        return this.beforeLunchUpper;
    }

    @NonNull
    public final String getFastingAgv() {
        return this.fastingAgv;
    }

    @NonNull
    public final String getFastingCR() {
        return this.fastingCR;
    }

    @NonNull
    public final String getFastingLower() {
        return this.fastingLower;
    }

    @NonNull
    public final String getFastingUpper() {
        return this.fastingUpper;
    }

    public final void setAfterBreakfastAgv(@NonNull String afterBreakfastAgv) {
        Intrinsics.checkNotNullParameter(afterBreakfastAgv, decodeString(0, 7, 21118));
        this.afterBreakfastAgv = afterBreakfastAgv;
    }

    public final void setAfterBreakfastCR(@NonNull String afterBreakfastCR) {
        Intrinsics.checkNotNullParameter(afterBreakfastCR, decodeString(7, 14, 14229));
        this.afterBreakfastCR = afterBreakfastCR;
    }

    public final void setAfterBreakfastLower(@NonNull String afterBreakfastLower) {
        Intrinsics.checkNotNullParameter(afterBreakfastLower, decodeString(14, 21, -31242));
        this.afterBreakfastLower = afterBreakfastLower;
    }

    public final void setAfterBreakfastUpper(@NonNull String afterBreakfastUpper) {
        Intrinsics.checkNotNullParameter(afterBreakfastUpper, decodeString(21, 28, -21609));
        this.afterBreakfastUpper = afterBreakfastUpper;
    }

    public final void setAfterDinnerAgv(@NonNull String afterDinnerAgv) {
        Intrinsics.checkNotNullParameter(afterDinnerAgv, decodeString(28, 35, -25239));
        this.afterDinnerAgv = afterDinnerAgv;
    }

    public final void setAfterDinnerCR(@NonNull String afterDinnerCR) {
        Intrinsics.checkNotNullParameter(afterDinnerCR, decodeString(35, 42, -26047));
        this.afterDinnerCR = afterDinnerCR;
    }

    public final void setAfterDinnerLower(@NonNull String afterDinnerLower) {
        Intrinsics.checkNotNullParameter(afterDinnerLower, decodeString(42, 49, -2100));
        this.afterDinnerLower = afterDinnerLower;
    }

    public final void setAfterDinnerUpper(@NonNull String afterDinnerUpper) {
        Intrinsics.checkNotNullParameter(afterDinnerUpper, decodeString(49, 56, 4091));
        this.afterDinnerUpper = afterDinnerUpper;
    }

    public final void setAfterLunchAgv(@NonNull String afterLunchAgv) {
        Intrinsics.checkNotNullParameter(afterLunchAgv, decodeString(56, 63, 25057));
        this.afterLunchAgv = afterLunchAgv;
    }

    public final void setAfterLunchCR(@NonNull String afterLunchCR) {
        Intrinsics.checkNotNullParameter(afterLunchCR, decodeString(63, 70, -17443));
        this.afterLunchCR = afterLunchCR;
    }

    public final void setAfterLunchLower(@NonNull String afterLunchLower) {
        Intrinsics.checkNotNullParameter(afterLunchLower, decodeString(70, 77, -22377));
        this.afterLunchLower = afterLunchLower;
    }

    public final void setAfterLunchUpper(@NonNull String afterLunchUpper) {
        Intrinsics.checkNotNullParameter(afterLunchUpper, decodeString(77, 84, -26421));
        this.afterLunchUpper = afterLunchUpper;
    }

    public final void setAtNightAgv(@NonNull String atNightAgv) {
        Intrinsics.checkNotNullParameter(atNightAgv, decodeString(84, 91, -30113));
        this.atNightAgv = atNightAgv;
    }

    public final void setAtNightCR(@NonNull String atNightCR) {
        Intrinsics.checkNotNullParameter(atNightCR, decodeString(91, 98, -2211));
        this.atNightCR = atNightCR;
    }

    public final void setAtNightLower(@NonNull String atNightLower) {
        Intrinsics.checkNotNullParameter(atNightLower, decodeString(98, 105, -18349));
        this.atNightLower = atNightLower;
    }

    public final void setAtNightUpper(@NonNull String atNightUpper) {
        Intrinsics.checkNotNullParameter(atNightUpper, decodeString(105, 112, -16167));
        this.atNightUpper = atNightUpper;
    }

    public final void setBedtimeAgv(@NonNull String bedtimeAgv) {
        Intrinsics.checkNotNullParameter(bedtimeAgv, decodeString(112, 119, 17376));
        this.bedtimeAgv = bedtimeAgv;
    }

    public final void setBedtimeCR(@NonNull String bedtimeCR) {
        Intrinsics.checkNotNullParameter(bedtimeCR, decodeString(119, 126, 31824));
        this.bedtimeCR = bedtimeCR;
    }

    public final void setBedtimeLower(@NonNull String bedtimeLower) {
        Intrinsics.checkNotNullParameter(bedtimeLower, decodeString(126, 133, 10622));
        this.bedtimeLower = bedtimeLower;
    }

    public final void setBedtimeUpper(@NonNull String bedtimeUpper) {
        Intrinsics.checkNotNullParameter(bedtimeUpper, decodeString(133, 140, 16889));
        this.bedtimeUpper = bedtimeUpper;
    }

    public final void setBeforeDinnerAgv(@NonNull String beforeDinnerAgv) {
        Intrinsics.checkNotNullParameter(beforeDinnerAgv, decodeString(140, 147, -21297));
        this.beforeDinnerAgv = beforeDinnerAgv;
    }

    public final void setBeforeDinnerCR(@NonNull String beforeDinnerCR) {
        Intrinsics.checkNotNullParameter(beforeDinnerCR, decodeString(147, 154, -28199));
        this.beforeDinnerCR = beforeDinnerCR;
    }

    public final void setBeforeDinnerLower(@NonNull String beforeDinnerLower) {
        Intrinsics.checkNotNullParameter(beforeDinnerLower, decodeString(154, 161, -4390));
        this.beforeDinnerLower = beforeDinnerLower;
    }

    public final void setBeforeDinnerUpper(@NonNull String beforeDinnerUpper) {
        Intrinsics.checkNotNullParameter(beforeDinnerUpper, decodeString(161, 168, 7562));
        this.beforeDinnerUpper = beforeDinnerUpper;
    }

    public final void setBeforeLunchAgv(@NonNull String beforeLunchAgv) {
        Intrinsics.checkNotNullParameter(beforeLunchAgv, decodeString(168, 175, 32257));
        this.beforeLunchAgv = beforeLunchAgv;
    }

    public final void setBeforeLunchCR(@NonNull String beforeLunchCR) {
        Intrinsics.checkNotNullParameter(beforeLunchCR, decodeString(175, 182, -22539));
        this.beforeLunchCR = beforeLunchCR;
    }

    public final void setBeforeLunchLower(@NonNull String beforeLunchLower) {
        Intrinsics.checkNotNullParameter(beforeLunchLower, decodeString(182, 189, -4031));
        this.beforeLunchLower = beforeLunchLower;
    }

    public final void setBeforeLunchUpper(@NonNull String beforeLunchUpper) {
        Intrinsics.checkNotNullParameter(beforeLunchUpper, decodeString(189, 196, 13334));
        this.beforeLunchUpper = beforeLunchUpper;
    }

    public final void setFastingAgv(@NonNull String fastingAgv) {
        Intrinsics.checkNotNullParameter(fastingAgv, decodeString(196, 203, -1692));
        this.fastingAgv = fastingAgv;
    }

    public final void setFastingCR(@NonNull String fastingCR) {
        Intrinsics.checkNotNullParameter(fastingCR, decodeString(203, 210, 17414));
        this.fastingCR = fastingCR;
    }

    public final void setFastingLower(@NonNull String fastingLower) {
        Intrinsics.checkNotNullParameter(fastingLower, decodeString(210, 217, -30957));
        this.fastingLower = fastingLower;
    }

    public final void setFastingUpper(@NonNull String fastingUpper) {
        Intrinsics.checkNotNullParameter(fastingUpper, decodeString(217, 224, -22809));
        this.fastingUpper = fastingUpper;
    }

}
