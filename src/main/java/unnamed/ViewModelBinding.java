package unnamed;

import ru.lanrivo.base.BaseViewModel;

/**
 * Model of a view model that has no data source of its own; it only knows its view model.
 */
public class ViewModelBinding {
    public final BaseViewModel<?> viewModel;

    public ViewModelBinding(BaseViewModel<?> viewModel) {
        this.viewModel = viewModel;
    }
}
