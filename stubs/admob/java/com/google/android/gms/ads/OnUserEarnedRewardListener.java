// Stand-in for the AdMob SDK: called when a rewarded ad grants its reward, which never happens
// here because no ad is ever served.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem rewardItem);
}
