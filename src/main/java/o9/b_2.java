package o9;

/**
 * Builds the activity-retained component around the holder of its saved state.
 */
public interface b_2 {
    b_2 a(q9.g_2 savedStateHandleHolder);

    l9.b_2 build();
}
