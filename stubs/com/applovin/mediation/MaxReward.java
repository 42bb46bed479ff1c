// Stand-in for AppLovin MAX (com.applovin.mediation.MaxReward): the members the app calls. The
// stand-in never pays a reward.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();
}
