package q9;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds the creation extras from which the activity-retained scope's saved state is restored; an
 * activity gives it new extras when it is invalid (cleared by the previous activity's onDestroy).
 */
public final class g_2 {
    private CreationExtras extras;

    public g_2(CreationExtras extras) {
        this.extras = extras;
    }

    /** Cleared: no extras to restore from. */
    public boolean b() {
        return extras == null;
    }

    public void c(CreationExtras extras) {
        this.extras = extras;
    }

    public void a() {
        extras = null;
    }
}
