/*
 * Adapter whose convert ignores the holder and always returns CoreConstants.LINE_SEPARATOR.
 */
package unnamed;

public class TitleProvider extends AbstractBindingAdapter {

    @Override
    public String convert(LevelHolder holder) {
        return CoreConstants.LINE_SEPARATOR;
    }
}
