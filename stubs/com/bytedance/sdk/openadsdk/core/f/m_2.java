// Stand-in for Pangle's ad model (com.bytedance.sdk.openadsdk.core.f.m_2, Pangle SDK not served): a type only.
package com.bytedance.sdk.openadsdk.core.f;

public class m_2 {
}
