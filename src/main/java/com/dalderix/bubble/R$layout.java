package com.dalderix.bubble;

/** Layout resources. */
public final class R$layout {
}
