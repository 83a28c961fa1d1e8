// Stand-in for the host ads SDK's reward type; the adapters here only ever pass null.
package com.monetization.ads.mediation.rewarded;

public final class MediatedReward {
}
