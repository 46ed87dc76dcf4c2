package com.dalderix.bubble;

/** XML resources. */
public final class R$xml {
}
