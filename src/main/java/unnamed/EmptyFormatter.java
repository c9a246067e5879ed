/*
 * Formats every LevelHolder as an empty string, whatever it holds.
 */
package unnamed;

public class EmptyFormatter extends BaseLayout<LevelHolder> {

    @Override
    public String format(LevelHolder levelHolder) {
        return "";
    }
}
