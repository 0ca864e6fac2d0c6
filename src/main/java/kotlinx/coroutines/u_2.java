package kotlinx.coroutines;

/**
 * The job-state helpers of kotlinx.coroutines' JobSupportKt that callers use: b is
 * COMPLETING_WAITING_CHILDREN, h unboxes a state.
 */
public final class u_2 {
    public static final Object b = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    private u_2() {
    }

    public static Object h(Object state) {
        return JobSupportKt.unboxState(state);
    }
}
