/*
 * An empty abstract class; it holds no fields or methods.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout;

public abstract class CutOutComponent {


}
