/*
 * Supplies Glide request options and data-binding adapters that load images into ImageViews, set a
 * TextView's right-hand icon from a flag, and set view backgrounds. It also joins a resource id's
 * package, type and entry names into one string, using separators rebuilt from an XOR-scrambled
 * table.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AnyRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.JvmStatic;

import ru.lanrivo.common.R;

public class ImageBinder {
    private static short[] scrambledChars = { 1417, 1414, 1420, 1434, 1415, 1409, 1420, 1478, 1434, 1421, 1435, 1415, 1437, 1434, 1419, 1421, 1490, 1479, 1479, 6842 };

    private static String decodeString(int start, int end, int key) {
    	// Copies the slice [start, end) of the table, XORing each entry with key and narrowing it
    	// to a char; end must not exceed the table length.
    	char[] chs = new char[end - start];
    	for(int i = 0; i < end - start; i++) {
    		chs[i] = (char) (scrambledChars[start + i] ^ key);
		}
		return new String(chs);
	}

    public static RequestOptions defaultOptions() {
        // The same drawable serves as the placeholder while loading and as the image shown on
        // failure.
        return new RequestOptions()
                .placeholder(R.drawable.personalcenter_head_default)
                .error(R.drawable.personalcenter_head_default);
    }

    public static RequestOptions optionsForResource(int resId) {
        return new RequestOptions()
                .placeholder(resId)
                .error(resId);
    }

    public static String resourceUri(Context context, @AnyRes int id) {
        Resources resources = context.getResources();

        // Joins the decoded prefix, the package name, a decoded one-character separator, the type
        // name, the separator again and the entry name; the name lookups throw
        // Resources.NotFoundException for an unknown id.
        return decodeString(0,19, 1512) + resources.getResourcePackageName(id) +
                decodeString(19,20, 6805) + resources.getResourceTypeName(id) +
                decodeString(19,20, 6805) + resources.getResourceEntryName(id);
    }

    public static RequestOptions circleOptions() {
        return new RequestOptions().circleCrop();
    }

    public static RequestOptions circleDefaultOptions() {
        return defaultOptions().circleCrop();
    }

    @JvmStatic
    @BindingAdapter("avatarUrl")
    public static void loadAvatar(ImageView imageView, ObservableString<String> url) {
        // Loads the observable's current value; Glide ties the request to the view's context and
        // replaces any earlier request on the same ImageView.
        Glide.with(imageView.getContext())
                .load(url.getValue())
                .apply(defaultOptions())
                .into(imageView);
    }

    @JvmStatic
    @BindingAdapter("picPath")
    public static void loadFoodPic(ImageView imageView, ObservableString<String> url) {
        Glide.with(imageView.getContext())
                .load(url.getValue())
                .apply(optionsForResource(R.drawable.common_default_food_pic))
                .into(imageView);
    }

    @JvmStatic
    @BindingAdapter("resourceId")
    public static void loadResource(ImageView imageView, ObservableString<Integer> resourceId) {
        Glide.with(imageView.getContext())
                .load(resourceId.getValue())
                .into(imageView);
    }

    @JvmStatic
    @BindingAdapter("dietExpandOrCollapse")
    public static void setDietToggleIcon(TextView textView, Boolean isExpand) {
        // Puts the collapse icon on the right when expanded and the expand icon otherwise,
        // clearing the other three sides; isExpand must be non-null, since the condition unboxes
        // it.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                isExpand ? ContextCompat.getDrawable(textView.getContext(), R.drawable.common_ic_collapse) :
                        ContextCompat.getDrawable(textView.getContext(), R.drawable.common_ic_expand), null);
    }

    @JvmStatic
    @BindingAdapter("viewBg")
    public static void setViewBackground(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    @JvmStatic
    @BindingAdapter("viewBgColor")
    public static void setViewBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

}
