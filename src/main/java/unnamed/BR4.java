package unnamed;

/**
 * Ids of the layout variables of the launcher module's bindings (its data-binding BR): _all is 0,
 * the others are numbered in name order (the last two added after).
 */
public class BR4 {
    public static final int _all = 0;
    public static final int bindSensorGuide = 1;
    public static final int bindTransmitterGuide = 2;
    public static final int guideFiveModel = 3;
    public static final int guideFourModel = 4;
    public static final int guideModel = 5;
    public static final int guideOneModel = 6;
    public static final int guideThreeModel = 7;
    public static final int guideTwoModel = 8;
    public static final int model = 9;
    public static final int viewModel = 10;
    public static final int bindTransmitterGuide3ViewModel = 11;
    public static final int bindSensorGuide5ViewModel = 12;
}
