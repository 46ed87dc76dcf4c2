package com.dalderix.bubble;

/** Color resources. */
public final class R$color {
}
