/*
 * Builds a ScannerLauncher from the task's context, parameters and options, starts it, records it
 * as launcher, then runs the base start.
 */
package unnamed;

public class ScannerLauncherTask extends BaseTask<ScanTaskResult> {

    @Override
    public void start() {
        ScannerLauncher scanner = new ScannerLauncher();
        scanner.setContext(context);
        scanner.setParameters(getParameters());
        scanner.setOptions(options);
        scanner.start();
        launcher = scanner;
        super.start();
    }
}
