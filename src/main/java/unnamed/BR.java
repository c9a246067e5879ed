package unnamed;

/**
 * Ids of the layout variables (the data-binding BR class the app's bindings use): _all is 0, the
 * others are numbered in name order.
 */
public class BR {
    public static final int _all = 0;
    public static final int actionEventViewModel = 1;
    public static final int all = 2;
    public static final int applyManagerViewModel = 3;
    public static final int cancelAccountConfirmViewModel = 4;
    public static final int changeAvatarFinishViewModel = 5;
    public static final int dataEditViewModel = 6;
    public static final int fbViewModel = 7;
    public static final int feedbackViewModel = 8;
    public static final int firstPageViewModel = 9;
    public static final int friendReportViewModel = 10;
    public static final int healthFileViewModel = 11;
    public static final int healthRecordsViewModel = 12;
    public static final int helpCenterCategoriesDetail = 13;
    public static final int helpCenterMoreCategories = 14;
    public static final int helpCenterViewModel = 15;
    public static final int lifeEventsViewModel = 16;
    public static final int livingHabitsViewModel = 17;
    public static final int medicationRecordViewModel = 18;
    public static final int modifyPasswordViewModel = 19;
    public static final int myDoctorViewModel = 20;
    public static final int myLikeViewModel = 21;
    public static final int myQrCodeViewModel = 22;
    public static final int myReportViewModel = 23;
    public static final int nickname = 24;
    public static final int personalInfoCollectionListViewModel = 25;
    public static final int pingAnAuthorizeInfoViewModel = 26;
    public static final int secondPageViewModel = 27;
    public static final int sugarControlProgramViewModel = 28;
    public static final int v = 29;
    public static final int value = 30;
    public static final int verifiedViewModel = 31;
    public static final int viewBloodGlucoseViewModel = 32;
    public static final int viewModel = 33;
    public static final int vipCenterViewModel = 34;
    public static final int vm = 35;
    public static final int select = 36;
    public static final int titleText = 37;
}
