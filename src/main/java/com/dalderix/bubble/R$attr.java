package com.dalderix.bubble;

/** Attribute resources. */
public final class R$attr {
}
