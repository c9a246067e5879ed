/*
 * Builds a bottom-anchored dialog that lets the user choose which installed activity or extra item
 * should receive an Intent, and reports the outcome to a caller-supplied callback. The constructor
 * resolves the Intent against installed activities, reads extra items from a caller Bundle, and
 * keeps the Intent, the callback and a SharedPreferences handle. onCreate then calls setupWindow,
 * which builds the view tree, fills a ChooserAdapter, sizes the panel and wires the two buttons.
 * Both buttons read the adapter's selection, send codes through the static weakly held callback,
 * start the chosen package or open a URL for a download item, and dismiss; only the left one
 * stores the choice for getSavedChoice, and the right one clears it. Text is kept as number ranges
 * in ENCODED arrays and rebuilt at runtime by decode.
 */
package com.tencent.smtt.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.stat.MttLoader;
import com.tencent.smtt.sdk.ui.dialog.widget.CloseButtonView;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundedButton;
import com.tencent.smtt.utils.FileUtil;
import com.tencent.smtt.utils.TbsLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A dialog for the user to choose which item to use to handle files or
 * links.
 */
public class ChooserDialog extends Dialog
{
    /**
     * Table read only through decode; each string used in this class is a slice of it, given as a
     * start index, an end index and a key. The ranges used below are laid end to end, so a new
     * string must take its own range rather than overlap an existing one.
     */
    private static short[] ENCODED = {8698, 8684, 8701, 8687, 8653, 8666, 8647, 8664, 8647, 8666, 8663, 8702, 8647, 8653,
            8645, 8651, 8668, 8751, 8754, 8766, 8760, 8747, 8711, 8751, 8740, 8767, 6872, 6871, 6875, 6867, 8045, 8058,
            8044, 8048, 8042, 8045, 8060, 8058, 8000, 8054, 8059, 152, 143, 130, 155, 139, 4270, 4267, 4270, 2301, 2303,
            2280, 2287, 2226, 2287, 2293, 2278, 2297, 2228, 2229, 2214, 2236, 8868, 8869, 8938, 8879, 8882, 8894, 8888,
            8875, 8938, 8871, 8879, 8868, 8895, 8938, 8867, 8868, 8876, 8869, 8938, 8867, 8868, 8938, 8872, 8895, 8868,
            8878, 8870, 8879, 5438, 5439, 5488, 5425, 5427, 5412, 5433, 5439, 5438, 5488, 5432, 5425, 5411, 5488, 5426,
            5429, 5429, 5438, 5488, 5430, 5439, 5413, 5438, 5428, 5488, 5415, 5433, 5412, 5432, 5488, 5401, 5438, 5412,
            5429, 5438, 5412, 5482, 4293, 4297, 4299, 4232, 4306, 4291, 4296, 4293, 4291, 4296, 4306, 4232, 4308, 4306,
            4318, 4298, 4303, 4306, 4291, 6362, 6347, 6345, 6337, 6347, 6349, 6351, 6282, 6340, 6347, 6343, 6351, 6282,
            6351, 6363, 6367, 6347, 6342, 6282, 6366, 6341, 6282, 6346, 6345, 6341, 6343, 6276, 6366, 6351, 6340, 6345,
            6351, 6340, 6366, 6276, 6360, 6366, 6354, 6342, 6339, 6366, 6351, 6346, 6282, 6344, 6367, 6366, 6282, 6340,
            6341, 6282, 6347, 6345, 6366, 6339, 6341, 6340, 6282, 6338, 6347, 6361, 6282, 6344, 6351, 6351, 6340, 6282,
            6348, 6341, 6367, 6340, 6350, 6282, 6365, 6339, 6366, 6338, 6282, 6371, 6340, 6366, 6351, 6340, 6366, 6288,
            7621, 7635, 7618, 7662, 7639, 7640, 7645, 7636, 7662, 7646, 7617, 7636, 7647, 7662, 7637, 7640, 7632, 7645,
            7646, 7638, 7662, 7634, 7646, 7647, 7639, 7640, 7638, 5565, 5530, 5504, 5521, 5530, 5504, 5582, 7712, 7757,
            7785, 7790, 7781, 7764, 7801, 7792, 7781, 7738, 9352, 9413, 9391, 9348, 9362, 9347, 9391, 9361, 9363, 9348,
            9369, 9350, 9369, 9348, 9353, 9391, 9344, 9369, 9363, 9371, 9365, 9346, 9391, 9362, 9348, 9374, 9391, 9363,
            9375, 9374, 9348, 9361, 9369, 9374, 9365, 9346, 8901, 8867, 8868, 8867, 8866, 8864, 8915, 6289, 6364, 6326,
            6301, 6283, 6298, 6326, 6302, 6284, 6282, 6273, 6280, 6301, 6326, 6280, 6282, 6301, 6272, 6303, 6272, 6301,
            6288, 6326, 6297, 6272, 6282, 6274, 6284, 6299, 6326, 6277, 6280, 6283, 6284, 6277, 6326, 6280, 6277, 6302,
            6280, 6288, 6298, 6942, 6925, 6925, 7038, 7036, 7035, 7038, 6810, 6871, 6845, 6806, 6784, 6801, 6845, 6805,
            6791, 6785, 6794, 6787, 6806, 6845, 6787, 6785, 6806, 6795, 6804, 6795, 6806, 6811, 6845, 6802, 6795, 6785,
            6793, 6791, 6800, 6845, 6798, 6787, 6784, 6791, 6798, 6845, 6797, 6796, 6785, 6791, 4541, 4526, 4529, 4537,
            4541, 4542, 4533, 4594, 4598, 3292, 3219, 3209, 3276, 3278, 3271, 3274, 3065, 2998, 2988, 3049, 3051, 3042,
            3054, 6689, 6717, 6717, 6713, 6714, 6771, 6758, 6758, 6692, 6701, 6698, 6759, 6689, 6717, 6692, 6693, 6780,
            6759, 6712, 6712, 6759, 6698, 6694, 6692, 6758, 6701, 6758, 6701, 6688, 6715, 6700, 6698, 6717, 6701, 6694,
            6718, 6695, 6759, 6691, 6714, 6713, 6774, 6698, 6689, 6696, 6695, 6695, 6700, 6693, 6678, 6688, 6701, 6772,
            6776, 6776, 6777, 6781, 6782, 7359, 7331, 7331, 7335, 7332, 7405, 7416, 7416, 7354, 7347, 7348, 7417, 7359,
            7331, 7354, 7355, 7394, 7417, 7334, 7334, 7417, 7348, 7352, 7354, 7416, 7347, 7416, 7347, 7358, 7333, 7346,
            7348, 7331, 7347, 7352, 7328, 7353, 7417, 7357, 7332, 7335, 7400, 7348, 7359, 7350, 7353, 7353, 7346, 7355,
            7304, 7358, 7347, 7402, 7398, 7398, 7399, 7395, 7398, 6755, 6764, 6758, 6768, 6765, 6763, 6758, 6700, 6763,
            6764, 6774, 6759, 6764, 6774, 6700, 6755, 6753, 6774, 6763, 6765, 6764, 6700, 6740, 6731, 6727, 6741, 25585,
            30173, -30489, 23134, 24387, 25715, 22736, -29796, 776, 776, 28182, -30063, 21809, -939, -30546, 21009,
            19794, -29660, 6931, 6920, 6932, 6937, 6926, 1789, 1771, 1786, 1768, 1738, 1757, 1728, 1759, 1728, 1757,
            1744, 1785, 1728, 1738, 1730, 1740, 1755, 4835, 4832, 4846, 4843, 4783, 4838, 4844, 4832, 4833, 4783, 4841,
            4861, 4832, 4834, 4789, 4783, 3809, 3821, 3823, 3756, 3830, 3815, 3820, 3809, 3815, 3820, 3830, 3756, 3823,
            3821, 3808, 3819, 3822, 3815, 3827, 3827, 2681, 2677, 2679, 2612, 2670, 2687, 2676, 2681, 2687, 2676, 2670,
            2612, 2670, 2675, 2679, 8962, 8972, 8976, 9014, 8989, 8971, 8986, 9014, 8987, 8972, 8970, 8966, 8964, 8964,
            8972, 8967, 8973, 9014, 8960, 8970, 8966, 8967, 9014, 8988, 8987, 8965, 4089, 4087, 4075, 4045, 4070, 4080,
            4065, 4045, 4064, 4087, 4081, 4093, 4095, 4095, 4087, 4092, 4086, 4045, 4094, 4083, 4080, 4087, 4094, 9336,
            9334, 9322, 9292, 9319, 9329, 9312, 9292, 9313, 9334, 9328, 9340, 9342, 9342, 9334, 9341, 9335, 9292, 9335,
            9334, 9312, 9328, 9313, 9338, 9315, 9319, 9338, 9340, 9341, 8637, 8620, 8620, 8624, 8629, 8639, 8637, 8616,
            8629, 8627, 8626, 8579, 8629, 8639, 8627, 8626, 7975, 7975, 29241, -26946, 18718, 7774, 7699, 7801, 7762,
            7748, 7765, 7801, 7761, 7747, 7749, 7758, 7751, 7762, 7801, 7751, 7749, 7762, 7759, 7760, 7759, 7762, 7775,
            7801, 7766, 7759, 7749, 7757, 7747, 7764, 7801, 7754, 7751, 7748, 7747, 7754, 7801, 7764, 7747, 7749, 7753,
            7755, 7755, 7747, 7752, 7746, 9922, 9934, 9932, 9871, 9941, 9924, 9935, 9922, 9924, 9935, 9941, 9871, 9932,
            9941, 9941, 6128, 6130, 6115, 6083, 6101, 6084, 6087, 6142, 6132, 6140, 6130, 6131, 6099, 6130, 6129, 6134,
            6114, 6139, 6115, 6101, 6117, 6136, 6112, 6116, 6130, 6117, 6061, 6071, 439, 441, 421, 387, 424, 446, 431,
            387, 428, 437, 447, 439, 441, 440, 387, 440, 441, 442, 445, 425, 432, 424, 387, 446, 430, 435, 427, 431,
            441, 430, 387, 1171, 1157, 1172, 1158, 1188, 1203, 1198, 1201, 1198, 1203, 1214, 1175, 1198, 1188, 1196,
            1186, 1205, 7046, 7056, 7041, 7073, 7095, 7078, 7077, 7068, 7062, 7070, 7056, 7057, 7089, 7056, 7059, 7060,
            7040, 7065, 7041, 7095, 7047, 7066, 7042, 7046, 7056, 7047, 7119, 4483, 4501, 4484, 4502, 4532, 4515, 4542,
            4513, 4542, 4515, 4526, 4487, 4542, 4532, 4540, 4530, 4517, 8822, 8824, 8804, 8770, 8809, 8831, 8814, 8770,
            8813, 8820, 8830, 8822, 8824, 8825, 8770, 8825, 8824, 8827, 8828, 8808, 8817, 8809, 8770, 8831, 8815, 8818,
            8810, 8814, 8824, 8815, 8770, 3149, 3164, 3151, 3164, 3152, 3182, 3145, 3151, 3156, 3155, 3162, 3101, 3160,
            3152, 3149, 3145, 3140, 3089, 3101, 3151, 3160, 3152, 3154, 3147, 3160, 3079, 3101, 3158, 3160, 3140, 3170,
            3145, 3167, 3150, 3170, 3149, 3156, 3166, 3158, 3160, 3161, 3170, 3161, 3160, 3163, 3164, 3144, 3153, 3145,
            3170, 3167, 3151, 3154, 3146, 3150, 3160, 3151, 3170, 1008, 993, 1010, 993, 1005, 979, 1012, 1010, 1001,
            1006, 999, 928, 1006, 1007, 1012, 928, 997, 1005, 1008, 1012, 1017, 940, 928, 1011, 997, 1012, 954, 928,
            1003, 997, 1017, 991, 1012, 994, 1011, 991, 1008, 1001, 995, 1003, 997, 996, 991, 996, 997, 998, 993, 1013,
            1004, 1012, 991, 994, 1010, 1007, 1015, 1011, 997, 1010, 991, 8797, 5727, 5721, 5711, 5720, 5735, 5711,
            5700, 5727, 5737, 5702, 5699, 5705, 5697, 5743, 5724, 5711, 5700, 5726, 5648};

    // Decodes a string stored XOR-masked in ENCODED.
    private static String decode(int start, int end, int key) {
        // The start index is inclusive and the end index exclusive, so the result has end - start
        // characters: decode(0, 17, key) yields a 17-character string. An end below start throws
        // NegativeArraySizeException, and an end past the array length throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The XOR result is an int and is narrowed to char, so only its low 16 bits are kept;
            // this is why negative shorts in the listener tables still produce ordinary
            // characters.
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Instance field initializers run after the super constructor and before the constructor body,
     * so logTag is already set when the constructor first logs with it.
     */
    private final String logTag = decode(0, 17, 8622);

    /**
     * Bundle key that a creating Activity may use to specify an alternate
     * set of chooser items for the user to select from.
     */
    public final String itemsKey = decode(17, 26, 8778);

    /**
     * Bundle key used inside each item for its name.
     */
    public final String nameKey = decode(26, 30, 6838);

    /**
     * Bundle key used inside each item for its integer type.
     */
    public final String typeKey = decode(30, 41, 7967);

    /**
     * Bundle key used inside each item for its URL.
     */
    public final String urlKey = decode(41, 46, 238);

    /**
     * Stays null until setupAdapter runs from setupWindow; notifyCallback tests for null, but both
     * click listeners read it directly, which is safe only because setupAdapter runs before the
     * listeners are attached.
     */
    private ChooserAdapter adapter;
    private String sourceUrl;
    /**
     * Null when the caller's Bundle has no items entry; otherwise holds only the entries that
     * passed the name, type and URL checks in the constructor.
     */
    public List<ChooserItem> items;
    private String launchAction;
    /**
     * The same Intent object that was passed to the constructor; the button listeners call
     * setPackage and putExtra on it, so those changes remain visible to the caller and carry over
     * to any later click.
     */
    private Intent intent;
    /**
     * Static, so every ChooserDialog shares one slot and each new dialog replaces the callback of
     * the previous one. Held weakly, so it can be cleared once the caller drops its own reference;
     * every use first checks get() against null.
     */
    public static WeakReference<ValueCallback<String>> pendingCallback;

    private LinearLayout contentLayout;
    private FrameLayout  frameLayout;
    private ListView listView;
    private Button leftButton;
    private Button rightButton;

    /**
     * Default suffix for the saved-choice preference key; the constructor replaces it only when a
     * non-empty suffix is passed, so null and "" both keep this default.
     */
    private String prefKeySuffix = decode(46, 49, 4228);
    private SharedPreferences prefs = null;

    /**
     * Height in pixels of the bottom button row, not of the list; both fields are zero until
     * createContentView sets them, and adjustListHeight adds them to the measured row heights.
     */
    private int listHeight = 0;
    private int headerHeight = 0;

    public ChooserDialog(Context a_cont, String launchAction, Intent a_intent, Bundle payloadExtras, ValueCallback<String> pendingCallback, String prefKeySuffix, String sourceUrl) {
        super(a_cont, android.R.style.Theme_Dialog);

        this.sourceUrl = sourceUrl;
        PackageManager packageManager = a_cont.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities that declare the default category. The
        // list is used here only for its size, in the log line and in the empty-result checks
        // below.
        List<ResolveInfo> listAll = packageManager.queryIntentActivities(a_intent, PackageManager.MATCH_DEFAULT_ONLY);
        TbsLog.i(logTag, decode(49, 62, 2204) + listAll.size());
        Bundle itemsBundle = null;
        if (payloadExtras != null) {
            itemsBundle = payloadExtras.getBundle(this.itemsKey);
        }
        if (itemsBundle != null) {
            this.items = new ArrayList<ChooserItem>();
            // Each key of the items Bundle must map to a nested Bundle describing one item; values
            // that are not Bundles come back as null from getBundle and are skipped. Items are
            // added in the Bundle's key-set iteration order.
            for (String key : itemsBundle.keySet()) {
                Bundle bundle = itemsBundle.getBundle(key);
                if (bundle == null) {
                    continue;
                }
                String name = bundle.getString(this.nameKey, null);
                // -1 is the missing-value sentinel, so an item whose real type is -1 is dropped
                // together with items lacking a name or URL.
                int type = bundle.getInt(this.typeKey, -1);
                String url = bundle.getString(this.urlKey, null);
                if (name == null || type == -1 || url == null) {
                    continue;
                }
                Context context = getContext();
                ChooserItem chooserItem = new ChooserItem(context, type, name, url);
                this.items.add(chooserItem);
            }
        } else {
            TbsLog.i(logTag, decode(62, 90, 8906));
        }
        // When nothing resolves the Intent and no extra items were supplied, QbSdk.isDefaultDialog
        // is set if MttLoader reports the browser installed. Neither this branch nor the next one
        // sets the flag back to false.
        if(listAll.size() == 0 && (this.items == null || this.items.isEmpty())){
            if(MttLoader.isBrowserInstalled(a_cont)){
                TbsLog.i(logTag, decode(90, 127, 5456) + a_intent.toString());
                QbSdk.isDefaultDialog = true;
            }
        }
        String packageName = a_cont.getApplicationContext().getPackageName();
        // Second condition for the same flag: the host application's package name matches one name
        // from ENCODED, compared without regard to case, unlike checkHostPackage, which uses exact
        // equals.
        if(decode(127, 146, 4262).equalsIgnoreCase(packageName)) {
            if (listAll.size() == 0 && (this.items == null || this.items.isEmpty())) {
                TbsLog.i(logTag, decode(146, 231, 6314) + a_intent.toString());
                QbSdk.isDefaultDialog = true;
            }
        }
        this.launchAction = launchAction;
        this.intent = a_intent;
        this.pendingCallback = new WeakReference<ValueCallback<String>>(pendingCallback);
        // Mode 0 is Context.MODE_PRIVATE; the file name comes from ENCODED. The handle is non-null
        // here, yet setupAdapter, getSavedChoice and saveChoice still guard against null.
        this.prefs = a_cont.getSharedPreferences(decode(231, 258, 7601), 0);
        if (!TextUtils.isEmpty(prefKeySuffix)) {
            this.prefKeySuffix = prefKeySuffix;
        }
        TbsLog.i(logTag, decode(258, 265, 5620) + this.prefKeySuffix + decode(265, 275, 7680) + this.prefKeySuffix);
    }

    private View createContentView(Context aContext) {
        // The FrameLayout is the dialog's content view and holds one vertical LinearLayout:
        // header, list, then button row. The half-screen height set here is only the first value;
        // adjustListHeight replaces it once the adapter is filled.
        frameLayout = new FrameLayout(aContext);
        contentLayout = new LinearLayout(aContext);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Double.valueOf(DisplayUtil.getScreenHeight(aContext) * 0.5F).intValue());
        contentParams.gravity = Gravity.CENTER;

        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // headerHeight is stored so adjustListHeight can add it; with a 3.0 display density, 72 dp
        // gives 216 px.
        headerHeight = DisplayUtil.dpToPx(aContext, 72);
        View header = new CloseButtonView(aContext, DisplayUtil.dpToPx(aContext, 12), DisplayUtil.dpToPx(aContext, 35), DisplayUtil.dpToPx(aContext, 15));
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                headerHeight));
        // 添加关闭按钮
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentLayout.addView(header);

        listView = new ListView(aContext);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setVerticalScrollBarEnabled(false);
        listView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams listParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // With weight 1 the list takes whatever height remains after the fixed-height header and
        // button row, so a short panel shrinks the list rather than clipping the buttons.
        listParam.weight = 1.0f;
        listParam.gravity = Gravity.CENTER_VERTICAL;
        listView.setLayoutParams(listParam);
        listView.setDividerHeight(0);
        contentLayout.addView(listView);

        LinearLayout buttonLayout = new LinearLayout(aContext);
        // The row height of 150 dp equals each button's 90 dp height plus its 30 dp top and bottom
        // margins, so the buttons fill the row exactly.
        listHeight = DisplayUtil.dpToPx(aContext, 150);
        LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                listHeight);
        linearParam.weight = 0;
        buttonLayout.setLayoutParams(linearParam);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setBackgroundColor(Color.WHITE);
        buttonLayout.setContentDescription(decode(275, 311, 9456));

        // Rounded background with a 12 dp corner radius and a fill colour parsed from ENCODED;
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
        // colour.
        leftButton = new RoundedButton(aContext, DisplayUtil.dpToPx(aContext, 12), Color.parseColor(decode(311, 318, 8934)));
        LinearLayout.LayoutParams ltlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(aContext, 90));
        // Both buttons use weight 1 and mirrored margins, 32 dp on the outer side and 8 dp on the
        // inner side, so the row is split evenly with a 16 dp gap between them.
        ltlp.weight = 1;
        ltlp.topMargin = DisplayUtil.dpToPx(aContext, 30);
        ltlp.bottomMargin = DisplayUtil.dpToPx(aContext, 30);
        ltlp.leftMargin = DisplayUtil.dpToPx(aContext, 32);
        ltlp.rightMargin = DisplayUtil.dpToPx(aContext, 8);
        leftButton.setLayoutParams(ltlp);
        // The label comes from StringResources by a key from ENCODED, not from Android resources.
        leftButton.setText(StringResources.getString(decode(318, 360, 6377)));
        leftButton.setTextColor(Color.rgb(29, 29, 29));
        // Passing COMPLEX_UNIT_PX with an already converted value keeps the text size at 34 dp on
        // every density.
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPx(aContext, 34));
        buttonLayout.addView(leftButton);

        rightButton = new RoundedButton(aContext, DisplayUtil.dpToPx(aContext, 12), Color.parseColor(decode(360, 367, 6973)));
        LinearLayout.LayoutParams rtlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(aContext, 90));
        rtlp.weight = 1;
        rtlp.topMargin = DisplayUtil.dpToPx(aContext, 30);
        rtlp.bottomMargin = DisplayUtil.dpToPx(aContext, 30);
        rtlp.leftMargin = DisplayUtil.dpToPx(aContext, 8);
        rtlp.rightMargin = DisplayUtil.dpToPx(aContext, 32);
        rightButton.setLayoutParams(rtlp);
        rightButton.setText(StringResources.getString(decode(367, 407, 6882)));
        rightButton.setTextColor(Color.rgb(255, 255, 255));
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPx(aContext, 34));
        buttonLayout.addView(rightButton);
        contentLayout.addView(buttonLayout);

        frameLayout.addView(contentLayout);
        return frameLayout;
    }

    /**
     * Static accessors give other classes access to private state; within this file the button
     * listeners call openItem, handleResult, getIntent and getSourceUrl through them.
     */
    public static ChooserAdapter getAdapter(ChooserDialog dialog) {
        return dialog.adapter;
    }

    private void openUrl(ChooserItem item) {
        // Only download items are handled; any other item returns without action.
        if (!item.isDownloadItem()) {
            return;
        }
        // Build.CPU_ABI is matched as a regular expression against a pattern from ENCODED, and the
        // outcome picks which of the two suffixes is appended to the URL prefix.
        boolean isArm64 = Build.CPU_ABI.matches(decode(407, 416, 4572));
        String arm64Suffix = decode(416, 423, 3322);
        String armSuffix = decode(423, 430, 3039);
        String entryUrl = isArm64 ? arm64Suffix : armSuffix;
        // In a host app with a live callback, the URL is handed to the callback instead of being
        // opened; otherwise an activity is started for it.
        if(checkHostPackage() && pendingCallback.get() != null){
            pendingCallback.get().onReceiveValue(decode(430, 488, 6729) + entryUrl);
        }else{
            Uri toSite = Uri.parse(decode(488, 546, 7383) + entryUrl);
            Intent intent = new Intent(decode(546, 572, 6658), toSite);
            // The context belongs to a Dialog and may not be an Activity, and starting an activity
            // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (Throwable e) {
                Toast.makeText(getContext(), decode(572, 590, 857), Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void openItem(ChooserDialog dialog, ChooserItem item) {
        dialog.openUrl(item);
    }

    public static void handleResult(ChooserDialog dialog, String optionCode) {
        dialog.notifyCallback(optionCode);
    }

    public static Intent getIntent(ChooserDialog dialog) {
        return dialog.intent;
    }

    private void notifyCallback(String optionCode) {
        // Does nothing outside the host packages listed in checkHostPackage, or before
        // setupAdapter has created the adapter.
        if (adapter == null || !checkHostPackage()) {
            return;
        }
        ChooserItem item = adapter.getSelectedItem();
        ResolveInfo res = adapter.getResolveInfo(item);
        if (pendingCallback.get() == null) {
            return;
        }
        // The callback value is optionCode followed by one detail, in this priority: the resolved
        // package name, then an alternate item's URL, then a download item's URL, then a fixed
        // suffix when nothing is selected. With code "X" and package "p" it sends "Xp". A selected
        // item that has no ResolveInfo and is neither alternate nor download sends nothing.
        if(item != null && res != null && res.activityInfo != null && res.activityInfo.packageName != null){
            pendingCallback.get().onReceiveValue(optionCode + res.activityInfo.packageName);
        } else if (item != null) {
            if (item.isAlternateItem()) {
                pendingCallback.get().onReceiveValue(optionCode + item.getUrl());
            } else if (item.isDownloadItem()) {
                pendingCallback.get().onReceiveValue(optionCode + item.getDownloadUrl());
            }

        } else {
            pendingCallback.get().onReceiveValue(optionCode + decode(590, 595, 7036));
        }
    }

    private Drawable loadIconFile(String pathName) {
        Drawable drawable = null;
        Context context = getContext();
        if (TextUtils.isEmpty(pathName)) {
            return null;
        }
        // The path is taken relative to the app's private files directory; an empty path or a
        // missing file gives null and the caller falls back to a bundled drawable.
        File iconFile = new File(context.getFilesDir(), pathName);
        if (!FileUtil.exists(iconFile)) {
            return null;
        }
        try {
            TbsLog.i(decode(595, 612, 1705), decode(612, 628, 4751) + iconFile.getAbsolutePath());
            // decodeFile returns null for a file that is not a decodable image, which also leaves
            // the result null; only exceptions reach the catch block.
            Bitmap iconBitmap = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
            if (iconBitmap != null) {
                BitmapDrawable iconDrawable = new BitmapDrawable(iconBitmap);
                drawable = iconDrawable;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static String getSourceUrl(ChooserDialog dialog) {
        return dialog.sourceUrl;
    }

    private boolean checkHostPackage(){
        // Exact, case-sensitive comparison against the two package names in ENCODED; the result
        // gates every callback sent from notifyCallback, from openUrl and from the right button's
        // alternate-item branch.
        String[] validHostPackages = {decode(628, 648, 3714), decode(648, 663, 2586)};
        String packageName = getContext().getApplicationContext().getPackageName();
        for(int i = 0 ; i < validHostPackages.length; i++){
            if(validHostPackages[i].equals(packageName)){
                return true;
            }
        }
        return false;
    }
    private void setupAdapter() {
        ChooserItem qbPref = null;
        // When the adapter is rebuilt, the previously selected item is passed to the new adapter,
        // so a second call keeps the user's selection.
        if (this.adapter != null) {
            qbPref = this.adapter.getSelectedItem();
        }
        Drawable iconDrawable = null;
        String titleStr = null;
        String uniDynamicStr = null;
        // The icon path, title and third string come from preferences; empty strings are treated
        // like missing ones so that the defaults below apply.
        if (this.prefs != null) {
            iconDrawable = loadIconFile(this.prefs.getString(decode(663, 689, 9065), null));
            titleStr = this.prefs.getString(decode(689, 712, 3986), null);
            uniDynamicStr = this.prefs.getString(decode(712, 741, 9235), null);
            if (TextUtils.isEmpty(titleStr))
                titleStr = null;
            if (TextUtils.isEmpty(uniDynamicStr))
                uniDynamicStr = null;
        }
        if (iconDrawable == null) {
            iconDrawable = StringResources.getDrawable(decode(741, 757, 8668));
        }
        if (titleStr == null) {
            titleStr = decode(757, 762, 8054);
        }
        if (uniDynamicStr == null) {
            uniDynamicStr = StringResources.getString(decode(762, 807, 7718));
        }
        // The first argument after the context is the fixed local item built from the preference
        // values or their defaults, and it is passed to the adapter separately from items, which
        // may be null.
        ChooserItem localQb = new ChooserItem(this.getContext(), iconDrawable,
                titleStr, decode(807, 822, 9889), uniDynamicStr);
        adapter = new ChooserAdapter(getContext(), this.intent, localQb, this.items, qbPref, this, this.listView);

        // The list must already exist, so this method runs only after createContentView;
        // adjustListHeight must follow setAdapter because it measures rows through the adapter.
        listView.setAdapter(adapter);

        adjustListHeight();
    }

    public static boolean isHostApp(ChooserDialog dialog) {
        return dialog.checkHostPackage();
    }

    private void adjustListHeight() {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is inflated and measured with UNSPECIFIED specs to get its natural height; this
        // touches every row at once, so the cost grows with the number of items.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        float maxHeight = DisplayUtil.getScreenHeight(getContext()) * 0.8F;
        float minHeight = DisplayUtil.getScreenHeight(getContext()) * 0.5F;
        // The sum is clamped to between 50% and 80% of the screen height. Worked case on a 2000 px
        // screen at density 3.0: rows 300 + header 216 + buttons 450 = 966, which is raised to
        // 1000; rows of 1800 give 2466, which is cut to 1600.
        float actualHeight = totalHeight + headerHeight + listHeight;
        if (actualHeight > maxHeight) {
            actualHeight = maxHeight;
        } else if (actualHeight < minHeight) {
            actualHeight = minHeight;
        }
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // The existing LayoutParams object is changed in place without setLayoutParams or
        // requestLayout, so the new height applies at the next layout pass, which here is the
        // first one after onCreate.
        params.height = Float.valueOf(actualHeight).intValue();
    }

    public String getSavedChoice() {
        if (this.prefs != null) {
            // The preference key is a fixed prefix from ENCODED followed by prefKeySuffix, so
            // dialogs built with different suffixes remember separate choices. Returns null when
            // no value was saved.
            String choiceKey = decode(850, 881, 476);
            TbsLog.i(decode(881, 898, 1223), decode(822, 850, 6039) + this.prefs.getString(choiceKey + this.prefKeySuffix, null));
            return this.prefs.getString(choiceKey + this.prefKeySuffix, null);
        }
        return null;
    }

    public void saveChoice(String value) {
        String tag = decode(925, 942, 4567);
        TbsLog.i(tag, decode(898, 925, 7157) + value);
        if (this.prefs != null) {
            String choiceKey = decode(942, 973, 8733);
            SharedPreferences.Editor prefsEdit;
            // Null or empty clears the saved entry; the right button relies on this by passing "".
            // Any other value is stored as given, whether a package name or the alternate-item
            // prefix plus a URL.
            if (TextUtils.isEmpty(value)) {
                TbsLog.i(tag, decode(973, 1031, 3133) + this.prefKeySuffix);
                prefsEdit = this.prefs.edit().remove(choiceKey + this.prefKeySuffix);
            } else {
                TbsLog.i(tag, decode(1031, 1090, 896) + this.prefKeySuffix + decode(1090, 1091, 8800) + value);
                prefsEdit = this.prefs.edit().putString(choiceKey + this.prefKeySuffix, value);
            }
            // commit writes synchronously on the calling thread, here the UI thread during a
            // click, and its boolean result is ignored.
            prefsEdit.commit();
        }
    }

    /**
     * The buttons are null before createContentView runs, hence the checks. The callback call that
     * follows runs whether the buttons are enabled or disabled.
     */
    public void setButtonsEnabled(boolean enabled) {
        if (rightButton != null) {
            rightButton.setEnabled(enabled);
        }
        if (leftButton != null) {
            leftButton.setEnabled(enabled);
        }
        notifyCallback(decode(1091, 1110, 5674));
    }

    public void setupWindow() {
        Window win = getWindow();
        if (win != null) {
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity, full width and a transparent window background let the content panel
            // appear as a sheet along the bottom edge, with the area behind it dimmed to half.
            win.setGravity(Gravity.BOTTOM);
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0;
            lp.dimAmount = 0.5f;
            win.setAttributes(lp);
        }
        // Order matters: createContentView creates listView and both buttons, setupAdapter needs
        // listView, and the listeners below need non-null buttons.
        setContentView(createContentView(getContext()));
        setupAdapter();
        leftButton.setOnClickListener(new View.OnClickListener() {
            // Each listener has its own ENCODED table and decode method, which shadow the outer
            // ones inside the listener, so ranges here index this table only.
            private final short[] ENCODED = {-28716, -28718, -28732, -28717, -28702, -28723, -28728, -28734, -28726, -28704,
                    -28723, -28714, -28736, -28712, -28718, -28700, -28713, -28732, -28721, -28715, -28773, -31593,
                    -31589, -31591, -31526, -31616, -31599, -31590, -31593, -31599, -31590, -31616, -31526, -31591,
                    -31616, -31616, -26837, -26880, -26871, -26874, -26874, -26867, -26876, -26847, -26836, -16832,
                    -16769, -16797, -16807, -16812, -32149, -26554, -26547, -26557, -26501, -26554, -26538, -26549,
                    -26544, -26548, -26559, -26538, -26501, -26537, -26549, -26543, -26538, -26553, -26559, -26501,
                    -26545, -26559, -26531, -26627, -26640, -26645, -26627, -26651, -26641, -31934, -31905, -31917,
                    -31915, -31930, -31894, -31934, -31927, -31918, -31902, -31919, -31934, -31927, -31917, -31971};

            // Decodes a string stored XOR-masked in ENCODED.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                ChooserItem item = ChooserDialog.this.adapter.getSelectedItem();
                ResolveInfo res = ChooserDialog.this.adapter.getResolveInfo(item);
                // The selection is reported before any checks; with no selection it ends here
                // without dismissing, so the user can pick an item and tap again.
                handleResult(ChooserDialog.this, decode(0, 21, -28767));
                if (item == null) {
                    return;
                }
                if (item.isAlternateItem()) {
                    String url = item.getUrl();
                    String choicePrefix = decode(79, 94, -31961);
                    if(pendingCallback.get() != null){
                        pendingCallback.get().onReceiveValue(choicePrefix + url);
                    }

                    // The remembered value is the same prefix-plus-URL string that was sent to the
                    // callback, not only the URL.
                    saveChoice(choicePrefix + url);
                } else {
                    if (res == null) {
                        // No ResolveInfo means the item is not an installed activity, so it is
                        // passed to openUrl, which acts only on download items.
                        openItem(ChooserDialog.this, item);
                    } else {
                        Intent intent = getIntent(ChooserDialog.this);
                        Context context = getContext();

                        String pkgName = res.activityInfo.packageName;
                        // setPackage pins the shared Intent to the chosen app, so the system does
                        // not show its own chooser.
                        intent.setPackage(pkgName);
                        // For one package from ENCODED, the host's package name and a fixed value
                        // are added as extras.
                        if(decode(21, 36, -31500).equals(pkgName)){
                            String newName = context.getApplicationContext().getPackageName();
                            intent.putExtra(decode(36, 45, -26776), newName);
                            intent.putExtra(decode(45, 50, -16880), decode(50, 51, -32161));
                        }
                        // On API 24 and above, apps targeting 24 or higher pass content URIs, and
                        // the receiver needs FLAG_GRANT_READ_URI_PERMISSION to read them; older
                        // combinations skip the flag.
                        if (context != null && context.getApplicationInfo().targetSdkVersion >= 24 && android.os.Build.VERSION.SDK_INT >= 24) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        if (!TextUtils.isEmpty(getSourceUrl(ChooserDialog.this))) {
                            String fileUrl = ChooserDialog.getSourceUrl(ChooserDialog.this);
                            intent.putExtra(decode(51, 73, -26588), fileUrl);
                        }
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if(pendingCallback.get() != null){
                            pendingCallback.get().onReceiveValue(decode(73, 79, -26724));
                        }

                        // Only a successful launch stores the package name, which getSavedChoice
                        // later returns for the same key suffix.
                        saveChoice(pkgName);
                    }
                }
                // done
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            private final short[] ENCODED = {-31899, -31901, -31883, -31902, -31917, -31876, -31879, -31885, -31877, -31905,
                    -31874, -31885, -31883, -31915, -31898, -31883, -31874, -31900, -31958, -31246, -31234, -31236,
                    -31297, -31259, -31244, -31233, -31246, -31244, -31233, -31259, -31297, -31236, -31259, -31259,
                    -31143, -31118, -31109, -31116, -31116, -31105, -31114, -31149, -31138, -24632, -24585, -24597,
                    -24623, -24612, -28777, -32470, -32479, -32465, -32489, -32470, -32454, -32473, -32452, -32480,
                    -32467, -32454, -32489, -32453, -32473, -32451, -32454, -32469, -32467, -32489, -32477, -32467,
                    -32463, -28611, -28612, -28623, -28617, -28577, -28606, -28594, -28600, -28581, -28553, -28577,
                    -28588, -28593, -28545, -28596, -28577, -28588, -28594, -28672};

            // Decodes a string stored XOR-masked in ENCODED.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                ChooserItem item = ChooserDialog.this.adapter.getSelectedItem();
                ResolveInfo res = ChooserDialog.this.adapter.getResolveInfo(item);
                handleResult(ChooserDialog.this, decode(0, 19, -31984));
                // The right button clears any remembered choice first, even when no item is
                // selected, so this path never leaves a saved default.
                saveChoice("");
                if (item == null) {
                    return;
                }

                if (item.isAlternateItem()) {
                    // Unlike the left button, an alternate item's URL reaches the callback only
                    // inside a host package.
                    if(checkHostPackage()){
                        if(pendingCallback.get() != null){
                            pendingCallback.get().onReceiveValue(decode(75, 90, -28614) + item.getUrl());
                        }
                    }
                } else {
                    if (res == null) {
                        openItem(ChooserDialog.this, item);
                    } else {
                        Intent intent = getIntent(ChooserDialog.this);
                        Context context = getContext();
                        String pkgName = res.activityInfo.packageName;
                        intent.setPackage(pkgName);
                        if(decode(19, 34, -31343).equals(pkgName)){
                            String newName = context.getApplicationContext().getPackageName();
                            intent.putExtra(decode(34, 43, -31206), newName);
                            intent.putExtra(decode(43, 48, -24680), decode(48, 49, -28765));
                        }
                        // Same permission rule as the left button, but context is used without a
                        // null check here.
                        if (context.getApplicationInfo().targetSdkVersion >= 24 && android.os.Build.VERSION.SDK_INT >= 24) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        if (!TextUtils.isEmpty(getSourceUrl(ChooserDialog.this))) {
                            String fileUrl = ChooserDialog.getSourceUrl(ChooserDialog.this);
                            intent.putExtra(decode(49, 71, -32440), fileUrl);
                        }
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // No saveChoice follows the launch, in keeping with the clear done at the
                        // start of this handler.
                        if(pendingCallback.get() != null){
                            pendingCallback.get().onReceiveValue(decode(71, 75, -28590));
                        }
                    }
                }
                // done
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, or Android throws; setupWindow
        // calls setContentView, so this line has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setupWindow();
    }
}
