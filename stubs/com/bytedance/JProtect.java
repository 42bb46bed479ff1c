// Stand-in for a Pangle (ByteDance) SDK class, not served: the marker of methods its build protects.
package com.bytedance;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface JProtect {
}
