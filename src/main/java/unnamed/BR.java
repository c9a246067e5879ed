package unnamed;

/**
 * Ids of the data-binding layout variables (the generated BR of the app): 0 stands for all
 * properties, each variable name has its own id.
 */
public class BR {
    public static final int _all = 0;
    public static final int modifyPasswordViewModel = 1;
    public static final int viewModel = 2;
}
