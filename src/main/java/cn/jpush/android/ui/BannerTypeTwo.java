/*
 * Fills one banner layout from the push message's JSON, in one of two arrangements chosen by the
 * display type. Type 21 shows a large full-width image, and other types show a smaller top image
 * above the text. bindViews runs first, through the inherited inflate-and-bind step, and resolves
 * thirteen views by name. bindData then parses data.rawJson, sizes the images, and fills the
 * title, content, close button and bottom subtitle row through the base class's styling and click
 * helpers. A null title or content object, an unknown button position or an empty subtitle array
 * ends bindData early, so later sections keep their layout defaults.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.DisplayConfig;
import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.ui.RoundedImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The view fields are only valid after bindViews has run on a freshly inflated rootView.
 */
public class BannerTypeTwo extends BannerBase{
    private ImageView button1;
    private ImageView button2;
    private RoundedImageView topImage;
    private RoundedImageView largeImage;
    private TextView subtitleRight;
    private TextView subtitleLeft;
    private TextView contentView;
    private TextView titleView;
    /**
     * This hosts the top image in the indented arrangement, and it is hidden for type 21.
     */
    private View imageContainer;
    private View bottomContainer;
    private View contentContainer;
    /**
     * Its background is expected to be a GradientDrawable; resetTopImage changes that background's
     * corner radius.
     */
    private View cardBackground;
    private FrameLayout imageFrame;
    public BannerTypeTwo(Context context, DisplayConfig config, PushMessage msg, int displayType) {
        super(context, config, msg, displayType);
    }

    /**
     * This is used when the indented arrangement has no image URL: it hides the top image and
     * rounds the card's own corners to 15 dp.
     */
    private void resetTopImage() {
        topImage.setVisibility(View.GONE);
        GradientDrawable background = (GradientDrawable) cardBackground.getBackground();
        // mutate() gives this view its own drawable state, so changing the radius does not alter
        // other views that share the same background resource.
        background.mutate();
        background.setCornerRadius(CommonUtils.dpToPx(appContext, 15));
    }

    /**
     * Any name missing from the layout throws from findView, which makes isAutoDismiss report 3014
     * and return false.
     */
    @Override
    public void bindViews() {
        topImage = findView(decode(0, 5, 5938));
        button1 = findView(decode(5, 21, 3123));
        button2 = findView(decode(21, 34, 6009));
        largeImage = findView(decode(34, 44, 4269));
        subtitleRight = findView(decode(44, 51, 5563));
        subtitleLeft = findView(decode(51, 58, 1665));
        contentView = findView(decode(58, 70, 1901));
        titleView = findView(decode(70, 80, 6039));
        imageContainer = findView(decode(80, 92, 986));
        imageFrame = findView(decode(92, 97, 9164));
        contentContainer = findView(decode(97, 106, 7049));
        cardBackground = findView(decode(106, 113, 4448));
        bottomContainer = findView(decode(113, 128, 8636));
        // Together with the max height, this lets long content scroll inside the text view instead
        // of stretching the banner.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setMaxHeight(dpToPxRaw(150));
    }

    @Override
    public String getLayoutName() {
        return decode(128, 146, 110);
    }

    /**
     * Dropping rootView makes getView return null from here on; the field views keep their
     * references.
     */
    @Override
    public void onResume() {
        if (rootView != null) {
            rootView=null;
        }
    }

    /**
     * Every failure, including malformed JSON, a missing line object or a non-object subtitle
     * entry, is caught and logged at the end. Views configured before the failure keep their
     * settings.
     */
    @Override
    public void bindData() {
        try {
            JSONObject dataJson = new JSONObject(data.rawJson);
            // The same 30 dp inset is applied to both sides of the image frame and to the right of
            // the second button.
            int margin = dpToPx(30);
            RelativeLayout.LayoutParams topImageLp = (RelativeLayout.LayoutParams) imageFrame.getLayoutParams();
            topImageLp.leftMargin = margin;
            topImageLp.rightMargin = margin;
            imageFrame.setLayoutParams(topImageLp);
            RelativeLayout.LayoutParams btnLp = (RelativeLayout.LayoutParams) button2.getLayoutParams();
            btnLp.rightMargin = margin;
            button2.setLayoutParams(btnLp);
            String actionKey = decode(179, 184, 4212);
            String lImage = decode(184, 189, 9533);
            // Type 21 uses the full-width image with the click type 1, which reports 4000. This
            // branch never touches the content margins or the top image visibility.
            if (21==type){  //图片铺满的横幅
                largeImage.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams imageLp = (FrameLayout.LayoutParams) largeImage.getLayoutParams();
                imageLp.width = dpToPx(315);
                imageLp.height = dpToPxRaw(292);
                largeImage.setLayoutParams(imageLp);
                topImage.setRadius(45,45,45,45);
                imageContainer.setVisibility(View.GONE);
                if (dataJson.has(lImage)){
                    String imgUrl= dataJson.getString(lImage);
                    JSONObject clickJson= dataJson.optJSONObject(actionKey);
                    // A missing action object gives a null clickJson, so the image is shown
                    // without a click listener.
                    loadImage(largeImage,imgUrl,clickJson,1,dpToPx(315), dpToPxRaw(292));
                }
            }else { //图片缩进来的横幅
                largeImage.setVisibility(View.GONE);
                imageContainer.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
                contentLp.leftMargin = dpToPx(22);
                contentLp.rightMargin = dpToPx(21);
                contentContainer.setLayoutParams(contentLp);
                // An absent or empty image key both fall back to resetTopImage, so the card keeps
                // rounded corners without the image.
                if (dataJson.has(lImage)) {
                    String imgUrl = dataJson.optString(lImage);
                    if (!TextUtils.isEmpty(imgUrl)) {
                        topImage.setVisibility(View.VISIBLE);
                        JSONObject clickJson = dataJson.optJSONObject(actionKey);
                        // The top image is decoded at 22 dp square, then displayed at 315 by 142
                        // with only its upper corners rounded.
                        loadImage(topImage, imgUrl, clickJson,1,dpToPx(22), dpToPx(22));
                        LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) topImage.getLayoutParams();
                        imgLp.height = dpToPxRaw(142);
                        imgLp.width = dpToPx(315);
                        topImage.setLayoutParams(imgLp);
                        topImage.setRadius(45,45,0,0);
                    } else resetTopImage();
                } else resetTopImage();
            }

            // getJSONObject throws when the key is missing, which skips all text and button setup.
            JSONObject objOfLine = dataJson.getJSONObject(decode(189, 201, 7172));
            // 标题
            String titleKey = decode(174, 179, 7632);
            if (objOfLine.has(titleKey)){
                JSONObject json = objOfLine.optJSONObject(titleKey);
                // A present but non-object title returns immediately, so content, buttons and the
                // bottom row are left as the layout defines them.
                if (json==null){
                    return;
                }
                titleView.setVisibility(View.VISIBLE);
                applyTextStyle(titleView,json,-1);
            }else {
                titleView.setVisibility(View.GONE);
            }
            // 内容
            String contentKey = decode(167, 174, 547);
            if (objOfLine.has(contentKey)){
                JSONObject json=objOfLine.optJSONObject(contentKey);
                if (json==null){
                    return;
                }
                contentView.setVisibility(View.VISIBLE);
                applyTextStyle(contentView,json,-1);
            }else {
                contentView.setVisibility(View.GONE);
            }
            // With the key present, only the chosen button is made visible, and the other keeps
            // its layout visibility. Without the key, both are hidden.
            String btnKey = decode(153, 167, 6792);
            if (objOfLine.has(btnKey)){
                // A missing or non-numeric value defaults to 1. Any value other than 1 or 2
                // returns, skipping the bottom row.
                int position=objOfLine.optInt(btnKey,1);
                View targetBtn=null;
                if (position==1){
                    targetBtn=button1;
                }else if (position==2){
                    targetBtn=button2;
                }
                if (targetBtn==null){
                    return;
                }
                targetBtn.setVisibility(View.VISIBLE);
                targetBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Action type 3 skips dispatch in onBannerClick, so a tap only notifies
                        // the listener and reports click event 4011.
                        onBannerClick(3, "", 2);
                    }
                });
            } else {
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
            }

            String lArray = decode(146, 153, 9506);
            if (objOfLine.has(lArray)) {
                JSONArray jsonArray = objOfLine.optJSONArray(lArray);
                // A null or empty array hides the bottom row and ends binding.
                if (jsonArray==null||jsonArray.length()<=0){
                    bottomContainer.setVisibility(View.GONE);
                    return;
                }
                bottomContainer.setVisibility(View.VISIBLE);
                // With two or more entries, only the first two are used: the left one with click
                // type 4 (event 4014) and the right one with click type 5 (event 4013). Any
                // further entries are ignored.
                if (jsonArray.length()>1){
                    subtitleLeft.setVisibility(View.VISIBLE);
                    // The cast throws for a non-object entry, which the outer catch logs.
                    JSONObject leftObj = (JSONObject) jsonArray.get(0);
                    applyTextStyle(subtitleLeft, leftObj, 4);
                    JSONObject rightObj = (JSONObject) jsonArray.get(1);
                    applyTextStyle(subtitleRight, rightObj, 5);
                } else {
                    subtitleLeft.setVisibility(View.GONE);
                    // A single entry always goes to the right subtitle, and the left one is
                    // hidden.
                    JSONObject rightObj = (JSONObject) jsonArray.get(0);
                    applyTextStyle(subtitleRight, rightObj, 5);
                }
            }else {
                bottomContainer.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            String msg = decode(201, 239, 9812) + t;
            Logger.d(decode(239, 255, 6604), msg);
        }
    }

    // Decodes an XOR-obfuscated string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) chars[index] = (char) (encodedStrings[start + index] ^ key);
        return new String(chars);
    }

    private static short[] encodedStrings = new short[]{
            5979, 5983, 5971, 5973,
            5975, 3162, 3166, 3156,
            3180, 3153, 3164, 3143,
            3143, 3164, 3166, 3180,
            3152, 3167, 3164, 3136,
            3158, 5904, 5908, 5918,
            5926, 5901, 5910, 5897,
            5926, 5914, 5909, 5910,
            5898, 5916, 4292, 4288,
            4300, 4298, 4296, 4338,
            4290, 4291, 4289, 4308,
            5593, 5583, 5589, 5604,
            5583, 5580, 5588, 1763,
            1781, 1775, 1758, 1774,
            1775, 1764, 1817, 1800,
            1813, 1817, 1842, 1806,
            1794, 1795, 1817, 1800,
            1795, 1817, 6115, 6130,
            6127, 6115, 6088, 6115,
            6142, 6115, 6139, 6130,
            953, 949, 948, 942,
            959, 948, 942, 901,
            940, 947, 959, 941,
            9130, 9150, 9133, 9121,
            9129, 7140, 7144, 7163,
            7150, 7148, 7167, 7136,
            7148, 7166, 4354, 4359,
            4415, 4374, 4361, 4357,
            4375, 8670, 8648, 8658,
            8675, 8652, 8669, 8654,
            8665, 8658, 8648, 8675,
            8650, 8661, 8665, 8651,
            4, 30, 27, 29,
            6, 49, 7, 0,
            26, 11, 28, 29,
            26, 7, 26, 7,
            15, 2, 9536, 9559,
            9558, 9558, 9549, 9548,
            9553, 6891, 6884, 6887,
            6907, 6893, 6871, 6884,
            6887, 6891, 6889, 6908,
            6881, 6887, 6886, 576,
            588, 589, 599, 582,
            589, 599, 7588, 7609,
            7588, 7612, 7605, 4119,
            4120, 4125, 4119, 4127,
            9556, 9552, 9564, 9562,
            9560, 7277, 7274, 7280,
            7265, 7286, 7287, 7280,
            7277, 7280, 7277, 7269,
            7272, 9789, 9786, 9760,
            9777, 9766, 9767, 9760,
            9789, 9760, 9789, 9781,
            9784, 9844, 9782, 9789,
            9786, 9776, 9744, 9781,
            9760, 9781, 9728, 9787,
            9730, 9789, 9777, 9763,
            9844, 9760, 9788, 9766,
            9787, 9763, 9781, 9782,
            9784, 9777, 9833, 6542,
            6573, 6591, 6569, 6533,
            6562, 6541, 6588, 6588,
            6555, 6590, 6573, 6588,
            6588, 6569, 6590
    };


}
