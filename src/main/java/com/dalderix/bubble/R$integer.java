package com.dalderix.bubble;

/** Integer resources. */
public final class R$integer {
}
