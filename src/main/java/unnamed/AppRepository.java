package unnamed;

import ru.lanrivo.base.BaseViewModel;

/**
 * Model of the launcher's view models (main screen, link code input); they reach the server and
 * the stores themselves, so it holds nothing.
 */
public class AppRepository {
    public AppRepository(BaseViewModel<?> viewModel) {
    }
}
