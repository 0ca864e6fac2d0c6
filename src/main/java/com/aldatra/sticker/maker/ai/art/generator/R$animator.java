/*
 * Declares no animator resource IDs, so the class body stays empty.
 */
package com.aldatra.sticker.maker.ai.art.generator;

public final class R$animator {
  
}
