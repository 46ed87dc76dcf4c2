package com.dalderix.bubble;

/** Array resources. */
public final class R$array {
}
