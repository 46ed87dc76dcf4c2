package com.dalderix.bubble;

/** Style resources. */
public final class R$style {
}
