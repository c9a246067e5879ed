/*
 * Fills a layout holding a main image, a title, a close icon and a container, for type codes 30
 * and 31. bindViews must run first because bindData uses the views it finds. bindData parses the
 * message JSON and lets the code choose the controls. Code 31 shows a close icon and code 30 shows
 * a styled title in a narrowed container. Either control routes its click to onBannerClick with a
 * different last argument. The main image is then loaded at full screen size.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.DisplayConfig;

import org.json.JSONObject;

public class ClickableBanner extends BannerBase {

    private ImageView mainImage;
    private TextView titleView;
    private ImageView closeIcon;
    private View container;

    private static String decode(int start, int end, int key) {
        StringBuilder sb = new StringBuilder(end - start);
        for (int i = 0; i < end - start; i++) {
            sb.append((char) (encodedValues[start + i] ^ key));
        }
        return sb.toString();
    }

    private static short[] encodedValues = {7824, 7828, 7832, 7838, 7836, 4162, 4180, 4174, 4223, 4163, 4175, 4181, 4174, 4180, 4164, 4175, 4183, 4174, 3545, 3549, 3537, 3543, 3541, 3567, 3539, 3548, 3551, 3523, 3541, 5109, 5113, 5091, 5112, 5090, 5106, 5113, 5089, 5112, 5065, 5109, 5113, 5112, 5090, 5111, 5119, 5112, 5107, 5092, 3827, 3817, 3820, 3818, 3825, 3782, 3839, 3820, 3829, 3829, 9331, 9312, 9337, 9337, 651, 655, 643, 645, 647, 5037, 5026, 5031, 5037, 5029, 9061, 9078, 9071, 9071, 8995, 9057, 9066, 9069, 9063, 9031, 9058, 9079, 9058, 9047, 9068, 9045, 9066, 9062, 9076, 8995, 9079, 9067, 9073, 9068, 9076, 9058, 9057, 9071, 9062, 9022, 8927, 8956, 8942, 8952, 8916, 8947, 8924, 8941, 8941, 8906, 8943, 8956, 8941, 8941, 8952, 8943};

    public ClickableBanner(Context context, DisplayConfig dispConfig, PushMessage data, int type) {
        super(context, dispConfig, data, type);
    }

    /**
     * Each view is looked up by a name built with decode, so the layout named by getLayoutName
     * must contain all four.
     */
    @Override
    public void bindViews() {
        mainImage = (ImageView) findView(decode(0, 5, 7929));
        titleView = (TextView) findView(decode(5, 18, 4128));
        closeIcon = (ImageView) findView(decode(18, 29, 3504));
        container = findView(decode(29, 48, 5014));
    }

    @Override
    public void onResume() {

    }

    @Override
    public void bindData() {
        try {
            // A malformed rawJson throws here and falls to the catch, so nothing below is applied.
            JSONObject customContent = new JSONObject(data.rawJson);
            // Code 31 clicks pass 2 as the last onBannerClick argument; every other code takes the
            // title branch and passes 3.
            if (31 == type) {
                closeIcon.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBannerClick(3, null, 2);
                    }
                });
            } else {
                closeIcon.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);

                // This cast requires the container's parent to be a FrameLayout; any other parent
                // throws and ends binding.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                params.width = dpToPx(140);
                container.setLayoutParams(params);

                // getJSONObject throws when the title object is missing. The visibility and width
                // changes above stay applied, but the image is never loaded.
                JSONObject titleAttr = customContent.getJSONObject(decode(58, 62, 9237));
                applyTextStyle(titleView, titleAttr, 3);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBannerClick(3, null, 3);
                    }
                });
            }
            // The image string is required and getString throws without it. The extra object is
            // optional, since optJSONObject returns null when it is absent.
            String file = customContent.getString(decode(62, 67, 738));
            JSONObject ext = customContent.optJSONObject(decode(67, 72, 5070));
            DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
            // Passes the screen's pixel width and height with mode 1, unlike the -1 values the
            // single-image banner passes.
            loadImage(mainImage, file, ext, 1, metrics.widthPixels, metrics.heightPixels);
        } catch (Throwable e) {
            // Any failure, whether parse, missing key or bad layout params, is only logged at
            // debug level and leaves the view partly bound.
            String message = decode(72, 102, 8963) + e;
            Logger.d(decode(102, 118, 8861), message);
        }
    }

    @Override
    public void onPause() {
        // Pausing passes the title view to decrementCount, even for code 31, where the title is
        // hidden.
        decrementCount(titleView);
    }

    @Override
    public String getLayoutName() {
        return decode(48, 58, 3737);
    }
}
