package com.dalderix.bubble;

/** Animation resources. */
public final class R$anim {
}
