// Stand-in for a Pangle (ByteDance) SDK class, not served: a reason a user gives for disliking an ad.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
