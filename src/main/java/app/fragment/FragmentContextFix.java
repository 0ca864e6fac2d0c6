package app.fragment;

import android.content.Context;

import java.util.Set;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.internal.Preconditions;

public abstract class FragmentContextFix {

  /**
   * Returns true when nothing is bound, so the fix stays off unless a binding of false enables it.
   */
  public static boolean isGetContextFixDisabled(Context context) {
    Set<Boolean> flags = ((FragmentContextFix.DisabledFlags) EntryPointAccessors.fromApplication(context,
        FragmentContextFix.DisabledFlags.class)).getFlags();
    // More than one bound value would make the result depend on set iteration order.
    Preconditions.checkState(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");

    // If the flag wasn't bound, then we're disabling the fix by default.
    if (flags.isEmpty()) {
      return true;
    }
    // Otherwise, return whatever flag value was bound.
    return flags.iterator().next();
  }

  public interface DisabledFlags {
    Set<Boolean> getFlags();
  }
}
