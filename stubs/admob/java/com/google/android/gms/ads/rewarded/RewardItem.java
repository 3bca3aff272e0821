// Stand-in for the AdMob SDK: the reward a rewarded ad grants. None is ever granted here; the
// app's listener ignores its argument, so the type has no members.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
