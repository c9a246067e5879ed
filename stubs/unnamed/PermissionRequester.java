// Stand-in for RxPermissions under the name the code uses: asks the activity for runtime
// permissions and emits one PermissionResult per permission (requestEachCombined: one for them
// all), read from the activity's grant state; the stream then completes.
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
        return new Requests(permissions, null, false);
    }

    /** One result for all the permissions: granted when every one is, rationale when any refused one asks for it. */
    public Requests requestEachCombined(String... permissions) {
        return new Requests(permissions, null, true);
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
        private final boolean combined;

        Requests(String[] permissions, Action onFinish, boolean combined) {
            this.permissions = permissions;
            this.onFinish = onFinish;
            this.combined = combined;
        }

        public Requests doOnFinish(Action action) {
            return new Requests(permissions, action, combined);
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
            boolean rationale = false;
            allGranted = true;
            for (String p : permissions) {
                if (done[0]) break;
                boolean granted = isGranted(p);
                boolean asks = !granted && activity.shouldShowRequestPermissionRationale(p);
                allGranted &= granted;
                rationale |= asks;
                if (!combined) observer.onNext(new PermissionResult(p, granted, asks));
            }
            if (combined && !done[0]) observer.onNext(new PermissionResult(String.join(", ", permissions), allGranted, rationale));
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
