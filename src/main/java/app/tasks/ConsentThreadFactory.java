/*
 * Creates threads named from a fixed prefix plus the owner's shared counter, which is incremented
 * for each thread, and stores each new thread in the owner as a weak reference so the owner does
 * not keep it alive.
 */
package app.tasks;

import strings.EncodingUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

public final class ConsentThreadFactory implements ThreadFactory {
    public final DefaultValueHolder owner;

    public ConsentThreadFactory(DefaultValueHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        DefaultValueHolder holder = this.owner;
        Thread thread = new Thread(runnable, EncodingUtils.join("Google consent worker #", holder.threadCount.getAndIncrement()));
        holder.lastThread = new WeakReference<>(thread);
        return thread;
    }
}
