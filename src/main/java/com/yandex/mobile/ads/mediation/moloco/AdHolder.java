/*
 * Memberless marker type; the banner adapter's holder field is declared with it.
 */
package com.yandex.mobile.ads.mediation.moloco;

public interface AdHolder {
}
