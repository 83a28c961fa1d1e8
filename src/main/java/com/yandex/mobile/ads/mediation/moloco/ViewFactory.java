/*
 * Empty marker interface; it declares no methods, fields or constants.
 */
package com.yandex.mobile.ads.mediation.moloco;

public interface ViewFactory {
}
