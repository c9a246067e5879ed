// Stand-in for RxPermissions under the name the code uses: asks the activity for runtime
// permissions and emits one PermissionResult per permission, read from the activity's grant
// state; the stream then completes.
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionRequester {
    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public Requests requestEach(String... permissions) {
        return new Requests(permissions, null);
    }

    /** One answer for all the permissions: whether every one is granted once asked. */
    public Observable2<Boolean> request(String... permissions) {
        return new Observable2<Boolean>() {
            @Override
            public void subscribeActual(Observer2<? super Boolean> observer) {
                observer.onSubscribe(new Disposable3() {
                    @Override
                    public void dispose() {
                    }

                    @Override
                    public boolean isDisposed() {
                        return false;
                    }
                });
                boolean allGranted = true;
                for (String p : permissions) allGranted &= isGranted(p);
                if (!allGranted) activity.requestPermissions(permissions, 42);
                allGranted = true;
                for (String p : permissions) allGranted &= isGranted(p);
                observer.onNext(allGranted);
                observer.onComplete();
            }
        };
    }

    /** The results of one request; doOnFinish runs its action after the last one. */
    public final class Requests extends Observable2<PermissionResult> {
        private final String[] permissions;
        private final Action onFinish;

        Requests(String[] permissions, Action onFinish) {
            this.permissions = permissions;
            this.onFinish = onFinish;
        }

        public Requests doOnFinish(Action action) {
            return new Requests(permissions, action);
        }

        @Override
        public void subscribeActual(Observer2<? super PermissionResult> observer) {
            boolean[] done = new boolean[1];
            observer.onSubscribe(new Disposable3() {
                @Override
                public void dispose() {
                    done[0] = true;
                }

                @Override
                public boolean isDisposed() {
                    return done[0];
                }
            });
            boolean allGranted = true;
            for (String p : permissions) allGranted &= isGranted(p);
            if (!allGranted) activity.requestPermissions(permissions, 42);
            for (String p : permissions) {
                if (done[0]) break;
                boolean granted = isGranted(p);
                observer.onNext(new PermissionResult(p, granted, !granted && activity.shouldShowRequestPermissionRationale(p)));
            }
            if (!done[0]) observer.onComplete();
            if (onFinish != null) {
                try {
                    onFinish.run();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
