// Stand-in for RxPermissions' Permission under the name the code uses: one permission's answer.
package unnamed;

public class PermissionResult {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
