package com.dalderix.bubble;

/** Mipmap resources. */
public final class R$mipmap {
}
