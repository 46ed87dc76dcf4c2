package com.dalderix.bubble;

/** Id resources. */
public final class R$id {
}
