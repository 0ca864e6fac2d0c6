/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition;

public abstract class RecognitionBaseMarker {
}
