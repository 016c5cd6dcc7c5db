// Stand-in for the Aliyun Sophix hot-fix SDK (com.taobao.sophix), which no public registry serves.
// Marks the nested class of a SophixApplication whose value is the application class to run.
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<? extends Application> value();
}
