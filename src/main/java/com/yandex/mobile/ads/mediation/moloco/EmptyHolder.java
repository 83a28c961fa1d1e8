/*
 * An empty final class with no fields, methods or constructors.
 */
package com.yandex.mobile.ads.mediation.moloco;

public final class EmptyHolder {
}
