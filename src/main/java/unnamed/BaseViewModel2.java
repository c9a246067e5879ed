package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * The app's name for androidx.lifecycle.AndroidViewModel: a view model holding the application.
 */
public class BaseViewModel2 extends AndroidViewModel {
    public BaseViewModel2(Application application) {
        super(application);
    }
}
