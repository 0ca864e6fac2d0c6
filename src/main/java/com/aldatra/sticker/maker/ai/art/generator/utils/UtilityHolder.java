/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.aldatra.sticker.maker.ai.art.generator.utils;

public abstract class UtilityHolder { }
