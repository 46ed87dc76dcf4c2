package com.dalderix.bubble;

/** Animation interpolators. */
public final class R$interpolator {
}
