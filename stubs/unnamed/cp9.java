// Stand-in for MPAndroidChart's ViewPortHandler (obfuscated cp9): the name the app's chart code uses
// for the library's view-port handler, Dimens.
package unnamed;

public class cp9 extends Dimens {
}
