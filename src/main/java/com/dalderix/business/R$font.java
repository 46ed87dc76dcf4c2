package com.dalderix.business;

/**
 * Holds no fields, so nothing of this kind is referenced here.
 */
public final class R$font {
}
