package com.dalderix.bubble;

/** Font resources. */
public final class R$font {
}
