/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), a library no registry here serves. Own code
 * written from the app's calls: marks a one-argument method (any visibility) that EventBus calls
 * for posts with this tag.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag();
}
