package app.gestures;

import j.c;

/**
 * Lets callers reach the implementer's position animator without knowing its concrete class.
 */
public interface HasPositionAnimator {

  c getPositionAnimator();

}
