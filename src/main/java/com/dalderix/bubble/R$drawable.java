package com.dalderix.bubble;

/** Drawable resources. */
public final class R$drawable {
}
