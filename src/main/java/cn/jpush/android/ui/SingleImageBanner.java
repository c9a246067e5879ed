/*
 * Binds the single-image banner for type codes 10 and 11 from the message JSON. The root is sized
 * to a 345-unit width with 14-unit side margins, and it gets a click handler only when an optional
 * extra object exists. Code 11 shows one round image at 92 units high. Code 10 shows a placeholder
 * with margins, an optional 42x42 second image and styled title and subtitle from a nested object.
 * Failures inside that nested part are caught separately, so the root layout already applied
 * survives them.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.DisplayConfig;
import cn.jpush.android.ui.RoundedImageView;

import org.json.JSONObject;

public class SingleImageBanner extends BannerBase {
    private View contentLayout;
    private RoundedImageView roundImage;
    private TextView subtitleView;
    private RoundedImageView secondImage;
    private View root;
    private View placeholder;
    private TextView titleView;

    private static String decode(int start, int end, int key) {
        StringBuilder sb = new StringBuilder(end - start);
        for (int i = 0; i < end - start; i++) {
            sb.append((char) (encodedValues[start + i] ^ key));
        }
        return sb.toString();
    }

    private static short[] encodedValues = {7816, 7819, 7812, 7812, 7823, 7832, 7861, 7817, 7813, 7812, 7838, 7823, 7812, 7838, 5566, 5562, 5558, 5552, 5554, 5512, 5560, 5561, 5563, 5550, 1612, 1629, 1600, 1612, 1639, 1627, 1623, 1622, 1612, 1629, 1622, 1612, 304, 289, 316, 304, 283, 304, 301, 304, 296, 289, 9451, 9455, 9443, 9445, 9447, 9437, 9457, 9455, 9443, 9454, 9454, 4772, 4775, 4776, 4776, 4771, 4788, 6204, 6201, 6145, 6184, 6199, 6203, 6185, 9121, 9147, 9150, 9144, 9123, 9108, 9129, 9130, 9125, 9125, 9134, 9145, 6432, 6462, 6450, 6463, 6463, 6412, 6458, 6462, 6450, 6452, 6454, 1636, 1639, 1640, 1640, 1635, 1652, 1574, 1636, 1647, 1640, 1634, 1602, 1639, 1650, 1639, 1618, 1641, 1616, 1647, 1635, 1649, 1574, 1650, 1646, 1652, 1641, 1649, 1639, 1636, 1642, 1635, 1595, 1524, 1495, 1477, 1491, 1535, 1496, 1527, 1478, 1478, 1505, 1476, 1495, 1478, 1478, 1491, 1476, 6923, 6916, 6913, 6923, 6915, 5098, 5095, 5102, 5115, 1773, 1775, 1784, 1765, 1763, 1762, 8429, 8425, 8421, 8419, 8417, 1459, 1456, 1471, 1471, 1460, 1443, 4637, 4608, 4637, 4613, 4620, 1948, 1936, 1937, 1931, 1946, 1937, 1931};

    public SingleImageBanner(Context context, DisplayConfig dispConfig, PushMessage data, int type) {
        super(context, dispConfig, data, type);
    }

    /**
     * All seven views are looked up by decoded names and must exist in the layout named by
     * getLayoutName, or later casts and calls fail.
     */
    @Override
    public void bindViews() {
        contentLayout = findView(decode(0, 14, 7914));
        roundImage = (RoundedImageView) findView(decode(14, 24, 5591));
        titleView = (TextView) findView(decode(24, 36, 1592));
        subtitleView = (TextView) findView(decode(36, 46, 324));
        secondImage = (RoundedImageView) findView(decode(46, 57, 9346));
        root = findView(decode(57, 63, 4806));
        placeholder = findView(decode(63, 70, 6238));
    }

    @Override
    public String getLayoutName() {
        return decode(70, 82, 9163);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void bindData() {
        // These three strings are decoded once up front because both catch blocks and the
        // second-image check reuse them.
        String key = decode(82, 93, 6483);
        String errorPrefix = decode(93, 125, 1542);
        String logTag = decode(125, 141, 1462);

        try {
            JSONObject customExtra = new JSONObject(data.rawJson);
            JSONObject ext = customExtra.optJSONObject(decode(141, 146, 7016));
            FrameLayout.LayoutParams rootLp = (FrameLayout.LayoutParams) root.getLayoutParams();
            // Horizontal sizes go through dpToPx (width scaling): 14 + 345 + 14 gives 373 units
            // across before scaling.
            rootLp.leftMargin = dpToPx(14);
            rootLp.width = dpToPx(345);
            rootLp.rightMargin = dpToPx(14);
            // Without the extra object the root has no click handler. With it, optInt gives 0 and
            // optString gives an empty string for missing keys, so a click still fires with those
            // defaults.
            if (null != ext) {
                final int pos = ext.optInt(decode(146, 150, 5022));
                final String url = ext.optString(decode(150, 156, 1676));
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBannerClick(pos, url, 1);
                    }
                });
            }
            // Code 11 is the only one that sets a fixed height, 92 through height scaling. Code 10
            // keeps the root height from the layout.
            if (11 == type) {
                rootLp.height = dpToPxRaw(92);
                root.setLayoutParams(rootLp);
                placeholder.setVisibility(View.GONE);
                roundImage.setVisibility(View.VISIBLE);
                String imageUrl = customExtra.getString(decode(156, 161, 8324));
                // A radius of 45 on all four corners rounds the image. It is loaded with -1 for
                // every size argument, unlike the screen sizes ClickableBanner passes.
                roundImage.setRadius(45, 45, 45, 45);
                loadImage(roundImage, imageUrl, null, -1, -1, -1);
            } else {
                placeholder.setVisibility(View.VISIBLE);
                roundImage.setVisibility(View.GONE);
                // The root params are applied here, before the nested JSON is read, so a later
                // missing key cannot undo the width and margins.
                root.setLayoutParams(rootLp);
                RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                // Horizontal margins (17 and 19) use width scaling and vertical ones (15 and 12)
                // use height scaling through dpToPxRaw.
                lpTitle.leftMargin = dpToPx(17);
                lpTitle.rightMargin = dpToPx(19);
                lpTitle.topMargin = dpToPxRaw(15);
                lpTitle.bottomMargin = dpToPxRaw(12);
                contentLayout.setLayoutParams(lpTitle);

                // A missing nested object throws outside the inner try, so it is caught by the
                // outer handler and skips all text styling.
                JSONObject bannerCfg = customExtra.getJSONObject(decode(161, 167, 1489));
                try {
                    // The second image appears only when the key exists and holds a non-empty
                    // string; an absent key or an empty string both hide it.
                    if (bannerCfg.has(key)) {
                        String src = bannerCfg.optString(key);
                        if (!TextUtils.isEmpty(src)) {
                            secondImage.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secondImage.getLayoutParams();
                            // Both sides use dpToPx, so the square keeps equal sides regardless of
                            // height scaling.
                            params.width = dpToPx(42);
                            params.height = dpToPx(42);
                            secondImage.setLayoutParams(params);
                            secondImage.setRadius(0, 0, 0, 0);
                            loadImage(secondImage, src, null, -1, -1, -1);
                        } else {
                            secondImage.setVisibility(View.GONE);
                        }
                    } else {
                        secondImage.setVisibility(View.GONE);
                    }

                    // The subtitle is styled before the title. A missing subtitle object throws
                    // and leaves the title unstyled, while a missing title still leaves the
                    // subtitle styled.
                    JSONObject subtitle = bannerCfg.getJSONObject(decode(167, 172, 4713));
                    applyTextStyle(subtitleView, subtitle, -1);

                    JSONObject title = bannerCfg.getJSONObject(decode(172, 179, 2047));
                    applyTextStyle(titleView, title, -1);
                } catch (Throwable e) {
                    // Both handlers log the same prefix and tag, so the log alone does not show
                    // which stage failed.
                    Logger.d(logTag, errorPrefix + e);
                }
            }
        } catch (Throwable e) {
            Logger.d(logTag, errorPrefix + e);
        }
    }
}
