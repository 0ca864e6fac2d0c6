package com.aldatra.sticker.maker.ai.art.generator;

/**
 * No font resources are listed, so code referencing a font id here won't compile.
 */
public final class R$font {
  
}
