/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), a library no registry here serves. Own code
 * written from the app's calls: register(Object) collects the object's @Subscriber methods (its
 * class and superclasses, any visibility); post(event, tag) calls, on the main thread through a
 * Handler on the main Looper, every method whose tag equals the post's tag and whose parameter type
 * accepts the event, if its object is still registered by then.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> mSubscriptions = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (isRegistered(subscriber)) return;
        // A method overridden lower down is taken once, from the class nearest the object.
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                if (s == null || m.getParameterTypes().length != 1) continue;
                String key = (Modifier.isPrivate(m.getModifiers()) ? c.getName() : "") + m.getName()
                        + m.getParameterTypes()[0].getName();
                if (!seen.add(key)) continue;
                m.setAccessible(true);
                mSubscriptions.add(new Subscription(subscriber, m, s.tag()));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
            if (mSubscriptions.get(i).subscriber == subscriber) mSubscriptions.remove(i);
        }
    }

    public synchronized void post(final Object event, String tag) {
        Handler main = new Handler(Looper.getMainLooper());
        for (final Subscription s : mSubscriptions) {
            if (!s.tag.equals(tag) || !s.method.getParameterTypes()[0].isInstance(event)) continue;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (isSubscribed(s)) s.invoke(event);
                }
            });
        }
    }

    private synchronized boolean isRegistered(Object subscriber) {
        for (Subscription s : mSubscriptions) {
            if (s.subscriber == subscriber) return true;
        }
        return false;
    }

    private synchronized boolean isSubscribed(Subscription subscription) {
        return mSubscriptions.contains(subscription);
    }

    private static class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;

        Subscription(Object subscriber, Method method, String tag) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
