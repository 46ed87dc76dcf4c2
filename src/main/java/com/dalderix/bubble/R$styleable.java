package com.dalderix.bubble;

public final class R$styleable {

  /**
   * Order matters, because an attribute's styleable index is its position here.
   */
  public static final int[] bubbleAttrs = {
  2130969213, 2130969214, 2130969215, 2130969216
};

public static final int[] bubbleExtraAttrs = {
  2130969247, 2130969248
};

}
