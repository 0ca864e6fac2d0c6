/*
 * Marks the activity-retained component type, combining Hilt's ActivityRetainedComponent with
 * GeneratedComponent; ActivityRetainedComponentImpl extends it.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent, q9.a_2.a_3, q9.b_2.d, GeneratedComponent {}
