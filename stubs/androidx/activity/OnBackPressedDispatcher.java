// Stand-in for androidx.activity.OnBackPressedDispatcher (an AAR class): only the type, which
// BackPressedDispatcherOwner returns; nothing calls its members.
package androidx.activity;

public final class OnBackPressedDispatcher {
}
