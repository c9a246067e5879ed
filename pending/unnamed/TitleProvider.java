package unnamed;

public class TitleProvider extends AbstractBindingAdapter {

    @Override
    public String getTitle(LevelHolder holder) {
        // Ignores holder and always returns the same constant title.
        return CoreConstants.DEFAULT_TITLE;
    }
}
