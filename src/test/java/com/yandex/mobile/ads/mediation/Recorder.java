package com.yandex.mobile.ads.mediation;

import static org.junit.Assert.fail;

import android.view.View;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.nativeads.MediatedNativeAd;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Plays the host's listeners: records each call with its arguments, in order, and prints it when
 * given a label. The moloco SDK start runs on Dispatchers.IO, so callers wait for the calls they
 * expect.
 */
public final class Recorder implements InvocationHandler {

    private final List<String> names = new CopyOnWriteArrayList<>();
    private final List<Object[]> arguments = new CopyOnWriteArrayList<>();
    private final String label;

    public Recorder() {
        this(null);
    }

    public Recorder(String label) {
        this.label = label;
    }

    public <T> T as(Class<T> listenerType) {
        return listenerType.cast(Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType}, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "Recorder";
        }
        final Object[] recorded = args == null ? new Object[0] : args;
        if (label != null) {
            final List<String> shown = new ArrayList<>();
            for (Object arg : recorded) {
                shown.add(arg instanceof View || arg instanceof MediatedNativeAd ? arg.getClass().getSimpleName() : String.valueOf(arg));
            }
            System.out.println(label + ": " + method.getName() + "(" + String.join(", ", shown) + ")");
        }
        arguments.add(recorded);
        names.add(method.getName());
        return null;
    }

    public List<String> names() {
        return new ArrayList<>(names);
    }

    /** Waits for the first call of that name and gives its arguments. */
    public Object[] await(String name) {
        final long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            final int index = names.indexOf(name);
            if (index >= 0) {
                return arguments.get(index);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no " + name + " call; calls: " + names);
        return null;
    }

    /** Waits for the failure call of that name and gives its error as "code description". */
    public String awaitError(String name) {
        final MediatedAdRequestError error = (MediatedAdRequestError) await(name)[0];
        return error.getCode() + " " + error.getDescription();
    }

    /** Runs a suspend call as a host coroutine would, and waits for its result. */
    @SuppressWarnings("unchecked")
    public static <T> T runSuspend(Function2<CoroutineScope, ? super kotlin.coroutines.Continuation<? super T>, ?> call) {
        try {
            return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) call);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
