package com.dalderix.bubble;

/** Dimension resources. */
public final class R$dimen {
}
