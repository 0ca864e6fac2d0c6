package app.di;

/**
 * Base type of the activity-retained component. It adds no members of its own.
 */
public abstract class ActivityRetainedComponentBase implements l9.b_2, q9.a_2.a_3, q9.b_2.d, s9.a_2 {}
