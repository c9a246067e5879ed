package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

/**
 * Cursor adapter that inflates its item and drop down views from layout resources.
 */
public abstract class LayoutCursorAdapter extends CursorAdapter {
    public LayoutInflater inflater;
    public int layoutResource;
    public int dropDownLayoutResource;

    /**
     * Standard constructor.
     *
     * @param context The context used to obtain the layout inflater.
     * @param layout resource identifier of the layout used for item and drop down views.
     * @param c The database cursor.
     */
    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor c) {
        super(context, c);
        // Item and drop-down views share one layout until setDropDownLayoutResource changes the
        // drop-down one.
        layoutResource = dropDownLayoutResource = layout;
        // The service name is built at run time from the first 15-value slice of encodedChars.
        // Each constructor uses its own slice and key.
        inflater = (LayoutInflater) context.getSystemService(decodeString(0, 15, 7503));
    }

    /**
     * Constructor with flags.
     *
     * @param context The context used to obtain the layout inflater.
     * @param layout resource identifier of the layout used for item and drop down views.
     * @param c The database cursor.
     * @param flags Flags passed on to the base adapter.
     */
    public LayoutCursorAdapter(Context context, int layout, Cursor c, int flags) {
        super(context, c, flags);
        layoutResource = dropDownLayoutResource = layout;
        inflater = (LayoutInflater) context.getSystemService(decodeString(15, 30, 10185));
    }

    /**
     * Constructor with requery behavior.
     *
     * @param context The context used to obtain the layout inflater.
     * @param layout resource identifier of the layout used for item and drop down views.
     * @param c The database cursor.
     * @param autoRequery Passed on to the base adapter.
     */
    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        layoutResource = dropDownLayoutResource = layout;
        inflater = (LayoutInflater) context.getSystemService(decodeString(30, 45, 763));
    }

    /**
     * Inflates the item view from the layout resource.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout parameters, and the caller adds
        // the returned view.
        return inflater.inflate(layoutResource, parent, false);
    }

    /**
     * Inflates the drop down view from the drop down layout resource.
     */
    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropDownLayoutResource, parent, false);
    }

    /**
     * Sets the layout resource of the item views.
     *
     * @param layout The auto-inflated layout resource.
     */
    public void setLayoutResource(int layout) {
        // Only views inflated after this call use the new layout. Views that already exist are
        // unchanged.
        layoutResource = layout;
    }

    /**
     * Specifies the item view layout for drop down views
     *
     * @param dropDownLayout resource id of the layout
     */
    public void setDropDownLayoutResource(int dropDownLayout) {
        dropDownLayoutResource = dropDownLayout;
    }

    /**
     * This holds three 15-value slices, one per constructor, each read with that constructor's
     * key. Changing a value or a key changes the service name requested.
     */
    private static short[] encodedChars = {
        7459, 7470, 7478, 7456, 7482, 7483, 7440, 7462, 7457, 7465, 7459, 7470, 7483, 7466, 7485,
        10149, 10152, 10160, 10150, 10172, 10173, 10134, 10144, 10151, 10159, 10149, 10152, 10173,
        10156, 10171, 663, 666, 642, 660, 654, 655, 676, 658, 661, 669, 663, 666, 655, 670, 649
    };

    /**
     * Each value in [from, to) is XORed with key to form one char. If to is less than from, the
     * array size is negative and the call throws. If to is past the table end, the call throws.
     */
    private static String decodeString(int from, int to, int key) {
        char[] json = new char[(to - from)];
        for (int i = 0; i < (to - from); i++) {
            json[i] = (char) (encodedChars[from + i] ^ key);
        }
        return new String(json);
    }
}
