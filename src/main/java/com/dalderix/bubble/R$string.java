package com.dalderix.bubble;

/** String resources. */
public final class R$string {
}
