/*
 * Contract for objects that hand out a gestures-library ViewPositionAnimator on request.
 */
package app.gestures;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;

public interface HasPositionAnimator {

  ViewPositionAnimator getPositionAnimator();

}
