// Stand-in for the GroMore ad SDK's RewardItem: the type of a reward that the stand-in never grants.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
