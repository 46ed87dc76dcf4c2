package com.dalderix.bubble;

/** Plurals resources. */
public final class R$plurals {
}
