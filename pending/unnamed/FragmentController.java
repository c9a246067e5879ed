/*
 * Wraps a FragmentHostCallback and forwards lifecycle, menu, state and lookup calls to the
 * fragment manager that the host exposes through its field e. The host reference is the only
 * state, and every delegating method reads it anew on each call. Several deprecated methods have
 * empty bodies, return null or always throw, so calling them changes nothing in the manager. The
 * methods return the manager's results as they are, except retainActiveFragments, which copies its
 * list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class FragmentController {
    /**
     * Set once by the constructor and read by every delegating method; the public constructor does
     * not check it, so a null host only fails at the first delegated call.
     */
    public final FragmentHostCallback<?> host;

    /**
     * Character codes XOR-masked with a per-slice key; decode rebuilds the messages used by
     * create, retainNestedNonConfig and restoreSaveStateInternal from slices of this table.
     */
    private static short[] ENCODED = {101, 103, 106, 106, 100, 103, 101, 109, 117, 38, 59, 59, 38, 104, 115, 106, 106, 3735, 3764, 3770, 3775, 3774, 3753, 3752, 3835, 3770, 3753, 3774, 3835, 3766, 3770, 3765, 3770, 3772, 3774, 3775, 3835, 3752, 3774, 3755, 3770, 3753, 3770, 3759, 3774, 3767, 3746, 3835, 3773, 3753, 3764, 3766, 3835, 3741, 3753, 3770, 3772, 3766, 3774, 3765, 3759, 3736, 3764, 3765, 3759, 3753, 3764, 3767, 3767, 3774, 3753, 3831, 3835, 3758, 3752, 3774, 3835, 3735, 3764, 3770, 3775, 3774, 3753, 3734, 3770, 3765, 3770, 3772, 3774, 3753, 3829, 3772, 3774, 3759, 3730, 3765, 3752, 3759, 3770, 3765, 3768, 3774, 3827, 3826, 3835, 3759, 3764, 3835, 3764, 3769, 3759, 3770, 3762, 3765, 3835, 3770, 3835, 3735, 3764, 3770, 3775, 3774, 3753, 3734, 3770, 3765, 3770, 3772, 3774, 3753, 3829, 2225, 2183, 2205, 2202, 2248, 2222, 2202, 2185, 2191, 2181, 2189, 2182, 2204, 2208, 2183, 2203, 2204, 2219, 2185, 2180, 2180, 2186, 2185, 2187, 2179, 2248, 2181, 2205, 2203, 2204, 2248, 2177, 2181, 2200, 2180, 2189, 2181, 2189, 2182, 2204, 2248, 2238, 2177, 2189, 2207, 2213, 2183, 2188, 2189, 2180, 2235, 2204, 2183, 2202, 2189, 2215, 2207, 2182, 2189, 2202, 2248, 2204, 2183, 2248, 2187, 2185, 2180, 2180, 2248, 2202, 2189, 2203, 2204, 2183, 2202, 2189, 2235, 2185, 2206, 2189, 2235, 2204, 2185, 2204, 2189, 2240, 2241, 2246, 2248, 2219, 2185, 2180, 2180, 2248, 2202, 2189, 2203, 2204, 2183, 2202, 2189, 2217, 2180, 2180, 2235, 2204, 2185, 2204, 2189, 2240, 2241, 2248, 2248, 2177, 2190, 2248, 2193, 2183, 2205, 2255, 2202, 2189, 2248, 2203, 2204, 2177, 2180, 2180, 2248, 2205, 2203, 2177, 2182, 2191, 2248, 2202, 2189, 2204, 2185, 2177, 2182, 2214, 2189, 2203, 2204, 2189, 2188, 2214, 2183, 2182, 2219, 2183, 2182, 2190, 2177, 2191, 2240, 2241, 2246};

    /**
     * Builds a string of end - start characters, each ENCODED[start + i] XOR key cast to char,
     * with start inclusive and end exclusive; for example decode(0, 17, 6) gives 17 characters
     * from entries 0 to 16. An end below start throws NegativeArraySizeException, and an end past
     * the table throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int index = 0; index < (end - start); index++) {
            cs[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(cs);
    }

    public FragmentController(FragmentHostCallback<?> host){
        this.host = host;
    }

    @NonNull
    public static FragmentController create(@NonNull FragmentHostCallback<?> host) {
        // Unlike the public constructor, this passes host through Assertions.requireNonNull, with
        // the 17-character message from the first slice of ENCODED, before wrapping it.
        return new FragmentController(Assertions.requireNonNull(host, decode(0, 17, 6)));
    }

    @Nullable
    public Fragment findFragmentByTag(@NonNull String tag) {
        // The lookup is left wholly to the manager, and a tag that matches nothing yields the null
        // this method allows.
        return host.e.p0(tag);
    }

    /**
     * The argument is ignored; the list comes from the host's fragment manager.
     */
    @NonNull
    public List<Fragment> getActiveFragments(
            @SuppressLint("UnknownNullness") List<Fragment> list) {
        return host.e.v0();
    }

    public int getActiveFragmentsCount() {
        return host.e.u0();
    }

    /**
     * @return the fragment manager held by the host.
     */
    @NonNull
    public FragmentManager getSupportFragmentManager() {
        return host.e;
    }

    /**
     * Always throws {@link UnsupportedOperationException}.
     */
    @Deprecated
    @SuppressLint("UnknownNullness")
    public LoaderManager retainNestedNonConfig() {
        throw new UnsupportedOperationException(decode(17, 131, 3803));
    }

    public void execPendingActions() {
        host.e.f1();
    }

    /**
     * Delegates view creation to the fragment manager's layout inflater factory.
     */
    @Nullable
    public View onCreateView2(@Nullable View view, @NonNull String name,
                              @NonNull Context context, @NonNull AttributeSet attrs) {
        return host.e.G0().onCreateView(view, name, context, attrs);
    }

    /**
     * Empty body, so the call has no effect on the manager.
     */
    @Deprecated
    public void noteStateNotSaved() {
    }

    /**
     * Restores the state, wrapping the given fragments as non-config state.
     */
    @Deprecated
    public void restoreAllState(@Nullable Parcelable state,
                                @Nullable List<Fragment> fragments) {
        // The given list becomes the first component of a new NonConfigState whose other two
        // components are null.
        host.e.z1(state, new NonConfigState(fragments, null,
                null));
    }

    /**
     * Empty body; the map argument is discarded.
     */
    @Deprecated
    public void restoreLoaderNonConfig(
            @SuppressLint("UnknownNullness") SimpleArrayMap<String, LoaderManager> loaderNonConfig) {
    }

    @Deprecated
    public void restoreSaveState(@Nullable Parcelable state,
                                 @Nullable NonConfigState fragmentManager) {
        // Reaches the same manager call as restoreAllState, but passes the caller's NonConfigState
        // unchanged instead of building one.
        host.e.z1(state, fragmentManager);
    }

    /**
     * Only allowed when the host is a {@link StoreOwner}.
     */
    public void restoreSaveStateInternal(@Nullable Parcelable state) {
        // The host type is checked before the manager is touched, so a host that is not a
        // StoreOwner throws and nothing is restored.
        if (!(host instanceof StoreOwner)) {
            throw new IllegalStateException(decode(131, 290, 2280));
        }

        host.e.A1(state);
    }

    /**
     * @return null
     */
    @Nullable
    @Deprecated
    public SimpleArrayMap<String, LoaderManager> retainLoaderNonConfig() {
        return null;
    }

    @Deprecated
    @Nullable
    public NonConfigState saveAllState() {
        // Returns the manager's object itself; retainActiveFragments makes the same call and
        // copies only the fragment list out of it.
        return host.e.B1();
    }

    /**
     * @return a copy of the retained fragments, or null if there are none.
     */
    @Deprecated
    @Nullable
    public List<Fragment> retainActiveFragments() {
        NonConfigState fms = host.e.B1();
        // Either a null NonConfigState or a null fragment list yields null; otherwise the new
        // ArrayList detaches the caller's list from the one held in the state.
        return fms != null && fms.getFragments() != null ? new ArrayList<>(fms.getFragments())
                : null;
    }

    @Nullable
    public Parcelable saveSaveState() {
        return host.e.D1();
    }

    /**
     * @param fragment The parent fragment; the host also serves as the container.
     */
    public void attachFragment(@Nullable Fragment fragment) {
        // The host is passed twice, once in each of the first two argument positions, with the
        // possibly null parent fragment last.
        host.e.n(host, host, fragment);
    }

    public void dispatchDestroy() {
        host.e.B();
    }

    public void dispatchConfigurationChanged(@NonNull Configuration newConfig) {
        host.e.D(newConfig);
    }

    /**
     * The boolean comes straight from the manager, and this method adds no handling of its own.
     */
    public boolean dispatchContextItemSelected(@NonNull MenuItem item) {
        return host.e.E(item);
    }


    public void dispatchDestroyOptionsMenu() {
        host.e.F();
    }

    /**
     * The boolean result is the manager's, returned without change.
     */
    public boolean dispatchCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        return host.e.G(menu, inflater);
    }

    public void dispatchStart() {
        host.e.H();
    }

    public void dispatchResume() {
        host.e.I();
    }


    public void dispatchPause() {
        host.e.J();
    }

    public void dispatchMultiWindowModeChanged(boolean isInMultiWindowMode) {
        host.e.K(isInMultiWindowMode);
    }

    public boolean dispatchOptionsItemSelected(@NonNull MenuItem item) {
        // As with the context-menu dispatch, the selection result is passed back exactly as the
        // manager reports it.
        return host.e.M(item);
    }

    public void dispatchOptionsMenuClosed(@NonNull Menu menu) {
        host.e.N(menu);
    }

    public void dispatchStop() {
        host.e.P();
    }


    public void dispatchPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        host.e.Q(isInPictureInPictureMode);
    }

    public boolean dispatchPrepareOptionsMenu(@NonNull Menu menu) {
        // The manager's boolean result is passed back without change.
        return host.e.R(menu);
    }

    /**
     * Empty body, like noteStateNotSaved.
     */
    @Deprecated
    public void noteStateNotSavedLegacy() {
    }


    public void dispatchReallyStop() {
        host.e.T();
    }


    public void dispatchDestroyView() {
        host.e.U();
    }

    public void dispatchActivityCreated() {
        host.e.W();
    }

    /**
     * This and the next three loader methods have empty bodies, so calling them does nothing.
     */
    @Deprecated
    public void reportLoaderStart() {
    }

    @Deprecated
    public void doLoaderStart() {
    }

    @Deprecated
    public void doLoaderStop() {
    }

    @Deprecated
    public void dumpLoaders(boolean reverse) {
    }

    /**
     * Writes nothing to writer and ignores every argument.
     */
    @Deprecated
    public void dumpState(@NonNull String prefix, @Nullable FileDescriptor fd,
                          @NonNull PrintWriter writer, @Nullable String[] args) {
    }

    public boolean execPendingTransactions() {
        // Passes true as the only argument and returns the manager's boolean without change.
        return host.e.f0(true);
    }
}
