package com.dalderix.bubble;

/** Animator resources. */
public final class R$animator {
}
