package com.dalderix.bubble;

/** Boolean resources. */
public final class R$bool {
}
