package unnamed;

import ru.lanrivo.base.BaseViewModel;

/**
 * Server calls of the scan screens, run for their view model.
 */
public class ScanRepository extends BaseRepository {

    public ScanRepository(BaseViewModel<?> viewModel) {
        super(viewModel);
    }
}
