package com.dalderix.bubble;

/** Raw resources. */
public final class R$raw {
}
