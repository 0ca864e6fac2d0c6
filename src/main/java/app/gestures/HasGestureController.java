/*
 * Contract for objects that hand out a gestures-library GestureController on request.
 */
package app.gestures;

import com.alexvasilkov.gestures.GestureController;

public interface HasGestureController {

  GestureController getController();

}
