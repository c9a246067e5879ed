package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;

/**
 * The process-wide model the main screen loads when it opens: the user's kept profile, shared by
 * the screens of the process.
 */
public class AppModel extends ViewModel {
    public final MutableLiveData<PersonalInfoEntity> personalInfo = new MutableLiveData<>();

    public void load() {
        personalInfo.setValue(AppState.getPersonalInfo());
    }
}
