// Stand-in for RxPermissions under the app's name: asks the system for runtime permissions for an
// activity and reports, per permission, whether it is held (and whether a rationale should be shown);
// the finish action runs after the answers.
package unnamed;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {
    private static final int REQUEST_CODE = 42;
    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Request requestEach(String... permissions) {
        return new Request(permissions);
    }

    /** One request: answers each permission to the subscriber, then runs the finish action. */
    public class Request {
        private final String[] permissions;
        private final List<Action> finishActions = new ArrayList<>();

        Request(String[] permissions) {
            this.permissions = permissions;
        }

        public Request doOnFinish(Action action) {
            finishActions.add(action);
            return this;
        }

        public Disposable3 subscribe(Consumer2<PermissionResult> onNext) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
            try {
                for (String permission : permissions) {
                    boolean granted = isGranted(permission);
                    onNext.accept(new PermissionResult(permission, granted,
                            !granted && activity.shouldShowRequestPermissionRationale(permission)));
                }
                for (Action action : finishActions) {
                    action.run();
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return new CompositeDisposable();
        }
    }
}
