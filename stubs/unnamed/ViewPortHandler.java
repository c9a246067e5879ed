// Stand-in for MPAndroidChart's ViewPortHandler: the name the app's chart code uses for the
// library's view-port handler, Dimens.
package unnamed;

public class ViewPortHandler extends Dimens {
}
